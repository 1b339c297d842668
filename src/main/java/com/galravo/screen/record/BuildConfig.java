package com.galravo.screen.record;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "onlinerelease";

  public static final String LIBRARY_PACKAGE_NAME = "com.galravo.screen.record";
}
