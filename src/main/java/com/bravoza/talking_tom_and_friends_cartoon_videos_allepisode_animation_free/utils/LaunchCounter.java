/*
 * Stores one int under a single key in a private preferences file; getLaunchCount returns 0 until
 * a value has been saved.
 */
package com.bravoza.talking_tom_and_friends_cartoon_videos_allepisode_animation_free.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * How many times the splash screen was created, kept in the app's SharedPreferences.
 */
public class LaunchCounter {
    private static final String KEY = "launch_count";
    private final SharedPreferences preferences;

    public LaunchCounter(Context context) {
        preferences = context.getSharedPreferences("launch_counter", Context.MODE_PRIVATE);
    }

    public int getLaunchCount() {
        return preferences.getInt(KEY, 0);
    }

    public void setLaunchCount(int count) {
        // apply updates the in-memory value at once, so an immediate getLaunchCount sees it, while
        // the disk write happens later.
        preferences.edit().putInt(KEY, count).apply();
    }
}
