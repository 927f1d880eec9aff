/*
 * Holds a tab's title and its selected and unselected icons as strings, and hands them out through
 * the CustomTabEntity getters; the values are fixed when the object is built.
 */
package com.velrirex.daidai.widget;

import com.velrirex.daidai.widget.tab.listener.CustomTabEntity;

public class TabEntity implements CustomTabEntity {

    private final String title;
    private final String selectedIcon;
    private final String unselectedIcon;

    public TabEntity(String title, String selectedIcon, String unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public String getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public String getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
