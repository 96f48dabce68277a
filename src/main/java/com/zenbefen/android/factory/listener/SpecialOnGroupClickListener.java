package com.zenbefen.android.factory.listener;

/**
 * A tap on a sticky group header: the list position of the group's first row, and that of the row
 * the header was drawn over.
 */
public interface SpecialOnGroupClickListener {
    /**
     * groupPosition is never greater than position, and the two are equal on a group's first row.
     */
    void onClick(int groupPosition, int position);
}
