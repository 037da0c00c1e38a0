package com.milanor.launchpad.model.drive;

/**
 * The drives the Files section lists.
 */
public enum Drive {
    GOOGLE_DRIVE,
    ONE_DRIVE,
    DROPBOX,
    CLOUD_DRIVE,
    SCHOOL_NETWORK
}
