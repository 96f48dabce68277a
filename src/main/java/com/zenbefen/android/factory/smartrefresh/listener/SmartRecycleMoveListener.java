package com.zenbefen.android.factory.smartrefresh.listener;

/**
 * How far a pull-to-refresh list (SmartCCRecyclerViewLayout) is pulled down, so that what floats
 * over the list can follow it.
 */
public interface SmartRecycleMoveListener {
    /**
     * The list is offY pixels below its place (0: back in place).
     */
    void onHeaderMove(int offY);
}
