package com.milanor.launchpad;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.milanor.exampledistrict.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "exampleDistrict";
  public static final int VERSION_CODE = 15;
  public static final String VERSION_NAME = "15.0";
}
