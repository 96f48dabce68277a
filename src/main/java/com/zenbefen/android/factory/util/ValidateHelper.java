package com.zenbefen.android.factory.util;

import android.app.Activity;
import android.text.TextUtils;

import com.zenbefen.android.util.CustomToast;

import org.json.JSONObject;

/**
 * Judges an API reply: it is valid unless it is empty or an error object
 * ({"ErrorCode": ..., "ErrorText": ...}), whose text is shown as a toast when asked.
 */
public class ValidateHelper {

    public static boolean isValidData(Activity activity, String json) {
        return isValidData(activity, json, true);
    }

    public static boolean isValidData(Activity activity, String json, boolean showToast) {
        // The literal text null counts as empty, spaces around it included.
        if (TextUtils.isEmpty(json) || TextUtils.equals("null", json.trim())) {
            return false;
        }
        // Only an object reply can carry an error, so arrays and other text pass as valid without
        // parsing.
        if (json.trim().startsWith("{")) {
            try {
                JSONObject object = new JSONObject(json);
                if (object.has("ErrorCode")) {
                    if (showToast) {
                        CustomToast.showToast(activity, object.optString("ErrorText"), 0);
                    }
                    return false;
                }
            } catch (Exception e) {
                // Text that starts like an object but does not parse is invalid, and no toast is
                // shown.
                return false;
            }
        }
        return true;
    }
}
