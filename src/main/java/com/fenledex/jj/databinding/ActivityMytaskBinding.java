/*
 * Binds the activity_mytask layout, whose RelativeLayout root contains four required views, to
 * public final fields. Both inflate overloads lead to bind, which searches for ntb, rl, rv and tv
 * in that order. It returns an instance only if all four are present; the first absent id instead
 * produces a NullPointerException naming it.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class ActivityMytaskBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NormalToolBar ntb;

  /**
   * A RelativeLayout found by id beneath the root, not the root itself, which getRoot returns. The
   * two share a class but are separate views.
   */
  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tv;

  private ActivityMytaskBinding(@NonNull RelativeLayout rootView, @NonNull NormalToolBar ntb,
      @NonNull RelativeLayout rl, @NonNull RecyclerView rv, @NonNull TextView tv) {
    this.rootView = rootView;
    this.ntb = ntb;
    this.rl = rl;
    this.rv = rv;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMytaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMytaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mytask, parent, false);
    // Inflated detached, so the returned view is the layout root. Adding it afterwards requires a
    // non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMytaskBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, reported if it is missing.
    int id;
    missingId: {
      id = R.id.ntb;
      NormalToolBar ntb = ViewBindings.findChildViewById(rootView, id);
      if (ntb == null) {
        break missingId;
      }

      id = R.id.rl;
      RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // Reached only once all four lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ActivityMytaskBinding((RelativeLayout) rootView, ntb, rl, rv, tv);
    }
    // Example message: "Missing required view with ID: com.fenledex.jj:id/rv" when rv is the first
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
