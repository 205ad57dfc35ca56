/*
 * Plays one YouTube video with no player controls, taking its URL from the launching intent and
 * using the v query parameter as the video id. The player view is initialised with an API key from
 * resources. onInitializationSuccess then loads the video, or after a restore seeks to the saved
 * position, and starts playback. A state listener closes the activity when the video ends and, on
 * a playback error, offers to open the video in the YouTube app; if initialisation fails, a
 * message is shown and the activity closes. The playback position is kept across recreation
 * through the saved instance state.
 */
package com.wellalio.fitnessapp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.helper.Helper;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeIntents;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.net.MalformedURLException;
import java.net.URL;

public class YoutubePlayerActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener{

    YouTubePlayerView youTubePlayerView;
    private CoordinatorLayout coordinatelayout;
    private Context context;
    public final int YOUTUBE_DEVELOPER_KEY = R.string.youtube_developer_key;  // string resource holding the YouTube API key
    private static String VIDEO_PLAY_TIME="VIDEO_PLAY_TIME";
    private YouTubePlayer ytPlayer;
    /**
     * Saved playback position in milliseconds, read back in onRestoreInstanceState and used only
     * when the player reports a restore.
     */
    private int millis;
    /**
     * Stays empty if the intent gives no URL or the URL is malformed, and becomes null when the
     * URL has no v parameter.
     */
    private String YouTubeVideoID="";
    private String youTubeVideoString ="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_youtube_player);
        context=this;
        coordinatelayout=(CoordinatorLayout) findViewById(R.id.coordinatelayout);
        Intent youtubePlayerIntent=getIntent();
        if(youtubePlayerIntent!=null){
            youTubeVideoString =youtubePlayerIntent.getExtras().getString("YouTubeVideoID");
        }
        if(youTubeVideoString != null && !youTubeVideoString.equals("")) {
            try {
                YouTubeVideoID=extractYoutubeId(youTubeVideoString);

            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }

        youTubePlayerView = (YouTubePlayerView) findViewById(R.id.youtube_player);
        youTubePlayerView.initialize(getResources().getString(YOUTUBE_DEVELOPER_KEY),this); //initialize with API Key
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            millis = savedInstanceState.getInt(VIDEO_PLAY_TIME);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (ytPlayer != null) {
            // Saved only once the player exists; otherwise no position is stored, and
            // Bundle.getInt then reads millis back as 0.
            outState.putInt(VIDEO_PLAY_TIME, ytPlayer.getCurrentTimeMillis());
        }
    }

    private YouTubePlayer.PlayerStateChangeListener playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {

        @Override
        public void onLoading() {
        }

        @Override
        public void onLoaded(String s) {

        }

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onVideoStarted() {

        }

        @Override
        public void onVideoEnded() {
            // Ending playback closes the screen, returning to whatever launched it.
            finish();
        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
            Log.e("error", errorReason.name());
            youtubeSnackBar(getResources().getString(R.string.youtube_redirect_msg));
        }

    };


    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        ytPlayer=youTubePlayer;
        ytPlayer.setPlayerStateChangeListener(playerStateChangeListener);
        // A fresh start loads the video from the beginning; a restored player keeps its video and
        // only seeks back to the saved time.
        if (!wasRestored) {
            ytPlayer.loadVideo(YouTubeVideoID);  //load video to play

        }
        if (wasRestored) {
            ytPlayer.seekToMillis(millis);
        }

        if(!ytPlayer.isPlaying())
            ytPlayer.play();
        // Chromeless style hides all player controls, so the user cannot pause or scrub in this
        // view.
        ytPlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.CHROMELESS);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        Helper.alertSnackbar(context,coordinatelayout,getResources().getString(R.string.youtube_failmsg),true);
        finish();
    }
    private void youtubeSnackBar(String msg){
        final Snackbar snackbar = Snackbar.make(coordinatelayout, msg,
                Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("OK", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no app can handle the play-video intent, tapping OK does nothing and the
                // activity stays open.
                if (YouTubeIntents.canResolvePlayVideoIntent(context)) {
                    startActivity(YouTubeIntents.createPlayVideoIntent(context, YouTubeVideoID));
                    finish();
                }
            }
        });
        snackbar.setActionTextColor(Color.WHITE);
        ViewGroup group = (ViewGroup) snackbar.getView();
        // The snackbar's own text view is looked up by the support library id so its text can be
        // recoloured white.
        TextView tv= (TextView)group.findViewById(R.id.snackbar_text);
        tv.setTextColor(Color.WHITE);
        group.setBackgroundColor(ContextCompat.getColor(context,R.color.colorPrimary));

        snackbar.show();
    }
    /**
     * Splits the query on & and each pair on =, keeping the value of the last v key: the query
     * v=abc123&t=30 gives abc123, and a query with no v gives null.
     */
    public String extractYoutubeId(String url) throws MalformedURLException {
        String id = null;
        URL urL = new URL(url);
        String query = urL.getQuery();
        String[] param = query.split("&");
        for (String row : param) {
            String[] keyValue = row.split("=");
            if (keyValue[0].equals("v")) {
                id = keyValue[1];
            }
        }
        return id;
    }
}
