package com.zenbefen.android.factory.views.recyclerview.sticky.listener;

import android.view.View;

/**
 * The groups of a list with sticky group headers: the group of a list position (null for none;
 * positions of one name in a row form a group) and the view drawn as its header.
 */
public interface PowerGroupListener {
    /**
     * A new group starts where the name differs from the previous position's.
     */
    String getGroupName(int position);

    View getGroupView(int position);
}
