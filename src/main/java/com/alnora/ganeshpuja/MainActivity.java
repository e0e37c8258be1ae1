package com.alnora.ganeshpuja;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import fragments.HomeScreen;

/**
 * The launcher activity: every screen is a fragment in R.id.container, starting with the home
 * menu. Back on the home menu opens InterstitialAdsActivity and leaves.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new HomeScreen(), "HomeScreen")
                    .commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            startActivity(new Intent(this, InterstitialAdsActivity.class));
            finish();
        }
    }
}
