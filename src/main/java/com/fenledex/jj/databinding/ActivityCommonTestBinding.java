/*
 * Gives typed, final access to the two views the activity_common_test layout requires, a back icon
 * and an orientation text view, under a LinearLayout root. inflate builds the tree, optionally
 * attaches it and calls bind. bind finds both children by id and returns the instance, or throws
 * NullPointerException naming the first missing id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityCommonTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView testToolbarIvBack;

  @NonNull
  public final TextView testTvOrientation;

  private ActivityCommonTestBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView testToolbarIvBack, @NonNull TextView testTvOrientation) {
    this.rootView = rootView;
    this.testToolbarIvBack = testToolbarIvBack;
    this.testTvOrientation = testTvOrientation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommonTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_common_test, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommonTestBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // If test_toolbar_iv_back is missing, the first break leaves id at that value and
    // test_tv_orientation is never looked up.
    missingId: {
      id = R.id.test_toolbar_iv_back;
      ImageView testToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (testToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.test_tv_orientation;
      TextView testTvOrientation = ViewBindings.findChildViewById(rootView, id);
      if (testTvOrientation == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type throws ClassCastException.
      return new ActivityCommonTestBinding((LinearLayout) rootView, testToolbarIvBack,
          testTvOrientation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
