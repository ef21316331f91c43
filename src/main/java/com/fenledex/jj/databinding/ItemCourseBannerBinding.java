/*
 * Inflates the item_course_banner layout and holds its RelativeLayout root and three child views
 * as final fields. Both inflate overloads end in bind, which looks the children up and builds the
 * instance only when all of them are found, so the public fields are never null. bind can also
 * wrap a tree inflated elsewhere.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemCourseBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemCourseBannerIv;

  @NonNull
  public final LinearLayout itemCourseBannerLlTitle;

  @NonNull
  public final TextView itemCourseBannerTvTitle;

  private ItemCourseBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemCourseBannerIv, @NonNull LinearLayout itemCourseBannerLlTitle,
      @NonNull TextView itemCourseBannerTvTitle) {
    this.rootView = rootView;
    this.itemCourseBannerIv = itemCourseBannerIv;
    this.itemCourseBannerLlTitle = itemCourseBannerLlTitle;
    this.itemCourseBannerTvTitle = itemCourseBannerTvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching the view; a parent, if given, still supplies its
    // layout parameters, and attaching is left to the step below.
    View root = inflater.inflate(R.layout.item_course_banner, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseBannerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path can still read the last ID tried.
    int id;
    missingId: {
      id = R.id.item_course_banner_iv;
      ImageView itemCourseBannerIv = ViewBindings.findChildViewById(rootView, id);
      if (itemCourseBannerIv == null) {
        break missingId;
      }

      id = R.id.item_course_banner_ll_title;
      LinearLayout itemCourseBannerLlTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemCourseBannerLlTitle == null) {
        break missingId;
      }

      id = R.id.item_course_banner_tv_title;
      TextView itemCourseBannerTvTitle = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in field order and stop at the first miss; e.g. if the ImageView and
      // LinearLayout are found but the title TextView is not, id still holds
      // item_course_banner_tv_title when control leaves the block.
      if (itemCourseBannerTvTitle == null) {
        break missingId;
      }

      // Assumes the root is a RelativeLayout; any other root type fails here with a
      // ClassCastException instead.
      return new ItemCourseBannerBinding((RelativeLayout) rootView, itemCourseBannerIv,
          itemCourseBannerLlTitle, itemCourseBannerTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
