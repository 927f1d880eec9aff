/*
 * Stand-in for Umeng share's result listener: the app passes none, so it declares nothing.
 */
package com.umeng.socialize;

public interface UMShareListener {
}
