/*
 * Holds fixed build constants for the release build: debug off, version code 102, version name
 * 6.6.2, API version v4.
 */
package com.welritec;

public final class BuildInfo {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.welritec";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 102;
  public static final String VERSION_NAME = "6.6.2";
  public static final String API_VERSION = "v4";
}
