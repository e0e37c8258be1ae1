/*
 * Shows the pran pratishtha menu and turns each of its buttons into a fragment swap inside the
 * activity's R.id.container. The samigri-list button opens PujaSamigri with
 * Consts.PRANPRATISHTHA_PUJA_SAMIGRI as its list type. The three audio buttons open
 * AudioPlayerScreen, each passing a different audio constant under the key "audioType". Every swap
 * is added to the back stack, so either the system back key or the screen's own back button, which
 * pops the stack, returns here.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alnora.ganeshpuja.R;
import com.google.android.gms.ads.AdView;

import Consts.Consts;

public class PranPratishthaScreen extends Fragment implements View.OnClickListener {

    /**
     * The manager and transaction are fetched again on every click and are only held between
     * clicks; onDestroy drops them along with the last bundle and player.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private Bundle bundle;
    private AudioPlayerScreen audioPlayerScreen;
    private AdView mAdView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_pranpratistha, container, false);

        // All five clickable views share this fragment as their listener, and onClick tells them
        // apart by view id.
        view.findViewById(R.id.pranpratishtha_pujaSamigri_list).setOnClickListener(this);
        view.findViewById(R.id.prnapratishtha_pujaSamigri_audio).setOnClickListener(this);
        view.findViewById(R.id.pranpratishtha_puja_tayari).setOnClickListener(this);
        view.findViewById(R.id.pranpratishtha_puja_arambh).setOnClickListener(this);
        view.findViewById(R.id.backButtonPranPratishtha).setOnClickListener(this);

        return view;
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
        // Clearing these drops the last player fragment and its arguments, so the destroyed screen
        // keeps no references to them.
        fragmentTransaction = null;
        fragmentManager = null;
        audioPlayerScreen = null;
        bundle = null;
    }

    @Override
    public void onClick(View v) {
        // The three audio cases differ only in the constant they pass, and a tap on any other view
        // id has no effect.
        switch (v.getId()) {
            case R.id.pranpratishtha_pujaSamigri_list:
                fragmentManager = getActivity().getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                PujaSamigri pujaSamigri = new PujaSamigri();
                bundle = new Bundle();
                // Tells PujaSamigri which string array and which saved-ticks key to use; it reads
                // this before it builds its list.
                bundle.putInt(Consts.LIST_TYPE, Consts.PRANPRATISHTHA_PUJA_SAMIGRI);
                pujaSamigri.setArguments(bundle);
                // replace removes this screen's view from the container, and addToBackStack under
                // the name "PranPratishthaScreen" lets a later pop bring it back.
                fragmentTransaction.replace(R.id.container, pujaSamigri, "PujaSamigri");
                fragmentTransaction.addToBackStack("PranPratishthaScreen");
                fragmentTransaction.commit();
                break;
            case R.id.prnapratishtha_pujaSamigri_audio:
                fragmentManager = getActivity().getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                bundle = new Bundle();
                // The audio choice travels under the literal key "audioType" rather than a Consts
                // name, so the receiving side has to read the same literal.
                bundle.putInt("audioType", Consts.PRANPRATISHTHA_SAMIGRI_AUDIO);
                audioPlayerScreen = new AudioPlayerScreen();
                audioPlayerScreen.setArguments(bundle);
                fragmentTransaction.replace(R.id.container, audioPlayerScreen, "AudioPlayerScreen");
                fragmentTransaction.addToBackStack("PranPratishthaScreen");
                fragmentTransaction.commit();
                break;
            case R.id.pranpratishtha_puja_tayari:
                fragmentManager = getActivity().getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                bundle = new Bundle();
                bundle.putInt("audioType", Consts.PRANPRATISHTHA_TAIYARI_AUDIO);
                audioPlayerScreen = new AudioPlayerScreen();
                audioPlayerScreen.setArguments(bundle);
                fragmentTransaction.replace(R.id.container, audioPlayerScreen, "AudioPlayerScreen");
                fragmentTransaction.addToBackStack("PranPratishthaScreen");
                fragmentTransaction.commit();
                break;
            case R.id.pranpratishtha_puja_arambh:
                fragmentManager = getActivity().getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                bundle = new Bundle();
                bundle.putInt("audioType", Consts.PRANPRATISHTHA_PUJA_AUDIO);
                audioPlayerScreen = new AudioPlayerScreen();
                audioPlayerScreen.setArguments(bundle);
                fragmentTransaction.replace(R.id.container, audioPlayerScreen, "AudioPlayerScreen");
                fragmentTransaction.addToBackStack("PranPratishthaScreen");
                fragmentTransaction.commit();
                break;

            case R.id.backButtonPranPratishtha:
                // Popping undoes the transaction that put this screen in the container and shows
                // whatever was there before it.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
        }
    }
}
