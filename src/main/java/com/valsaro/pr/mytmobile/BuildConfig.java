package com.valsaro.pr.mytmobile;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.valsaro.pr.mytmobile";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "googleplay";

  public static final int VERSION_CODE = 96693;

  public static final int TEMPLATE_VERSION = 15;

  public static final String VERSION_NAME = "9.17.0.96693";

  public static final String APP_NAME = "Acme Wireless";

  public static final String BASE_BUILD_ENVIRONMENT = "PROD";

  public static final String MOCK_GQL_URL = "http://10.0.2.2:4000";

  public static final String MOCK_URL = "http://10.0.2.2:8089";

  public static final String CONFIG_QM_UID = "QM_UID_PLACEHOLDER";

  public static final String CONFIG_QM_SUBSCRIPTION = "QM_SUBSCRIPTION_PLACEHOLDER";

  public static final Boolean CRASH_REPORTING_ENABLED = Boolean.TRUE;

  public static final String TEST_ENVIRONMENT = "";

  public static final String GOOGLE_OAUTH_SERVER_CLIENT_ID = "==QMwGJG4CUN9IASapJPtVqmt7BapAksqXUrgGTvtjAGxHBl38fKtOWn1u0IaKBMnTWemUlRx60hopLR0ZWBeT8ohFPHiGkIc9Qn";

  public static final String CAPTCHA = "==gNMVmN0wURaFUQBFUQFRTcDx2cnFDbqFGMQtETzJWVZBlSSJkQRJWa";

  public static final String CONFIG_PE_API_ID = "=c1UxJnRhJ0RGF0RBB3cHNzSJRkaHVzYJh2NDZEdwgzS";

  public static final String CONFIG_NPE_API_ID = "=Y1MDV1cnRVcxdFauJmcUdnQ0omWtVlRrxkbiNmWWhFZ";
}
