/*
 * Holds the one required child of R.layout.adapter_pop, a TextView, next to its LinearLayout root.
 * inflate creates the tree, and bind looks up that single child and throws if it is absent.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class AdapterPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView popDesp;

  /**
   * Called only from bind, after popDesp has been checked for null.
   */
  private AdapterPopBinding(@NonNull LinearLayout rootView, @NonNull TextView popDesp) {
    this.rootView = rootView;
    this.popDesp = popDesp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.adapter_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPopBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block; the id constant is repeated in the error
    // path instead.
    TextView popDesp = ViewBindings.findChildViewById(rootView, R.id.pop_desp);
    if (popDesp == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.pop_desp);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Fails with ClassCastException if the root is not a LinearLayout.
    return new AdapterPopBinding((LinearLayout) rootView, popDesp);
  }
}
