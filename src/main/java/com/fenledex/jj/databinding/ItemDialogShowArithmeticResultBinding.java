/*
 * Binds the full arithmetic-result dialog layout, exposing eight TextView children of a
 * LinearLayout root as public fields. Inflation runs through the two inflate overloads into bind,
 * and an existing tree can go straight to bind. bind searches the eight ids one after another and
 * builds the binding only when every one resolves. If any lookup fails, it throws with the
 * resource name of that id. The binding holds plain references, so it reflects only the tree
 * passed to bind.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemDialogShowArithmeticResultBinding implements ViewBinding {
  /**
   * Private root returned by getRoot. The eight public fields are all descendants of this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView arithmeticResultTvDetail;

  @NonNull
  public final TextView arithmeticResultTvExerciseSkippedQuestion;

  @NonNull
  public final TextView arithmeticResultTvNew;

  @NonNull
  public final TextView arithmeticResultTvOk;

  @NonNull
  public final TextView arithmeticResultTvRepeat;

  @NonNull
  public final TextView arithmeticResultTvScore;

  @NonNull
  public final TextView arithmeticResultTvScoreDesc;

  @NonNull
  public final TextView arithmeticResultTvScoreUnit;

  /**
   * Takes the eight children in the same order bind finds them. Swapping two TextView arguments
   * would still compile but would bind the wrong view to a field.
   */
  private ItemDialogShowArithmeticResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView arithmeticResultTvDetail,
      @NonNull TextView arithmeticResultTvExerciseSkippedQuestion,
      @NonNull TextView arithmeticResultTvNew, @NonNull TextView arithmeticResultTvOk,
      @NonNull TextView arithmeticResultTvRepeat, @NonNull TextView arithmeticResultTvScore,
      @NonNull TextView arithmeticResultTvScoreDesc,
      @NonNull TextView arithmeticResultTvScoreUnit) {
    this.rootView = rootView;
    this.arithmeticResultTvDetail = arithmeticResultTvDetail;
    this.arithmeticResultTvExerciseSkippedQuestion = arithmeticResultTvExerciseSkippedQuestion;
    this.arithmeticResultTvNew = arithmeticResultTvNew;
    this.arithmeticResultTvOk = arithmeticResultTvOk;
    this.arithmeticResultTvRepeat = arithmeticResultTvRepeat;
    this.arithmeticResultTvScore = arithmeticResultTvScore;
    this.arithmeticResultTvScoreDesc = arithmeticResultTvScoreDesc;
    this.arithmeticResultTvScoreUnit = arithmeticResultTvScoreUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogShowArithmeticResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogShowArithmeticResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here, because attaching is always false for the
    // inflater call. The root is then added by hand when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_show_arithmetic_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogShowArithmeticResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, and id is updated before each search. Example: if the sixth
    // view, score, is missing, the first five found views are discarded and the exception names
    // the score id. Views after it are never checked.
    missingId: {
      id = R.id.arithmetic_result_tv_detail;
      TextView arithmeticResultTvDetail = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticResultTvDetail == null) {
        break missingId;
      }

      id = R.id.arithmetic_result_tv_exercise_skipped_question;
      TextView arithmeticResultTvExerciseSkippedQuestion = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticResultTvExerciseSkippedQuestion == null) {
        break missingId;
      }

      id = R.id.arithmetic_result_tv_new;
      TextView arithmeticResultTvNew = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticResultTvNew == null) {
        break missingId;
      }

      // The ok and score ids are also looked up by the second arithmetic-result binding. Each
      // lookup searches only under the rootView passed in, so the two layouts resolve these ids
      // independently.
      id = R.id.arithmetic_result_tv_ok;
      TextView arithmeticResultTvOk = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticResultTvOk == null) {
        break missingId;
      }

      id = R.id.arithmetic_result_tv_repeat;
      TextView arithmeticResultTvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticResultTvRepeat == null) {
        break missingId;
      }

      id = R.id.arithmetic_result_tv_score;
      TextView arithmeticResultTvScore = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticResultTvScore == null) {
        break missingId;
      }

      id = R.id.arithmetic_result_tv_score_desc;
      TextView arithmeticResultTvScoreDesc = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticResultTvScoreDesc == null) {
        break missingId;
      }

      id = R.id.arithmetic_result_tv_score_unit;
      TextView arithmeticResultTvScoreUnit = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticResultTvScoreUnit == null) {
        break missingId;
      }

      // All eight lookups succeeded. The root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ItemDialogShowArithmeticResultBinding((LinearLayout) rootView,
          arithmeticResultTvDetail, arithmeticResultTvExerciseSkippedQuestion,
          arithmeticResultTvNew, arithmeticResultTvOk, arithmeticResultTvRepeat,
          arithmeticResultTvScore, arithmeticResultTvScoreDesc, arithmeticResultTvScoreUnit);
    }
    // On failure, the numeric id is turned into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
