/*
 * Gives typed access to the views of the activity_video_record layout: a ConstraintLayout root,
 * four buttons, two LinearLayouts, a MaterialProgressBar, a SurfaceView and a TextView. Both
 * inflate overloads build the view tree and then call bind, and bind is the only caller of the
 * private constructor. bind looks up every child by id and builds the object only when all of them
 * are found. As a result, no public field of a returned binding is ever null.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class ActivityVideoRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button mBtnCancle;

  @NonNull
  public final Button mBtnPlay;

  @NonNull
  public final Button mBtnRecord;

  @NonNull
  public final Button mBtnSubmit;

  @NonNull
  public final LinearLayout mLlRecordBtn;

  @NonNull
  public final LinearLayout mLlRecordOp;

  @NonNull
  public final MaterialProgressBar mProgress;

  @NonNull
  public final SurfaceView mSurfaceview;

  @NonNull
  public final TextView mTvRecordTip;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityVideoRecordBinding(@NonNull ConstraintLayout rootView, @NonNull Button mBtnCancle,
      @NonNull Button mBtnPlay, @NonNull Button mBtnRecord, @NonNull Button mBtnSubmit,
      @NonNull LinearLayout mLlRecordBtn, @NonNull LinearLayout mLlRecordOp,
      @NonNull MaterialProgressBar mProgress, @NonNull SurfaceView mSurfaceview,
      @NonNull TextView mTvRecordTip) {
    this.rootView = rootView;
    this.mBtnCancle = mBtnCancle;
    this.mBtnPlay = mBtnPlay;
    this.mBtnRecord = mBtnRecord;
    this.mBtnSubmit = mBtnSubmit;
    this.mLlRecordBtn = mLlRecordBtn;
    this.mLlRecordOp = mLlRecordOp;
    this.mProgress = mProgress;
    this.mSurfaceview = mSurfaceview;
    this.mTvRecordTip = mTvRecordTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached, and its layout_ attributes get no container to
    // turn them into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When a parent is given, it is still used to build
    // the root's LayoutParams. Attaching is done separately below, so attachToParent set to true
    // needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_video_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoRecordBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the exception.
    int id;
    // Each step sets id before searching, so breaking out of this labelled block leaves id holding
    // the first view that was not found. Lookups run in field order and stop at the first miss.
    // For example, if mBtnCancle and mBtnPlay are found but mBtnRecord is not, id is
    // R.id.mBtnRecord when the block exits, and the remaining ids are never checked.
    missingId: {
      id = R.id.mBtnCancle;
      Button mBtnCancle = ViewBindings.findChildViewById(rootView, id);
      if (mBtnCancle == null) {
        break missingId;
      }

      id = R.id.mBtnPlay;
      Button mBtnPlay = ViewBindings.findChildViewById(rootView, id);
      if (mBtnPlay == null) {
        break missingId;
      }

      id = R.id.mBtnRecord;
      Button mBtnRecord = ViewBindings.findChildViewById(rootView, id);
      if (mBtnRecord == null) {
        break missingId;
      }

      id = R.id.mBtnSubmit;
      Button mBtnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (mBtnSubmit == null) {
        break missingId;
      }

      id = R.id.mLlRecordBtn;
      LinearLayout mLlRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (mLlRecordBtn == null) {
        break missingId;
      }

      id = R.id.mLlRecordOp;
      LinearLayout mLlRecordOp = ViewBindings.findChildViewById(rootView, id);
      if (mLlRecordOp == null) {
        break missingId;
      }

      id = R.id.mProgress;
      MaterialProgressBar mProgress = ViewBindings.findChildViewById(rootView, id);
      if (mProgress == null) {
        break missingId;
      }

      id = R.id.mSurfaceview;
      SurfaceView mSurfaceview = ViewBindings.findChildViewById(rootView, id);
      if (mSurfaceview == null) {
        break missingId;
      }

      id = R.id.mTvRecordTip;
      TextView mTvRecordTip = ViewBindings.findChildViewById(rootView, id);
      if (mTvRecordTip == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast requires the layout's top view to be
      // a ConstraintLayout; any other type throws ClassCastException.
      return new ActivityVideoRecordBinding((ConstraintLayout) rootView, mBtnCancle, mBtnPlay,
          mBtnRecord, mBtnSubmit, mLlRecordBtn, mLlRecordOp, mProgress, mSurfaceview, mTvRecordTip);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
