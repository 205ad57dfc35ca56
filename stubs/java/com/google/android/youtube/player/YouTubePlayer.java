// Stand-in for the YouTube Android Player API (not served by any registry): only the members that
// activity/YoutubePlayerActivity uses. The player it describes plays nothing.
package com.google.android.youtube.player;

/**
 * A player handed out by a {@link Provider}. It keeps the video id and position it is given and
 * reports its state changes to a {@link PlayerStateChangeListener}.
 */
public interface YouTubePlayer {

    /** Loads the video and starts it; the listener hears onLoading, onLoaded and onVideoStarted. */
    void loadVideo(String videoId);

    void seekToMillis(int millis);

    void play();

    boolean isPlaying();

    int getCurrentTimeMillis();

    void setPlayerStyle(PlayerStyle style);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    /** Something that initializes a player, e.g. a {@link YouTubePlayerView}. */
    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    enum ErrorReason {
        /** The video cannot be played, e.g. it has no id. */
        NOT_PLAYABLE
    }

    enum PlayerStyle {
        /** No controls are shown. */
        CHROMELESS
    }
}
