package com.zenbefen.android.factory.util.statistics;

/**
 * An event of the content statistics (CloudStatisticsUtil); reports carry its name.
 */
public enum CloudEvent {
    /**
     * The names are sent as they stand; renaming one changes the reported event.
     */
    click, duration
}
