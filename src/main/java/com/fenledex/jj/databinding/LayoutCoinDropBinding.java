/*
 * Binds layout_coin_drop, a FrameLayout root that must contain an ImageView and a TextView.
 * Callers can inflate through either overload or bind a view that already exists. bind resolves
 * ivFrame and then tvCount, and returns a binding only if both exist.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class LayoutCoinDropBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final TextView tvCount;

  private LayoutCoinDropBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFrame,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivFrame = ivFrame;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCoinDropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCoinDropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the one-argument overload parent is null, so the root gets no layout params from a
    // parent and nothing is attached.
    View root = inflater.inflate(R.layout.layout_coin_drop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCoinDropBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Looked up first, so when both children are missing the exception names iv_frame.
      id = R.id.iv_frame;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      // If ivFrame was found but tvCount is missing, the block exits with id set to R.id.tv_count,
      // so the exception names tv_count rather than iv_frame.
      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, so neither field is ever null.
      return new LayoutCoinDropBinding((FrameLayout) rootView, ivFrame, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
