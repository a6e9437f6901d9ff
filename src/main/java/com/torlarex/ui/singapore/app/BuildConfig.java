package com.torlarex.ui.singapore.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torlarex.ui.singapore.app";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 3007;
  public static final String VERSION_NAME = "3.0.0.20260925-1410";
  public static final boolean IS_TEST = true;

  /** Compile-time backend origins. BackendEnvironment decides at runtime which one applies. */
  public static final String SERVER_HOST_DEV = "//staging.backend-a.example/";

  public static final String SERVER_HOST_PRO = "//backend-a.example/";
  public static final String SG_SERVER_HOST_DEV = "//staging.backend-b.example/";
  public static final String SG_SERVER_HOST_PRO = "//backend-b.example/";
  public static final boolean IS_SG_SERVER = true;
}
