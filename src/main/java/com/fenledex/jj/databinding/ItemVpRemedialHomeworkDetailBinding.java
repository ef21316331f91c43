/*
 * Binds the item_vp_remedial_homework_detail layout. inflate builds the view tree, and bind finds
 * five views below the FrameLayout root: an error frame, a loading RelativeLayout, a reload
 * TextView, an error LinearLayout and a WebView. bind stores them in public final fields. If any
 * lookup returns null, bind stops and throws NullPointerException naming that id. Because the
 * constructor is private and only bind calls it, every field of an existing binding refers to a
 * view that was actually found.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemVpRemedialHomeworkDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout itemVpRemedialHomeworkDetailFlError;

  @NonNull
  public final RelativeLayout itemVpRemedialHomeworkDetailRlLoading;

  @NonNull
  public final TextView itemVpRemedialHomeworkDetailTvReload;

  @NonNull
  public final LinearLayout itemVpRemedialHomeworkDetailVError;

  /**
   * Declared as android.webkit.WebView, so the view with id progressWebView may be a WebView or
   * any subclass of it.
   */
  @NonNull
  public final WebView progressWebView;

  /**
   * Receives views already checked for null by bind and stores each unchanged in its final field.
   */
  private ItemVpRemedialHomeworkDetailBinding(@NonNull FrameLayout rootView,
                                              @NonNull FrameLayout itemVpRemedialHomeworkDetailFlError,
                                              @NonNull RelativeLayout itemVpRemedialHomeworkDetailRlLoading,
                                              @NonNull TextView itemVpRemedialHomeworkDetailTvReload,
                                              @NonNull LinearLayout itemVpRemedialHomeworkDetailVError,
                                              @NonNull WebView progressWebView) {
    this.rootView = rootView;
    this.itemVpRemedialHomeworkDetailFlError = itemVpRemedialHomeworkDetailFlError;
    this.itemVpRemedialHomeworkDetailRlLoading = itemVpRemedialHomeworkDetailRlLoading;
    this.itemVpRemedialHomeworkDetailTvReload = itemVpRemedialHomeworkDetailTvReload;
    this.itemVpRemedialHomeworkDetailVError = itemVpRemedialHomeworkDetailVError;
    this.progressWebView = progressWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVpRemedialHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVpRemedialHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. parent, if given, only shapes the root's layout
    // parameters, and addView below does the attaching, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_vp_remedial_homework_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVpRemedialHomeworkDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before the lookup, so a break leaves id pointing at the view that was not
    // found. If the loading view is absent, the message names
    // item_vp_remedial_homework_detail_rl_loading, and the reload, error and web view lookups are
    // never tried.
    missingId: {
      id = R.id.item_vp_remedial_homework_detail_fl_error;
      FrameLayout itemVpRemedialHomeworkDetailFlError = ViewBindings.findChildViewById(rootView, id);
      if (itemVpRemedialHomeworkDetailFlError == null) {
        break missingId;
      }

      id = R.id.item_vp_remedial_homework_detail_rl_loading;
      RelativeLayout itemVpRemedialHomeworkDetailRlLoading = ViewBindings.findChildViewById(rootView, id);
      if (itemVpRemedialHomeworkDetailRlLoading == null) {
        break missingId;
      }

      id = R.id.item_vp_remedial_homework_detail_tv_reload;
      TextView itemVpRemedialHomeworkDetailTvReload = ViewBindings.findChildViewById(rootView, id);
      if (itemVpRemedialHomeworkDetailTvReload == null) {
        break missingId;
      }

      id = R.id.item_vp_remedial_homework_detail_v_error;
      LinearLayout itemVpRemedialHomeworkDetailVError = ViewBindings.findChildViewById(rootView, id);
      if (itemVpRemedialHomeworkDetailVError == null) {
        break missingId;
      }

      id = R.id.progressWebView;
      // The returned view is cast to WebView on assignment, so a view with this id of another type
      // throws ClassCastException here instead of breaking out of the block.
      WebView progressWebView = ViewBindings.findChildViewById(rootView, id);
      if (progressWebView == null) {
        break missingId;
      }

      // Needs the layout's root to be a FrameLayout, otherwise this cast throws
      // ClassCastException.
      return new ItemVpRemedialHomeworkDetailBinding((FrameLayout) rootView,
          itemVpRemedialHomeworkDetailFlError, itemVpRemedialHomeworkDetailRlLoading,
          itemVpRemedialHomeworkDetailTvReload, itemVpRemedialHomeworkDetailVError, progressWebView);
    }
    // getResourceName converts the id into its package:type/entry form. If the id itself is
    // unknown to the resources, this call throws Resources.NotFoundException before the
    // NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
