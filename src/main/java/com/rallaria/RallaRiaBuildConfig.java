/*
 * Compile-time constants for the rallaria module's release build, including its version and the
 * API version string v4.
 */
package com.rallaria;

public final class RallaRiaBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.rallaria";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 102;
  public static final String VERSION_NAME = "6.6.2";
  public static final String API_VERSION = "v4";
}
