/*
 * Binds the add-wrong-question layout to typed view references. inflate turns the layout resource
 * into a view tree and hands its root to bind. bind looks up twelve required child views by id
 * beneath that root, in a fixed order, and passes them with the root to the private constructor,
 * which stores them in final fields. A caller either gets a fully populated object or an
 * exception, so no partly bound instance can exist. The root must be a LinearLayout, because bind
 * casts it before construction.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Instances come only from bind, since the constructor is private. Every field is final, so each
 * reference stays fixed after binding.
 */
public final class ActivityAddWrongQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addWrongQuestionIvAnswer;

  @NonNull
  public final ImageView addWrongQuestionIvAnswerDel;

  @NonNull
  public final ImageView addWrongQuestionIvQuestion;

  @NonNull
  public final ImageView addWrongQuestionIvQuestionDel;

  @NonNull
  public final LinearLayout addWrongQuestionLlAnswer;

  @NonNull
  public final LinearLayout addWrongQuestionLlChooseBookAndSubjectRoot;

  @NonNull
  public final LinearLayout addWrongQuestionLlDisplaySubject;

  @NonNull
  public final RecyclerView addWrongQuestionRvDisplaySubject;

  @NonNull
  public final Spinner addWrongQuestionSpChooseBook;

  @NonNull
  public final Toolbar addWrongQuestionToolbar;

  @NonNull
  public final TextView addWrongQuestionToolbarCommit;

  @NonNull
  public final TextView addWrongQuestionToolbarTitle;

  private ActivityAddWrongQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addWrongQuestionIvAnswer, @NonNull ImageView addWrongQuestionIvAnswerDel,
      @NonNull ImageView addWrongQuestionIvQuestion,
      @NonNull ImageView addWrongQuestionIvQuestionDel,
      @NonNull LinearLayout addWrongQuestionLlAnswer,
      @NonNull LinearLayout addWrongQuestionLlChooseBookAndSubjectRoot,
      @NonNull LinearLayout addWrongQuestionLlDisplaySubject,
      @NonNull RecyclerView addWrongQuestionRvDisplaySubject,
      @NonNull Spinner addWrongQuestionSpChooseBook, @NonNull Toolbar addWrongQuestionToolbar,
      @NonNull TextView addWrongQuestionToolbarCommit, @NonNull TextView addWrongQuestionToolbarTitle) {
    this.rootView = rootView;
    this.addWrongQuestionIvAnswer = addWrongQuestionIvAnswer;
    this.addWrongQuestionIvAnswerDel = addWrongQuestionIvAnswerDel;
    this.addWrongQuestionIvQuestion = addWrongQuestionIvQuestion;
    this.addWrongQuestionIvQuestionDel = addWrongQuestionIvQuestionDel;
    this.addWrongQuestionLlAnswer = addWrongQuestionLlAnswer;
    this.addWrongQuestionLlChooseBookAndSubjectRoot = addWrongQuestionLlChooseBookAndSubjectRoot;
    this.addWrongQuestionLlDisplaySubject = addWrongQuestionLlDisplaySubject;
    this.addWrongQuestionRvDisplaySubject = addWrongQuestionRvDisplaySubject;
    this.addWrongQuestionSpChooseBook = addWrongQuestionSpChooseBook;
    this.addWrongQuestionToolbar = addWrongQuestionToolbar;
    this.addWrongQuestionToolbarCommit = addWrongQuestionToolbarCommit;
    this.addWrongQuestionToolbarTitle = addWrongQuestionToolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the bound LinearLayout. Each public field refers to a view found beneath it.
    return rootView;
  }

  @NonNull
  public static ActivityAddWrongQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated without parent layout params and left detached, for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWrongQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than parent. parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_add_wrong_question, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run on the freshly inflated root, so a layout missing any required id fails
    // here, at inflation time.
    return bind(root);
  }

  @NonNull
  public static ActivityAddWrongQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this block early and skips the return below, landing on the throw while id
    // still holds the lookup that failed. For example, if the answer view is found but the
    // answer-delete view is not, id is add_wrong_question_iv_answer_del, and that name is
    // reported.
    missingId: {
      id = R.id.add_wrong_question_iv_answer;
      ImageView addWrongQuestionIvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (addWrongQuestionIvAnswer == null) {
        break missingId;
      }

      // The checks stop at the first null. When several views are missing, only the earliest one
      // in this sequence is named.
      id = R.id.add_wrong_question_iv_answer_del;
      ImageView addWrongQuestionIvAnswerDel = ViewBindings.findChildViewById(rootView, id);
      if (addWrongQuestionIvAnswerDel == null) {
        break missingId;
      }

      id = R.id.add_wrong_question_iv_question;
      ImageView addWrongQuestionIvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (addWrongQuestionIvQuestion == null) {
        break missingId;
      }

      id = R.id.add_wrong_question_iv_question_del;
      ImageView addWrongQuestionIvQuestionDel = ViewBindings.findChildViewById(rootView, id);
      if (addWrongQuestionIvQuestionDel == null) {
        break missingId;
      }

      id = R.id.add_wrong_question_ll_answer;
      LinearLayout addWrongQuestionLlAnswer = ViewBindings.findChildViewById(rootView, id);
      if (addWrongQuestionLlAnswer == null) {
        break missingId;
      }

      id = R.id.add_wrong_question_ll_choose_book_and_subject_root;
      LinearLayout addWrongQuestionLlChooseBookAndSubjectRoot = ViewBindings.findChildViewById(rootView, id);
      if (addWrongQuestionLlChooseBookAndSubjectRoot == null) {
        break missingId;
      }

      id = R.id.add_wrong_question_ll_display_subject;
      LinearLayout addWrongQuestionLlDisplaySubject = ViewBindings.findChildViewById(rootView, id);
      if (addWrongQuestionLlDisplaySubject == null) {
        break missingId;
      }

      id = R.id.add_wrong_question_rv_display_subject;
      RecyclerView addWrongQuestionRvDisplaySubject = ViewBindings.findChildViewById(rootView, id);
      if (addWrongQuestionRvDisplaySubject == null) {
        break missingId;
      }

      id = R.id.add_wrong_question_sp_choose_book;
      Spinner addWrongQuestionSpChooseBook = ViewBindings.findChildViewById(rootView, id);
      if (addWrongQuestionSpChooseBook == null) {
        break missingId;
      }

      id = R.id.add_wrong_question_toolbar;
      Toolbar addWrongQuestionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (addWrongQuestionToolbar == null) {
        break missingId;
      }

      id = R.id.add_wrong_question_toolbar_commit;
      TextView addWrongQuestionToolbarCommit = ViewBindings.findChildViewById(rootView, id);
      if (addWrongQuestionToolbarCommit == null) {
        break missingId;
      }

      id = R.id.add_wrong_question_toolbar_title;
      TextView addWrongQuestionToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (addWrongQuestionToolbarTitle == null) {
        break missingId;
      }

      // The cast requires the bound root itself to be a LinearLayout. Any other root type throws
      // ClassCastException here, even when every child was found.
      return new ActivityAddWrongQuestionBinding((LinearLayout) rootView, addWrongQuestionIvAnswer,
          addWrongQuestionIvAnswerDel, addWrongQuestionIvQuestion, addWrongQuestionIvQuestionDel,
          addWrongQuestionLlAnswer, addWrongQuestionLlChooseBookAndSubjectRoot,
          addWrongQuestionLlDisplaySubject, addWrongQuestionRvDisplaySubject,
          addWrongQuestionSpChooseBook, addWrongQuestionToolbar, addWrongQuestionToolbarCommit,
          addWrongQuestionToolbarTitle);
    }
    // The name has the form package:type/entry, for example
    // "com.fenledex.jj:id/add_wrong_question_toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching this line means a required view was absent. The exception carries the resource name
    // of the first missing id, not a list of all of them.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
