/*
 * Binds the dialog_tomato_time_rest layout's two TextViews, tv_skip and tv_time, to typed fields.
 * inflate creates the view tree and passes its root to bind. bind requires both views, stops at
 * the first one missing and throws with its resource name. When both are found, it wraps them with
 * the root LinearLayout in an immutable binding.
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

public final class DialogTomatoTimeRestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTomatoTimeRestTvSkip;

  @NonNull
  public final TextView dialogTomatoTimeRestTvTime;

  /**
   * The constructor performs no checks, because only bind calls it, and only after both lookups
   * have succeeded.
   */
  private DialogTomatoTimeRestBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTomatoTimeRestTvSkip, @NonNull TextView dialogTomatoTimeRestTvTime) {
    this.rootView = rootView;
    this.dialogTomatoTimeRestTvSkip = dialogTomatoTimeRestTvSkip;
    this.dialogTomatoTimeRestTvTime = dialogTomatoTimeRestTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTomatoTimeRestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root unattached and without container-derived
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTomatoTimeRestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater hands back the layout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_tomato_time_rest, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTomatoTimeRestBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id first, so the throw after a break always names the view that
    // failed.
    missingId: {
      id = R.id.dialog_tomato_time_rest_tv_skip;
      TextView dialogTomatoTimeRestTvSkip = ViewBindings.findChildViewById(rootView, id);
      if (dialogTomatoTimeRestTvSkip == null) {
        break missingId;
      }

      id = R.id.dialog_tomato_time_rest_tv_time;
      TextView dialogTomatoTimeRestTvTime = ViewBindings.findChildViewById(rootView, id);
      if (dialogTomatoTimeRestTvTime == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a LinearLayout.
      return new DialogTomatoTimeRestBinding((LinearLayout) rootView, dialogTomatoTimeRestTvSkip,
          dialogTomatoTimeRestTvTime);
    }
    // For example, if only tv_time is absent, the message ends in
    // id/dialog_tomato_time_rest_tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
