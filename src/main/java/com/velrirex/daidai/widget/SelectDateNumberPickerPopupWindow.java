/*
 * Shows a bottom popup with a single wheel of strings and reports the chosen string through
 * OnAreaSelectedListener. The constructor wires everything at once: it inflates the layout, fills
 * the wheel from data, sets size, focus and animation, and optionally adds a dimmed background and
 * outside-tap dismissal. Submit reads the wheel's current index at click time and passes that
 * string to onSelected. Cancel only calls onCancel. Neither button dismisses the popup, so the
 * listener must do that.
 */
package com.velrirex.daidai.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrirex.daidai.R;
import com.velrirex.daidai.widget.adapters.ArrayWheelAdapter;

public class SelectDateNumberPickerPopupWindow extends PopupWindow implements OnWheelChangedListener {
    private Activity mContent;
    private WheelView wheelView;
    private OnAreaSelectedListener areaSelectedListener;
    private TextView txtSelectDataCancel, txtSelectDataSubmit;
    private View popupView;


    /**
     * The submit handler fills only other, so province and city always arrive as null.
     */
    public class SelectArea {
        public String province;
        public String city;
        public String other;
    }

    public interface OnAreaSelectedListener {
        void onSelected(SelectArea area);

        void onCancel();
    }


    /**
     * The wheel registers this class as its changing listener, but nothing is tracked here,
     * because the selection is read from getCurrentItem when submit is clicked.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

    }

    /**
     * An empty or null CancelText or SubmitText keeps the label from the layout. A null data
     * leaves the wheel without an adapter, and submit then reports nothing.
     */
    public SelectDateNumberPickerPopupWindow(Activity context, final String[] data, String CancelText, String SubmitText,
                                             OnAreaSelectedListener listener, boolean hasPopBackground, boolean touchOutsidePop) {
        this.mContent = context;
        this.areaSelectedListener = listener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        popupView = inflater.inflate(R.layout.select_bottom_dialog, null);

        txtSelectDataCancel = (TextView) popupView.findViewById(R.id.txtSelectDataCancel);
        txtSelectDataSubmit = (TextView) popupView.findViewById(R.id.txtSelectDataSubmit);
        if (!TextUtils.isEmpty(CancelText)) {
            txtSelectDataCancel.setText(CancelText);
        }
        if (!TextUtils.isEmpty(SubmitText)) {
            txtSelectDataSubmit.setText(SubmitText);
        }
        wheelView = (WheelView) popupView.findViewById(R.id.id_wheelView1);
        wheelView.setIsCurrentHighLight(true);
        if (data != null) {
            wheelView.setViewAdapter(new ArrayWheelAdapter<String>(context, data));
        }
        wheelView.addChangingListener(this);
        wheelView.setVisibleItems(4);

        setContentView(popupView);
        // 设置宽高
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        setFocusable(true);
        /* 设置弹出动画 */
        setAnimationStyle(R.style.AnimBottom);

        if (hasPopBackground) {
            // 实例化一个ColorDrawable颜色为半透明
            ColorDrawable dw = new ColorDrawable(0x80000000);
            setBackgroundDrawable(dw);
        }

        if (touchOutsidePop) {
            // The touch y is relative to popupView and is compared with the top of
            // layoutSelectMain. For example, with that top at 600, releasing at y=300 dismisses
            // the popup and releasing at y=700 does not. Returning true consumes every touch that
            // reaches popupView itself.
            popupView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int height = v.findViewById(R.id.layoutSelectMain).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }
        txtSelectDataSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The length check keeps the index in bounds: with 3 items and current item 2,
                // data[2] is sent, and a larger index sends nothing.
                if (areaSelectedListener != null && data != null && data.length > wheelView.getCurrentItem()) {
                    SelectArea selectArea = new SelectArea();
                    selectArea.other = data[wheelView.getCurrentItem()];
                    areaSelectedListener.onSelected(selectArea);
                }
            }
        });
        txtSelectDataCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (areaSelectedListener != null) {
                    areaSelectedListener.onCancel();
                }
            }
        });
    }
}
