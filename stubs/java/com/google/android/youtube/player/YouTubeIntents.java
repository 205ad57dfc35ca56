// Stand-in for the YouTube Android Player API (not served by any registry): the intent helpers
// that activity/YoutubePlayerActivity uses to hand a video over to another app.
package com.google.android.youtube.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class YouTubeIntents {

    private YouTubeIntents() {
    }

    /** True when some installed activity handles the intent of {@link #createPlayVideoIntent}. */
    public static boolean canResolvePlayVideoIntent(Context context) {
        Intent intent = createPlayVideoIntent(context, "");
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /** A view intent for the video's watch page. */
    public static Intent createPlayVideoIntent(Context context, String videoId) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId));
    }
}
