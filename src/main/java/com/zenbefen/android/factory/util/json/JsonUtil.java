package com.zenbefen.android.factory.util.json;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * JSON helpers. Beans are plain getters and setters; their JSON names are the names after
 * get/set/is, as in getColumn_id and "column_id".
 */
public class JsonUtil {

    /**
     * The text under key, or "" when the key is missing or null.
     */
    public static String parseJsonBykey(JSONObject object, String key) {
        // Keeps a JSON null from reading as the text "null" that optString gives for it.
        if (object == null || !object.has(key) || object.isNull(key)) {
            return "";
        }
        return object.optString(key);
    }

    /**
     * The bean's getters as a JSON object's text; values are kept as their text.
     */
    public static String getJsonString(Object bean) {
        JSONObject object = new JSONObject();
        try {
            for (Method method : bean.getClass().getMethods()) {
                String name = method.getName();
                // Only no-argument instance methods; without the getClass check every object would
                // get a "class" key.
                if (method.getParameterTypes().length != 0 || Modifier.isStatic(method.getModifiers())
                        || name.equals("getClass")) {
                    continue;
                }
                // getX and isX both map to x; other names give no key.
                String key = name.startsWith("get") ? name.substring(3) : name.startsWith("is") ? name.substring(2) : null;
                if (key == null || key.isEmpty()) {
                    continue;
                }
                key = Character.toLowerCase(key.charAt(0)) + key.substring(1);
                Object value = method.invoke(bean);
                // Nested beans, lists and null values are left out.
                if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                    object.put(key, value);
                }
            }
        } catch (Exception e) {
            // A throwing getter ends the walk, and the keys put so far are still returned.
            // getMethods has no fixed order, so which keys come first can vary.
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Fills the bean's String, int, long and boolean setters from the object's values of the same
     * names; missing names keep the bean's values.
     */
    public static <T> T fillBean(JSONObject object, T bean) {
        for (Method method : bean.getClass().getMethods()) {
            String name = method.getName();
            // One-argument setters only; a method named just "set" is skipped.
            if (!name.startsWith("set") || name.length() < 4 || method.getParameterTypes().length != 1) {
                continue;
            }
            String key = Character.toLowerCase(name.charAt(3)) + name.substring(4);
            // A JSON null keeps the bean's own value too, like a missing key.
            if (!object.has(key) || object.isNull(key)) {
                continue;
            }
            Class<?> type = method.getParameterTypes()[0];
            try {
                if (type == String.class) {
                    method.invoke(bean, object.optString(key));
                } else if (type == int.class) {
                    // optInt also takes numbers given as text; text that is no number sets 0.
                    // Setters of other types are skipped.
                    method.invoke(bean, object.optInt(key));
                } else if (type == long.class) {
                    method.invoke(bean, object.optLong(key));
                } else if (type == boolean.class) {
                    method.invoke(bean, object.optBoolean(key));
                }
            } catch (Exception e) {
                // A failing setter is skipped and the remaining setters still run.
                e.printStackTrace();
            }
        }
        return bean;
    }
}
