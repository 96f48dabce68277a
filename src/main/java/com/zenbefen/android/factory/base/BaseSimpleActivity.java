package com.zenbefen.android.factory.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenbefen.android.factory.db.FinalDb;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.views.BaseActionBar;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.util.CustomToast;

import java.util.Map;

/**
 * Base of the app's screens. From the extras it takes the module sign and with it the module's
 * settings and API addresses; it gives the local database, the request helper and the app's own
 * action bar, which stands above the content (rootLayout holds both).
 */
public class BaseSimpleActivity extends Activity implements BaseActionBar.OnMenuClickListener {
    protected Context mContext;
    protected Activity mActivity;
    protected String sign;
    protected Bundle bundle;
    protected Map<String, String> module_data;
    protected Map<String, String> api_data;
    protected FinalDb fdb;
    protected DataRequestUtil mDataRequestUtil;
    protected BaseActionBar actionBar;
    protected RelativeLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        // An empty Bundle stands in when no extras were passed, so subclasses read bundle without
        // a null check. sign is then null.
        bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        sign = bundle.getString("sign");
        module_data = ConfigureUtils.getModuleData(sign);
        api_data = ConfigureUtils.toMap(ConfigureUtils.getMultiValue(module_data, "api", ""));
        fdb = Util.getFinalDb();
        mDataRequestUtil = DataRequestUtil.getInstance(this);
        // The root and the bar exist from onCreate, so subclasses can use actionBar before they
        // set their content.
        rootLayout = new RelativeLayout(this);
        actionBar = new BaseActionBar(this, this);
    }

    protected void initActionBar() {
    }

    /**
     * Whether the content starts below the action bar; otherwise the bar lies over its top.
     */
    protected boolean isBelowBar() {
        return true;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating against rootLayout without attaching keeps the layout's own params. The View
        // overload below then adds the bar.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, rootLayout, false));
    }

    /**
     * Shows the content with the action bar, which initActionBar sets up now that the screen has
     * read its extras.
     */
    @Override
    public void setContentView(View view) {
        // initActionBar runs here, after the subclass's onCreate has read its extras.
        initActionBar();
        // Clearing first makes a second call replace the content instead of stacking it.
        rootLayout.removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (isBelowBar()) {
            // RelativeLayout.BELOW places the content under the bar's id. Without it the content
            // starts at the top and the bar covers its top.
            params.addRule(RelativeLayout.BELOW, actionBar.getId());
        }
        rootLayout.addView(view, params);
        // The bar is added after the content, so it is drawn on top.
        rootLayout.addView(actionBar);
        super.setContentView(rootLayout);
    }

    /**
     * Menus of the action bar; the back button (-2) closes the screen.
     */
    @Override
    public void onMenuClick(int id, View view) {
        if (id == BaseActionBar.BACK) {
            finish();
        }
    }

    /**
     * Called by a rightward swipe (see SwipeBackActivity): closes the screen.
     */
    protected void left2Right() {
        finish();
    }

    public void showToast(String text) {
        CustomToast.showToast(this, text, 0);
    }

    /**
     * Events posted through EventUtil, once the screen has registered.
     */
    public void onEventMainThread(EventBean event) {
    }
}
