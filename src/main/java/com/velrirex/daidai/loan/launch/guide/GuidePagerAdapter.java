/*
 * Supplies a ViewPager with one full-screen image page per drawable resource ID, inflating each
 * page when the pager asks and removing it when the pager discards it. The last page also shows an
 * exit button whose click is handed to the registered finish listener, so the host decides what
 * ending the guide does.
 */
package com.velrirex.daidai.loan.launch.guide;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velrirex.daidai.R;

public class GuidePagerAdapter extends PagerAdapter {
    private int[] imageResIds;
    private Context context;
    private GuideFinishListener finishListener;

    public GuidePagerAdapter(Context context, int[] imageResIds) {
        this.context = context;
        this.imageResIds = imageResIds;
    }

    public void setFinishListener(GuideFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    @Override
    public int getCount() {
        // A null array counts as zero pages, so the pager shows nothing instead of failing.
        return imageResIds != null ? imageResIds.length : 0;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        if (imageResIds == null || imageResIds.length <= 0) {
            return null;
        }

        // Passing false makes inflate return the page itself rather than the container; the page
        // is attached explicitly below.
        View itemView = LayoutInflater.from(context).inflate(R.layout.guide_vp_item, container, false);

        ImageView itemImage = (ImageView) itemView.findViewById(R.id.guide_item_image);
        itemImage.setBackgroundResource(imageResIds[position]);
        itemImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Only the last page shows the button that ends the guide
        if (position + 1 == imageResIds.length) {
            // With three images, position 2 gives 2 + 1 == 3, so only that page reveals and wires
            // the button.
            ImageView exitButton = (ImageView) itemView.findViewById(R.id.exp_sure);
            exitButton.setVisibility(View.VISIBLE);
            exitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after the pages are built
                    // still takes effect.
                    if (finishListener != null) {
                        finishListener.onFinish();
                    }
                }
            });
        }

        container.addView(itemView, 0);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page view serves as its own key, so identity comparison is enough.
        return view == object;
    }

    public interface GuideFinishListener {
        void onFinish();
    }
}
