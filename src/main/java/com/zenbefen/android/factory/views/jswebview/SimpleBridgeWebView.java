package com.zenbefen.android.factory.views.jswebview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the style 13 page; its template makes no calls into the app, so it needs no
 * bridge beyond the plain web view's.
 */
public class SimpleBridgeWebView extends WebView {

    public SimpleBridgeWebView(Context context, AttributeSet attrs) {
        // Only the constructor that takes attributes exists, the one used by layout inflation.
        super(context, attrs);
    }
}
