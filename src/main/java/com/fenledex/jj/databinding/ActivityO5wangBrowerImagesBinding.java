/*
 * Binds the activity_o5wang_brower_images layout to typed view references for a paged image
 * screen. inflate builds the tree, and bind finds a back ImageView, an indicator TextView and a
 * ViewPager2 by id. bind keeps them with the LinearLayout root. The binding sets no adapter or
 * text, and any missing id makes bind throw.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenledex.jj.R;

public final class ActivityO5wangBrowerImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView browserImagesToolbarIvBack;

  @NonNull
  public final TextView browserImagesToolbarTvIndicator;

  /**
   * ViewPager2 from androidx; it shows nothing until the caller gives it an adapter, which this
   * binding does not do.
   */
  @NonNull
  public final ViewPager2 browserImagesVp;

  /**
   * Private; only bind builds instances, after checking all three views against null.
   */
  private ActivityO5wangBrowerImagesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView browserImagesToolbarIvBack,
      @NonNull TextView browserImagesToolbarTvIndicator, @NonNull ViewPager2 browserImagesVp) {
    this.rootView = rootView;
    this.browserImagesToolbarIvBack = browserImagesToolbarIvBack;
    this.browserImagesToolbarTvIndicator = browserImagesToolbarTvIndicator;
    this.browserImagesVp = browserImagesVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangBrowerImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangBrowerImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the new root for bind; the parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.activity_o5wang_brower_images, parent, false);
    // When true, parent must be non-null because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangBrowerImagesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run back button, indicator, pager; with both indicator and pager missing, only
    // browser_images_toolbar_tv_indicator is named.
    missingId: {
      id = R.id.browser_images_toolbar_iv_back;
      ImageView browserImagesToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (browserImagesToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.browser_images_toolbar_tv_indicator;
      TextView browserImagesToolbarTvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (browserImagesToolbarTvIndicator == null) {
        break missingId;
      }

      id = R.id.browser_images_vp;
      ViewPager2 browserImagesVp = ViewBindings.findChildViewById(rootView, id);
      if (browserImagesVp == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException for a
      // root that is not a LinearLayout.
      return new ActivityO5wangBrowerImagesBinding((LinearLayout) rootView,
          browserImagesToolbarIvBack, browserImagesToolbarTvIndicator, browserImagesVp);
    }
    // id is left at the failing lookup's value, and getResourceName turns it into a
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
