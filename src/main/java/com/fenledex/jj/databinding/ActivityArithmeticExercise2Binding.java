/*
 * Holds typed references to the views of the activity_arithmetic_exercise2 layout, so callers
 * reach them as fields instead of repeating id lookups. An instance can be obtained two ways:
 * inflate builds the layout from R.layout.activity_arithmetic_exercise2 and hands its root to
 * bind, or a caller can call bind directly on a tree that is already inflated. bind looks up every
 * required child by id and wraps the included share layout in its own binding. It then passes all
 * of these to the private constructor, so an instance exists only when every lookup has succeeded.
 * Every reference is final and set once, so an instance stays tied to the single view tree that
 * was passed to bind.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.other.arithmetic2.widget.HandwrittingQuestionView;
import com.fenledex.jj.other.arithmetic2.widget.QuestionView;
import com.taltetia.handwritting.HandWrittingView3;

/**
 * Every public field is final and non-null once constructed. The root is kept private and exposed
 * only through getRoot, typed as FrameLayout because bind casts the root to that class.
 */
public final class ActivityArithmeticExercise2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HandWrittingView3 arithmeticExerciseHandwrittingview;

  @NonNull
  public final TextView arithmeticExerciseHandwrittingviewTvBasicResult;

  @NonNull
  public final TextView arithmeticExerciseHandwrittingviewTvDetectResult;

  @NonNull
  public final TextView arithmeticExerciseHandwrittingviewTvRewrite;

  @NonNull
  public final ImageView arithmeticExerciseIvAnswerError;

  @NonNull
  public final LinearLayout arithmeticExerciseLlCompareLayout;

  @NonNull
  public final FrameLayout arithmeticExerciseLlHandwrittingLayout;

  @NonNull
  public final LinearLayout arithmeticExerciseLlKeyboardLayout;

  @NonNull
  public final LinearLayout arithmeticExerciseLlNumberLayout;

  /**
   * QuestionView and the HandwrittingQuestionView in arithmeticExerciseQv2 are bound separately.
   * Both ids must be present in the layout, or bind throws.
   */
  @NonNull
  public final QuestionView arithmeticExerciseQv;

  @NonNull
  public final HandwrittingQuestionView arithmeticExerciseQv2;

  @NonNull
  public final FrameLayout arithmeticExerciseResultFlCountDown;

  @NonNull
  public final ImageView arithmeticExerciseResultIvCountDown;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View arithmeticExerciseResultVShareBg;

  @NonNull
  public final RelativeLayout arithmeticExerciseToolbar;

  @NonNull
  public final ImageView arithmeticExerciseToolbarIvBack;

  @NonNull
  public final LinearLayout arithmeticExerciseToolbarLlQuestionContainer;

  @NonNull
  public final RelativeLayout arithmeticExerciseToolbarLlQuestionRoot;

  @NonNull
  public final TextView arithmeticExerciseToolbarTvSkip;

  @NonNull
  public final TextView arithmeticExerciseToolbarTvTimeLimit;

  @NonNull
  public final TextView arithmeticExerciseToolbarTvTitle;

  @NonNull
  public final TextView arithmeticExerciseTvCommont;

  /**
   * Unlike the other fields, this is not a View but a nested binding for the included share
   * layout. Its children are reached through that object rather than through fields of this class.
   */
  @NonNull
  public final LayoutShareArithmeticExerciseResultBinding arithmeticExerciseVShareLayout;

  /**
   * Private so that only bind can create an instance, which means each argument has already been
   * found and null-checked before construction.
   */
  private ActivityArithmeticExercise2Binding(@NonNull FrameLayout rootView,
      @NonNull HandWrittingView3 arithmeticExerciseHandwrittingview,
      @NonNull TextView arithmeticExerciseHandwrittingviewTvBasicResult,
      @NonNull TextView arithmeticExerciseHandwrittingviewTvDetectResult,
      @NonNull TextView arithmeticExerciseHandwrittingviewTvRewrite,
      @NonNull ImageView arithmeticExerciseIvAnswerError,
      @NonNull LinearLayout arithmeticExerciseLlCompareLayout,
      @NonNull FrameLayout arithmeticExerciseLlHandwrittingLayout,
      @NonNull LinearLayout arithmeticExerciseLlKeyboardLayout,
      @NonNull LinearLayout arithmeticExerciseLlNumberLayout,
      @NonNull QuestionView arithmeticExerciseQv,
      @NonNull HandwrittingQuestionView arithmeticExerciseQv2,
      @NonNull FrameLayout arithmeticExerciseResultFlCountDown,
      @NonNull ImageView arithmeticExerciseResultIvCountDown,
      @NonNull View arithmeticExerciseResultVShareBg,
      @NonNull RelativeLayout arithmeticExerciseToolbar,
      @NonNull ImageView arithmeticExerciseToolbarIvBack,
      @NonNull LinearLayout arithmeticExerciseToolbarLlQuestionContainer,
      @NonNull RelativeLayout arithmeticExerciseToolbarLlQuestionRoot,
      @NonNull TextView arithmeticExerciseToolbarTvSkip,
      @NonNull TextView arithmeticExerciseToolbarTvTimeLimit,
      @NonNull TextView arithmeticExerciseToolbarTvTitle,
      @NonNull TextView arithmeticExerciseTvCommont,
      @NonNull LayoutShareArithmeticExerciseResultBinding arithmeticExerciseVShareLayout) {
    this.rootView = rootView;
    this.arithmeticExerciseHandwrittingview = arithmeticExerciseHandwrittingview;
    this.arithmeticExerciseHandwrittingviewTvBasicResult = arithmeticExerciseHandwrittingviewTvBasicResult;
    this.arithmeticExerciseHandwrittingviewTvDetectResult = arithmeticExerciseHandwrittingviewTvDetectResult;
    this.arithmeticExerciseHandwrittingviewTvRewrite = arithmeticExerciseHandwrittingviewTvRewrite;
    this.arithmeticExerciseIvAnswerError = arithmeticExerciseIvAnswerError;
    this.arithmeticExerciseLlCompareLayout = arithmeticExerciseLlCompareLayout;
    this.arithmeticExerciseLlHandwrittingLayout = arithmeticExerciseLlHandwrittingLayout;
    this.arithmeticExerciseLlKeyboardLayout = arithmeticExerciseLlKeyboardLayout;
    this.arithmeticExerciseLlNumberLayout = arithmeticExerciseLlNumberLayout;
    this.arithmeticExerciseQv = arithmeticExerciseQv;
    this.arithmeticExerciseQv2 = arithmeticExerciseQv2;
    this.arithmeticExerciseResultFlCountDown = arithmeticExerciseResultFlCountDown;
    this.arithmeticExerciseResultIvCountDown = arithmeticExerciseResultIvCountDown;
    this.arithmeticExerciseResultVShareBg = arithmeticExerciseResultVShareBg;
    this.arithmeticExerciseToolbar = arithmeticExerciseToolbar;
    this.arithmeticExerciseToolbarIvBack = arithmeticExerciseToolbarIvBack;
    this.arithmeticExerciseToolbarLlQuestionContainer = arithmeticExerciseToolbarLlQuestionContainer;
    this.arithmeticExerciseToolbarLlQuestionRoot = arithmeticExerciseToolbarLlQuestionRoot;
    this.arithmeticExerciseToolbarTvSkip = arithmeticExerciseToolbarTvSkip;
    this.arithmeticExerciseToolbarTvTimeLimit = arithmeticExerciseToolbarTvTimeLimit;
    this.arithmeticExerciseToolbarTvTitle = arithmeticExerciseToolbarTvTitle;
    this.arithmeticExerciseTvCommont = arithmeticExerciseTvCommont;
    this.arithmeticExerciseVShareLayout = arithmeticExerciseVShareLayout;
  }

  /**
   * Returns the same root object that was passed to bind, with the return type narrowed from View
   * to FrameLayout so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent. The inflated root is not attached anywhere and gets no
   * LayoutParams derived from a parent.
   */
  @NonNull
  public static ActivityArithmeticExercise2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Because attachToRoot is passed as false, a non-null parent is only used by LayoutInflater to
   * build the root's LayoutParams. Attaching, if requested, happens afterwards through addView. If
   * attachToParent is true while parent is null, parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivityArithmeticExercise2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_arithmetic_exercise2, parent, false);
    // Attaching happens before bind, so if a required view is missing, the exception is thrown
    // after the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a FrameLayout containing all required ids.
   * Each view is searched for among the root's descendants by ViewBindings.findChildViewById,
   * which yields null when the id is absent.
   */
  @NonNull
  public static ActivityArithmeticExercise2Binding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id just tried,
    // so the code after the block knows which view was missing. A full pass returns from inside
    // the block and never reaches the throw.
    missingId: {
      // For example, if only arithmetic_exercise_qv2 is absent, the first ten lookups succeed and
      // id is set to R.id.arithmetic_exercise_qv2. That lookup returns null and breaks out, and
      // the exception message ends with that id's resource name.
      id = R.id.arithmetic_exercise_handwrittingview;
      HandWrittingView3 arithmeticExerciseHandwrittingview = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticExerciseHandwrittingview == null) {
        break missingId;
      }

      id = R.id.arithmetic_exercise_handwrittingview_tv_basic_result;
      TextView arithmeticExerciseHandwrittingviewTvBasicResult = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticExerciseHandwrittingviewTvBasicResult == null) {
        break missingId;
      }

      id = R.id.arithmetic_exercise_handwrittingview_tv_detect_result;
      TextView arithmeticExerciseHandwrittingviewTvDetectResult = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticExerciseHandwrittingviewTvDetectResult == null) {
        break missingId;
      }

      id = R.id.arithmetic_exercise_handwrittingview_tv_rewrite;
      TextView arithmeticExerciseHandwrittingviewTvRewrite = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticExerciseHandwrittingviewTvRewrite == null) {
        break missingId;
      }

      id = R.id.arithmetic_exercise_iv_answer_error;
      ImageView arithmeticExerciseIvAnswerError = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticExerciseIvAnswerError == null) {
        break missingId;
      }

      id = R.id.arithmetic_exercise_ll_compare_layout;
      LinearLayout arithmeticExerciseLlCompareLayout = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticExerciseLlCompareLayout == null) {
        break missingId;
      }

      id = R.id.arithmetic_exercise_ll_handwritting_layout;
      FrameLayout arithmeticExerciseLlHandwrittingLayout = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticExerciseLlHandwrittingLayout == null) {
        break missingId;
      }

      id = R.id.arithmetic_exercise_ll_keyboard_layout;
      LinearLayout arithmeticExerciseLlKeyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticExerciseLlKeyboardLayout == null) {
        break missingId;
      }

      id = R.id.arithmetic_exercise_ll_number_layout;
      LinearLayout arithmeticExerciseLlNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticExerciseLlNumberLayout == null) {
        break missingId;
      }

      id = R.id.arithmetic_exercise_qv;
      QuestionView arithmeticExerciseQv = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticExerciseQv == null) {
        break missingId;
      }

      id = R.id.arithmetic_exercise_qv2;
      HandwrittingQuestionView arithmeticExerciseQv2 = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticExerciseQv2 == null) {
        break missingId;
      }

      id = R.id.arithmetic_exercise_result_fl_count_down;
      FrameLayout arithmeticExerciseResultFlCountDown = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticExerciseResultFlCountDown == null) {
        break missingId;
      }

      id = R.id.arithmetic_exercise_result_iv_count_down;
      ImageView arithmeticExerciseResultIvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticExerciseResultIvCountDown == null) {
        break missingId;
      }

      id = R.id.arithmetic_exercise_result_v_share_bg;
      View arithmeticExerciseResultVShareBg = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticExerciseResultVShareBg == null) {
        break missingId;
      }

      id = R.id.arithmetic_exercise_toolbar;
      RelativeLayout arithmeticExerciseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticExerciseToolbar == null) {
        break missingId;
      }

      id = R.id.arithmetic_exercise_toolbar_iv_back;
      ImageView arithmeticExerciseToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticExerciseToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.arithmetic_exercise_toolbar_ll_question_container;
      LinearLayout arithmeticExerciseToolbarLlQuestionContainer = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticExerciseToolbarLlQuestionContainer == null) {
        break missingId;
      }

      id = R.id.arithmetic_exercise_toolbar_ll_question_root;
      RelativeLayout arithmeticExerciseToolbarLlQuestionRoot = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticExerciseToolbarLlQuestionRoot == null) {
        break missingId;
      }

      id = R.id.arithmetic_exercise_toolbar_tv_skip;
      TextView arithmeticExerciseToolbarTvSkip = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticExerciseToolbarTvSkip == null) {
        break missingId;
      }

      id = R.id.arithmetic_exercise_toolbar_tv_time_limit;
      TextView arithmeticExerciseToolbarTvTimeLimit = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticExerciseToolbarTvTimeLimit == null) {
        break missingId;
      }

      id = R.id.arithmetic_exercise_toolbar_tv_title;
      TextView arithmeticExerciseToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticExerciseToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.arithmetic_exercise_tv_commont;
      TextView arithmeticExerciseTvCommont = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticExerciseTvCommont == null) {
        break missingId;
      }

      id = R.id.arithmetic_exercise_v_share_layout;
      // Looked up as a plain View because it is the root of an included layout, which gets its own
      // binding below rather than a typed field here.
      View arithmeticExerciseVShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticExerciseVShareLayout == null) {
        break missingId;
      }
      // The nested binding is built only after the null check, so it is never handed a null root.
      // Any lookups it performs inside the included layout run here, before this binding is
      // constructed.
      LayoutShareArithmeticExerciseResultBinding binding_arithmeticExerciseVShareLayout = LayoutShareArithmeticExerciseResultBinding.bind(arithmeticExerciseVShareLayout);

      // The cast assumes the root of the bound tree is a FrameLayout. A root of another class
      // fails here with ClassCastException, even though all lookups succeeded.
      return new ActivityArithmeticExercise2Binding((FrameLayout) rootView,
          arithmeticExerciseHandwrittingview, arithmeticExerciseHandwrittingviewTvBasicResult,
          arithmeticExerciseHandwrittingviewTvDetectResult, arithmeticExerciseHandwrittingviewTvRewrite,
          arithmeticExerciseIvAnswerError, arithmeticExerciseLlCompareLayout,
          arithmeticExerciseLlHandwrittingLayout, arithmeticExerciseLlKeyboardLayout,
          arithmeticExerciseLlNumberLayout, arithmeticExerciseQv, arithmeticExerciseQv2,
          arithmeticExerciseResultFlCountDown, arithmeticExerciseResultIvCountDown,
          arithmeticExerciseResultVShareBg, arithmeticExerciseToolbar, arithmeticExerciseToolbarIvBack,
          arithmeticExerciseToolbarLlQuestionContainer, arithmeticExerciseToolbarLlQuestionRoot,
          arithmeticExerciseToolbarTvSkip, arithmeticExerciseToolbarTvTimeLimit,
          arithmeticExerciseToolbarTvTitle, arithmeticExerciseTvCommont,
          binding_arithmeticExerciseVShareLayout);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message names the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object, and
    // any code after bind may use every field without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
