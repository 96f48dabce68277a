package com.zenbefen.android.factory.list;

/**
 * Told when the list player ends its video, before the player is released.
 */
public interface OnDestoryListener {
    /**
     * This is called while the player is still in place, before release and removal.
     */
    void destory();
}
