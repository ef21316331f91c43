/*
 * Binds activity_more_ee_mean to three typed fields, a RecyclerView, a RelativeLayout and an
 * ImageView, each found by id under a LinearLayout root. Both inflate overloads pass the inflated
 * root to bind, which returns a binding only if all three ids are present and otherwise throws a
 * NullPointerException naming the first missing one.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityMoreEeMeanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView moreEeMeanRv;

  @NonNull
  public final RelativeLayout moreEeMeanToolbar;

  /**
   * Looked up by its own id rather than through moreEeMeanToolbar, so it need not be a direct
   * child of that RelativeLayout; the lookup searches the whole tree below the root.
   */
  @NonNull
  public final ImageView moreEeMeanToolbarIvBack;

  private ActivityMoreEeMeanBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView moreEeMeanRv, @NonNull RelativeLayout moreEeMeanToolbar,
      @NonNull ImageView moreEeMeanToolbarIvBack) {
    this.rootView = rootView;
    this.moreEeMeanRv = moreEeMeanRv;
    this.moreEeMeanToolbar = moreEeMeanToolbar;
    this.moreEeMeanToolbarIvBack = moreEeMeanToolbarIvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreEeMeanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreEeMeanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned View the layout root; attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_more_ee_mean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreEeMeanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Order fixes which id is reported: if both more_ee_mean_rv and more_ee_mean_toolbar are
      // absent, the message names more_ee_mean_rv.
      id = R.id.more_ee_mean_rv;
      RecyclerView moreEeMeanRv = ViewBindings.findChildViewById(rootView, id);
      if (moreEeMeanRv == null) {
        break missingId;
      }

      id = R.id.more_ee_mean_toolbar;
      RelativeLayout moreEeMeanToolbar = ViewBindings.findChildViewById(rootView, id);
      if (moreEeMeanToolbar == null) {
        break missingId;
      }

      id = R.id.more_ee_mean_toolbar_iv_back;
      ImageView moreEeMeanToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (moreEeMeanToolbarIvBack == null) {
        break missingId;
      }

      return new ActivityMoreEeMeanBinding((LinearLayout) rootView, moreEeMeanRv,
          moreEeMeanToolbar, moreEeMeanToolbarIvBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
