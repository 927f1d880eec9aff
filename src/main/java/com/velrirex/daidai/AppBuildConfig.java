/*
 * Build constants for the release build with version 6.6.2, code 102 and an empty flavor, plus
 * flags that turn logging on and crash reporting off, and a channel name.
 */
package com.velrirex.daidai;

public final class AppBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.velrirex.daidai";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 102;
  public static final String VERSION_NAME = "6.6.2";

  public static final boolean LOG_ENABLED = true;

  public static final String CHANNEL = "jenkins_channel";

  public static final boolean CRASH_REPORT_ENABLED = false;
}
