/*
 * Connects IdcardFragment to its layout. Fifteen view fields are looked up in the given source
 * view and type-checked. Four views forward clicks to the fragment's onClick: the two image views
 * iv_people_face and iv_national, and the two views whose ids end in _again. unbind clears the
 * fields and listeners, and after that the fragment must not touch those views.
 */
package com.velrirex.daidai.loan.certification.idcard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velrirex.daidai.R;

public class IdcardFragment_ViewBinding implements Unbinder {

    private IdcardFragment target;

    private View peopleFaceView;
    private View nationalView;
    private View peopleAgainView;
    private View nationalAgainView;


    /**
     * Runs on the UI thread against an inflated source view. Any missing id or wrong view type
     * throws, so layout edits must keep every id listed here with a compatible widget class.
     */
    @UiThread
    public IdcardFragment_ViewBinding(IdcardFragment target, View source) {
        this.target = target;

        // One local variable is reused for each lookup that also gets a listener. Each such view
        // is also kept in a field so unbind can detach its listener later.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_people_face, "field 'mIvPeopleFace' and method 'onClick'");
        // castView checks that the found view is a SimpleDraweeView, so replacing it in the layout
        // with a plain ImageView breaks binding.
        target.mIvPeopleFace = Utils.castView(view, R.id.iv_people_face, "field 'mIvPeopleFace'", SimpleDraweeView.class);
        peopleFaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_national, "field 'mIvNational' and method 'onClick'");
        target.mIvNational = Utils.castView(view, R.id.iv_national, "field 'mIvNational'", SimpleDraweeView.class);
        nationalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // findRequiredViewAsType does the lookup and the type check in one step, for views that
        // need no click handler.
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);

        target.mIdNoTV = Utils.findRequiredViewAsType(source, R.id.id_card_no_tv, "field 'mIdNoTV'", TextView.class);

        target.mRlTakePhotoNote = Utils.findRequiredViewAsType(source, R.id.rl_take_photo_note, "field 'mRlTakePhotoNote'", RelativeLayout.class);

        target.mLlInfoDetail = Utils.findRequiredViewAsType(source, R.id.ll_info_detail, "field 'mLlInfoDetail'", LinearLayout.class);

        target.mIvCertificationPeopleResult = Utils.findRequiredViewAsType(source, R.id.iv_certification_people_result, "field 'mIvCertificationPeopleResult'", ImageView.class);

        target.mTvCertificationPeopleSuccess = Utils.findRequiredViewAsType(source, R.id.tv_certification_people_success, "field 'mTvCertificationPeopleSuccess'", TextView.class);

        // The class checked here is LinearLayoutCompat, so the layout must use that widget and not
        // the framework LinearLayout.
        target.mLlCertificationPeople = Utils.findRequiredViewAsType(source, R.id.ll_certification_people, "field 'mLlCertificationPeople'", LinearLayoutCompat.class);

        target.mIvCertificationNationalResult = Utils.findRequiredViewAsType(source, R.id.iv_certification_national_result, "field 'mIvCertificationNationalResult'", ImageView.class);

        target.mTvCertificationNationalSuccess = Utils.findRequiredViewAsType(source, R.id.tv_certification_national_success, "field 'mTvCertificationNationalSuccess'", TextView.class);

        target.mLlCertificationNational = Utils.findRequiredViewAsType(source, R.id.ll_certification_national, "field 'mLlCertificationNational'", LinearLayoutCompat.class);

        target.mTvConfirmInfoTip = Utils.findRequiredViewAsType(source, R.id.tv_confirm_info_tip, "field 'mTvConfirmInfoTip'", TextView.class);

        target.mCardViewPeople = Utils.findRequiredViewAsType(source, R.id.cv_certification_people, "field 'mCardViewPeople'", CardView.class);

        target.mCardViewNational = Utils.findRequiredViewAsType(source, R.id.cv_certification_national, "field 'mCardViewNational'", CardView.class);

        // Bound only for clicks. The fragment has no field for these views, so its onClick must
        // tell them apart by view id.
        view = Utils.findRequiredView(source, R.id.tv_certification_people_again, "method 'onClick'");
        peopleAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_certification_national_again, "method 'onClick'");
        nationalAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A local copy is needed because the field is nulled before the fragment's view fields are
        // cleared.
        IdcardFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the field first makes any second unbind throw at the check above.
        this.target = null;

        target.mIvPeopleFace = null;
        target.mIvNational = null;
        target.mEtName = null;
        target.mIdNoTV = null;
        target.mRlTakePhotoNote = null;
        target.mLlInfoDetail = null;
        target.mIvCertificationPeopleResult = null;
        target.mTvCertificationPeopleSuccess = null;
        target.mLlCertificationPeople = null;
        target.mIvCertificationNationalResult = null;
        target.mTvCertificationNationalSuccess = null;
        target.mLlCertificationNational = null;
        target.mTvConfirmInfoTip = null;
        target.mCardViewPeople = null;
        target.mCardViewNational = null;

        // Detaching each listener removes the link from the view back to the fragment, so the
        // views no longer keep the fragment reachable.
        peopleFaceView.setOnClickListener(null);
        peopleFaceView = null;
        nationalView.setOnClickListener(null);
        nationalView = null;
        peopleAgainView.setOnClickListener(null);
        peopleAgainView = null;
        nationalAgainView.setOnClickListener(null);
        nationalAgainView = null;
    }
}
