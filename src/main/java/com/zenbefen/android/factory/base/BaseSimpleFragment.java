/*
 * Builds each screen as a RelativeLayout in which the subclass's content view sits below a
 * BaseActionBar. onCreateView makes the bar, lets initActionBar set it up, and only then asks
 * getContentView for the content. The fragment is the bar's own menu listener, and onMenuClick
 * finishes the hosting activity on the back id.
 */
package com.zenbefen.android.factory.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenbefen.android.factory.util.ui.SystemBarTintManager;
import com.zenbefen.android.factory.views.BaseActionBar;

/**
 * A module fragment with the app's own action bar above the content that getContentView gives.
 */
public abstract class BaseSimpleFragment extends BaseFragment implements BaseActionBar.OnMenuClickListener {
    protected BaseActionBar actionBar;
    protected RelativeLayout rootLayout;
    protected View mContentView;
    protected SystemBarTintManager tintManager;

    /**
     * Called once per onCreateView, after initActionBar; the returned view is added to the root
     * layout, so it must not already have a parent.
     */
    protected abstract View getContentView(LayoutInflater inflater);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tintManager = new SystemBarTintManager(mActivity);
        rootLayout = new RelativeLayout(mContext);
        actionBar = new BaseActionBar(mContext, this);
        initActionBar();
        mContentView = getContentView(inflater);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The content is placed by the bar's id, which is read here before the bar itself is
        // added.
        params.addRule(RelativeLayout.BELOW, actionBar.getId());
        rootLayout.addView(mContentView, params);
        // Added after the content, so the bar is the later child and is drawn above it.
        rootLayout.addView(actionBar);
        return rootLayout;
    }

    /**
     * Empty hook, run before getContentView, for subclasses to set up the bar.
     */
    protected void initActionBar() {
    }

    /**
     * Menus of the action bar; the back button (-2) closes the screen.
     */
    @Override
    public void onMenuClick(int id, View view) {
        if (id == BaseActionBar.BACK) {
            mActivity.finish();
        }
    }
}
