/*
 * Binds the item_vp_image layout: a LinearLayout root holding one MetrixImageView found by the id
 * vp_iv. inflate hands the inflated root to bind, which throws naming vp_iv if that view is
 * absent.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MetrixImageView;

public final class ItemVpImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MetrixImageView vpIv;

  private ItemVpImageBinding(@NonNull LinearLayout rootView, @NonNull MetrixImageView vpIv) {
    this.rootView = rootView;
    this.vpIv = vpIv;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVpImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVpImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root; attaching, if asked, is done by
    // addView on a parent that must be non-null.
    View root = inflater.inflate(R.layout.item_vp_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVpImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // With a single lookup, the throw below can only ever report vp_iv.
    missingId: {
      id = R.id.vp_iv;
      MetrixImageView vpIv = ViewBindings.findChildViewById(rootView, id);
      if (vpIv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise ClassCastException.
      return new ItemVpImageBinding((LinearLayout) rootView, vpIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
