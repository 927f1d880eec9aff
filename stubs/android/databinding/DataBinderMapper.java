/*
 * Replacement for the android.databinding runtime: maps a layout id to the binding class that the
 * build generated for it (each package writes a DataBinderMapperImpl).
 */
package android.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);
}
