package com.valsaro.core.common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String BASE_BUILD_ENVIRONMENT = "PROD";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "googleplay";
  public static final String MOCK_URL = "http://10.0.2.2:8089";
  public static final String MOCK_GQL_URL = "http://10.0.2.2:4000";

  public static final String LIBRARY_PACKAGE_NAME = "com.valsaro.core.common";
}
