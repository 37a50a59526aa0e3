package com.torvofen.earnTreasure.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.torvofen.earnTreasure.R;

/**
 * A plain screen telling what the app is.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
    }
}
