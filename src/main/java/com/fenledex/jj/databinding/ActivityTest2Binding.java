/*
 * Gives typed access to the views of the activity_test2 layout. Either inflate overload builds the
 * tree and passes its root to bind. bind finds all fourteen required children by id in a fixed
 * order and only then calls the private constructor; if any child is absent it throws, naming the
 * first missing id. The root must be a LinearLayout, and every public field points into that one
 * tree, so a new tree needs a new binding.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.fenledex.jj.widget.AnalysisView;
import com.fenledex.jj.widget.QuadrilateralView;

import net.braberia.widget.Switch;

public final class ActivityTest2Binding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot; bind casts the given view to LinearLayout,
   * so a layout with another root type fails with a ClassCastException when the binding is built.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once, and the binding never looks the tree up again, so a
   * view swapped out of the tree later is not reflected here.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView fromAlbum;

  @NonNull
  public final TextView fromCamera;

  /**
   * This AnalysisView is the com.fenledex.jj.widget class, not the homework widget with the same
   * simple name. The layout must declare this one or bind fails with a ClassCastException.
   */
  @NonNull
  public final AnalysisView itemAnalysisVpAnalysisview;

  @NonNull
  public final PhotoView itemAnalysisVpIvHomework;

  @NonNull
  public final Button test2BtnJs;

  @NonNull
  public final Button test2BtnKotlinCamera;

  @NonNull
  public final Button test2BtnVue2;

  @NonNull
  public final FrameLayout test2FlAdContainer;

  @NonNull
  public final FrameLayout test2FlTimeContainer;

  /**
   * This Switch is net.braberia.widget.Switch, not the platform switch.
   */
  @NonNull
  public final Switch test2Sw;

  @NonNull
  public final TextView test2Tv1;

  @NonNull
  public final TextView test2Tv2;

  @NonNull
  public final QuadrilateralView testQv;

  /**
   * Private, so an instance comes only from bind, which passes an argument only after that view's
   * null check has passed.
   */
  private ActivityTest2Binding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView fromAlbum,
      @NonNull TextView fromCamera, @NonNull AnalysisView itemAnalysisVpAnalysisview,
      @NonNull PhotoView itemAnalysisVpIvHomework, @NonNull Button test2BtnJs,
      @NonNull Button test2BtnKotlinCamera, @NonNull Button test2BtnVue2,
      @NonNull FrameLayout test2FlAdContainer, @NonNull FrameLayout test2FlTimeContainer,
      @NonNull Switch test2Sw, @NonNull TextView test2Tv1, @NonNull TextView test2Tv2,
      @NonNull QuadrilateralView testQv) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.fromAlbum = fromAlbum;
    this.fromCamera = fromCamera;
    this.itemAnalysisVpAnalysisview = itemAnalysisVpAnalysisview;
    this.itemAnalysisVpIvHomework = itemAnalysisVpIvHomework;
    this.test2BtnJs = test2BtnJs;
    this.test2BtnKotlinCamera = test2BtnKotlinCamera;
    this.test2BtnVue2 = test2BtnVue2;
    this.test2FlAdContainer = test2FlAdContainer;
    this.test2FlTimeContainer = test2FlTimeContainer;
    this.test2Sw = test2Sw;
    this.test2Tv1 = test2Tv1;
    this.test2Tv2 = test2Tv2;
    this.testQv = testQv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTest2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root, but attach stays false: with attach true
    // LayoutInflater returns the parent instead of the new root, and bind could not use the
    // parent.
    View root = inflater.inflate(R.layout.activity_test2, parent, false);
    // The caller must pass a non-null parent when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTest2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // findChildViewById searches the descendants of rootView and yields null when no view has the
    // id. Each failed lookup breaks at once, so only the first gap in this order is reported: with
    // test2_sw and test_qv both missing, the message names test2_sw. A view that exists under the
    // id but has another class fails the typed assignment with a ClassCastException instead.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.from_album;
      TextView fromAlbum = ViewBindings.findChildViewById(rootView, id);
      if (fromAlbum == null) {
        break missingId;
      }

      id = R.id.from_camera;
      TextView fromCamera = ViewBindings.findChildViewById(rootView, id);
      if (fromCamera == null) {
        break missingId;
      }

      id = R.id.item_analysis_vp_analysisview;
      AnalysisView itemAnalysisVpAnalysisview = ViewBindings.findChildViewById(rootView, id);
      if (itemAnalysisVpAnalysisview == null) {
        break missingId;
      }

      id = R.id.item_analysis_vp_iv_homework;
      PhotoView itemAnalysisVpIvHomework = ViewBindings.findChildViewById(rootView, id);
      if (itemAnalysisVpIvHomework == null) {
        break missingId;
      }

      id = R.id.test2_btn_js;
      Button test2BtnJs = ViewBindings.findChildViewById(rootView, id);
      if (test2BtnJs == null) {
        break missingId;
      }

      id = R.id.test2_btn_kotlin_camera;
      Button test2BtnKotlinCamera = ViewBindings.findChildViewById(rootView, id);
      if (test2BtnKotlinCamera == null) {
        break missingId;
      }

      id = R.id.test2_btn_vue2;
      Button test2BtnVue2 = ViewBindings.findChildViewById(rootView, id);
      if (test2BtnVue2 == null) {
        break missingId;
      }

      id = R.id.test2_fl_ad_container;
      FrameLayout test2FlAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (test2FlAdContainer == null) {
        break missingId;
      }

      id = R.id.test2_fl_time_container;
      FrameLayout test2FlTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (test2FlTimeContainer == null) {
        break missingId;
      }

      id = R.id.test2_sw;
      Switch test2Sw = ViewBindings.findChildViewById(rootView, id);
      if (test2Sw == null) {
        break missingId;
      }

      id = R.id.test2_tv_1;
      TextView test2Tv1 = ViewBindings.findChildViewById(rootView, id);
      if (test2Tv1 == null) {
        break missingId;
      }

      id = R.id.test2_tv_2;
      TextView test2Tv2 = ViewBindings.findChildViewById(rootView, id);
      if (test2Tv2 == null) {
        break missingId;
      }

      id = R.id.test_qv;
      QuadrilateralView testQv = ViewBindings.findChildViewById(rootView, id);
      if (testQv == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new ActivityTest2Binding((LinearLayout) rootView, animationView, fromAlbum, fromCamera,
          itemAnalysisVpAnalysisview, itemAnalysisVpIvHomework, test2BtnJs, test2BtnKotlinCamera,
          test2BtnVue2, test2FlAdContainer, test2FlTimeContainer, test2Sw, test2Tv1, test2Tv2,
          testQv);
    }
    // getResourceName turns the numeric id held in id into its package:type/entry name, so the
    // message ends in id/test2_sw rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as this NullPointerException carrying the resolved name, so bind
    // never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
