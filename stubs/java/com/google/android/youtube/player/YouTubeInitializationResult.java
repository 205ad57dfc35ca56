// Stand-in for the YouTube Android Player API (not served by any registry): why a player could
// not be initialized, as activity/YoutubePlayerActivity receives it.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    /** The developer key was null or empty. */
    DEVELOPER_KEY_INVALID
}
