package com.andview.refreshview.listener;

/**
 * Stand-in for the listener of the XRefreshView library (not served by Maven Central): how far the
 * header of the pull container is pulled.
 */
public interface RecyclerHeaderMoveListener {
    /**
     * The header is pulled offY pixels down, headerMovePercent of its height headerViewHeight.
     */
    void onHeaderMove(double headerMovePercent, int offY, int headerViewHeight);

    /**
     * The header is back in its place.
     */
    void onStateFinish();
}
