/*
 * Binds the dialog_rate_answer layout: a LinearLayout root holding an EditText, an ImageView, a
 * nested LinearLayout, the app's RatingStar widget and a TextView. inflate builds the tree and
 * hands it to bind. bind looks up all five by id in order and either returns a complete binding or
 * throws naming the first id it did not find.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.remedial.widget.RatingStar;

public final class DialogRateAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText rateAnswerEtProblem;

  @NonNull
  public final ImageView rateAnswerIvClose;

  /**
   * A second LinearLayout besides the root; getRoot returns rootView, never this one.
   */
  @NonNull
  public final LinearLayout rateAnswerLlProblem;

  /**
   * RatingStar comes from this app's remedial.widget package; the field type requires the layout
   * to use that class or a subclass for this id.
   */
  @NonNull
  public final RatingStar rateAnswerRsRate;

  @NonNull
  public final TextView rateAnswerTvCommit;

  private DialogRateAnswerBinding(@NonNull LinearLayout rootView, @NonNull EditText rateAnswerEtProblem,
      @NonNull ImageView rateAnswerIvClose, @NonNull LinearLayout rateAnswerLlProblem,
      @NonNull RatingStar rateAnswerRsRate, @NonNull TextView rateAnswerTvCommit) {
    this.rootView = rootView;
    this.rateAnswerEtProblem = rateAnswerEtProblem;
    this.rateAnswerIvClose = rateAnswerIvClose;
    this.rateAnswerLlProblem = rateAnswerLlProblem;
    this.rateAnswerRsRate = rateAnswerRsRate;
    this.rateAnswerTvCommit = rateAnswerTvCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's root instead of parent; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.dialog_rate_answer, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateAnswerBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that was not found.
    int id;
    missingId: {
      // Lookups stop at the first null, so with both et_problem and tv_commit missing, the
      // exception names et_problem.
      id = R.id.rate_answer_et_problem;
      EditText rateAnswerEtProblem = ViewBindings.findChildViewById(rootView, id);
      if (rateAnswerEtProblem == null) {
        break missingId;
      }

      id = R.id.rate_answer_iv_close;
      ImageView rateAnswerIvClose = ViewBindings.findChildViewById(rootView, id);
      if (rateAnswerIvClose == null) {
        break missingId;
      }

      id = R.id.rate_answer_ll_problem;
      LinearLayout rateAnswerLlProblem = ViewBindings.findChildViewById(rootView, id);
      if (rateAnswerLlProblem == null) {
        break missingId;
      }

      id = R.id.rate_answer_rs_rate;
      RatingStar rateAnswerRsRate = ViewBindings.findChildViewById(rootView, id);
      if (rateAnswerRsRate == null) {
        break missingId;
      }

      id = R.id.rate_answer_tv_commit;
      TextView rateAnswerTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (rateAnswerTvCommit == null) {
        break missingId;
      }

      // Reached only with all five views found; the cast fails with ClassCastException if rootView
      // is not a LinearLayout.
      return new DialogRateAnswerBinding((LinearLayout) rootView, rateAnswerEtProblem,
          rateAnswerIvClose, rateAnswerLlProblem, rateAnswerRsRate, rateAnswerTvCommit);
    }
    // Converts the int id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
