// Stand-in for the YouTube Android Player API (not served by any registry): the activity base
// class that activity/YoutubePlayerActivity extends.
package com.google.android.youtube.player;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base for an activity that shows a {@link YouTubePlayerView}. It keeps the player's video id and
 * position across a re-creation, so that the re-created view hands out a restored player.
 */
public class YouTubeBaseActivity extends Activity {

    private static final String PLAYER_STATE = "com.google.android.youtube.player.PLAYER_STATE";

    private Bundle savedPlayerState;
    private YouTubePlayerView playerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            savedPlayerState = savedInstanceState.getBundle(PLAYER_STATE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (playerView != null) {
            Bundle state = playerView.saveState();
            if (state != null) {
                outState.putBundle(PLAYER_STATE, state);
            }
        }
    }

    /**
     * Called by the view when it initializes its player; returns the state saved by the previous
     * instance of this activity, or null when there is none.
     */
    Bundle attachPlayerView(YouTubePlayerView view) {
        playerView = view;
        Bundle state = savedPlayerState;
        savedPlayerState = null;
        return state;
    }
}
