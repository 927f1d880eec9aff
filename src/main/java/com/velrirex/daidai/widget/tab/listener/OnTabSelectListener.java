/*
 * Receives CommonTabLayout clicks on a new or current tab.
 */
package com.velrirex.daidai.widget.tab.listener;

public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
