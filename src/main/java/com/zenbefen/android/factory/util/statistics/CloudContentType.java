package com.zenbefen.android.factory.util.statistics;

/**
 * What a reported item is, in CloudStatisticsShareBean's content_type; reports carry its name.
 */
public enum CloudContentType {
    /**
     * Its name is what reports send; renaming it changes the data sent.
     */
    content
}
