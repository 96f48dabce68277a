package com.zenbefen.android.factory.util;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.zenbefen.android.util.ConvertUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The app's configuration, read from assets/config.json at start: the global settings
 * (config_map), the API addresses (api_map) and each module by sign. Nested values are kept as
 * their JSON text, and getMultiValue walks a path such as "attrs/a/b" through them.
 */
public class ConfigureUtils {
    public static final String CONFIG_FILE = "config.json";
    /**
     * The setting in config_map that every relative API address is resolved against.
     */
    public static final String API_BASE = "api_base";

    /**
     * init replaces these maps whole rather than filling them.
     */
    public static Map<String, String> config_map = new HashMap<>();
    public static Map<String, String> api_map = new HashMap<>();
    private static Map<String, String> modules = new HashMap<>();

    public static void init(Context context) {
        try {
            // If the file can't be opened or read, the maps keep what they held, empty at start,
            // and the error is only printed.
            Map<String, String> all = toMap(new String(DataRequestUtil.read(context.getAssets().open(CONFIG_FILE)), "UTF-8"));
            config_map = toMap(all.get("config_map"));
            api_map = toMap(all.get("api_map"));
            modules = toMap(all.get("modules"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The settings of one module, or null for an unknown sign.
     */
    public static Map<String, String> getModuleData(String sign) {
        if (sign == null || !modules.containsKey(sign)) {
            return null;
        }
        // A new map parsed from the module's JSON text on each call; changes to it are not kept.
        return toMap(modules.get(sign));
    }

    /**
     * Walks the "/"-separated path from the map through nested JSON values; empty segments are
     * skipped. A missing or empty value gives defValue.
     */
    public static String getMultiValue(Map<String, String> map, String path, String defValue) {
        if (map == null || TextUtils.isEmpty(path)) {
            return defValue;
        }
        String value = null;
        Object node = map;
        // Example: map {attrs: "{\"a\":{\"b\":\"1\"}}"} and path "attrs/a/b": "attrs" gives text
        // starting with "{", which becomes an object; "a" gives an object; "b" gives "1".
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            // The first segment is looked up in the map, later ones in JSON objects.
            if (node == map) {
                node = map.get(key);
            } else if (node instanceof JSONObject) {
                node = ((JSONObject) node).opt(key);
            } else {
                // A segment under a number, an array or plain text gives defValue.
                return defValue;
            }
            if (node == null || node == JSONObject.NULL) {
                return defValue;
            }
            // The text of the last node is the result, so a path ending at an object gives that
            // object's JSON text.
            value = node.toString();
            // Only text starting with "{", from the map or from a JSON string value, is walked
            // into; arrays never are.
            if (node instanceof String && value.startsWith("{")) {
                try {
                    node = new JSONObject(value);
                } catch (Exception e) {
                    // plain text that starts with a brace
                }
            }
        }
        // Empty text at the end, or a path of slashes only, gives defValue.
        return TextUtils.isEmpty(value) ? defValue : value;
    }

    public static int getMultiNum(Map<String, String> map, String path, int defValue) {
        return ConvertUtils.toInt(getMultiValue(map, path, ""), defValue);
    }

    public static int getMultiColor(Map<String, String> map, String path, String defColor) {
        try {
            // A configured value that is no color falls back to defColor, and to transparent if
            // that is none either.
            return Color.parseColor(getMultiValue(map, path, defColor));
        } catch (Exception e) {
            return parseColor(defColor);
        }
    }

    /**
     * A color such as "#333333" or "#80ff0000"; text that is no color gives transparent.
     */
    public static int parseColor(String color) {
        try {
            // The trim lets " #333333 " parse; null lands in the catch as well.
            return Color.parseColor(color.trim());
        } catch (Exception e) {
            return Color.TRANSPARENT;
        }
    }

    /**
     * The address under key (a path, as for getMultiValue). A relative one is put after the API
     * base address of config_map; the result always holds a query, so callers can add "&k=v".
     */
    public static String getUrl(Map<String, String> map, String key) {
        String url = getMultiValue(map, key, "");
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (!url.startsWith("http")) {
            // "http" also covers "https". Example: "news/list" becomes the api_base value followed
            // by "news/list?".
            url = config_map.get(API_BASE) + url;
        }
        // "a?x=1" stays as it is; "a" becomes "a?", so "a?&k=v" can follow.
        return url.contains("?") ? url : url + "?";
    }

    /**
     * Every param is added as "&key=value", even the first after "?". Values are encoded and keys
     * are not. A null value is left out. With no address under key, the result is the pairs alone.
     */
    public static String getUrl(Map<String, String> map, String key, Map<String, String> params) {
        StringBuilder url = new StringBuilder(getUrl(map, key));
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    url.append('&').append(entry.getKey()).append('=').append(Uri.encode(entry.getValue()));
                }
            }
        }
        return url.toString();
    }

    /**
     * A JSON object's text as a map of its values' texts; anything else gives an empty map.
     */
    public static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Nested objects and arrays are kept as their JSON text, numbers as their text,
                // and JSON null as "null".
                map.put(key, object.get(key).toString());
            }
        } catch (Exception e) {
            // not an object: no values
        }
        return map;
    }

    /**
     * The main tabs of the app are config_map's "menus" (sign and title); a module that is none of
     * them is opened from the "more" list.
     */
    public static boolean isMoreModule(String sign) {
        // Also true when there are no menus or the sign is empty.
        return getMenuIndex(sign) < 0;
    }

    /**
     * A screen outside any tab container always counts as selected; in a container, the tab shown
     * at start (the first menu) is the selected one.
     */
    public static boolean isSelectCurrentTab(String containerSign, String infoContainerSign) {
        return TextUtils.isEmpty(containerSign) || getMenuIndex(containerSign) == 0;
    }

    public static String getCurrentTabName(String sign) {
        int index = getMenuIndex(sign);
        if (index < 0) {
            return "";
        }
        // getMenuIndex has found an object at this index; a menu without "title" gives "".
        return getMenus().optJSONObject(index).optString("title");
    }

    private static JSONArray getMenus() {
        try {
            // Parsed again on every call; a missing or malformed "menus" gives no menus.
            return new JSONArray(config_map.get("menus"));
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    private static int getMenuIndex(String sign) {
        JSONArray menus = getMenus();
        for (int i = 0; i < menus.length(); i++) {
            JSONObject menu = menus.optJSONObject(i);
            // The first menu with the sign wins; an empty sign matches none.
            if (menu != null && !TextUtils.isEmpty(sign) && TextUtils.equals(sign, menu.optString("sign"))) {
                return i;
            }
        }
        return -1;
    }
}
