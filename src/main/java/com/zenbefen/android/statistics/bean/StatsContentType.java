package com.zenbefen.android.statistics.bean;

/**
 * What a clicked item is, in a report's content_type; reports carry its name (String.valueOf).
 */
public enum StatsContentType {
    /**
     * The name is sent as text, so renaming a constant changes the reports.
     */
    search, column, content, live, push, menu, webpage
}
