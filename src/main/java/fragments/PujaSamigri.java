/*
 * Shows a checklist of puja items for one of two lists, chosen by the Consts.LIST_TYPE argument,
 * and keeps each item's tick across visits in shared preferences. onCreateView reads the list type
 * first. Then loadSamigriList builds SamigriItem objects from the matching string array and
 * restores their ticks from a comma-joined string of 0s and 1s stored under a per-list key. The
 * select-all box sets or clears every item, rewrites the whole string through saveWhichIsChecked
 * or saveWhichIsUnChecked, and installs a fresh adapter. The adapter receives the list, the list
 * type and the select-all box itself.
 */
package fragments;

import adapters.SamigriListAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alnora.ganeshpuja.R;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import Consts.Consts;
import utility.SamigriItem;

public class PujaSamigri extends Fragment implements View.OnClickListener {

    private ListView samigriListView;
    private CheckBox allCheck;
    private SamigriListAdapter samigriListAdapter;
    /**
     * Stays 0 until onCreateView reads the arguments. Any value other than the two list constants
     * leaves the list empty and makes the save methods commit without writing a key.
     */
    private int listType;
    private SharedPreferences sharedPreferences;
    private AdView mAdView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // loadSamigriList and the save methods use this, the same preferences file that
        // SamigriListAdapter writes, so saved ticks are visible on the next visit.
        sharedPreferences = getActivity().getSharedPreferences(Consts.SHARED_PREFERENCES, Context.MODE_PRIVATE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pujasamigri, container, false);

