package com.jalvovan.tbr;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.chunyu.xiongou";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ali";
  public static final int VERSION_CODE = 108;
  public static final String VERSION_NAME = "1.0.8";
  public static final int TIM_APP_ID = 0;
  public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";
  public static final String BASE_HTTP_URL = "https://api.example";
  public static final String SSL_ZHENGSHU = "go_api_highplayer.cer";
}
