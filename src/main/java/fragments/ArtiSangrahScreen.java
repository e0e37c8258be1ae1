/*
 * Shows the arti titles from the artiList string array. A tap replaces the container with an
 * ArtiDetailScreen carrying that title, the entry at the same index of artiDetails and the tapped
 * position. Both arrays are read in onCreate, before onCreateView builds the adapter from them.
 * The screen stays on while this fragment is resumed, and the back button pops the back stack.
 */
package fragments;

import adapters.ArtiListAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alnora.ganeshpuja.R;

public class ArtiSangrahScreen extends Fragment implements View.OnClickListener{
    /**
     * artiList and artiDetail are parallel arrays: the detail text for artiList[i] is
     * artiDetail[i].
     */
    private String[] artiList;
    private String[] artiDetail;
    private ArtiListAdapter artiListAdapter;
    private ListView artiListView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        artiList = getActivity().getResources().getStringArray(R.array.artiList);
        artiDetail = getActivity().getResources().getStringArray(R.array.artiDetails);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_arti_sangrah, container, false);
        v.findViewById(R.id.backButtonArtiSangrah).setOnClickListener(this);
        artiListAdapter = new ArtiListAdapter(artiList,getActivity());
        artiListView = v.findViewById(R.id.arti_list);
        artiListView.setAdapter(artiListAdapter);
        /**
         * calling the Arti detail screen To showing the Selected Arti
         */
        artiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If artiDetails has fewer entries than artiList, tapping a title with no detail
                // throws ArrayIndexOutOfBoundsException, which is an IndexOutOfBoundsException and
                // is caught below, so the tap does nothing; for example, with 10 titles and 9
                // details, position 9 opens nothing.
                try {

                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    Bundle bundle = new Bundle();
                    bundle.putString("heading",artiList[position]);
                    bundle.putString("content",artiDetail[position]);
                    bundle.putInt("position",position);
                    ArtiDetailScreen artiDetailScreen =new ArtiDetailScreen();
                    artiDetailScreen.setArguments(bundle);
                    fragmentTransaction.replace(R.id.container, artiDetailScreen, "ArtiDetail");
                    // Recording the transaction on the back stack lets a back press or
                    // popBackStack in the detail screen return to this list.
                    fragmentTransaction.addToBackStack("ArtiSangrahScreen");
                    fragmentTransaction.commit();

                } catch (IndexOutOfBoundsException e) {

                }
            }
        });
        return v;
    }

    @Override
    public void onPause() {
        // The keep-screen-on flag is added in onResume and cleared here, so it holds only while
        // this list is in the foreground.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.backButtonArtiSangrah:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
        }
    }
}
