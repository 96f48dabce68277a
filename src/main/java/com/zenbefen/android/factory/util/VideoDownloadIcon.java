package com.zenbefen.android.factory.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.util.CustomToast;

/**
 * The download icon of a video page: it shows once the content has a video, and a tap hands the
 * video to the system's download manager.
 */
public class VideoDownloadIcon extends ImageView implements View.OnClickListener {
    private String url;
    private String title;

    public VideoDownloadIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.news_detail_video_download);
        // Hidden until setVideo gives it an address; a gone view takes no taps.
        setVisibility(GONE);
        setOnClickListener(this);
    }

    public void setVideo(String url, String title) {
        this.url = url;
        this.title = title;
        // An empty address hides the icon again.
        setVisibility(TextUtils.isEmpty(url) ? GONE : VISIBLE);
    }

    @Override
    public void onClick(View v) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        ((DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        CustomToast.showToast(getContext(), Util.getString(R.string.news_detail_download), 0);
    }
}
