/*
 * Ties the views of the activity_o5wang_tetst layout to typed fields so callers can reach them
 * without looking them up one by one. A caller either inflates the layout through one of the
 * inflate methods, which both end in bind, or hands an already inflated root straight to bind.
 * bind looks up each required id in a fixed order, casts the root to LinearLayout and passes
 * everything to the private constructor. The first id it cannot find stops the work with a
 * NullPointerException that names that id. The object holds only references, so it shares its
 * views with whoever holds the hierarchy.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.jj.common.widget.StrokeOrderView2;
import com.jj.o5wang.add_question.widget.QuestionImageView2;
import com.jj.o5wang.classroom.widget.CalendarView2;
import com.jj.o5wang.classroom.widget.YearMonthPicker;
import com.jj.o5wang.clazz.widget.DecalLayout;
import com.jj.o5wang.clazz.widget.PigaiLayout;
import com.fenledex.jj.R;

/**
 * Instances are built only inside bind because the constructor is private; all fields are final,
 * so a binding keeps pointing at the same views for its whole life.
 */
public final class ActivityO5wangTetstBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot; bind receives it as a plain
   * View and casts it before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first id bind checks, so when this view is absent the error names it, even if later views
   * are missing too.
   */
  @NonNull
  public final QuestionImageView2 qiv;

  @NonNull
  public final Button testBtnAdd;

  @NonNull
  public final Button testBtnClear;

  @NonNull
  public final Button testBtnExit;

  @NonNull
  public final Button testBtnPinjie;

  @NonNull
  public final Button testBtnUndo;

  @NonNull
  public final Button testBtnWritingCheck;

  @NonNull
  public final Button testBtnWritingStroke;

  @NonNull
  public final CalendarView2 testCv2;

  @NonNull
  public final Button testCv2Collapse;

  @NonNull
  public final Button testCv2Expand;

  @NonNull
  public final Button testCv2Today;

  @NonNull
  public final FrameLayout testDateContainer;

  @NonNull
  public final DecalLayout testDecalView;

  @NonNull
  public final Button testEndPigai;

  @NonNull
  public final ImageView testIvProcessed;

  @NonNull
  public final ImageView testIvSource;

  @NonNull
  public final RecyclerView testNestedRv;

  @NonNull
  public final PhotoView testPhotoView;

  @NonNull
  public final Button testPigaiError;

  @NonNull
  public final PigaiLayout testPigaiLayout;

  @NonNull
  public final Button testPigaiRight;

  @NonNull
  public final StrokeOrderView2 testSov2;
  @NonNull
  public final ImageView testSov2Controller;

  @NonNull
  public final Button testStartPigai;

  @NonNull
  public final ImageView testTvAnimationTest;

  @NonNull
  public final ImageView testTvAnimationTestDest;

  @NonNull
  public final RelativeLayout testVAnimationTest;

  @NonNull
  public final YearMonthPicker testYmp;

  /**
   * Stores each argument in the field of the same name without checking it; the non-null guarantee
   * rests on bind having rejected every null lookup first.
   */
  private ActivityO5wangTetstBinding(@NonNull LinearLayout rootView,
      @NonNull QuestionImageView2 qiv, @NonNull Button testBtnAdd, @NonNull Button testBtnClear,
      @NonNull Button testBtnExit, @NonNull Button testBtnPinjie, @NonNull Button testBtnUndo,
      @NonNull Button testBtnWritingCheck, @NonNull Button testBtnWritingStroke,
      @NonNull CalendarView2 testCv2, @NonNull Button testCv2Collapse,
      @NonNull Button testCv2Expand, @NonNull Button testCv2Today,
      @NonNull FrameLayout testDateContainer, @NonNull DecalLayout testDecalView,
      @NonNull Button testEndPigai, @NonNull ImageView testIvProcessed,
      @NonNull ImageView testIvSource, @NonNull RecyclerView testNestedRv,
      @NonNull PhotoView testPhotoView, @NonNull Button testPigaiError,
      @NonNull PigaiLayout testPigaiLayout, @NonNull Button testPigaiRight,
      @NonNull StrokeOrderView2 testSov2,
      @NonNull ImageView testSov2Controller,
      @NonNull Button testStartPigai, @NonNull ImageView testTvAnimationTest,
      @NonNull ImageView testTvAnimationTestDest, @NonNull RelativeLayout testVAnimationTest,
      @NonNull YearMonthPicker testYmp) {
    // The parameter order must match the argument order in bind's call; swapping two arguments of
    // the same type, such as two Buttons, would still compile but wire a field to the wrong view.
    this.rootView = rootView;
    this.qiv = qiv;
    this.testBtnAdd = testBtnAdd;
    this.testBtnClear = testBtnClear;
    this.testBtnExit = testBtnExit;
    this.testBtnPinjie = testBtnPinjie;
    this.testBtnUndo = testBtnUndo;
    this.testBtnWritingCheck = testBtnWritingCheck;
    this.testBtnWritingStroke = testBtnWritingStroke;
    this.testCv2 = testCv2;
    this.testCv2Collapse = testCv2Collapse;
    this.testCv2Expand = testCv2Expand;
    this.testCv2Today = testCv2Today;
    this.testDateContainer = testDateContainer;
    this.testDecalView = testDecalView;
    this.testEndPigai = testEndPigai;
    this.testIvProcessed = testIvProcessed;
    this.testIvSource = testIvSource;
    this.testNestedRv = testNestedRv;
    this.testPhotoView = testPhotoView;
    this.testPigaiError = testPigaiError;
    this.testPigaiLayout = testPigaiLayout;
    this.testPigaiRight = testPigaiRight;
    this.testSov2 = testSov2;
    this.testSov2Controller = testSov2Controller;
    this.testStartPigai = testStartPigai;
    this.testTvAnimationTest = testTvAnimationTest;
    this.testTvAnimationTestDest = testTvAnimationTestDest;
    this.testVAnimationTest = testVAnimationTest;
    this.testYmp = testYmp;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, matching the cast bind makes on the
   * root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no ViewGroup to build LayoutParams for the root, so the
   * root's layout_ attributes are not applied until it is added to a parent that supplies them.
   */
  @NonNull
  public static ActivityO5wangTetstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangTetstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed so the root gets LayoutParams built from it, but attach is forced to false
    // so the inflater returns the layout's own root rather than parent, which is the view bind
    // needs.
    View root = inflater.inflate(R.layout.activity_o5wang_tetst, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // the add happens before bind, so a missing id still leaves the root attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called on a root inflated elsewhere, as long as that root is the LinearLayout of this
   * layout and holds all the ids below.
   */
  @NonNull
  public static ActivityO5wangTetstBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // The labeled block lets a failed lookup break straight to the throw after it, with id still
    // holding the id that failed; on success the return inside the block means the throw is never
    // reached.
    missingId: {
      id = R.id.qiv;
      // findChildViewById is generic, so the local's declared type decides the cast: a view with
      // this id but of another class makes this line throw ClassCastException instead of giving
      // null.
      QuestionImageView2 qiv = ViewBindings.findChildViewById(rootView, id);
      if (qiv == null) {
        break missingId;
      }

      // Example: if both test_btn_add and test_ymp are absent, this check breaks first and the
      // message names only test_btn_add; once that is fixed, the next run reports test_ymp.
      id = R.id.test_btn_add;
      Button testBtnAdd = ViewBindings.findChildViewById(rootView, id);
      if (testBtnAdd == null) {
        break missingId;
      }

      id = R.id.test_btn_clear;
      Button testBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (testBtnClear == null) {
        break missingId;
      }

      id = R.id.test_btn_exit;
      Button testBtnExit = ViewBindings.findChildViewById(rootView, id);
      if (testBtnExit == null) {
        break missingId;
      }

      id = R.id.test_btn_pinjie;
      Button testBtnPinjie = ViewBindings.findChildViewById(rootView, id);
      if (testBtnPinjie == null) {
        break missingId;
      }

      id = R.id.test_btn_undo;
      Button testBtnUndo = ViewBindings.findChildViewById(rootView, id);
      if (testBtnUndo == null) {
        break missingId;
      }

      id = R.id.test_btn_writing_check;
      Button testBtnWritingCheck = ViewBindings.findChildViewById(rootView, id);
      if (testBtnWritingCheck == null) {
        break missingId;
      }

      id = R.id.test_btn_writing_stroke;
      Button testBtnWritingStroke = ViewBindings.findChildViewById(rootView, id);
      if (testBtnWritingStroke == null) {
        break missingId;
      }

      id = R.id.test_cv2;
      CalendarView2 testCv2 = ViewBindings.findChildViewById(rootView, id);
      if (testCv2 == null) {
        break missingId;
      }

      id = R.id.test_cv2_collapse;
      Button testCv2Collapse = ViewBindings.findChildViewById(rootView, id);
      if (testCv2Collapse == null) {
        break missingId;
      }

      id = R.id.test_cv2_expand;
      Button testCv2Expand = ViewBindings.findChildViewById(rootView, id);
      if (testCv2Expand == null) {
        break missingId;
      }

      id = R.id.test_cv2_today;
      Button testCv2Today = ViewBindings.findChildViewById(rootView, id);
      if (testCv2Today == null) {
        break missingId;
      }

      id = R.id.test_date_container;
      FrameLayout testDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (testDateContainer == null) {
        break missingId;
      }

      id = R.id.test_decalView;
      DecalLayout testDecalView = ViewBindings.findChildViewById(rootView, id);
      if (testDecalView == null) {
        break missingId;
      }

      id = R.id.test_end_pigai;
      Button testEndPigai = ViewBindings.findChildViewById(rootView, id);
      if (testEndPigai == null) {
        break missingId;
      }

      id = R.id.test_iv_processed;
      ImageView testIvProcessed = ViewBindings.findChildViewById(rootView, id);
      if (testIvProcessed == null) {
        break missingId;
      }

      id = R.id.test_iv_source;
      ImageView testIvSource = ViewBindings.findChildViewById(rootView, id);
      if (testIvSource == null) {
        break missingId;
      }

      // The RecyclerView is only located here; no adapter or layout manager is set, so the caller
      // must supply both before it shows items.
      id = R.id.test_nested_rv;
      RecyclerView testNestedRv = ViewBindings.findChildViewById(rootView, id);
      if (testNestedRv == null) {
        break missingId;
      }

      id = R.id.test_photoView;
      PhotoView testPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (testPhotoView == null) {
        break missingId;
      }

      id = R.id.test_pigai_error;
      Button testPigaiError = ViewBindings.findChildViewById(rootView, id);
      if (testPigaiError == null) {
        break missingId;
      }

      id = R.id.test_pigai_layout;
      PigaiLayout testPigaiLayout = ViewBindings.findChildViewById(rootView, id);
      if (testPigaiLayout == null) {
        break missingId;
      }

      id = R.id.test_pigai_right;
      Button testPigaiRight = ViewBindings.findChildViewById(rootView, id);
      if (testPigaiRight == null) {
        break missingId;
      }

      id = R.id.test_sov2;
      StrokeOrderView2 testSov2 = ViewBindings.findChildViewById(rootView, id);
      if (testSov2 == null) {
        break missingId;
      }

      id = R.id.test_sov2_controller;
      ImageView testSov2Controller = ViewBindings.findChildViewById(rootView, id);
      if (testSov2Controller == null) {
        break missingId;
      }

      id = R.id.test_start_pigai;
      Button testStartPigai = ViewBindings.findChildViewById(rootView, id);
      if (testStartPigai == null) {
        break missingId;
      }

      id = R.id.test_tv_animation_test;
      ImageView testTvAnimationTest = ViewBindings.findChildViewById(rootView, id);
      if (testTvAnimationTest == null) {
        break missingId;
      }

      id = R.id.test_tv_animation_test_dest;
      ImageView testTvAnimationTestDest = ViewBindings.findChildViewById(rootView, id);
      if (testTvAnimationTestDest == null) {
        break missingId;
      }

      id = R.id.test_v_animation_test;
      RelativeLayout testVAnimationTest = ViewBindings.findChildViewById(rootView, id);
      if (testVAnimationTest == null) {
        break missingId;
      }

      // The last required id; reaching the return below means all lookups found a view.
      id = R.id.test_ymp;
      YearMonthPicker testYmp = ViewBindings.findChildViewById(rootView, id);
      if (testYmp == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // even when all children were found.
      return new ActivityO5wangTetstBinding((LinearLayout) rootView, qiv, testBtnAdd, testBtnClear,
          testBtnExit, testBtnPinjie, testBtnUndo, testBtnWritingCheck, testBtnWritingStroke,
          testCv2, testCv2Collapse, testCv2Expand, testCv2Today, testDateContainer, testDecalView,
          testEndPigai, testIvProcessed, testIvSource, testNestedRv, testPhotoView, testPigaiError,
          testPigaiLayout, testPigaiRight, testSov2,
          testSov2Controller, testStartPigai, testTvAnimationTest, testTvAnimationTestDest, testVAnimationTest,
          testYmp);
    }
    // getResourceName turns the failing int id into a readable name of the form package:id/entry,
    // e.g. ending in id/test_ymp when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's @NonNull promise: it never returns a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
