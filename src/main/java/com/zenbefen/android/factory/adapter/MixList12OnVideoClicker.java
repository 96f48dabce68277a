package com.zenbefen.android.factory.adapter;

import android.view.View;

import com.zenbefen.android.factory.bean.Mix12Bean;

/**
 * The list's player: told when an item's video is tapped, to play the bean's video_url over the
 * view.
 */
public interface MixList12OnVideoClicker {
    /**
     * view is where the player goes, and position is the item's place in the list.
     */
    void onVideoClick(View view, Mix12Bean bean, int position);
}
