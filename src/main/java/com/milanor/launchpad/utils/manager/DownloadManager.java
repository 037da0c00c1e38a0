package com.milanor.launchpad.utils.manager;

/**
 * The app-wide download manager that the launchpad's own drives are given; no job downloads yet.
 */
public class DownloadManager {
}