        view.findViewById(R.id.backButtonPujaSamigri).setOnClickListener(this);
        allCheck = view.findViewById(R.id.allCheck);
        samigriListView = view.findViewById(R.id.pujaSamigri_list);
        // listType must be set here, before loadSamigriList runs, because the loader picks its
        // array and preferences key from it; with no arguments it stays 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            listType = bundle.getInt(Consts.LIST_TYPE);
        }
        samigriListAdapter = new SamigriListAdapter(getActivity(), loadSamigriList(), listType, allCheck);
        samigriListView.setAdapter(samigriListAdapter);

        // The box is set before its listener is attached, so restoring it from saved ticks does
        // not run the select-all code and rewrite preferences. An empty list counts as all
        // checked.
        allCheck.setChecked(isAllItemChecked(samigriListAdapter.getSamigriList()));

        allCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box ticks every item in place and saves all of them as 1. It then
                // swaps in a new adapter over the same list so the rows redraw.
                if (isChecked) {
                    List<SamigriItem> samigriList = samigriListAdapter.getSamigriList();
                    for (int i = 0; i < samigriList.size(); i++) {
                        samigriList.get(i).setIsChecked(true);
                    }
                    saveWhichIsChecked();
                    samigriListAdapter = new SamigriListAdapter(getActivity(), samigriList, listType, allCheck);
                    samigriListView.setAdapter(samigriListAdapter);
                } else {
                    // Items are cleared and saved as 0 only when isUncheckedByItem() returns
                    // false; when it returns true, the items and the saved string are left as they
                    // are.
                    if (!samigriListAdapter.isUncheckedByItem()) {
                        List<SamigriItem> samigriList = samigriListAdapter.getSamigriList();
                        for (int i = 0; i < samigriList.size(); i++) {
                            samigriList.get(i).setIsChecked(false);
                        }
                        saveWhichIsUnChecked();
                        samigriListAdapter = new SamigriListAdapter(getActivity(), samigriList, listType, allCheck);
                        samigriListView.setAdapter(samigriListAdapter);
                    }
                }
            }
        });

        return view;
    }

    /**
     * Writes one 0 per current list item to the list's key; for example, three items give
     * "0,0,0,". Both branches produce the same string. The branch with a saved value first parses
     * one token per item, which throws if the saved string has fewer tokens than the list has
     * items, or holds a token that is not an integer.
     */
    private void saveWhichIsUnChecked() {
        String whichIsChecked = "";
        if (listType == Consts.PRANPRATISHTHA_PUJA_SAMIGRI) {
            whichIsChecked = sharedPreferences.getString(Consts.CHECKED_PRAN_PRATISHTHA_SAMIGRI_LIST, "");
        } else if (listType == Consts.UTTAR_PUJA_SAMIGRI) {
            whichIsChecked = sharedPreferences.getString(Consts.CHECKED_UTTAR_PUJA_SAMIGRI_LIST, "");
        }

        if (whichIsChecked.equalsIgnoreCase("")) {
            int itemNo = samigriListAdapter.getSamigriList().size();
            int allItemChecked[] = new int[itemNo];
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < itemNo; i++) {
                allItemChecked[i] = 0;
                stringBuilder.append(allItemChecked[i]).append(",");
            }
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (listType == Consts.PRANPRATISHTHA_PUJA_SAMIGRI) {
                editor.putString(Consts.CHECKED_PRAN_PRATISHTHA_SAMIGRI_LIST, stringBuilder.toString());
            } else if (listType == Consts.UTTAR_PUJA_SAMIGRI) {
                editor.putString(Consts.CHECKED_UTTAR_PUJA_SAMIGRI_LIST, stringBuilder.toString());
            }
            editor.commit();
        } else {
            StringTokenizer tokenizer = new StringTokenizer(whichIsChecked, ",");
            int itemNo = samigriListAdapter.getSamigriList().size();
            int allItemChecked[] = new int[itemNo];
            for (int i = 0; i < itemNo; i++) {
                allItemChecked[i] = Integer.parseInt(tokenizer.nextToken());
            }

            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < itemNo; i++) {
                allItemChecked[i] = 0;
                stringBuilder.append(allItemChecked[i]).append(",");
            }

            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (listType == Consts.PRANPRATISHTHA_PUJA_SAMIGRI) {
                editor.putString(Consts.CHECKED_PRAN_PRATISHTHA_SAMIGRI_LIST, stringBuilder.toString());
            } else if (listType == Consts.UTTAR_PUJA_SAMIGRI) {
                editor.putString(Consts.CHECKED_UTTAR_PUJA_SAMIGRI_LIST, stringBuilder.toString());
            }
            editor.commit();
            editor.clear();
        }
    }

    /**
     * Works like saveWhichIsUnChecked but writes 1 for every item; for example, four items give
     * "1,1,1,1,". The trailing comma does no harm on reading, because StringTokenizer does not
     * return empty tokens.
     */
    private void saveWhichIsChecked() {
        String whichIsChecked = "";
        if (listType == Consts.PRANPRATISHTHA_PUJA_SAMIGRI) {
            whichIsChecked = sharedPreferences.getString(Consts.CHECKED_PRAN_PRATISHTHA_SAMIGRI_LIST, "");
        } else if (listType == Consts.UTTAR_PUJA_SAMIGRI) {
            whichIsChecked = sharedPreferences.getString(Consts.CHECKED_UTTAR_PUJA_SAMIGRI_LIST, "");
        }

        if (whichIsChecked.equalsIgnoreCase("")) {
            int itemNo = samigriListAdapter.getSamigriList().size();
            int allItemChecked[] = new int[itemNo];
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < itemNo; i++) {
                allItemChecked[i] = 1;
                stringBuilder.append(allItemChecked[i]).append(",");
            }
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (listType == Consts.PRANPRATISHTHA_PUJA_SAMIGRI) {
                editor.putString(Consts.CHECKED_PRAN_PRATISHTHA_SAMIGRI_LIST, stringBuilder.toString());
            } else if (listType == Consts.UTTAR_PUJA_SAMIGRI) {
                editor.putString(Consts.CHECKED_UTTAR_PUJA_SAMIGRI_LIST, stringBuilder.toString());
            }
            editor.commit();
            editor.clear();
        } else {
            StringTokenizer tokenizer = new StringTokenizer(whichIsChecked, ",");
            int itemNo = samigriListAdapter.getSamigriList().size();
            int allItemChecked[] = new int[itemNo];
            for (int i = 0; i < itemNo; i++) {
                allItemChecked[i] = Integer.parseInt(tokenizer.nextToken());
            }

            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < itemNo; i++) {
                allItemChecked[i] = 1;
                stringBuilder.append(allItemChecked[i]).append(",");
            }

            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (listType == Consts.PRANPRATISHTHA_PUJA_SAMIGRI) {
                editor.putString(Consts.CHECKED_PRAN_PRATISHTHA_SAMIGRI_LIST, stringBuilder.toString());
            } else if (listType == Consts.UTTAR_PUJA_SAMIGRI) {
                editor.putString(Consts.CHECKED_UTTAR_PUJA_SAMIGRI_LIST, stringBuilder.toString());
            }
            editor.commit();
            editor.clear();
        }
    }

    /**
     * Stops at the first unticked item; for an empty list the loop never runs and the result is
     * true.
     */
    private boolean isAllItemChecked(List<SamigriItem> samigriList) {
        for (int i = 0; i < samigriList.size(); i++) {
            if (!samigriList.get(i).isChecked()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the items in array order, so position i in the saved string belongs to the i-th array
     * entry. Adding, removing or reordering array entries shifts which items appear ticked.
     */
    private List<SamigriItem> loadSamigriList() {
        // initialize the items list
        List<SamigriItem> samigriList = new ArrayList<SamigriItem>();

        String[] ChoiceList = null;
        if (listType == Consts.PRANPRATISHTHA_PUJA_SAMIGRI) {
            ChoiceList = getActivity().getResources().getStringArray(R.array.pranPratishthaPujaList);
        } else if (listType == Consts.UTTAR_PUJA_SAMIGRI) {
            ChoiceList = getActivity().getResources().getStringArray(R.array.uttarPujaList);
        }

        // add the items and restore their saved checked state
        if (ChoiceList != null) {
            for (int i = 0; i < ChoiceList.length; i++) {
                samigriList.add(get(ChoiceList[i]));
            }
            String whichIsChecked = "";
            if (listType == Consts.PRANPRATISHTHA_PUJA_SAMIGRI) {
                whichIsChecked = sharedPreferences.getString(Consts.CHECKED_PRAN_PRATISHTHA_SAMIGRI_LIST, "");
            } else if (listType == Consts.UTTAR_PUJA_SAMIGRI) {
                whichIsChecked = sharedPreferences.getString(Consts.CHECKED_UTTAR_PUJA_SAMIGRI_LIST, "");
            }

            // An empty or missing saved string leaves every item as SamigriItem's constructor made
            // it.
            if (!whichIsChecked.equalsIgnoreCase("")) {
                StringTokenizer tokenizer = new StringTokenizer(whichIsChecked, ",");
                int[] allItemChecked = new int[samigriList.size()];
                // Reads exactly one token per item, so extra saved tokens are ignored and too few
                // throw NoSuchElementException. Only a value of 1 ticks an item. For example,
                // "1,0,1," over three items ticks the first and third.
                for (int i = 0; i < samigriList.size(); i++) {
                    allItemChecked[i] = Integer.parseInt(tokenizer.nextToken());
                    if (allItemChecked[i] == 1) {
                        samigriList.get(i).setIsChecked(true);
                    }
                }
            }
        }
        return samigriList;
    }

    private SamigriItem get(String s) {
        return new SamigriItem(s);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButtonPujaSamigri:
                // Pops the transaction that opened this list and returns to the menu that opened
                // it.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
