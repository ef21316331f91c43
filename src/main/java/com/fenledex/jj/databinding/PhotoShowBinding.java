/*
 * Binds the photo_show layout: a LinearLayout root with nine required child views, two ImageViews,
 * two RelativeLayouts, a GridView and four TextViews. bind looks each one up under the root in a
 * fixed order, and the first lookup that returns null ends binding with an exception naming that
 * ID, so a returned binding has all nine set.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class PhotoShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final RelativeLayout bottonBar;

  @NonNull
  public final GridView gv;

  @NonNull
  public final ImageView index;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvGallary;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvPreview;

  private PhotoShowBinding(@NonNull LinearLayout rootView, @NonNull ImageView backArrow,
      @NonNull RelativeLayout bottonBar, @NonNull GridView gv, @NonNull ImageView index,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvCommit, @NonNull TextView tvGallary,
      @NonNull TextView tvNotice, @NonNull TextView tvPreview) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.bottonBar = bottonBar;
    this.gv = gv;
    this.index = index;
    this.rlTitle = rlTitle;
    this.tvCommit = tvCommit;
    this.tvGallary = tvGallary;
    this.tvNotice = tvNotice;
    this.tvPreview = tvPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the parent only supplies layout params; the addView below attaches,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.photo_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoShowBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order sets which ID is reported: with both back_arrow and tv_preview missing, only
      // back_arrow is named.
      id = R.id.back_arrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.botton_bar;
      RelativeLayout bottonBar = ViewBindings.findChildViewById(rootView, id);
      if (bottonBar == null) {
        break missingId;
      }

      id = R.id.gv;
      GridView gv = ViewBindings.findChildViewById(rootView, id);
      if (gv == null) {
        break missingId;
      }

      // id is reassigned before every lookup, so at a break it holds the ID of the view that was
      // just not found.
      id = R.id.index;
      ImageView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      TextView tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_gallary;
      TextView tvGallary = ViewBindings.findChildViewById(rootView, id);
      if (tvGallary == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      // Example: if the first eight views are found but tv_preview is not, control leaves the
      // block with id equal to R.id.tv_preview, and the message becomes the fixed prefix followed
      // by that ID's resource name.
      id = R.id.tv_preview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new PhotoShowBinding((LinearLayout) rootView, backArrow, bottonBar, gv, index, rlTitle,
          tvCommit, tvGallary, tvNotice, tvPreview);
    }
    // Gives the resource name of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
