/*
 * Release build constants for the com.talnelor package, with version name 6.6.2 and version code
 * 102.
 */
package com.talnelor;

public final class ImageCompressBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.talnelor";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 102;
  public static final String VERSION_NAME = "6.6.2";
}
