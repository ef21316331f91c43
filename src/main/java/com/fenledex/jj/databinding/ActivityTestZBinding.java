/*
 * Gives typed access to the views of the activity_test_z layout, whose root must be a
 * LinearLayout. inflate creates the tree and hands its root to bind. bind resolves seven required
 * children by id in field order and throws at the first missing one with its resource name; the
 * private constructor is called only when every lookup succeeded. Several fields use classes from
 * com.taltetia.common packages, so the layout must declare exactly those classes for the typed
 * lookups to succeed.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.taltetia.common.base.widget.ProxyView;
import com.taltetia.common.base.widget.writting.HandWrittingView;
import com.taltetia.common.homework.widget.AnalysisView;

public final class ActivityTestZBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This AnalysisView is the com.taltetia.common.homework.widget class, not the
   * com.fenledex.jj.widget.AnalysisView used by ActivityTest2Binding. The layout must declare this
   * one or the cast in bind fails.
   */
  @NonNull
  public final AnalysisView testZDv;

  @NonNull
  public final FrameLayout testZFlContentRoot;

  @NonNull
  public final HandWrittingView testZHwv;

  @NonNull
  public final ProxyView testZProxy;

  @NonNull
  public final PhotoView testZPv;

  @NonNull
  public final ImageView testZToolbarIvBack;

  @NonNull
  public final TextView testZTvLog;

  /**
   * Private; only bind creates instances, passing the views in the same order it looks them up.
   */
  private ActivityTestZBinding(@NonNull LinearLayout rootView, @NonNull AnalysisView testZDv,
      @NonNull FrameLayout testZFlContentRoot, @NonNull HandWrittingView testZHwv,
      @NonNull ProxyView testZProxy, @NonNull PhotoView testZPv,
      @NonNull ImageView testZToolbarIvBack, @NonNull TextView testZTvLog) {
    this.rootView = rootView;
    this.testZDv = testZDv;
    this.testZFlContentRoot = testZFlContentRoot;
    this.testZHwv = testZHwv;
    this.testZProxy = testZProxy;
    this.testZPv = testZPv;
    this.testZToolbarIvBack = testZToolbarIvBack;
    this.testZTvLog = testZTvLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestZBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestZBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflated LinearLayout, not the parent, comes back for bind; attaching
    // happens below and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_test_z, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestZBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // A view found under the id but of another class fails the typed assignment with a
    // ClassCastException, not with the missing-view message. One case is a test_z_dv declared with
    // the other AnalysisView class.
    missingId: {
      id = R.id.test_z_dv;
      AnalysisView testZDv = ViewBindings.findChildViewById(rootView, id);
      if (testZDv == null) {
        break missingId;
      }

      id = R.id.test_z_fl_content_root;
      FrameLayout testZFlContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (testZFlContentRoot == null) {
        break missingId;
      }

      id = R.id.test_z_hwv;
      HandWrittingView testZHwv = ViewBindings.findChildViewById(rootView, id);
      if (testZHwv == null) {
        break missingId;
      }

      id = R.id.test_z_proxy;
      ProxyView testZProxy = ViewBindings.findChildViewById(rootView, id);
      if (testZProxy == null) {
        break missingId;
      }

      id = R.id.test_z_pv;
      PhotoView testZPv = ViewBindings.findChildViewById(rootView, id);
      if (testZPv == null) {
        break missingId;
      }

      id = R.id.test_z_toolbar_iv_back;
      ImageView testZToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (testZToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.test_z_tv_log;
      TextView testZTvLog = ViewBindings.findChildViewById(rootView, id);
      if (testZTvLog == null) {
        break missingId;
      }

      // The cast of the root happens only here, after all seven children were found.
      return new ActivityTestZBinding((LinearLayout) rootView, testZDv, testZFlContentRoot,
          testZHwv, testZProxy, testZPv, testZToolbarIvBack, testZTvLog);
    }
    // With test_z_hwv absent, id still holds R.id.test_z_hwv, and getResourceName gives a name
    // ending in id/test_z_hwv for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
