/*
 * Binds the fragment_brower layout, a RelativeLayout root, to typed fields for six children: a
 * LinearLayout, a ProgressWebView, a NormalToolBar, a RelativeLayout, a TextView and a
 * FrameLayout. Both inflate overloads end in bind, which can also take a view inflated elsewhere.
 * bind resolves the children by id in field order and returns a binding only when all six are
 * present; otherwise it throws a NullPointerException carrying the resource name of the first
 * missing id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.ProgressWebView;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class FragmentBrowerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout browerMain;

  @NonNull
  public final ProgressWebView browerProgressWebView;

  @NonNull
  public final NormalToolBar browerToolBar;

  @NonNull
  public final RelativeLayout rlProgress;

  @NonNull
  public final TextView tvNoConnection;

  @NonNull
  public final FrameLayout videoContainer;

  private FragmentBrowerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout browerMain, @NonNull ProgressWebView browerProgressWebView,
      @NonNull NormalToolBar browerToolBar, @NonNull RelativeLayout rlProgress,
      @NonNull TextView tvNoConnection, @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.browerMain = browerMain;
    this.browerProgressWebView = browerProgressWebView;
    this.browerToolBar = browerToolBar;
    this.rlProgress = rlProgress;
    this.tvNoConnection = tvNoConnection;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's XML layout params are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the inflated root, then addView attaches it; a
    // null parent with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.fragment_brower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break reaches the throw naming the view that was missing;
    // e.g. if the first five resolve but videoContainer does not, getResourceName turns that id
    // into the message.
    missingId: {
      id = R.id.brower_main;
      LinearLayout browerMain = ViewBindings.findChildViewById(rootView, id);
      if (browerMain == null) {
        break missingId;
      }

      id = R.id.brower_progressWebView;
      ProgressWebView browerProgressWebView = ViewBindings.findChildViewById(rootView, id);
      if (browerProgressWebView == null) {
        break missingId;
      }

      id = R.id.brower_tool_bar;
      NormalToolBar browerToolBar = ViewBindings.findChildViewById(rootView, id);
      if (browerToolBar == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.tv_no_connection;
      TextView tvNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvNoConnection == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Every child is non-null at this point; the root must be a RelativeLayout or the cast
      // throws ClassCastException.
      return new FragmentBrowerBinding((RelativeLayout) rootView, browerMain,
          browerProgressWebView, browerToolBar, rlProgress, tvNoConnection, videoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
