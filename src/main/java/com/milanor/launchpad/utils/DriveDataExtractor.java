/*
 * Picks a file-type icon from a file name's extension, falling back to a generic file icon when
 * nothing matches.
 */
package com.milanor.launchpad.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.milanor.launchpad.R;

import java.util.Locale;

public class DriveDataExtractor {
    /**
     * The icon for a file name's extension.
     */
    public static Drawable getFileIcon(Context context, String fileName) {
        // Locale.ROOT keeps lower-casing independent of the device language.
        String name = fileName.toLowerCase(Locale.ROOT);
        // Checks run in order: pdf, document, spreadsheet, then image. For example, "Report.DOCX"
        // lowers to "report.docx" and matches docx? for the doc icon.
        return ContextCompat.getDrawable(context, name.endsWith(".pdf") ? R.drawable.ic_file_pdf
                : name.matches(".*\\.(docx?|odt|rtf|txt)") ? R.drawable.ic_file_doc
                : name.matches(".*\\.(xlsx?|ods|csv)") ? R.drawable.ic_file_sheet
                : name.matches(".*\\.(png|jpe?g|gif|bmp)") ? R.drawable.ic_file_image : R.drawable.ic_file);
    }
}
