/*
 * Binds layout_normal, a LinearLayout root containing one required Chronometer, exposed as
 * chronometer2. Both inflate overloads finish in bind, which finds the chronometer by id or
 * throws.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class LayoutNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chronometer chronometer2;

  private LayoutNormalBinding(@NonNull LinearLayout rootView, @NonNull Chronometer chronometer2) {
    this.rootView = rootView;
    this.chronometer2 = chronometer2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent is; when attaching is asked for,
    // addView below does it, so the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.layout_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNormalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches beneath rootView for this id; if no Chronometer is found, the
      // break leads to a NullPointerException naming chronometer2's resource.
      id = R.id.chronometer2;
      Chronometer chronometer2 = ViewBindings.findChildViewById(rootView, id);
      if (chronometer2 == null) {
        break missingId;
      }

      return new LayoutNormalBinding((LinearLayout) rootView, chronometer2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
