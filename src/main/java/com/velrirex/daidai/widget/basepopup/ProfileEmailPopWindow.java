/*
 * Shows email suggestions in a RecyclerView inside a plain PopupWindow and hands the clicked
 * string to an ItemClickListenerCallback. mData is the list given to the adapter, and setData
 * refills that same list before notifying it, so a clicked position indexes the current contents.
 * The popup is not focusable but accepts outside touches and needs the input method, so typing can
 * continue in the field underneath while suggestions show. calculatePopWindowPos returns screen
 * coordinates for showing it against an anchor view.
 */
package com.velrirex.daidai.widget.basepopup;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.soldatra.utils.ScreenUtils2;
import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.certification.detailinfo.picker.EmailCompleteAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProfileEmailPopWindow extends PopupWindow{
    private List<String> mData = new ArrayList<>();
    private Context mContext;
    private RecyclerView mRecyclerView;
    private EmailCompleteAdapter mEmailAdapter;
    private ItemClickListenerCallback mItemClickListenerCallback;

    public ProfileEmailPopWindow(Activity context) {
        super(context);

        // A null context returns before inflation, which leaves the view fields null and sets no
        // content view.
        if(context == null){
            return;
        }
        mContext = context;

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.profile_email_pop,null);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // setData edits mData in place rather than replacing the reference, so this adapter keeps
        // working on the same list.
        mEmailAdapter = new EmailCompleteAdapter(mData);
        mRecyclerView.setAdapter(mEmailAdapter);

        mEmailAdapter.setListener(new EmailCompleteAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(mItemClickListenerCallback != null){
                    mItemClickListenerCallback.itemClickListenerCallback(mData.get(position));
                }
            }
        });

        setContentView(contentView);

        setOutsideTouchable(true);
        setFocusable(false);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams. SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setItemClickListenerCallback(ItemClickListenerCallback callback) {
        this.mItemClickListenerCallback = callback;
    }

    /**
     * 计算封装邮箱提示的 pop 的位置
     * @param anchorView 以它为参照
     * @param popView 封装邮箱提示的 pop 的根布局
     * @param popHeightStdPos 参照的纵向位置，与屏幕高度之比大于 0.3 时向上弹出
     * @return [0],[1] 分别是 x,y 坐标
     */
    public int[] calculatePopWindowPos(final View anchorView, final View popView, float popHeightStdPos) {
        // x is always screenWidth - popWidth, so the popup's right edge meets the screen's right
        // edge. measure(0, 0) passes UNSPECIFIED specs, which gives the content's natural size.
        // For example, with a screen height of 2000 and popHeightStdPos 800, the ratio 0.4 shows
        // the popup above, at anchorTop - popHeight. With 400 the ratio is 0.2, and the popup
        // shows below, at anchorTop + anchorHeight.
        final int[] windowPos = new int[2];
        final int[] anchorLoc = new int[2];
        // 获取输入框当前的location位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的宽度
        final int screenWidth = ScreenUtils2.getScreenWidth(anchorView.getContext());
        // 测量popView的高宽
        popView.measure(0, 0);
        final int popHeight = popView.getMeasuredHeight();
        final int popWidth = popView.getMeasuredWidth();
        // 计算popView的坐标位置
        final boolean showUp = popHeightStdPos / ScreenUtils2.getScreenHeight() > 0.3;
        if (showUp) {           // 弹出框显示在输入框上方
            windowPos[0] = screenWidth - popWidth;
            windowPos[1] = anchorLoc[1] - popHeight;
        } else {                // 弹出框显示在输入框下方
            windowPos[0] = screenWidth - popWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public synchronized void setData(List<String> list) {
        // The null branch happens only after an early constructor return. It builds an adapter
        // over the empty mData and ignores list. Otherwise the contents are replaced, and a null
        // list makes ArrayList.addAll throw.
        if (mEmailAdapter == null) {
            mEmailAdapter = new EmailCompleteAdapter(mData);
        } else {
            mData.clear();
            mData.addAll(list);
        }
        mEmailAdapter.notifyDataSetChanged();
    }

    public interface ItemClickListenerCallback {
        void itemClickListenerCallback(String email);
    }
}
