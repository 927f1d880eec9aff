/*
 * Binds DownloadActivity's views by id onto its fields, wires the back image to onClick, and
 * clears all of them again on unbind. The two-argument constructor does the lookups against a root
 * view, while the one-argument form uses the activity window's decor view. unbind may run only
 * once, because a second call finds target null and throws.
 */
package com.velrirex.daidai.loan.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrirex.daidai.R;

public class DownloadActivity_ViewBinding implements Unbinder {
  private DownloadActivity target;

  private View viewBackImage;

  @UiThread
  public DownloadActivity_ViewBinding(DownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the source hierarchy or the view
    // has another type, so every bound view must exist there.
    target.title = Utils.findRequiredViewAsType(source, R.id.headtitlewhite_titleText, "field 'title'", TextView.class);
    target.titl = Utils.findRequiredViewAsType(source, R.id.title, "field 'titl'", TextView.class);
    target.mTvDownloadProgress = Utils.findRequiredViewAsType(source, R.id.tv_download_progress, "field 'mTvDownloadProgress'", TextView.class);
    target.mTvDownloadSize = Utils.findRequiredViewAsType(source, R.id.tv_download_size, "field 'mTvDownloadSize'", TextView.class);
    target.download_pb = Utils.findRequiredViewAsType(source, R.id.download_pb, "field 'download_pb'", ProgressBar.class);
    target.txt = Utils.findRequiredViewAsType(source, R.id.txt, "field 'txt'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.productlist, "field 'listView'", RecyclerView.class);
    target.progress_lay = Utils.findRequiredViewAsType(source, R.id.progress_lay, "field 'progress_lay'", LinearLayout.class);
    // The back image is kept in viewBackImage so unbind can detach its listener.
    // DebouncingOnClickListener drops clicks that follow one another too quickly.
    view = Utils.findRequiredView(source, R.id.headtitlewhite_backimage, "method 'onClick'");
    viewBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadActivity target = this.target;
    // target is nulled first so a repeated unbind fails fast instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.titl = null;
    target.mTvDownloadProgress = null;
    target.mTvDownloadSize = null;
    target.download_pb = null;
    target.txt = null;
    target.listView = null;
    target.progress_lay = null;

    // Removing the listener drops the anonymous listener's reference to target.
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
  }
}
