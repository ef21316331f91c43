/*
 * Gives typed access to the popupwindow_pengyouquan layout through eight final fields: four
 * LinearLayout rows, three TextViews and one ImageView. It reads the same eight ids, in the same
 * order, as the home2 add-book binding, and differs only in the layout its inflate overloads load.
 * bind checks only that these ids exist beneath the given view and that the root casts to
 * LinearLayout, so any tree meeting both conditions passes, whichever layout produced it.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class PopupwindowPengyouquanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView popupIvSearchBook;

  @NonNull
  public final LinearLayout popupMarkWrongQuestion;

  @NonNull
  public final LinearLayout popupQuiz;

  @NonNull
  public final TextView popupQuizTv;

  @NonNull
  public final LinearLayout popupSearchBook;

  @NonNull
  public final TextView popupSearchBookTv;

  @NonNull
  public final LinearLayout popupShowWork;

  @NonNull
  public final TextView popupTvMarkWrongQuestion;

  /**
   * Reachable only from bind, so a constructed binding never has a null field.
   */
  private PopupwindowPengyouquanBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView popupIvSearchBook, @NonNull LinearLayout popupMarkWrongQuestion,
      @NonNull LinearLayout popupQuiz, @NonNull TextView popupQuizTv,
      @NonNull LinearLayout popupSearchBook, @NonNull TextView popupSearchBookTv,
      @NonNull LinearLayout popupShowWork, @NonNull TextView popupTvMarkWrongQuestion) {
    this.rootView = rootView;
    this.popupIvSearchBook = popupIvSearchBook;
    this.popupMarkWrongQuestion = popupMarkWrongQuestion;
    this.popupQuiz = popupQuiz;
    this.popupQuizTv = popupQuizTv;
    this.popupSearchBook = popupSearchBook;
    this.popupSearchBookTv = popupSearchBookTv;
    this.popupShowWork = popupShowWork;
    this.popupTvMarkWrongQuestion = popupTvMarkWrongQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowPengyouquanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowPengyouquanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through addView below; with attachToParent true, a null parent
    // throws NullPointerException there before bind runs.
    View root = inflater.inflate(R.layout.popupwindow_pengyouquan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowPengyouquanBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null leaves this block at once. For example, with popup_showWork
    // missing, six children are found first, id becomes popup_showWork, and
    // popup_tv_markWrongQuestion is never checked.
    missingId: {
      id = R.id.popup_iv_searchBook;
      ImageView popupIvSearchBook = ViewBindings.findChildViewById(rootView, id);
      if (popupIvSearchBook == null) {
        break missingId;
      }

      id = R.id.popup_markWrongQuestion;
      LinearLayout popupMarkWrongQuestion = ViewBindings.findChildViewById(rootView, id);
      if (popupMarkWrongQuestion == null) {
        break missingId;
      }

      id = R.id.popup_quiz;
      LinearLayout popupQuiz = ViewBindings.findChildViewById(rootView, id);
      if (popupQuiz == null) {
        break missingId;
      }

      id = R.id.popup_quiz_tv;
      TextView popupQuizTv = ViewBindings.findChildViewById(rootView, id);
      if (popupQuizTv == null) {
        break missingId;
      }

      id = R.id.popup_searchBook;
      LinearLayout popupSearchBook = ViewBindings.findChildViewById(rootView, id);
      if (popupSearchBook == null) {
        break missingId;
      }

      id = R.id.popup_searchBook_tv;
      TextView popupSearchBookTv = ViewBindings.findChildViewById(rootView, id);
      if (popupSearchBookTv == null) {
        break missingId;
      }

      id = R.id.popup_showWork;
      LinearLayout popupShowWork = ViewBindings.findChildViewById(rootView, id);
      if (popupShowWork == null) {
        break missingId;
      }

      id = R.id.popup_tv_markWrongQuestion;
      TextView popupTvMarkWrongQuestion = ViewBindings.findChildViewById(rootView, id);
      if (popupTvMarkWrongQuestion == null) {
        break missingId;
      }

      // All eight children are known non-null here; the root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new PopupwindowPengyouquanBinding((LinearLayout) rootView, popupIvSearchBook,
          popupMarkWrongQuestion, popupQuiz, popupQuizTv, popupSearchBook, popupSearchBookTv,
          popupShowWork, popupTvMarkWrongQuestion);
    }
    // The name is resolved only on failure, so a successful bind never asks Resources for a name;
    // the thrown exception carries it in place of a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
