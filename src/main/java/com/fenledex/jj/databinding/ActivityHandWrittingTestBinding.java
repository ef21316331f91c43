/*
 * Binds the handwriting test layout: inflate builds R.layout.activity_hand_writting_test and bind
 * looks up two buttons, a result text view, a handwriting view and a result image. bind returns a
 * binding only when all five are found and throws a NullPointerException naming the first missing
 * id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.taltetia.handwritting.HandWrittingView3;

public final class ActivityHandWrittingTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button testClearHandwritting;

  @NonNull
  public final Button testDetect;

  @NonNull
  public final TextView testDetectResult;

  @NonNull
  public final HandWrittingView3 testHandwrittingview;

  @NonNull
  public final ImageView testResultHandwritting;

  private ActivityHandWrittingTestBinding(@NonNull LinearLayout rootView,
      @NonNull Button testClearHandwritting, @NonNull Button testDetect,
      @NonNull TextView testDetectResult, @NonNull HandWrittingView3 testHandwrittingview,
      @NonNull ImageView testResultHandwritting) {
    this.rootView = rootView;
    this.testClearHandwritting = testClearHandwritting;
    this.testDetect = testDetect;
    this.testDetectResult = testDetectResult;
    this.testHandwrittingview = testHandwrittingview;
    this.testResultHandwritting = testResultHandwritting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHandWrittingTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHandWrittingTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams, but false keeps the layout root as the result; attaching
    // with true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_hand_writting_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHandWrittingTestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break skips the return and reaches the error lines with id still set to the failed
    // lookup.
    missingId: {
      id = R.id.test_clear_handwritting;
      Button testClearHandwritting = ViewBindings.findChildViewById(rootView, id);
      if (testClearHandwritting == null) {
        break missingId;
      }

      id = R.id.test_detect;
      Button testDetect = ViewBindings.findChildViewById(rootView, id);
      if (testDetect == null) {
        break missingId;
      }

      id = R.id.test_detect_result;
      TextView testDetectResult = ViewBindings.findChildViewById(rootView, id);
      if (testDetectResult == null) {
        break missingId;
      }

      id = R.id.test_handwrittingview;
      // A library view class; a view of another class under this id throws ClassCastException on
      // assignment.
      HandWrittingView3 testHandwrittingview = ViewBindings.findChildViewById(rootView, id);
      if (testHandwrittingview == null) {
        break missingId;
      }

      id = R.id.test_result_handwritting;
      ImageView testResultHandwritting = ViewBindings.findChildViewById(rootView, id);
      if (testResultHandwritting == null) {
        break missingId;
      }

      // Cast and construction happen only after all five lookups succeed.
      return new ActivityHandWrittingTestBinding((LinearLayout) rootView, testClearHandwritting,
          testDetect, testDetectResult, testHandwrittingview, testResultHandwritting);
    }
    // If both buttons were absent, the message would name only test_clear_handwritting, since it
    // is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
