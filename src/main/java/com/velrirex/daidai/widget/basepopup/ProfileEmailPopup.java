/*
 * Shows the same email suggestion list as a BasePopupWindow subclass. It supplies its layout
 * through onCreatePopupView and looks up the RecyclerView right after the superclass constructor
 * returns. Clicks pass mData.get(position) to the callback, and setData refills mData in place
 * before notifying the adapter. The view and animation hooks return null.
 */
package com.velrirex.daidai.widget.basepopup;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;

import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.certification.detailinfo.picker.EmailCompleteAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProfileEmailPopup extends BasePopupWindow {
    private List<String> mData = new ArrayList<>();
    private Context mContext;
    private RecyclerView mRecyclerView;
    private EmailCompleteAdapter mEmailAdapter;
    private ItemClickListenerCallback mItemClickListenerCallback;

    public ProfileEmailPopup(Activity context) {
        super(context);

        // With a null context no views are looked up and the adapter is never created.
        if(context == null){
            return;
        }
        mContext = context;
        mRecyclerView = (RecyclerView) findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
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

        setDismissWhenTouchOuside(true);
        setFocusable(false);
    }

    public void setItemClickListenerCallback(ItemClickListenerCallback callback) {
        this.mItemClickListenerCallback = callback;
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public synchronized void setData(List<String> list) {
        // This is reached only if the constructor returned early. In that case list is ignored,
        // and otherwise a null list makes addAll throw.
        if (mEmailAdapter == null) {
            mEmailAdapter = new EmailCompleteAdapter(mData);
        } else {
            mData.clear();
            mData.addAll(list);
        }
        mEmailAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreatePopupView() {
        // BasePopupWindow builds the popup from the profile_email_pop layout, the same one
        // ProfileEmailPopWindow inflates.
        return createPopupById(R.layout.profile_email_pop);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View initAnimaView() {
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    public interface ItemClickListenerCallback {
        void itemClickListenerCallback(String email);
    }
}
