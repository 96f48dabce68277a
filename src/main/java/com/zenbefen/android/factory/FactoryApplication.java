/*
 * At start-up, stores the application context and the screen's pixel size, loads the
 * configuration, and then copies the theme colour and the share settings from config_map into
 * static fields. After that it starts the statistics reporter. The static fields set here are read
 * app-wide for sizing and sharing, for example the card width of the carousel adapter.
 */
package com.zenbefen.android.factory;

import android.app.Application;
import android.util.DisplayMetrics;

import com.zenbefen.android.factory.constants.ShareVariable;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.ContextUtils;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.statistics.HGLNewsReport;

/**
 * The app's start: keeps the application context and the screen size, loads the configuration
 * and the settings read from it, and starts the statistics plug-ins it enables.
 */
public class FactoryApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The context is stored before ConfigureUtils.init and the reporter run later in this
        // method.
        ContextUtils.setApplicationContext(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The pages and adapters size their views from WIDTH. For example, a 1080-pixel-wide
        // screen gives 810-pixel carousel cards.
        Variable.WIDTH = dm.widthPixels;
        Variable.HEIGHT = dm.heightPixels;
        // Every read below takes its value from ConfigureUtils.config_map, so init has to run
        // before them.
        ConfigureUtils.init(this);
        // #E8442B is the fallback colour. Special5GridAdapter reads the same key with the same
        // fallback.
        Variable.MAIN_COLOR = ConfigureUtils.getMultiColor(ConfigureUtils.config_map, "attrs/colorScheme", "#E8442B");
        // Each share setting below falls back to an empty string.
        Variable.SHARE_Default_Link = ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs/share_default_link", "");
        Variable.SHARE_URL_DEFAULT = ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs/share_url_default", "");
        Variable.briefPrefix = ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs/share_brief_prefix", "");
        Variable.titlePostfix = ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs/share_title_postfix", "");
        ShareVariable.share_url_prefix = ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs/share_url_prefix", "");
        HGLNewsReport.init(this);
    }
}
