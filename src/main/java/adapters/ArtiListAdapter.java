/*
 * Lists aarti names, each shown in R.layout.arti_list_item by the base ArrayAdapter.
 */
package adapters;

import android.app.Activity;
import android.widget.ArrayAdapter;

import com.alnora.ganeshpuja.R;

/**
 * One row per aarti name.
 */
public class ArtiListAdapter extends ArrayAdapter<String> {

  public ArtiListAdapter(String[] artiList, Activity context) {
    super(context, R.layout.arti_list_item, artiList);
  }
}
