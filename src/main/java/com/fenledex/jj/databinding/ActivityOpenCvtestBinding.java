/*
 * Wraps a LinearLayout root with three ImageViews, held as processed, source and user. The main
 * field is the root itself rather than a looked-up child, so main and getRoot return the same
 * view. Both inflate overloads call bind, which throws naming the first image view it cannot find.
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

public final class ActivityOpenCvtestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. bind fills it from the root instead of searching for it.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ImageView opencvTestIvProcessed;

  @NonNull
  public final ImageView opencvTestIvSource;

  @NonNull
  public final ImageView opencvTestIvUser;

  private ActivityOpenCvtestBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull ImageView opencvTestIvProcessed, @NonNull ImageView opencvTestIvSource,
      @NonNull ImageView opencvTestIvUser) {
    this.rootView = rootView;
    this.main = main;
    this.opencvTestIvProcessed = opencvTestIvProcessed;
    this.opencvTestIvSource = opencvTestIvSource;
    this.opencvTestIvUser = opencvTestIvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenCvtestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenCvtestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is this layout's root. A non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_open_cvtest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenCvtestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException even if the images exist. No null check is made because the root is the
      // argument itself.
      LinearLayout main = (LinearLayout) rootView;

      // If this first lookup fails, id already holds opencv_test_iv_processed, which the throw
      // below then reports.
      id = R.id.opencv_test_iv_processed;
      ImageView opencvTestIvProcessed = ViewBindings.findChildViewById(rootView, id);
      if (opencvTestIvProcessed == null) {
        break missingId;
      }

      id = R.id.opencv_test_iv_source;
      ImageView opencvTestIvSource = ViewBindings.findChildViewById(rootView, id);
      if (opencvTestIvSource == null) {
        break missingId;
      }

      id = R.id.opencv_test_iv_user;
      ImageView opencvTestIvUser = ViewBindings.findChildViewById(rootView, id);
      if (opencvTestIvUser == null) {
        break missingId;
      }

      return new ActivityOpenCvtestBinding((LinearLayout) rootView, main, opencvTestIvProcessed,
          opencvTestIvSource, opencvTestIvUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
