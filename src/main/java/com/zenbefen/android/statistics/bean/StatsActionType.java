package com.zenbefen.android.statistics.bean;

/**
 * What the user did, in a report's event_type; reports carry its name (String.valueOf).
 */
public enum StatsActionType {
    /**
     * The name is sent as text, so renaming a constant changes the reports.
     */
    menu_click
}
