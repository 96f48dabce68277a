/*
 * Lays a black frame under a full-size VideoView with three overlays: a back button at top left,
 * an optional title at top centre and a full-screen button at bottom right. play, pause, resume
 * and release go straight to the VideoView. The full-screen button either toggles a portrait
 * full-screen flag reported to a listener, when the video is vertical and a listener is set, or
 * switches the activity between portrait and landscape. Both buttons cast the context to Activity,
 * so the view must be built with an activity context for their clicks to work.
 */
package com.zenbefen.android.factory.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.factory.listeners.VideoOrientationPortraitFullListener;

/**
 * The app's small video player: a VideoView on black that plays one address.
 */
public class VideoPlayerView extends FrameLayout {
    private final VideoView videoView;
    private final TextView backBtn;
    // the video's title at the top, shown when asked (setShowTitle)
    private final TextView titleView;
    private boolean vertical, verticalFull;
    private VideoOrientationPortraitFullListener verticalFullListener;

    public VideoPlayerView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        // Added first, so the overlays added after it are drawn above the video.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // back leaves landscape, or else the screen; full screen is portrait for a vertical video
        // (its listener is told), landscape for another
        backBtn = addButton(R.string.back, Gravity.TOP | Gravity.LEFT);
        backBtn.setOnClickListener(v -> {
            if (isLandscape()) {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                ((Activity) getContext()).onBackPressed();
            }
        });
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setVisibility(GONE);
        // 8 dp of top padding converted to pixels; at density 2 this gives 16 px.
        titleView.setPadding(0, (int) (8 * getResources().getDisplayMetrics().density), 0, 0);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        addButton(R.string.player_full_screen, Gravity.BOTTOM | Gravity.RIGHT).setOnClickListener(v -> {
            if (vertical && verticalFullListener != null) {
                // The flag starts false and changes only here: the first tap reports true, the
                // second false. setVertical does not reset it.
                verticalFull = !verticalFull;
                verticalFullListener.verticalFull(verticalFull);
            } else {
                ((Activity) getContext()).setRequestedOrientation(isLandscape()
                        ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        });
    }

    private TextView addButton(int text, int gravity) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        // The same 8 dp padding on all four sides widens the touch area around the label.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public void setVideoVerticalFullListener(VideoOrientationPortraitFullListener listener) {
        verticalFullListener = listener;
    }

    public void setShowTitle(boolean show) {
        titleView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setVideoTitle(String title) {
        titleView.setText(title);
    }

    public void setBackVisible(boolean visible) {
        backBtn.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Without sound when quiet.
     */
    public void setQuiet(final boolean quiet) {
        // The volume is set when the video becomes prepared, so this must be called before play to
        // affect that video. Quiet gives volume 0 on both channels, otherwise 1.
        videoView.setOnPreparedListener(mp -> mp.setVolume(quiet ? 0 : 1, quiet ? 0 : 1));
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    /**
     * The place played to, in milliseconds.
     */
    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public void play(String url) {
        // VideoView begins playing once the new address is prepared.
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    public void pause() {
        videoView.pause();
    }

    public void resume() {
        // start continues from the paused position rather than from the beginning.
        videoView.start();
    }

    public void release() {
        // After stopPlayback, a new play call is needed to show a video again.
        videoView.stopPlayback();
    }
}
