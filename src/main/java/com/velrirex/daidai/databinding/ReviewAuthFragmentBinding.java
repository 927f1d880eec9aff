/*
 * Binds the review_auth_fragment layout, with 37 view slots, and routes the clicks of nine views
 * to a ReviewAuthFragment held as the presenter variable. setPresenter stores the fragment, sets
 * dirty bit 0x1 and requests a rebind. executeBindings then reuses or creates one cached listener
 * per click handler, points it at the presenter and attaches it to its view. Each nested listener
 * class forwards onClick to a single fragment method. A null presenter produces null listeners,
 * which removes every click handler on the next pass.
 */
package com.velrirex.daidai.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrirex.daidai.R;
import com.velrirex.daidai.loan.reviewauth.ReviewAuthFragment;
import com.velrirex.daidai.widget.RoundCornerImageView;

public class ReviewAuthFragmentBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These ids fill slots 10 to 36. Slots 1 to 9 hold the clickable views, which have no id entry
    // here, and slot 0 is the root.
    sViewsWithIds.put(R.id.review_auth_under_review_refused_ll, 10);
    sViewsWithIds.put(R.id.review_auth_backend_refused_tv, 11);
    sViewsWithIds.put(R.id.review_auth_root_ll, 12);
    sViewsWithIds.put(R.id.review_auth_jigou_tv, 13);
    sViewsWithIds.put(R.id.review_auth_recommend_auth_rv, 14);
    sViewsWithIds.put(R.id.review_auth_empty_ll, 15);
    sViewsWithIds.put(R.id.credit_report_root_ll, 16);
    sViewsWithIds.put(R.id.report_result_iv, 17);
    sViewsWithIds.put(R.id.review_auth_gender_iv, 18);
    sViewsWithIds.put(R.id.review_auth_name_tv, 19);
    sViewsWithIds.put(R.id.review_auth_reapplyout_ll, 20);
    sViewsWithIds.put(R.id.review_auth_reapply_tv, 21);
    sViewsWithIds.put(R.id.review_auth_vip_free_tv, 22);
    sViewsWithIds.put(R.id.high_pass_recommend_ll, 23);
    sViewsWithIds.put(R.id.review_auth_recommend_product_rv, 24);
    sViewsWithIds.put(R.id.recomend_product_ll, 25);
    sViewsWithIds.put(R.id.product_logo_rci, 26);
    sViewsWithIds.put(R.id.product_name_tv, 27);
    sViewsWithIds.put(R.id.product_pass_tv, 28);
    sViewsWithIds.put(R.id.recommend_amount_tv, 29);
    sViewsWithIds.put(R.id.recommend_date_tv, 30);
    sViewsWithIds.put(R.id.recommend_interest_tv, 31);
    sViewsWithIds.put(R.id.recommend_time_tv, 32);
    sViewsWithIds.put(R.id.review_auth_vip_ll, 33);
    sViewsWithIds.put(R.id.review_auth_vip_price_ll, 34);
    sViewsWithIds.put(R.id.review_auth_refuse_pay_tv, 35);
    sViewsWithIds.put(R.id.review_auth_total_price_tv, 36);
  }
  // views
  @NonNull
  public final RelativeLayout creditReportRoot;
  @NonNull
  public final LinearLayout highPassRecommend;
  /**
   * Kept private; callers reach this view through getRoot(), since setRootTag registers it as the
   * binding's root.
   */
  @NonNull
  private final LinearLayout root;
  @NonNull
  public final RoundCornerImageView productLogo;
  @NonNull
  public final TextView productName;
  @NonNull
  public final TextView productPass;
  @NonNull
  public final LinearLayout recommendProduct;
  @NonNull
  public final TextView recommendAmount;
  @NonNull
  public final TextView recommendDate;
  @NonNull
  public final TextView recommendInterest;
  @NonNull
  public final TextView recommendTime;
  @NonNull
  public final TextView submitTv;
  @NonNull
  public final TextView reviewTv;
  @NonNull
  public final ImageView reportResultIv;
  @NonNull
  public final TextView backendRefusedTv;
  @NonNull
  public final LinearLayout emptyLl;
  @NonNull
  public final ImageView genderIv;
  @NonNull
  public final TextView jigouTv;
  @NonNull
  public final TextView nameTv;
  @NonNull
  public final ImageView closeIv;
  @NonNull
  public final LinearLayout bottomLl;
  @NonNull
  public final TextView reapplyTv;
  @NonNull
  public final LinearLayout reapplyoutLl;
  @NonNull
  public final RecyclerView recommendAuthRv;
  @NonNull
  public final RecyclerView recommendProductRv;
  @NonNull
  public final ImageView backIv;
  @NonNull
  public final TextView refusePayTv;
  @NonNull
  public final ImageView helpIv;
  @NonNull
  public final TextView applyTv;
  @NonNull
  public final LinearLayout rootLl;
  @NonNull
  public final TextView totalPriceTv;
  @NonNull
  public final LinearLayout underReviewRefusedLl;
  @NonNull
  public final TextView vipFreeTv;
  @NonNull
  public final LinearLayout vipLl;
  @NonNull
  public final TextView contactTv;
  @NonNull
  public final LinearLayout vipPriceLl;
  @NonNull
  public final TextView serviceTv;
  // variables
  @Nullable
  private ReviewAuthFragment mPresenter;
  // listeners
  private LinkClickListener mPresenterOnLinkClickAndroidViewViewOnClickListener;
  /**
   * Each cached listener field lives as long as the binding. executeBindings creates each listener
   * the first time a non-null presenter is seen and afterwards only retargets it, so repeated
   * rebinds do not allocate new listeners.
   */
  private HelpClickListener mPresenterOnHelpClickAndroidViewViewOnClickListener;
  private PayReportSeeClickListener mPresenterOnPayReportSeeClickAndroidViewViewOnClickListener;
  private TipClickListener mPresenterOnTipClickAndroidViewViewOnClickListener;
  private BannerClickListener mPresenterOnBannerClickAndroidViewViewOnClickListener;
  private RecommendClickListener mPresenterOnRecommendClickAndroidViewViewOnClickListener;
  private ReportButtonClickListener mPresenterOnReportButtonClickAndroidViewViewOnClickListener;
  private TipIconClickListener mPresenterOnTipIconClickAndroidViewViewOnClickListener;
  private PayReportCpClickListener mPresenterOnPayReportCpClickAndroidViewViewOnClickListener;

  public ReviewAuthFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // A size of 37 covers indices 0 through 36, the highest slot being the total price TextView.
    final Object[] bindings = ReviewAuthFragmentBinding.mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds);
    this.creditReportRoot = (RelativeLayout) bindings[16];
    this.highPassRecommend = (LinearLayout) bindings[23];
    this.root = (LinearLayout) bindings[0];
    // Tags are cleared on the root and on slots 1 to 9, the nine views that receive click
    // listeners in executeBindings.
    this.root.setTag(null);
    this.productLogo = (RoundCornerImageView) bindings[26];
    this.productName = (TextView) bindings[27];
    this.productPass = (TextView) bindings[28];
    this.recommendProduct = (LinearLayout) bindings[25];
    this.recommendAmount = (TextView) bindings[29];
    this.recommendDate = (TextView) bindings[30];
    this.recommendInterest = (TextView) bindings[31];
    this.recommendTime = (TextView) bindings[32];
    this.submitTv = (TextView) bindings[5];
    this.submitTv.setTag(null);
    this.reviewTv = (TextView) bindings[6];
    this.reviewTv.setTag(null);
    this.reportResultIv = (ImageView) bindings[17];
    this.backendRefusedTv = (TextView) bindings[11];
    this.emptyLl = (LinearLayout) bindings[15];
    this.genderIv = (ImageView) bindings[18];
    this.jigouTv = (TextView) bindings[13];
    this.nameTv = (TextView) bindings[19];
    this.closeIv = (ImageView) bindings[9];
    this.closeIv.setTag(null);
    this.bottomLl = (LinearLayout) bindings[2];
    this.bottomLl.setTag(null);
    this.reapplyTv = (TextView) bindings[21];
    this.reapplyoutLl = (LinearLayout) bindings[20];
    this.recommendAuthRv = (RecyclerView) bindings[14];
    this.recommendProductRv = (RecyclerView) bindings[24];
    this.backIv = (ImageView) bindings[3];
    this.backIv.setTag(null);
    this.refusePayTv = (TextView) bindings[35];
    this.helpIv = (ImageView) bindings[7];
    this.helpIv.setTag(null);
    this.applyTv = (TextView) bindings[1];
    this.applyTv.setTag(null);
    this.rootLl = (LinearLayout) bindings[12];
    this.totalPriceTv = (TextView) bindings[36];
    this.underReviewRefusedLl = (LinearLayout) bindings[10];
    this.vipFreeTv = (TextView) bindings[22];
    this.vipLl = (LinearLayout) bindings[33];
    this.contactTv = (TextView) bindings[8];
    this.contactTv.setTag(null);
    this.vipPriceLl = (LinearLayout) bindings[34];
    this.serviceTv = (TextView) bindings[4];
    this.serviceTv.setTag(null);
    // Runs only after every field is assigned, because the rebind that invalidateAll requests
    // reads the nine click-wired fields.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 asks for a full refresh and bit 0x1 is set by setPresenter; executeBindings
        // tests both through mask 0x3.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 6 selects the presenter; any other id returns false without changing state.
    if (6 == variableId) {
      setPresenter((ReviewAuthFragment) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public void setPresenter(@Nullable ReviewAuthFragment Presenter) {
    // The presenter is stored before bit 0x1 is set, so the scheduled rebind wires the listeners
    // to this fragment.
    this.mPresenter = Presenter;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  @Nullable
  public ReviewAuthFragment getPresenter() {
    return mPresenter;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        // Read once, after the flags are cleared; a later setPresenter sets bit 0x1 again and is
        // picked up by the following pass.
        com.velrirex.daidai.loan.reviewauth.ReviewAuthFragment presenter = mPresenter;
        // These locals stay null when the presenter is null, and the null values are then set on
        // the views, which removes earlier click handlers.
        LinkClickListener presenterOnLinkClickAndroidViewViewOnClickListener = null;
        HelpClickListener presenterOnHelpClickAndroidViewViewOnClickListener = null;
        PayReportSeeClickListener presenterOnPayReportSeeClickAndroidViewViewOnClickListener = null;
        TipClickListener presenterOnTipClickAndroidViewViewOnClickListener = null;
        BannerClickListener presenterOnBannerClickAndroidViewViewOnClickListener = null;
        RecommendClickListener presenterOnRecommendClickAndroidViewViewOnClickListener = null;
        ReportButtonClickListener presenterOnReportButtonClickAndroidViewViewOnClickListener = null;
        TipIconClickListener presenterOnTipIconClickAndroidViewViewOnClickListener = null;
        PayReportCpClickListener presenterOnPayReportCpClickAndroidViewViewOnClickListener = null;

        // For example, setPresenter(f) leaves the flags at 0x1, and 0x1 & 0x3 = 1, so listeners
        // are computed and attached. With the flags at 0, both blocks are skipped and the views
        // keep their current listeners.
        if ((dirtyFlags & 0x3L) != 0) {

                // Each ternary creates the cached listener only while its field is still null.
                // setPresenter then retargets it and, because the fragment is non-null, returns
                // the same listener.
                if (presenter != null) {
                    // read presenter::onLinkClick
                    presenterOnLinkClickAndroidViewViewOnClickListener = (((mPresenterOnLinkClickAndroidViewViewOnClickListener == null) ? (mPresenterOnLinkClickAndroidViewViewOnClickListener = new LinkClickListener()) : mPresenterOnLinkClickAndroidViewViewOnClickListener).setPresenter(presenter));
                    // read presenter::onHelpClick
                    presenterOnHelpClickAndroidViewViewOnClickListener = (((mPresenterOnHelpClickAndroidViewViewOnClickListener == null) ? (mPresenterOnHelpClickAndroidViewViewOnClickListener = new HelpClickListener()) : mPresenterOnHelpClickAndroidViewViewOnClickListener).setPresenter(presenter));
                    // read presenter::onPayReportSeeClick
                    presenterOnPayReportSeeClickAndroidViewViewOnClickListener = (((mPresenterOnPayReportSeeClickAndroidViewViewOnClickListener == null) ? (mPresenterOnPayReportSeeClickAndroidViewViewOnClickListener = new PayReportSeeClickListener()) : mPresenterOnPayReportSeeClickAndroidViewViewOnClickListener).setPresenter(presenter));
                    // read presenter::onTipClick
                    presenterOnTipClickAndroidViewViewOnClickListener = (((mPresenterOnTipClickAndroidViewViewOnClickListener == null) ? (mPresenterOnTipClickAndroidViewViewOnClickListener = new TipClickListener()) : mPresenterOnTipClickAndroidViewViewOnClickListener).setPresenter(presenter));
                    // read presenter::onBannerClick
                    presenterOnBannerClickAndroidViewViewOnClickListener = (((mPresenterOnBannerClickAndroidViewViewOnClickListener == null) ? (mPresenterOnBannerClickAndroidViewViewOnClickListener = new BannerClickListener()) : mPresenterOnBannerClickAndroidViewViewOnClickListener).setPresenter(presenter));
                    // read presenter::onRecommendClick
                    presenterOnRecommendClickAndroidViewViewOnClickListener = (((mPresenterOnRecommendClickAndroidViewViewOnClickListener == null) ? (mPresenterOnRecommendClickAndroidViewViewOnClickListener = new RecommendClickListener()) : mPresenterOnRecommendClickAndroidViewViewOnClickListener).setPresenter(presenter));
                    // read presenter::onReportButtonClick
                    presenterOnReportButtonClickAndroidViewViewOnClickListener = (((mPresenterOnReportButtonClickAndroidViewViewOnClickListener == null) ? (mPresenterOnReportButtonClickAndroidViewViewOnClickListener = new ReportButtonClickListener()) : mPresenterOnReportButtonClickAndroidViewViewOnClickListener).setPresenter(presenter));
                    // read presenter::onTipIconClick
                    presenterOnTipIconClickAndroidViewViewOnClickListener = (((mPresenterOnTipIconClickAndroidViewViewOnClickListener == null) ? (mPresenterOnTipIconClickAndroidViewViewOnClickListener = new TipIconClickListener()) : mPresenterOnTipIconClickAndroidViewViewOnClickListener).setPresenter(presenter));
                    // read presenter::onPayReportCpClick
                    presenterOnPayReportCpClickAndroidViewViewOnClickListener = (((mPresenterOnPayReportCpClickAndroidViewViewOnClickListener == null) ? (mPresenterOnPayReportCpClickAndroidViewViewOnClickListener = new PayReportCpClickListener()) : mPresenterOnPayReportCpClickAndroidViewViewOnClickListener).setPresenter(presenter));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Every view gets the value computed above, null included. The pairs are fixed here:
            // submitTv to onPayReportCpClick, reviewTv to onPayReportSeeClick, closeIv to
            // onLinkClick, bottomLl to onReportButtonClick, backIv to onRecommendClick, helpIv to
            // onBannerClick, applyTv to onHelpClick, contactTv to onTipIconClick and serviceTv to
            // onTipClick.
            this.submitTv.setOnClickListener(presenterOnPayReportCpClickAndroidViewViewOnClickListener);
            this.reviewTv.setOnClickListener(presenterOnPayReportSeeClickAndroidViewViewOnClickListener);
            this.closeIv.setOnClickListener(presenterOnLinkClickAndroidViewViewOnClickListener);
            this.bottomLl.setOnClickListener(presenterOnReportButtonClickAndroidViewViewOnClickListener);
            this.backIv.setOnClickListener(presenterOnRecommendClickAndroidViewViewOnClickListener);
            this.helpIv.setOnClickListener(presenterOnBannerClickAndroidViewViewOnClickListener);
            this.applyTv.setOnClickListener(presenterOnHelpClickAndroidViewViewOnClickListener);
            this.contactTv.setOnClickListener(presenterOnTipIconClickAndroidViewViewOnClickListener);
            this.serviceTv.setOnClickListener(presenterOnTipClickAndroidViewViewOnClickListener);
        }
  }
  @NonNull
  public static ReviewAuthFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ReviewAuthFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // With a parent and attachToRoot, DataBindingUtil inflates the layout and builds this binding
    // for it.
    return DataBindingUtil.<ReviewAuthFragmentBinding>inflate(inflater, R.layout.review_auth_fragment, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ReviewAuthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ReviewAuthFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and then goes through bind, so the tag check guards this path as
    // well.
    return bind(inflater.inflate(R.layout.review_auth_fragment, null, false), bindingComponent);
  }
  @NonNull
  public static ReviewAuthFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ReviewAuthFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // A missing or different tag throws a RuntimeException whose message shows the tag actually
    // found, for example "view tag isn't correct on view:null".
    if (!"layout/review_auth_fragment_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ReviewAuthFragmentBinding(bindingComponent, view);
  }
  // Listener Stub Implementations
  public static class LinkClickListener implements android.view.View.OnClickListener{
    /**
     * The fragment that clicks are forwarded to; it is replaced on each rebind through
     * setPresenter.
     */
    private ReviewAuthFragment value;
    /**
     * Returns this for a non-null fragment and null otherwise, so executeBindings attaches nothing
     * when there is no presenter and onClick is never reached with a null target.
     */
    public LinkClickListener setPresenter(ReviewAuthFragment value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        // Passes the clicked view unchanged to the fragment's onLinkClick.
        this.value.onLinkClick(arg0);
    }
}
  /**
   * Follows the same retarget-and-forward pattern as LinkClickListener and calls onHelpClick;
   * executeBindings attaches it to applyTv.
   */
  public static class HelpClickListener implements android.view.View.OnClickListener{
    private ReviewAuthFragment value;
    public HelpClickListener setPresenter(ReviewAuthFragment value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.value.onHelpClick(arg0);
    }
}
  /**
   * Forwards to onPayReportSeeClick; executeBindings attaches it to reviewTv.
   */
  public static class PayReportSeeClickListener implements android.view.View.OnClickListener{
    private ReviewAuthFragment value;
    public PayReportSeeClickListener setPresenter(ReviewAuthFragment value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.value.onPayReportSeeClick(arg0);
    }
}
  /**
   * Forwards to onTipClick; executeBindings attaches it to serviceTv.
   */
  public static class TipClickListener implements android.view.View.OnClickListener{
    private ReviewAuthFragment value;
    public TipClickListener setPresenter(ReviewAuthFragment value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.value.onTipClick(arg0);
    }
}
  /**
   * Forwards to onBannerClick; executeBindings attaches it to helpIv.
   */
  public static class BannerClickListener implements android.view.View.OnClickListener{
    private ReviewAuthFragment value;
    public BannerClickListener setPresenter(ReviewAuthFragment value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.value.onBannerClick(arg0);
    }
}
  /**
   * Forwards to onRecommendClick; executeBindings attaches it to backIv.
   */
  public static class RecommendClickListener implements android.view.View.OnClickListener{
    private ReviewAuthFragment value;
    public RecommendClickListener setPresenter(ReviewAuthFragment value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.value.onRecommendClick(arg0);
    }
}
  /**
   * Forwards to onReportButtonClick; executeBindings attaches it to the bottomLl container.
   */
  public static class ReportButtonClickListener implements android.view.View.OnClickListener{
    private ReviewAuthFragment value;
    public ReportButtonClickListener setPresenter(ReviewAuthFragment value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.value.onReportButtonClick(arg0);
    }
}
  /**
   * Forwards to onTipIconClick; executeBindings attaches it to contactTv.
   */
  public static class TipIconClickListener implements android.view.View.OnClickListener{
    private ReviewAuthFragment value;
    public TipIconClickListener setPresenter(ReviewAuthFragment value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.value.onTipIconClick(arg0);
    }
}
  /**
   * Forwards to onPayReportCpClick; executeBindings attaches it to submitTv.
   */
  public static class PayReportCpClickListener implements android.view.View.OnClickListener{
    private ReviewAuthFragment value;
    public PayReportCpClickListener setPresenter(ReviewAuthFragment value) {
        this.value = value;
        return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.value.onPayReportCpClick(arg0);
    }
}
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
