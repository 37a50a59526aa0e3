package com.torvofen.earnTreasure;

import android.app.Application;

import com.torvofen.earnTreasure.HelperClass.PreferenceUtils;

/**
 * Gives PreferenceUtils the application context before any screen uses it.
 */
public class EarnTreasureApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceUtils.init(this);
    }
}
