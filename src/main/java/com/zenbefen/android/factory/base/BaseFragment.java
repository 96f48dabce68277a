package com.zenbefen.android.factory.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;

import com.zenbefen.android.factory.db.FinalDb;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.util.CustomToast;

import java.util.Map;

/**
 * Base of the app's fragments: the module sign (set by the fragment, or its "sign" argument), the
 * module's settings and API addresses, the local database and the request helper.
 */
public class BaseFragment extends Fragment {
    protected Context mContext;
    protected Activity mActivity;
    protected String sign;
    protected Map<String, String> module_data;
    protected Map<String, String> api_data;
    protected FinalDb fdb;
    protected DataRequestUtil mDataRequestUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        mContext = mActivity;
        // A sign set by the subclass before onCreate takes priority over the argument.
        if (sign == null && getArguments() != null) {
            sign = getArguments().getString("sign");
        }
        // With a null sign, the module lookup is made with null.
        module_data = ConfigureUtils.getModuleData(sign);
        // The module's "api" setting holds its own map of addresses, which is parsed here.
        api_data = ConfigureUtils.toMap(ConfigureUtils.getMultiValue(module_data, "api", ""));
        fdb = Util.getFinalDb();
        mDataRequestUtil = DataRequestUtil.getInstance(mContext);
    }

    public void showToast(String text) {
        CustomToast.showToast(mContext, text, 0);
    }

    /**
     * Events posted through EventUtil, once the fragment has registered.
     */
    public void onEventMainThread(EventBean event) {
    }
}
