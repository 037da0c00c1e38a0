/*
 * Reads a raw resource fully into memory and decodes it as UTF-8 text.
 */
package com.milanor.launchpad.utils;

import android.content.Context;
import android.support.annotation.RawRes;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetFileUtils {
    /**
     * The raw resource as UTF-8 text.
     */
    public static String getContentOfAsset(Context context, @RawRes int resId) {
        // try-with-resources closes the stream on every path. A read failure becomes an
        // IllegalStateException, so callers handle no checked exception.
        try (InputStream in = context.getResources().openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies only the count read each time, so a short final read adds no stale buffer
            // bytes.
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            // Decoded once over all the bytes, so a multi-byte character split across two reads
            // stays intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
