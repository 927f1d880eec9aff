// Stand-in for SmartRefreshLayout 1.x (not served): the part of a header or footer the layout uses.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {
    View getView();
}
