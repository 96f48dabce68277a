package com.zenbefen.android.statistics.bean;

/**
 * The kind of report, in its op_type; reports carry its name (String.valueOf).
 */
public enum StatsEventType {
    /**
     * The name is sent as text, so renaming a constant changes the reports.
     */
    click, comment, like, collect, collect_cancel, share, page_start, page_end
}
