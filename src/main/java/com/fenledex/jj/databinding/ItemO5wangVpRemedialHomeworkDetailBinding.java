/*
 * Binds the item_o5wang_vp_remedial_homework_detail layout, whose FrameLayout root holds four
 * container and text views plus a platform WebView under the id progressWebView. inflate creates
 * the tree and passes it to bind. bind resolves the five ids in declaration order and builds the
 * binding only when all of them are present. Otherwise it throws a NullPointerException naming the
 * first id that failed.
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

public final class ItemO5wangVpRemedialHomeworkDetailBinding implements ViewBinding {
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
   * Declared as the platform WebView, so any WebView subclass placed in the layout under this id
   * also satisfies the assignment in bind.
   */
  @NonNull
  public final WebView progressWebView;

  private ItemO5wangVpRemedialHomeworkDetailBinding(@NonNull FrameLayout rootView,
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
  public static ItemO5wangVpRemedialHomeworkDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemO5wangVpRemedialHomeworkDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's root, not parent; passing
    // parent still gives the root its layout params.
    View root = inflater.inflate(R.layout.item_o5wang_vp_remedial_homework_detail, parent, false);
    if (attachToParent) {
      // A null parent is allowed only when attachToParent is false, since this call dereferences
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemO5wangVpRemedialHomeworkDetailBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip the constructor call and reach the shared error path
    // below, with id left at the failing value.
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
      WebView progressWebView = ViewBindings.findChildViewById(rootView, id);
      if (progressWebView == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout assumes the layout root is a FrameLayout; a different root
      // raises ClassCastException after all lookups have succeeded.
      return new ItemO5wangVpRemedialHomeworkDetailBinding((FrameLayout) rootView,
          itemVpRemedialHomeworkDetailFlError, itemVpRemedialHomeworkDetailRlLoading,
          itemVpRemedialHomeworkDetailTvReload, itemVpRemedialHomeworkDetailVError,
          progressWebView);
    }
    // Example: if item_vp_remedial_homework_detail_tv_reload is absent but the two ids before it
    // are present, id holds that id when the block exits, and the message ends with its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
