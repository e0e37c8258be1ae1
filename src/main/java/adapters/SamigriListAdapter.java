/*
 * Binds a list of SamigriItem rows, each a label and a checkbox, and keeps each row's checked flag
 * both in the item and in SharedPreferences. A row click copies the new checkbox state into the
 * item. It then writes a string of 0/1 flags under the key chosen by listType, redraws the list,
 * and sets the caller's main checkbox to whether every item is checked. Both save methods share
 * one format: one comma-terminated token per item in list order, e.g. "1,0,1," for three items
 * with the middle one unchecked.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alnora.ganeshpuja.R;

import java.util.List;
import java.util.StringTokenizer;

import Consts.Consts;
import utility.SamigriItem;

public class SamigriListAdapter extends ArrayAdapter<SamigriItem> {
  private final List<SamigriItem> samigriList;
  private final Activity context;
  /**
   * Selects the preference key: Consts.PRANPRATISHTHA_PUJA_SAMIGRI or Consts.UTTAR_PUJA_SAMIGRI;
   * any other value reads as an empty string and saves nothing.
   */
  private int listType = 0;
  /**
   * Owned by the caller; after each row click it is set checked exactly when every item is
   * checked.
   */
  private CheckBox mainCheckBox;
  /**
   * Set to true when a row click leaves its item unchecked and read through isUncheckedByItem();
   * only the constructor sets it to false.
   */
  private boolean isUncheckedByItem = false;
  private SharedPreferences sharedPreferences;

  public List<SamigriItem> getSamigriList() {
    return samigriList;
  }

  public boolean isUncheckedByItem() {
    return isUncheckedByItem;
  }

  public SamigriListAdapter(Activity context, List<SamigriItem> samigriList, int listType
          , CheckBox mainCheckBox) {
    super(context, R.layout.samigri_list_item, samigriList);
    this.context = context;
    this.samigriList = samigriList;
    this.listType = listType;
    this.mainCheckBox = mainCheckBox;
    isUncheckedByItem = false;
    sharedPreferences  = context.getSharedPreferences(Consts.SHARED_PREFERENCES, Context.MODE_PRIVATE);
  }

  @Override
  public View getView(final int position, View view, ViewGroup viewGroup) {
    View rowView = view;

    // Only a new row is inflated and given a ViewHolder; a recycled row reuses its holder and just
    // gets the current item as its checkbox tag.
    if (view == null) {
      LayoutInflater inflater = context.getLayoutInflater();
      rowView = inflater.inflate(R.layout.samigri_list_item, null);

      final ViewHolder viewHolder = new ViewHolder();
      viewHolder.itemName = rowView.findViewById(R.id.label);
      viewHolder.checkbox = rowView.findViewById(R.id.check);
      viewHolder.checkbox
              .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                  // The listener is attached once per inflated row, so it reads the item from the
                  // checkbox tag at call time instead of capturing position; this keeps it correct
                  // after the row is recycled for another position.
                  SamigriItem element = (SamigriItem) viewHolder.checkbox
                          .getTag();
                  element.setIsChecked(buttonView.isChecked());

                }
              });
      rowView.setTag(viewHolder);

      viewHolder.checkbox.setTag(samigriList.get(position));
    } else {
      ViewHolder viewHolder = (ViewHolder) view.getTag();
      viewHolder.checkbox.setTag(samigriList.get(position));
    }
    final ViewHolder holder = (ViewHolder) rowView.getTag();
    holder.itemName.setText(samigriList.get(position).getItemName());
    // Setting the state here also fires the change listener, which writes the same value back into
    // the item.
    holder.checkbox.setChecked(samigriList.get(position).isChecked());
    holder.checkbox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // By the time onClick runs, the click has toggled the checkbox and the change listener has
        // already stored the new state in the item, so this reads the state after the click.
        if (samigriList.get(position).isChecked()) {
          holder.checkbox.setChecked(true);
          saveWhichIsChecked(position);
          samigriList.get(position).setIsChecked(true);
          notifyDataSetChanged();
          mainCheckBox.setChecked(isAllItemChecked(samigriList));
        } else {
          isUncheckedByItem = true;
          holder.checkbox.setChecked(false);
          saveWhichIsUnChecked(position);
          samigriList.get(position).setIsChecked(false);
          notifyDataSetChanged();
          mainCheckBox.setChecked(isAllItemChecked(samigriList));
        }
      }
    });

    return rowView;
  }

  /**
   * Returns true for an empty list, since no item fails the check.
   */
  private boolean isAllItemChecked(List<SamigriItem> l) {
    for (int i = 0; i < l.size(); i++) {
      if (!l.get(i).isChecked())
        return false;

    }
    return true;
  }

  static class ViewHolder {
    protected TextView itemName;
    protected CheckBox checkbox;
  }

  /**
   * Writes a 0 at position into the stored flag string. With no stored string, every flag is
   * written as 0, e.g. a list of 3 gives "0,0,0,".
   */
  private void saveWhichIsUnChecked(int position) {
    String str = "";
    if(listType == Consts.PRANPRATISHTHA_PUJA_SAMIGRI) {
      str = sharedPreferences.getString(Consts.CHECKED_PRAN_PRATISHTHA_SAMIGRI_LIST, "");
    }else if(listType == Consts.UTTAR_PUJA_SAMIGRI) {
      str = sharedPreferences.getString(Consts.CHECKED_UTTAR_PUJA_SAMIGRI_LIST, "");
    }
    if(str.equalsIgnoreCase("")){
      int[] uncheckFlags = new int[samigriList.size()];
      StringBuilder sb = new StringBuilder();
      for(int i=0; i<uncheckFlags.length; i++){
        if(i == position)
        {
          uncheckFlags[i] = 0;
          sb.append(uncheckFlags[i]).append(",");
        }
        else {
          uncheckFlags[i] = 0;
          sb.append(uncheckFlags[i]).append(",");
        }
      }


      SharedPreferences.Editor editor = sharedPreferences.edit();
      if(listType == Consts.PRANPRATISHTHA_PUJA_SAMIGRI){
        editor.putString(Consts.CHECKED_PRAN_PRATISHTHA_SAMIGRI_LIST, sb.toString());
      }else if(listType == Consts.UTTAR_PUJA_SAMIGRI){
        editor.putString(Consts.CHECKED_UTTAR_PUJA_SAMIGRI_LIST, sb.toString());
      }

      // commit writes synchronously, so the flags are stored before the caller redraws the list.
      editor.commit();
    }else {
      // The stored string needs at least one token per current item; fewer tokens make nextToken
      // throw NoSuchElementException, extra tokens are ignored, and a non-number token makes
      // Integer.parseInt throw.
      StringTokenizer stringTokenizer = new StringTokenizer(str, ",");
      int[] uncheckFlags = new int[samigriList.size()];
      for (int i = 0; i < uncheckFlags.length; i++) {
        uncheckFlags[i] = Integer.parseInt(stringTokenizer.nextToken());
      }

      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < uncheckFlags.length; i++) {
        if (i == position) {
          uncheckFlags[i] = 0;
          sb.append(uncheckFlags[i]).append(",");
        } else {
          sb.append(uncheckFlags[i]).append(",");
        }
      }

      SharedPreferences.Editor editor = sharedPreferences.edit();
      if(listType == Consts.PRANPRATISHTHA_PUJA_SAMIGRI){
        editor.putString(Consts.CHECKED_PRAN_PRATISHTHA_SAMIGRI_LIST, sb.toString());
      }else if(listType == Consts.UTTAR_PUJA_SAMIGRI){
        editor.putString(Consts.CHECKED_UTTAR_PUJA_SAMIGRI_LIST, sb.toString());
      }
      editor.commit();
      editor.clear();
    }

  }

  /**
   * Writes a 1 at position. With no stored string, only that position is 1, e.g. a list of 4 and
   * position 2 give "0,0,1,0,"; otherwise the stored flags are parsed, that index is set to 1 and
   * the whole string is rewritten.
   */
  private void saveWhichIsChecked(int position) {
    String str = "";
    if(listType == Consts.PRANPRATISHTHA_PUJA_SAMIGRI){
      str = sharedPreferences.getString(Consts.CHECKED_PRAN_PRATISHTHA_SAMIGRI_LIST, "");
    }else if(listType == Consts.UTTAR_PUJA_SAMIGRI){
      str = sharedPreferences.getString(Consts.CHECKED_UTTAR_PUJA_SAMIGRI_LIST, "");
    }

    if(str.equalsIgnoreCase("")) {
      int[] checkedFlags = new int[samigriList.size()];

      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < checkedFlags.length; i++) {
        if (i == position) {
          checkedFlags[i] = 1;
          sb.append(checkedFlags[i]).append(",");
        } else {
          checkedFlags[i] = 0;
          sb.append(checkedFlags[i]).append(",");
        }
      }
      SharedPreferences.Editor editor = sharedPreferences.edit();
      if(listType == Consts.PRANPRATISHTHA_PUJA_SAMIGRI){
        editor.putString(Consts.CHECKED_PRAN_PRATISHTHA_SAMIGRI_LIST, sb.toString());
      }else if(listType == Consts.UTTAR_PUJA_SAMIGRI){
        editor.putString(Consts.CHECKED_UTTAR_PUJA_SAMIGRI_LIST, sb.toString());
      }
      editor.commit();
      editor.clear();
    }else {
      StringTokenizer stringTokenizer = new StringTokenizer(str, ",");

      int[] checkedFlags = new int[samigriList.size()];
      for (int i = 0; i < samigriList.size(); i++) {
        checkedFlags[i] = Integer.parseInt(stringTokenizer.nextToken());
      }
      // position must be below the list size, or this index throws ArrayIndexOutOfBoundsException.
      checkedFlags[position] = 1;


      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < checkedFlags.length; i++) {
        if (i == position) {
          checkedFlags[i] = 1;
          sb.append(checkedFlags[i]).append(",");
        } else {
          sb.append(checkedFlags[i]).append(",");
        }
      }

      SharedPreferences.Editor editor = sharedPreferences.edit();
      if (listType == Consts.PRANPRATISHTHA_PUJA_SAMIGRI) {
        editor.putString(Consts.CHECKED_PRAN_PRATISHTHA_SAMIGRI_LIST, sb.toString());
      } else if (listType == Consts.UTTAR_PUJA_SAMIGRI) {
        editor.putString(Consts.CHECKED_UTTAR_PUJA_SAMIGRI_LIST, sb.toString());
      }
      editor.commit();
      editor.clear();
    }

  }
}
