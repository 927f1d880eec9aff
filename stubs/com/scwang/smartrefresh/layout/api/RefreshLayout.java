// Stand-in for SmartRefreshLayout 1.x (not served): the refresh layout as its listeners and creators see it.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

public interface RefreshLayout {
    ViewGroup getLayout();

    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
