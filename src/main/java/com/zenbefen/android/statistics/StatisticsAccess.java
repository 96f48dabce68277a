package com.zenbefen.android.statistics;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;

/**
 * A statistics platform plug-in. HGLNewsReport creates the ones the configuration enables, inits
 * them and passes each report (a map of op_type, content_type, page_name, data_* ...) to onEvent.
 */
public abstract class StatisticsAccess {
    // set by init when the platform accepted it; a plug-in that is not initialised sends nothing
    protected boolean isInit;
    protected String platTag;
    // the extra data handed with the report being sent (HGLNewsReport.setExtraDatas), or null
    protected HashMap<String, Object> extraDatas;

    /**
     * Subclasses that override this should call it to fill platTag. It returns false unless isInit
     * was already set.
     */
    public boolean init(Context mContext, Bundle data) {
        platTag = getPlatTag();
        return isInit;
    }

    public abstract void onAppStart(HashMap<String, Object> map);

    public abstract void onModuleReset();

    /**
     * The map is the same instance that the other plug-ins get.
     */
    public abstract void onEvent(HashMap<String, Object> map);

    public abstract String getPlatTag();
}
