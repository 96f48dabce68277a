package com.zenbefen.android.factory.interfaces;

/**
 * The list's listener for items the user removes; the items here take it but have no remove
 * control.
 */
public interface OnItemRemoveListener {
}
