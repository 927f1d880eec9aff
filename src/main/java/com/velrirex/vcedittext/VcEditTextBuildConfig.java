/*
 * Compile-time constants describing this module's release build: application id, build type, empty
 * flavor and version.
 */
package com.velrirex.vcedittext;

public final class VcEditTextBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velrirex.vcedittext";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 102;
  public static final String VERSION_NAME = "6.6.2";
}
