/*
 * Shared static values for cloud integration code: MIME type, redirect URI, a map key and a
 * storage location.
 */
package com.tallalio.cloud.integration.model.constants;

import android.os.Environment;

import java.io.File;

public class Constants {
    public static final String GOOGLE_FOLDER_MIME_TYPE = "application/vnd.google-apps.folder";

    public static final String LOCALHOST_REDIRECT_URI = "http://localhost/";

    public static final String AUTH_URL_KEY = "auth_url";

    /**
     * Resolved once when the class is initialized, from Android's public external Downloads
     * directory.
     */
    public static File DOWNLOADS_DIRECTORY = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS);
}
