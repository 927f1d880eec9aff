// Stand-in for Android-PickerView 4 (com.contrarywind, not served): a dialog with up to three linked
// NumberPickers (the second and third lists follow the items picked before them); OK reports the
// picked indexes to the OnOptionsSelectListener. An IPickerViewData item shows its getPickerViewText(),
// any other String.valueOf(item).
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final int textColor;
    private final int textSizeSp;
    private List<?> options1;
    private List<?> options2;
    private List<?> options3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             int textColor, int textSizeSp) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.textColor = textColor;
        this.textSizeSp = textSizeSp;
    }

    public void setPicker(List<?> optionsItems) {
        options1 = optionsItems;
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
    }

    public void show() {
        LinearLayout row = new LinearLayout(context);
        NumberPicker picker1 = addPicker(row);
        NumberPicker picker2 = addPicker(row);
        NumberPicker picker3 = addPicker(row);
        fill(picker1, options1);
        fill(picker2, item(options2, 0));
        fill(picker3, item(item(options3, 0), 0));
        picker1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            fill(picker2, item(options2, newVal));
            fill(picker3, item(item(options3, newVal), 0));
        });
        picker2.setOnValueChangedListener((picker, oldVal, newVal) ->
                fill(picker3, item(item(options3, picker1.getValue()), newVal)));
        // A plain AlertDialog takes the place of the library's bottom popup with its own title bar
        // and buttons.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(row)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onOptionsSelect(
                        picker1.getValue(), picker2.getValue(), picker3.getValue(), null))
                .show();
    }

    private NumberPicker addPicker(LinearLayout row) {
        NumberPicker picker = new NumberPicker(context);
        picker.setTextColor(textColor);
        picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                context.getResources().getDisplayMetrics()));
        row.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** The list at index of lists, or null when there is none. */
    private static List<?> item(List<?> lists, int index) {
        return lists != null && index < lists.size() ? (List<?>) lists.get(index) : null;
    }

    /** Shows items from the first one; a picker with no items is hidden and reports 0. */
    private static void fill(NumberPicker picker, List<?> items) {
        int size = items == null ? 0 : items.size();
        picker.setDisplayedValues(null);
        picker.setMaxValue(Math.max(size - 1, 0));
        picker.setValue(0);
        picker.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        if (size > 0) {
            String[] texts = new String[size];
            for (int i = 0; i < size; i++) {
                Object item = items.get(i);
                texts[i] = item instanceof IPickerViewData
                        ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
            picker.setDisplayedValues(texts);
        }
    }
}
