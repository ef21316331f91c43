/*
 * Gives typed access to the views of the activity_contribution_detail layout. inflate builds the
 * tree, then bind finds five views by id under its LinearLayout root and throws if any is absent,
 * so every field of a returned binding is non-null. The RelativeLayout, ImageView, TextView and
 * RecyclerView fields are exposed as they are, and any setup, such as giving rv an adapter, is
 * left to the caller.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityContributionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout leftClick;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout ntb;

  @NonNull
  public final RecyclerView rv;

  private ActivityContributionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout leftClick, @NonNull ImageView leftIcon, @NonNull TextView name,
      @NonNull RelativeLayout ntb, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.leftClick = leftClick;
    this.leftIcon = leftIcon;
    this.name = name;
    this.ntb = ntb;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContributionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContributionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_contribution_detail, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it unguarded.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order left_click, left_icon, name, ntb, rv; if both name and rv were
   * absent, the exception would report name, because the search stops at the first miss.
   */
  @NonNull
  public static ActivityContributionDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.left_click;
      RelativeLayout leftClick = ViewBindings.findChildViewById(rootView, id);
      if (leftClick == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // R.id.ntb is one id shared across this package's layouts; ActivityCorrectHomeworkBinding
      // looks it up as a NormalToolBar, while this layout must declare a RelativeLayout under it.
      id = R.id.ntb;
      RelativeLayout ntb = ViewBindings.findChildViewById(rootView, id);
      if (ntb == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout happens only after all five views are found.
      return new ActivityContributionDetailBinding((LinearLayout) rootView, leftClick, leftIcon,
          name, ntb, rv);
    }
    // Turns the numeric id into its resource name, ending in something like id/rv, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
