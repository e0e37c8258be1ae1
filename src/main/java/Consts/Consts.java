/*
 * Holds shared codes and keys: the list-type codes, the SharedPreferences file name with one key
 * per samigri list, and numeric audio selectors.
 */
package Consts;

public class Consts {
    /**
     * SamigriListAdapter compares its listType against these two codes to choose which preference
     * key it reads and writes.
     */
    public static final int PRANPRATISHTHA_PUJA_SAMIGRI = 1;
    public static final int UTTAR_PUJA_SAMIGRI = 2;
    public static final String CHECKED_PRAN_PRATISHTHA_SAMIGRI_LIST = "checkedPranPratishthaSamigriList";
    public static final String CHECKED_UTTAR_PUJA_SAMIGRI_LIST = "checkedUttarPujaSamigriList";
    public static final String LIST_TYPE = "listType";
    public static final String SHARED_PREFERENCES = "ganeshPujaSharedPreferences";
    public static final int INTRODUCTION_AUDIO = 1;
    public static final int PRANPRATISHTHA_SAMIGRI_AUDIO = 2;
    public static final int PRANPRATISHTHA_TAIYARI_AUDIO = 3;
    public static final int PRANPRATISHTHA_PUJA_AUDIO = 4;
    public static final int UTTAR_PUJA_AUDIO = 5;

}
