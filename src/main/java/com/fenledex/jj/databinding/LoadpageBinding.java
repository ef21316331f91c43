/*
 * Binds the loadpage layout to typed references: inflate builds the view tree, bind looks up each
 * required child by ID, and the private constructor stores them with the FrameLayout root. Callers
 * get every view through the public final fields, which are set once and never reassigned. A
 * missing child fails the whole bind with an exception naming the first ID that was not found.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class LoadpageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView beforeIv;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView errorIv;

  @NonNull
  public final ImageView ingIv;

  private LoadpageBinding(@NonNull FrameLayout rootView, @NonNull ImageView beforeIv,
      @NonNull FrameLayout container, @NonNull ImageView errorIv, @NonNull ImageView ingIv) {
    this.rootView = rootView;
    this.beforeIv = beforeIv;
    this.container = container;
    this.errorIv = errorIv;
    this.ingIv = ingIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadpageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root gets no layout parameters from a container and the
    // caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadpageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is done separately, so the view handed to bind is the layout's own root rather
    // than the parent. If attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.loadpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadpageBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before its lookup, so a break leaves id holding the first missing
    // one. The order before_iv, container, error_iv, ing_iv decides which ID is reported when
    // several are absent.
    missingId: {
      id = R.id.before_iv;
      ImageView beforeIv = ViewBindings.findChildViewById(rootView, id);
      if (beforeIv == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.error_iv;
      ImageView errorIv = ViewBindings.findChildViewById(rootView, id);
      if (errorIv == null) {
        break missingId;
      }

      id = R.id.ing_iv;
      ImageView ingIv = ViewBindings.findChildViewById(rootView, id);
      if (ingIv == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed; a root that is not a FrameLayout
      // throws ClassCastException rather than the missing-ID error.
      return new LoadpageBinding((FrameLayout) rootView, beforeIv, container, errorIv, ingIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
