package com.milanor.launchpad.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.milanor.launchpad.R;

public class DriveDataExtractor {
    /**
     * The icon for a file name's extension.
     */
    public static Drawable getFileIcon(Context context, String fileName) {
        return ContextCompat.getDrawable(context, R.drawable.ic_file);
    }
}
