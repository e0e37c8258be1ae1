/*
 * Pairs a checklist item's fixed name with a tick that starts false until setIsChecked changes it.
 */
package utility;

/**
 * One item of a puja samigri checklist.
 */
public class SamigriItem {
    private final String itemName;
    private boolean isChecked;

    public SamigriItem(String itemName) {
        this.itemName = itemName;
    }

    public String getItemName() {
        return itemName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
