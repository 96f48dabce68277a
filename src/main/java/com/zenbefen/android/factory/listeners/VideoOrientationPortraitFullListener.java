package com.zenbefen.android.factory.listeners;

/**
 * Told when a vertical video enters (true) or leaves (false) full screen in portrait.
 */
public interface VideoOrientationPortraitFullListener {
    /**
     * This is only told for a vertical video. Others rotate the screen instead.
     */
    void verticalFull(boolean isFullScreen);
}
