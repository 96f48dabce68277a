package com.zenbefen.android.factory.constants;

/**
 * Holds one process-wide mutable static, shared by every reader.
 */
public class ShareVariable {
    /**
     * The share address prefixes by module, as JSON text: {"share_<module>_url_prefix": "..."}.
     */
    public static String share_url_prefix = "";
}
