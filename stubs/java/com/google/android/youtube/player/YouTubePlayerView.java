// Stand-in for the YouTube Android Player API (not served by any registry): the player view of
// layout content_youtube_player. It renders nothing but a black area; its player plays nothing.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The view that hands out a {@link YouTubePlayer}. It must live in a {@link YouTubeBaseActivity}
 * when the player is to survive a re-creation of the activity.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private static final String VIDEO_ID = "videoId";
    private static final String POSITION = "position";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Player player;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Reports the result to the listener later, on the main looper: a failure when the key is
     * null or empty, otherwise a player. The player is a restored one (wasRestored true, with the
     * saved video id and position) when the activity was re-created with a saved player.
     */
    @Override
    public void initialize(final String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        final Bundle state = getContext() instanceof YouTubeBaseActivity
                ? ((YouTubeBaseActivity) getContext()).attachPlayerView(this) : null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (developerKey == null || developerKey.isEmpty()) {
                    listener.onInitializationFailure(YouTubePlayerView.this,
                            YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
                    return;
                }
                player = new Player(mainHandler);
                if (state != null) {
                    player.videoId = state.getString(VIDEO_ID);
                    player.position = state.getInt(POSITION);
                }
                listener.onInitializationSuccess(YouTubePlayerView.this, player, state != null);
            }
        });
    }

    /** The player's video id and position, or null before a player exists. */
    Bundle saveState() {
        if (player == null) {
            return null;
        }
        Bundle state = new Bundle();
        state.putString(VIDEO_ID, player.videoId);
        state.putInt(POSITION, player.position);
        return state;
    }

    /** For tests, as the stand-in shows nothing: the id of the video its player was given, or null. */
    public String getVideoId() {
        return player == null ? null : player.videoId;
    }

    /** For tests, as the stand-in plays nothing: the video reaches its end (onVideoEnded). */
    public void endVideo() {
        player.playing = false;
        if (player.listener != null) {
            player.listener.onVideoEnded();
        }
    }

    /** Plays nothing: it keeps what it is given and reports the state changes on the main looper. */
    private static class Player implements YouTubePlayer {

        private final Handler handler;
        private String videoId;
        private int position;
        private boolean playing;
        private PlayerStateChangeListener listener;

        Player(Handler handler) {
            this.handler = handler;
        }

        /**
         * A video without an id cannot be played: the listener hears onLoading and then
         * onError(NOT_PLAYABLE) instead of onLoaded and onVideoStarted.
         */
        @Override
        public void loadVideo(final String videoId) {
            this.videoId = videoId;
            position = 0;
            playing = hasVideo();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener == null) {
                        return;
                    }
                    listener.onLoading();
                    if (videoId == null || videoId.isEmpty()) {
                        listener.onError(ErrorReason.NOT_PLAYABLE);
                    } else {
                        listener.onLoaded(videoId);
                        listener.onVideoStarted();
                    }
                }
            });
        }

        @Override
        public void seekToMillis(int millis) {
            position = millis;
        }

        /** Does nothing while no video is loaded. */
        @Override
        public void play() {
            playing = hasVideo();
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public int getCurrentTimeMillis() {
            return position;
        }

        /** Nothing is drawn, so there are no controls to show or hide. */
        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
            this.listener = listener;
        }

        private boolean hasVideo() {
            return videoId != null && !videoId.isEmpty();
        }
    }
}
