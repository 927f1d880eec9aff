package com.velrirex.daidai.widget.tab.listener;

/** A tab of CommonTabLayout: its title and the URLs of its selected and unselected icons. */
public interface CustomTabEntity {

    String getTabTitle();

    String getTabSelectedIcon();

    String getTabUnselectedIcon();
}
