/*
 * Inflates or binds the vp_image_items layout and exposes its single ImageView, vpIv, under a
 * LinearLayout root. Both inflate overloads end in bind, which checks that the child exists before
 * the private constructor runs.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

@SuppressWarnings("all")
public final class VpImageItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vpIv;

  private VpImageItemsBinding(@NonNull LinearLayout rootView, @NonNull ImageView vpIv) {
    this.rootView = rootView;
    this.vpIv = vpIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpImageItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpImageItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing the inflater the parent but false ties the root's layout params to that parent type
    // and leaves attaching to addView. The one-argument overload passes null, so the root's
    // layout_ attributes are not turned into layout params.
    View root = inflater.inflate(R.layout.vp_image_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpImageItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vp_iv;
      ImageView vpIv = ViewBindings.findChildViewById(rootView, id);
      if (vpIv == null) {
        break missingId;
      }

      return new VpImageItemsBinding((LinearLayout) rootView, vpIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
