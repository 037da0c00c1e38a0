package com.milanor.launchpad.utils;

import java.util.Locale;

public class Utils {
    /**
     * Bytes as B, KB, MB or GB with one decimal above bytes, e.g. 1536 gives "1.5 KB".
     */
    public static String formatFileSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        int unit = (int) (Math.log(size) / Math.log(1024));
        return String.format(Locale.ENGLISH, "%.1f %sB", size / Math.pow(1024, unit), "KMGT".charAt(unit - 1));
    }
}
