/*
 * Renders loan products as RecyclerView rows through data binding and opens a product when its row
 * is tapped. onBindViewHolder fills each row's name, logo, deadline, interest rate, amount, tag
 * image, background and status badge from one DataBean. It stores the row position in the item
 * view's tag, and onClick reads that tag back to fetch the bean from the same list and hand it to
 * ProductJumper. The adapter itself is the one click listener shared by every row. Tag images load
 * asynchronously, and the tag view is resized once the bitmap arrives.
 */
package com.velrirex.daidai.loan.all.adapter;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.RequestListener;
import com.soldatra.bean.PdHomeBean;
import com.soldatra.utils.DensityUtils;
import com.soldatra.utils.ResourceUtils;
import com.velrirex.daidai.R;
import com.velrirex.daidai.databinding.AllLoanProductItemBinding;
import com.velrirex.daidai.loan.jump.ProductJumper;
import com.velrirex.daidai.util.ImageLoader;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> implements View.OnClickListener {

  /**
   * Held by reference as passed in and may be null, in which case getItemCount reports 0 and
   * onBindViewHolder returns early.
   */
  private List<PdHomeBean.DataBeanX.DataBean> items;

  public ProductAdapter(List<PdHomeBean.DataBeanX.DataBean> items) {
    this.items = items;
  }

  /**
   * The binding is created here and recovered later in onBindViewHolder with getBinding on the
   * root view, so the holder keeps no view fields. Passing false for attach leaves adding the view
   * to the RecyclerView.
   */
  @Override public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    AllLoanProductItemBinding
      binding = DataBindingUtil
      .inflate(LayoutInflater.from(parent.getContext()), R.layout.all_loan_product_item, parent, false);
    return new ProductViewHolder(binding.getRoot());
  }

  @Override public void onBindViewHolder(ProductViewHolder holder, int position) {
    // Null only if the view was not inflated through data binding, in which case the row is left
    // unbound.
    AllLoanProductItemBinding binding = DataBindingUtil.getBinding(holder.itemView);
    if (binding == null) {
      return;
    }
    if (items == null || items.isEmpty()) {
      return;
    }
    // The tag is set before the null-bean check, so a row with a null bean still carries its
    // position, and onClick then finds null and returns.
    holder.itemView.setTag(position);
    PdHomeBean.DataBeanX.DataBean bean = items.get(position);
    if (bean == null) {
      return;
    }
    if (!TextUtils.isEmpty(bean.name)) {
      binding.tvName.setText(bean.name);
      binding.tvName.setVisibility(View.VISIBLE);
    } else {
      binding.tvName.setVisibility(View.GONE);
    }

    if (!TextUtils.isEmpty(bean.logo)) {
      // Each branch writes the logo, so a recycled row never keeps the previous product's image.
      binding.ivLogo.setImageURI(Uri.parse(bean.logo));
    } else {
      binding.ivLogo.setImageURI((Uri) null);
    }

    // The period is appended directly after the label with no separator, e.g. a period of 30 shows
    // the label followed by "30".
    binding.tvDeadline.setText(String.format("%s%s",ResourceUtils.getString(R.string.loan_deadline), bean.period));

    setInterestRate(binding.tvInterestRate,bean);
    binding.tvAmount.setText(String.valueOf(bean.avg_amount));

    //默认隐藏标签
    binding.ivTag.setVisibility(View.GONE);

    //设置官方标签
    if (!TextUtils.isEmpty(bean.backend_id)) {
      binding.ivTag.setVisibility(View.VISIBLE);
      loadTagImage(binding, Uri.parse("https://jieres.oss-cn-shanghai.aliyuncs.com/res/product/v1/tags/gf.png"));
      //设置非官方标签
    } else {
      if (bean.tag_list == null || bean.tag_list.isEmpty() || bean.tag_list.get(0)==null||TextUtils.isEmpty(bean.tag_list.get(0).tag_img)) {
        binding.ivTag.setVisibility(View.GONE);
      } else {
        binding.ivTag.setVisibility(View.VISIBLE);
        loadTagImage(binding, Uri.parse(bean.tag_list.get(0).tag_img));
      }
    }

    // The same backend_id test picks the background. The disabled status styles below overwrite it
    // with the h5 background, so this step must run before them.
    if (TextUtils.isEmpty(bean.backend_id)) {
      binding.getRoot().setBackground(ResourceUtils.getDrawable(R.drawable.all_item_h5));
    } else {
      binding.getRoot().setBackground(ResourceUtils.getDrawable(R.drawable.all_item_api));
    }

    // Only status_add_order gets the white-on-tag badge with no mask; the downloaded,
    // blocked/refused and limit statuses use the grey disabled style. Any other value, including
    // null, hides both the badge and the mask.
    if (TextUtils.equals(bean.btn_ui_status, "status_add_order")) {
      binding.tvStatus.setText(ResourceUtils.getString(R.string.loan_status_add_order));
      binding.tvStatus.setVisibility(View.VISIBLE);
      binding.statusMask.setVisibility(View.GONE);
      binding.tvStatus.setBackground(ResourceUtils.getDrawable(R.drawable.all_item_tag_bg));
      binding.tvStatus.setTextColor(ResourceUtils.getColor(R.color.white));
    } else if (TextUtils.equals(bean.btn_ui_status, "status_downloaded")) {
      binding.tvStatus.setText(ResourceUtils.getString(R.string.loan_status_refused));
      applyDisabledStyle(binding);
    } else if (TextUtils.equals(bean.btn_ui_status, "status_blocked")||
               TextUtils.equals(bean.btn_ui_status, "status_refused")) {
      binding.tvStatus.setText(ResourceUtils.getString(R.string.loan_status_blocked));
      applyDisabledStyle(binding);
    } else if (TextUtils.equals(bean.btn_ui_status, "status_limit")) {
      binding.tvStatus.setText(ResourceUtils.getString(R.string.loan_status_limit));
      applyDisabledStyle(binding);
    }else {
      binding.tvStatus.setVisibility(View.GONE);
      binding.statusMask.setVisibility(View.GONE);
    }

    // Registered on every bind; onClick tells rows apart only by the position tag.
    binding.getRoot().setOnClickListener(this);
  }

  /**
   * Shows the badge and mask in grey and forces the h5 background, so a row with a backend_id also
   * loses its api background once disabled.
   */
  private void applyDisabledStyle(AllLoanProductItemBinding binding) {
    binding.tvStatus.setVisibility(View.VISIBLE);
    binding.statusMask.setVisibility(View.VISIBLE);
    binding.tvStatus.setBackground(ResourceUtils.getDrawable(R.drawable.all_item_tag_default_bg));
    binding.tvStatus.setTextColor(ResourceUtils.getColor(R.color.txt_gray));
    binding.getRoot().setBackground(ResourceUtils.getDrawable(R.drawable.all_item_h5));
  }

  private void loadTagImage(AllLoanProductItemBinding binding, Uri uri) {
    // Both callbacks return false, so the loader still does its default handling of the result or
    // the failure.
    ImageLoader.getInstance().loadImage(binding.getRoot().getContext(), uri, binding.ivTag, new RequestListener<Uri, Bitmap>() {
      @Override public boolean onException(Exception e, Uri uri, Target<Bitmap> target, boolean isFirstResource) {
        return false;
      }

      @Override
      public boolean onResourceReady(Bitmap resource, Uri uri, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // These are the decoded bitmap's pixel sizes; for example, a 60x30 bitmap passes 60 and 30
        // with the row's context.
        int width = resource.getWidth();
        int height = resource.getHeight();
        // 按图片尺寸调整标签大小
        DensityUtils.resizeView(binding.ivTag, width, height, binding.getRoot().getContext());
        return false;
      }
    });
  }

  @Override public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  static class ProductViewHolder extends RecyclerView.ViewHolder {

    ProductViewHolder(View itemView) {
      super(itemView);
    }
  }

  @Override public void onClick(View v) {
    // The tag is the Integer position set during binding, unboxed by the cast; the bean is read
    // from the list as it is at click time.
    PdHomeBean.DataBeanX.DataBean item = items.get((int) v.getTag());
    if (item == null) {
      return;
    }
    ProductJumper jumper = new ProductJumper(v.getContext());
    jumper.dispatchProductClick(item);
  }

  /**
   * interest_rate_type 0, 1 and 2 pick the day, month and year templates. Each gets the rate and
   * "%" as arguments; for example, type 1 with rate 0.5 formats the month template with "0.5" and
   * "%". Any other type leaves the text as it was.
   */
  private void setInterestRate(TextView interest_rate,PdHomeBean.DataBeanX.DataBean bean){
    if (bean==null||interest_rate==null){
      return;
    }
    switch (bean.interest_rate_type) {
      case 0:
        interest_rate.setText(ResourceUtils.formatString(R.string.interest_list_day, String.valueOf(bean.interest_rate),
                                            "%"));
        break;
      case 1:
        interest_rate.setText(ResourceUtils.formatString(R.string.interest_list_month, String.valueOf(bean.interest_rate),
                                              "%"));
        break;
      case 2:
        interest_rate.setText(ResourceUtils.formatString(R.string.interest_list_year, String.valueOf(bean.interest_rate),
                                             "%"));
        break;
      default:
        break;
    }
  }
}
