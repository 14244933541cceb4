package com.solvano.common.res;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.solvano.common.res";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final boolean LOG_DEBUG = true;
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
