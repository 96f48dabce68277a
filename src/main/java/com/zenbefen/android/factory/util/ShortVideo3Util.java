package com.zenbefen.android.factory.util;

import com.zenbefen.android.util.ConvertUtils;

public class ShortVideo3Util {

    /**
     * A count as the list shows it: as it is below ten thousand, else in 万 cut to one decimal
     * (12345 is "1.2万", 20000 is "2万"); no count shows "0".
     */
    public static String getText(String num) {
        if (Util.isEmpty(num)) {
            return "0";
        }
        // Whole thousands: 12345 gives 12, shown as 1.2万. Below 10000 this is under 10, and the
        // count shows as given.
        long tenths = ConvertUtils.toLong(num) / 1000;
        if (tenths < 10) {
            return num;
        }
        return tenths / 10 + (tenths % 10 == 0 ? "" : "." + tenths % 10) + "万";
    }
}
