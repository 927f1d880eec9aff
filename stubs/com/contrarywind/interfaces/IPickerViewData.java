// Stand-in for Android-PickerView 4's wheel view (com.contrarywind, not served): an item that gives
// the text a picker shows for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
