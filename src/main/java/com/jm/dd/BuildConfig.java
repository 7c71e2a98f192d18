package com.jm.dd;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.jm.dd";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "TH";
  public static final int VERSION_CODE = 233;
  public static final String VERSION_NAME = "2.25.0";
}
