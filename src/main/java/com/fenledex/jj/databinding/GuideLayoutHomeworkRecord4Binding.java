/*
 * Wraps an inflated guide_layout_homework_record4 tree whose root is a FrameLayout, and holds five
 * required children as public final fields: a LinearLayout, a GuideBackgroundView and three
 * ImageViews. Both inflate overloads end in bind, and callers that already hold the tree can call
 * bind directly. bind resolves every child before construction, so the fields never change
 * afterward, and it throws rather than returning a partial object when any child is absent.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.taltetia.common.base.widget.GuideBackgroundView;

public final class GuideLayoutHomeworkRecord4Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout guideContent;

  @NonNull
  public final GuideBackgroundView guideGbv;

  @NonNull
  public final ImageView guideIvBtn;

  @NonNull
  public final ImageView guideIvBtnClose;

  @NonNull
  public final ImageView guideIvContent;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private GuideLayoutHomeworkRecord4Binding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout guideContent, @NonNull GuideBackgroundView guideGbv,
      @NonNull ImageView guideIvBtn, @NonNull ImageView guideIvBtnClose,
      @NonNull ImageView guideIvContent) {
    this.rootView = rootView;
    this.guideContent = guideContent;
    this.guideGbv = guideGbv;
    this.guideIvBtn = guideIvBtn;
    this.guideIvBtnClose = guideIvBtnClose;
    this.guideIvContent = guideIvContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideLayoutHomeworkRecord4Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned detached and gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLayoutHomeworkRecord4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when parent is given, so parent only
    // supplies layout params. addView attaches the root separately, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.guide_layout_homework_record4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLayoutHomeworkRecord4Binding bind(@NonNull View rootView) {
    // Looks up each required child view in order; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the resource it
    // just tried, so the code below can name it. Reaching the return skips the throw.
    missingId: {
      id = R.id.guide_content;
      LinearLayout guideContent = ViewBindings.findChildViewById(rootView, id);
      if (guideContent == null) {
        break missingId;
      }

      id = R.id.guide_gbv;
      GuideBackgroundView guideGbv = ViewBindings.findChildViewById(rootView, id);
      if (guideGbv == null) {
        break missingId;
      }

      id = R.id.guide_iv_btn;
      ImageView guideIvBtn = ViewBindings.findChildViewById(rootView, id);
      if (guideIvBtn == null) {
        break missingId;
      }

      id = R.id.guide_iv_btn_close;
      ImageView guideIvBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (guideIvBtnClose == null) {
        break missingId;
      }

      id = R.id.guide_iv_content;
      ImageView guideIvContent = ViewBindings.findChildViewById(rootView, id);
      if (guideIvContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree passed in does not have a FrameLayout at
      // its top.
      return new GuideLayoutHomeworkRecord4Binding((FrameLayout) rootView, guideContent, guideGbv,
          guideIvBtn, guideIvBtnClose, guideIvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
