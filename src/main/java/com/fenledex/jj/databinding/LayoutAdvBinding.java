/*
 * Wraps the layout_adv layout: a FrameLayout root and one ImageView child, adDelete. inflate
 * creates the tree and passes its root to bind. bind looks up the ImageView by id, returning the
 * holder or throwing when it is absent.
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

public final class LayoutAdvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView adDelete;

  private LayoutAdvBinding(@NonNull FrameLayout rootView, @NonNull ImageView adDelete) {
    this.rootView = rootView;
    this.adDelete = adDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment follows the flag, and a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_adv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ad_delete;
      ImageView adDelete = ViewBindings.findChildViewById(rootView, id);
      if (adDelete == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another root type throws ClassCastException here.
      return new LayoutAdvBinding((FrameLayout) rootView, adDelete);
    }
    // With a single lookup, only R.id.ad_delete can reach this line, so the message always names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
