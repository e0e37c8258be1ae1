/*
 * Shows a heading and a text taken from the fragment's arguments; its back button pops the back
 * stack, which returns to the screen that pushed this one.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alnora.ganeshpuja.R;

/**
 * Shows one text with its heading, from the "heading" and "content" arguments: an aarti from
 * ArtiSangrahScreen, or Sumangal Vishayi from HomeScreen.
 */
public class ArtiDetailScreen extends Fragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_arti_detail, container, false);
        v.findViewById(R.id.backButtonArtiDetail).setOnClickListener(this);
        // Without arguments both text views keep what the layout gives them; a missing key makes
        // getString return null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            ((TextView) v.findViewById(R.id.arti_heading)).setText(bundle.getString("heading"));
            ((TextView) v.findViewById(R.id.arti_content)).setText(bundle.getString("content"));
        }
        return v;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backButtonArtiDetail:
                // Popping the entry that opened this screen brings back the previous screen, such
                // as the aarti list.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
        }
    }
}
