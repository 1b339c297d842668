package com.galreza.ffmpeg;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.galreza.ffmpeg";
  public static final String BUILD_TYPE = "onlinerelease";
}
