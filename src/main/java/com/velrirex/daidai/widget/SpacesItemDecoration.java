package com.velrirex.daidai.widget;

import com.soldatra.widget.SpaceItemDecoration;

/** SpaceItemDecoration with its sides given as left, right, top, bottom. */
public class SpacesItemDecoration extends SpaceItemDecoration {

    public SpacesItemDecoration(int left, int right, int top, int bottom) {
        super(left, top, right, bottom);
    }
}
