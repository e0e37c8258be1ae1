/*
 * Shows the uttar puja menu with two actions and a back button, and each action tap replaces the
 * contents of R.id.container. The samigri button opens PujaSamigri with Consts.UTTAR_PUJA_SAMIGRI
 * as its list type. The start button opens AudioPlayerScreen with Consts.UTTAR_PUJA_AUDIO under
 * "audioType". Both transactions are pushed on the back stack as "UttarPujaScreen", so popping
 * returns here.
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

public class UttarPujaScreen extends Fragment implements View.OnClickListener {

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private Bundle bundle;
    private AdView mAdView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_uttarpuja, container, false);
        view.findViewById(R.id.uttarPuja_samigri).setOnClickListener(this);
        view.findViewById(R.id.uttar_puja_arambh).setOnClickListener(this);
        view.findViewById(R.id.backButtonUttarPuja).setOnClickListener(this);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the last arguments and transaction references once the screen is destroyed.
        bundle = null;
        fragmentManager = null;
        fragmentTransaction = null;
    }

    @Override
    public void onClick(View v) {
        // A tap on any other view id is ignored.
        switch (v.getId()) {
            case R.id.uttarPuja_samigri:
                fragmentManager = getActivity().getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                PujaSamigri pujaSamigri = new PujaSamigri();
                bundle = new Bundle();
                bundle.putInt(Consts.LIST_TYPE, Consts.UTTAR_PUJA_SAMIGRI);
                pujaSamigri.setArguments(bundle);
                // The PujaSamigri instance is tagged "UttarPujaScreen" here rather than
                // "PujaSamigri", so a lookup by tag has to use this name.
                fragmentTransaction.replace(R.id.container, pujaSamigri, "UttarPujaScreen");
                fragmentTransaction.addToBackStack("UttarPujaScreen");
                fragmentTransaction.commit();
                break;

            case R.id.uttar_puja_arambh:
                fragmentManager = getActivity().getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                bundle = new Bundle();
                bundle.putInt("audioType", Consts.UTTAR_PUJA_AUDIO);
                // A new player is created on every tap and is held only in this local variable,
                // not in a field.
                AudioPlayerScreen audioPlayerScreen = new AudioPlayerScreen();
                audioPlayerScreen.setArguments(bundle);
                fragmentTransaction.replace(R.id.container, audioPlayerScreen, "AudioPlayerScreen");
                fragmentTransaction.addToBackStack("UttarPujaScreen");
                fragmentTransaction.commit();
                break;

            case R.id.backButtonUttarPuja:
                // Pops the most recent back stack entry, which returns to the screen shown before
                // this menu.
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
}
