/*
 * Main menu with five buttons. Each button first calls CommonMethods.requestForPermissions, then
 * opens its screen only if isPermissionGranted reports true, by replacing the container and adding
 * the transaction to the back stack under the name HomeScreen. The introduction button opens
 * AudioPlayerScreen with INTRODUCTION_AUDIO as audioType, and the sumangal button reuses
 * ArtiDetailScreen with heading and content taken from string resources. While resumed, this
 * fragment is the listener that receives connectivity changes from MyApplication.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alnora.ganeshpuja.R;
import com.google.android.gms.ads.AdView;

import Consts.Consts;
import utility.CommonMethods;
import utility.ConnectivityReceiver;
import utility.MyApplication;

public class HomeScreen extends Fragment implements View.OnClickListener,ConnectivityReceiver.ConnectivityReceiverListener{
    /**
     * These hold the objects of the most recent navigation only; each click overwrites them, and
     * onDestroy drops them.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private Bundle bundle;
    private AdView mAdView;
    private CommonMethods mCommonMethods;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_home, container, false);
        /***
         * Using Methods present in CommonMethods class
         */
        CommonMethods.requestForPermissions(getActivity().getApplicationContext(),getActivity());
        /**
         * click listeners
         */
        v.findViewById(R.id.prastavna).setOnClickListener(this);
        v.findViewById(R.id.pranpratishtha).setOnClickListener(this);
        v.findViewById(R.id.artisangrah).setOnClickListener(this);
        v.findViewById(R.id.uttarpuja).setOnClickListener(this);
        v.findViewById(R.id.sumangalvishayi).setOnClickListener(this);
        // mCommonMethods is created here, so onNetworkConnectionChanged depends on the view having
        // been built; registration in onResume comes after this in the fragment lifecycle.
        mCommonMethods = new CommonMethods();
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both this screen and AudioPlayerScreen register themselves here in onResume, and
        // unregister in onPause unless the next screen has registered already.
        MyApplication.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only references are cleared here; nothing is unregistered, because onPause already
        // handled the connectivity listener.
        bundle = null;
        fragmentManager = null;
        fragmentTransaction = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // All five cases follow the same steps: request, check, then navigate. The return on a
        // refused permission leaves the switch before any transaction is begun.
        switch (v.getId()) {
            case R.id.prastavna:
                /***
                 * using Methods present in common method class
                 */
                CommonMethods.requestForPermissions(getActivity().getApplicationContext(),getActivity());
                // When permission is still missing, the tap opens nothing, so the user has to tap
                // again once isPermissionGranted returns true.
                boolean result = CommonMethods.isPermissionGranted(getActivity().getApplicationContext());
                if(result== false) {
                    return;
                }else{
                    fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    bundle = new Bundle();
                    // AudioPlayerScreen reads this key in setAudioAndTitle to choose the track and
                    // title; a value that matches none of its cases leaves it with no player.
                    bundle.putInt("audioType", Consts.INTRODUCTION_AUDIO);
                    AudioPlayerScreen audioPlayer = new AudioPlayerScreen();
                    audioPlayer.setArguments(bundle);
                    fragmentTransaction.replace(R.id.container, audioPlayer, "AudioPlayerScreen");
                    // Adding the replace to the back stack is what lets the opened screen's back
                    // button, which calls popBackStack, bring this menu back.
                    fragmentTransaction.addToBackStack("HomeScreen");
                    // commit schedules the replace to run later on the main thread rather than at
                    // once.
                    fragmentTransaction.commit();
                }
                break;
            case R.id.pranpratishtha:
                CommonMethods.requestForPermissions(getActivity().getApplicationContext(),getActivity());
                result = CommonMethods.isPermissionGranted(getActivity().getApplicationContext());
                if(result== false) {
                    return;
                }else{
                    fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    // PranPratishthaScreen, UttarPujaScreen and ArtiSangrahScreen are opened with
                    // no arguments bundle.
                    PranPratishthaScreen pranPratishtha = new PranPratishthaScreen();
                    fragmentTransaction.replace(R.id.container, pranPratishtha, "PranPratishthaScreen");
                    fragmentTransaction.addToBackStack("HomeScreen");
                    fragmentTransaction.commit();
                }
                break;
            case R.id.uttarpuja:
                CommonMethods.requestForPermissions(getActivity().getApplicationContext(),getActivity());
                result = CommonMethods.isPermissionGranted(getActivity().getApplicationContext());
                if(result== false) {
                    return;
                }else{
                    fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    UttarPujaScreen uttarPuja = new UttarPujaScreen();
                    fragmentTransaction.replace(R.id.container, uttarPuja, "UttarPuja");
                    fragmentTransaction.addToBackStack("HomeScreen");
                    fragmentTransaction.commit();
                }
                break;
            case R.id.artisangrah:
                CommonMethods.requestForPermissions(getActivity().getApplicationContext(),getActivity());
                result = CommonMethods.isPermissionGranted(getActivity().getApplicationContext());
                if(result== false) {
                    return;
                }else{
                    fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    ArtiSangrahScreen artiSangrah = new ArtiSangrahScreen();
                    fragmentTransaction.replace(R.id.container, artiSangrah, "ArtiSangrah");
                    fragmentTransaction.addToBackStack("HomeScreen");
                    fragmentTransaction.commit();
                }
                break;
            case R.id.sumangalvishayi:
                CommonMethods.requestForPermissions(getActivity().getApplicationContext(),getActivity());
                result = CommonMethods.isPermissionGranted(getActivity().getApplicationContext());
                if(result== false) {
                    return;
                }else{
                    fragmentManager = getActivity().getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    bundle = new Bundle();
                    // Unlike a tap in ArtiSangrahScreen, this bundle carries no position key, only
                    // heading and content.
                    bundle.putString("heading",getActivity().getResources().getString(R.string.sumangal_vishayi));
                    bundle.putString("content", getActivity().getResources().getString(R.string.sumangal_vishayi_content));
                    ArtiDetailScreen artiDetailScreen = new ArtiDetailScreen();
                    artiDetailScreen.setArguments(bundle);
                    // ArtiDetail is the same tag that ArtiSangrahScreen uses for its detail
                    // transactions.
                    fragmentTransaction.replace(R.id.container, artiDetailScreen, "ArtiDetail");
                    fragmentTransaction.addToBackStack("HomeScreen");
                    fragmentTransaction.commit();
                }
                break;
        }
    }

    /**
     * Method to check Internet Connection Status
     */
    private void checkConnection() {
        boolean isConnected = ConnectivityReceiver.isConnected();
        mCommonMethods.showSnack(isConnected,getActivity());
    }

    /**
     * Called with each connectivity change while this fragment is the registered listener; the
     * state is passed to showSnack.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        mCommonMethods.showSnack(isConnected,getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ConnectivityReceiver.connectivityReceiverListener == this) {
            MyApplication.getInstance().setConnectivityListener(null);
        }
    }
}
