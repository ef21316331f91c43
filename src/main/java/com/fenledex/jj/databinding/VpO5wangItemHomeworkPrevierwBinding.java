/*
 * Inflates or binds the vp_o5wang_item_homework_previerw layout, a FrameLayout root holding one
 * PhotoView from the photoview library, and keeps that reference in a final field. bind is the
 * single place an instance is built, and only after it confirms the PhotoView is present.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;

@SuppressWarnings("all")
public final class VpO5wangItemHomeworkPrevierwBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView rvItemHomeworkPreviewPv;

  private VpO5wangItemHomeworkPrevierwBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView rvItemHomeworkPreviewPv) {
    this.rootView = rootView;
    this.rvItemHomeworkPreviewPv = rvItemHomeworkPreviewPv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpO5wangItemHomeworkPrevierwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both overloads land in bind. The one-argument form supplies no parent and does no attaching,
   * so the caller must place getRoot() in a hierarchy itself.
   */
  @NonNull
  public static VpO5wangItemHomeworkPrevierwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vp_o5wang_item_homework_previerw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpO5wangItemHomeworkPrevierwBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If rv_item_homework_preview_pv is absent, the block is left with id still set to it, and
      // the thrown message carries that id's resource name.
      id = R.id.rv_item_homework_preview_pv;
      PhotoView rvItemHomeworkPreviewPv = ViewBindings.findChildViewById(rootView, id);
      if (rvItemHomeworkPreviewPv == null) {
        break missingId;
      }

      return new VpO5wangItemHomeworkPrevierwBinding((FrameLayout) rootView, rvItemHomeworkPreviewPv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
