package com.zenbefen.android.factory.util.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * Sets images and backgrounds of the app's views.
 */
public class ThemeUtil {

    /**
     * The context is not used; this behaves as the two-argument form.
     */
    public static void setImageResource(Context context, ImageView view, int resId) {
        setImageResource(view, resId);
    }

    public static void setImageResource(ImageView view, int resId) {
        // A null view is skipped, so callers need not check it.
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    /**
     * A solid background of one color with rounded corners.
     */
    public static void setSolideBgWithoutPush(View view, int color, int radius) {
        // A null view is skipped here too.
        if (view != null) {
            view.setBackground(ShapeUtil.getDrawable(radius, color));
        }
    }
}
