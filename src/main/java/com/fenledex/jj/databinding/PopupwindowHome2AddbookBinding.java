/*
 * Gives typed access to the popupwindow_home2_addbook layout: four LinearLayout rows, three
 * TextViews and one ImageView. Both inflate overloads end in bind, which is also the entry point
 * for a tree inflated elsewhere. bind resolves the eight children by id and constructs the binding
 * only once every one is present. The result holds final references, and getRoot returns the
 * LinearLayout root.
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

public final class PopupwindowHome2AddbookBinding implements ViewBinding {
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
   * Private, so bind is the only path to an instance and every field is known non-null when this
   * runs.
   */
  private PopupwindowHome2AddbookBinding(@NonNull LinearLayout rootView,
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
  public static PopupwindowHome2AddbookBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowHome2AddbookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build the root's layout params; attaching is done by the
    // explicit addView, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.popupwindow_home2_addbook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowHome2AddbookBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing id. If popup_quiz is absent, the ImageView and the
    // mark-wrong-question row are found, id becomes popup_quiz, and the five later ids are never
    // looked up, so the error names only that one.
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

      // The cast assumes the root is a LinearLayout; the id checks above do not test the root's
      // type.
      return new PopupwindowHome2AddbookBinding((LinearLayout) rootView, popupIvSearchBook,
          popupMarkWrongQuestion, popupQuiz, popupQuizTv, popupSearchBook, popupSearchBookTv,
          popupShowWork, popupTvMarkWrongQuestion);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
