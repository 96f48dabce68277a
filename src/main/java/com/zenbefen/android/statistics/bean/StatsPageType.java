package com.zenbefen.android.statistics.bean;

/**
 * The page a report comes from, in its come_from_which_pages; reports carry its name (String.valueOf).
 */
public enum StatsPageType {
    /**
     * The name is sent as text, so renaming a constant changes the reports.
     */
    news_detail, news_detail_from_push, comment_list, apps
}
