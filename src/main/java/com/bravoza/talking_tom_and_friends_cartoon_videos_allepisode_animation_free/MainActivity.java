package com.bravoza.talking_tom_and_friends_cartoon_videos_allepisode_animation_free;

import android.support.v7.app.AppCompatActivity;

/**
 * The main screen that Start opens.
 */
public class MainActivity extends AppCompatActivity {
}
