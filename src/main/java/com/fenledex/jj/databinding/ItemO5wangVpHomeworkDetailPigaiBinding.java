/*
 * Wraps the item_o5wang_vp_homework_detail_pigai layout: a FrameLayout root holding a FrameLayout
 * used as the loading area and a WebView for content. inflate builds the tree and passes its root
 * to bind. bind finds both children by id, loading view first, and throws naming the first one
 * missing.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Only bind constructs this class, and both child fields are set once and never reassigned.
 */
public final class ItemO5wangVpHomeworkDetailPigaiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout itemVpHomeworkDetailPigaiVLoading;

  @NonNull
  public final WebView itemVpHomeworkDetailPigaiWvContent;

  private ItemO5wangVpHomeworkDetailPigaiBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemVpHomeworkDetailPigaiVLoading,
      @NonNull WebView itemVpHomeworkDetailPigaiWvContent) {
    this.rootView = rootView;
    this.itemVpHomeworkDetailPigaiVLoading = itemVpHomeworkDetailPigaiVLoading;
    this.itemVpHomeworkDetailPigaiWvContent = itemVpHomeworkDetailPigaiWvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemO5wangVpHomeworkDetailPigaiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemO5wangVpHomeworkDetailPigaiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns this layout's own root; a given parent only
    // supplies layout params, and attachment is done explicitly below.
    View root = inflater.inflate(R.layout.item_o5wang_vp_homework_detail_pigai, parent, false);
    // A null parent with true fails in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemO5wangVpHomeworkDetailPigaiBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // The loading FrameLayout is checked before the WebView. If both are absent, the message
      // names the loading view.
      id = R.id.item_vp_homework_detail_pigai_v_loading;
      FrameLayout itemVpHomeworkDetailPigaiVLoading = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkDetailPigaiVLoading == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_detail_pigai_wv_content;
      // The generic lookup is cast on assignment; a view under this id that is not a WebView
      // throws ClassCastException.
      WebView itemVpHomeworkDetailPigaiWvContent = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkDetailPigaiWvContent == null) {
        break missingId;
      }

      // The view passed to bind must be a FrameLayout, or the cast throws.
      return new ItemO5wangVpHomeworkDetailPigaiBinding((FrameLayout) rootView,
          itemVpHomeworkDetailPigaiVLoading, itemVpHomeworkDetailPigaiWvContent);
    }
    // Turns the id of the missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
