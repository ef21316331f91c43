/*
 * Binds the two required children of the item_vp_homework_detection2_new layout, a FrameLayout and
 * a WebView, plus the FrameLayout root, to final fields. Both inflate methods end in bind, which
 * finds each child by ID and throws an exception naming the first absent one rather than returning
 * a partial binding.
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

public final class ItemVpHomeworkDetection2NewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout itemVpHomeworkDetection2Loading;

  @NonNull
  public final WebView itemVpHomeworkDetection2WebView;

  private ItemVpHomeworkDetection2NewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemVpHomeworkDetection2Loading,
      @NonNull WebView itemVpHomeworkDetection2WebView) {
    this.rootView = rootView;
    this.itemVpHomeworkDetection2Loading = itemVpHomeworkDetection2Loading;
    this.itemVpHomeworkDetection2WebView = itemVpHomeworkDetection2WebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The parentless form inflates without a container, so the root's layout_ attributes are not
   * applied.
   */
  @NonNull
  public static ItemVpHomeworkDetection2NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. The root is added to that parent only after
   * inflation, so the root, not the parent, is what gets bound.
   */
  @NonNull
  public static ItemVpHomeworkDetection2NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vp_homework_detection2_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVpHomeworkDetection2NewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Only two lookups guard the constructor. The loading frame is checked first, so it is the one
    // reported when both IDs are absent.
    missingId: {
      id = R.id.item_vp_homework_detection2_loading;
      FrameLayout itemVpHomeworkDetection2Loading = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkDetection2Loading == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_detection2_webView;
      WebView itemVpHomeworkDetection2WebView = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkDetection2WebView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ItemVpHomeworkDetection2NewBinding((FrameLayout) rootView,
          itemVpHomeworkDetection2Loading, itemVpHomeworkDetection2WebView);
    }
    // For example, a layout without the web view reports an ID ending in
    // :id/item_vp_homework_detection2_webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
