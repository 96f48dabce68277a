package com.zenbefen.android.factory.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenbefen.android.factory.ModuleFragmentActivity;
import com.zenbefen.android.util.LogUtil;

import java.util.Map;

/**
 * The router. An internal link is "sign#ClassName?key=value&..."; it opens the screen
 * com.zenbefen.android.factory.ClassNameActivity, or the fragment ClassNameFragment in the app's
 * fragment host, with the extras "sign", each param and the bundle. An empty class name stands for
 * the module's configured "detail" screen. A screen that is not in this app is asked for by its
 * class name; any other address is opened as a view of it.
 */
public class Go2Util {
    public static final String PACKAGE = "com.zenbefen.android.factory";

    public static String join(String sign, String className, Map<String, String> params) {
        // Example: join("news", "Detail", {id: "a b"}) gives "news#Detail?id=a%20b". The first
        // kept param gets "?" and later ones "&"; null values are left out and keys are not
        // encoded.
        StringBuilder link = new StringBuilder(sign == null ? "" : sign).append('#');
        link.append(className == null ? "" : className);
        if (params != null) {
            char separator = '?';
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    link.append(separator).append(entry.getKey()).append('=').append(Uri.encode(entry.getValue()));
                    separator = '&';
                }
            }
        }
        return link.toString();
    }

    /**
     * Opens the outlink when there is one, otherwise the link.
     */
    public static void goTo(Context context, String link, String outlink, String title, Bundle bundle) {
        // A non-empty outlink always wins over the link.
        if (!TextUtils.isEmpty(outlink)) {
            link = outlink;
        }
        if (context == null || TextUtils.isEmpty(link)) {
            return;
        }
        // Any "#" makes the text an internal link; anything else is opened as a view of the
        // address.
        Intent intent = link.contains("#") ? getIntent(context, link) : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            // Starting a screen from a context that is not an Activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // A link with no screen is only logged.
            LogUtil.e("Go2Util", "no screen for " + link);
        }
    }

    static Intent getIntent(Context context, String link) {
        String sign = link.substring(0, link.indexOf('#'));
        Uri uri = Uri.parse("link://" + link.substring(link.indexOf('#') + 1));
        String className = uri.getHost();
        if (TextUtils.isEmpty(className)) {
            // An empty class name takes the module's "detail" setting; for an unknown sign that is
            // empty as well.
            className = ConfigureUtils.getMultiValue(ConfigureUtils.getModuleData(sign), "detail", "");
        }
        Intent intent = new Intent();
        Class<?> screen = findClass(className);
        if (screen != null && Activity.class.isAssignableFrom(screen)) {
            intent.setClass(context, screen);
        } else if (screen != null) {
            // A Fragment is shown by ModuleFragmentActivity, which gets its class name under
            // FRAGMENT.
            intent.setClass(context, ModuleFragmentActivity.class);
            intent.putExtra(ModuleFragmentActivity.FRAGMENT, screen.getName());
        } else if (!TextUtils.isEmpty(className)) {
            // A name with no class here is asked for as PACKAGE.NameActivity; if nothing answers,
            // goTo's catch logs it.
            intent.setClassName(context, PACKAGE + "." + className + "Activity");
        } else {
            // With neither a class name nor a detail setting, the whole link text is opened as a
            // view.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        }
        // goTo adds the bundle after these extras, so a bundle key overrides a same-named param.
        intent.putExtra("sign", sign);
        for (String key : uri.getQueryParameterNames()) {
            intent.putExtra(key, uri.getQueryParameter(key));
        }
        return intent;
    }

    /**
     * The screen class of the name: its Activity, its Fragment, or the class the name itself gives.
     */
    private static Class<?> findClass(String className) {
        if (TextUtils.isEmpty(className)) {
            return null;
        }
        // The forms are tried in this order; the first that is an Activity or an
        // android.app.Fragment wins, and a bare-named class that is neither is passed over.
        for (String suffix : new String[]{"Activity", "Fragment", ""}) {
            try {
                Class<?> cls = Class.forName(PACKAGE + "." + className + suffix);
                if (Activity.class.isAssignableFrom(cls) || Fragment.class.isAssignableFrom(cls)) {
                    return cls;
                }
            } catch (ClassNotFoundException e) {
                // try the next form
            }
        }
        return null;
    }

    /**
     * Opens the share screen with the bundle (title, content, content_url, pic_url, ...).
     */
    public static void goShareActivity(Context context, String sign, Bundle bundle, Map<String, String> params) {
        // The link is "sign#Share" with the params as its query.
        goTo(context, join(sign, "Share", params), null, null, bundle);
    }

    /**
     * Opens the comment editor with the bundle (cid, content_id, ...).
     */
    public static void goToComment(Context context, String sign, boolean isComment, Bundle bundle) {
        // A given bundle is changed in place: "isComment" is added to it.
        Bundle extras = bundle == null ? new Bundle() : bundle;
        extras.putBoolean("isComment", isComment);
        goTo(context, join(sign, "CommentEdit", null), null, null, extras);
    }
}
