package com.evvotor.nationallotteryuk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.evvotor.nationallotteryuk";
  public static final String VERSION_NAME = "1.1.3";
  public static final int VERSION_CODE = 113;
  // The draws server; the system property draws.url points it elsewhere (the stand-in, for tests).
  public static final String DRAWS_URL = System.getProperty("draws.url", "https://draws.example/json/latest/");
}
