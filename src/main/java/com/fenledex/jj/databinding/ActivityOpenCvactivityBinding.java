/*
 * Wraps a LinearLayout root holding a start Button, two ImageViews named source and dest, a back
 * icon and a WebView. Both inflate overloads call bind. bind looks up the five children in order
 * and returns a binding only if all of them exist; otherwise it throws with the resource name of
 * the first one missing.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityOpenCvactivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ImageView dest;

  @NonNull
  public final ImageView opencvToolbarIvBack;

  /**
   * Looked up like any other child; bind does not configure the WebView or load anything into it.
   */
  @NonNull
  public final WebView opencvWebview;

  @NonNull
  public final ImageView source;

  private ActivityOpenCvactivityBinding(@NonNull LinearLayout rootView, @NonNull Button btnStart,
      @NonNull ImageView dest, @NonNull ImageView opencvToolbarIvBack,
      @NonNull WebView opencvWebview, @NonNull ImageView source) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.dest = dest;
    this.opencvToolbarIvBack = opencvToolbarIvBack;
    this.opencvWebview = opencvWebview;
    this.source = source;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenCvactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenCvactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is this layout's root. When attachToParent is
    // true, a non-null parent is required for addView.
    View root = inflater.inflate(R.layout.activity_open_cvactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenCvactivityBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it on the missing view's id. For
    // example, if btn_start and dest resolve but opencv_toolbar_iv_back does not, the message
    // names opencv_toolbar_iv_back.
    missingId: {
      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.dest;
      ImageView dest = ViewBindings.findChildViewById(rootView, id);
      if (dest == null) {
        break missingId;
      }

      id = R.id.opencv_toolbar_iv_back;
      ImageView opencvToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (opencvToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.opencv_webview;
      WebView opencvWebview = ViewBindings.findChildViewById(rootView, id);
      if (opencvWebview == null) {
        break missingId;
      }

      id = R.id.source;
      ImageView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityOpenCvactivityBinding((LinearLayout) rootView, btnStart, dest,
          opencvToolbarIvBack, opencvWebview, source);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
