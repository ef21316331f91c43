/*
 * Looks up the views of the activity_quiz layout once and holds them as typed final fields, so
 * callers reach each widget without repeated lookups. Callers either inflate the layout through
 * one of the inflate overloads, which pass the new tree to bind, or pass an already-inflated root
 * straight to bind. bind checks all 23 child ids in a fixed order and stops at the first absent
 * one. Only when every view is found does it call the private constructor, which stores them
 * unchanged. getRoot then returns the LinearLayout that holds the whole tree.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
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
 * Instances never change after construction: every field is final and set once, and the
 * constructor is private, so bind is the only way an object is made.
 */
public final class ActivityQuizBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to LinearLayout, not a copy of it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field here, it is never null once built, because bind will not
   * construct the object if any of the 23 lookups returns null.
   */
  @NonNull
  public final View dividerAboveOfSubject;

  @NonNull
  public final LinearLayout homeworkEditLlChoosedBook;

  @NonNull
  public final LinearLayout homeworkEditLlDisplaySubject;

  @NonNull
  public final RecyclerView homeworkEditRvDisplaySubject;

  @NonNull
  public final TextView homeworkEditTvChoosedBook;

  @NonNull
  public final TextView homeworkEditTvReset;

  @NonNull
  public final Toolbar quesionSearchResultToolbar;

  @NonNull
  public final EditText questionResultEtQuestionDesc;

  @NonNull
  public final ImageView questionResultIvQuestionImage;

  @NonNull
  public final LinearLayout questionResultLlForStudent;

  @NonNull
  public final LinearLayout questionResultLlForTeacher;

  @NonNull
  public final LinearLayout questionResultLlNo;

  @NonNull
  public final LinearLayout questionResultLlQuestionDesc;

  @NonNull
  public final TextView questionResultNoTvNotice;

  @NonNull
  public final Spinner questionResultSpReward;

  @NonNull
  public final TextView questionResultToolbarCommit;

  @NonNull
  public final TextView questionResultTvForTeacherDesc;

  @NonNull
  public final RadioButton quizRbStudent;

  @NonNull
  public final RadioButton quizRbTeacher;

  @NonNull
  public final RelativeLayout quizRlChooseStuent;

  @NonNull
  public final RelativeLayout quizRlChooseTeacher;

  @NonNull
  public final TextView quizTvStudent;

  @NonNull
  public final TextView quizTvTeacher;

  /**
   * Only copies its arguments into the matching fields. It does no checks of its own and relies on
   * bind having verified that each view is present.
   */
  private ActivityQuizBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerAboveOfSubject, @NonNull LinearLayout homeworkEditLlChoosedBook,
      @NonNull LinearLayout homeworkEditLlDisplaySubject,
      @NonNull RecyclerView homeworkEditRvDisplaySubject, @NonNull TextView homeworkEditTvChoosedBook,
      @NonNull TextView homeworkEditTvReset, @NonNull Toolbar quesionSearchResultToolbar,
      @NonNull EditText questionResultEtQuestionDesc,
      @NonNull ImageView questionResultIvQuestionImage,
      @NonNull LinearLayout questionResultLlForStudent,
      @NonNull LinearLayout questionResultLlForTeacher, @NonNull LinearLayout questionResultLlNo,
      @NonNull LinearLayout questionResultLlQuestionDesc, @NonNull TextView questionResultNoTvNotice,
      @NonNull Spinner questionResultSpReward, @NonNull TextView questionResultToolbarCommit,
      @NonNull TextView questionResultTvForTeacherDesc, @NonNull RadioButton quizRbStudent,
      @NonNull RadioButton quizRbTeacher, @NonNull RelativeLayout quizRlChooseStuent,
      @NonNull RelativeLayout quizRlChooseTeacher, @NonNull TextView quizTvStudent,
      @NonNull TextView quizTvTeacher) {
    this.rootView = rootView;
    this.dividerAboveOfSubject = dividerAboveOfSubject;
    this.homeworkEditLlChoosedBook = homeworkEditLlChoosedBook;
    this.homeworkEditLlDisplaySubject = homeworkEditLlDisplaySubject;
    this.homeworkEditRvDisplaySubject = homeworkEditRvDisplaySubject;
    this.homeworkEditTvChoosedBook = homeworkEditTvChoosedBook;
    this.homeworkEditTvReset = homeworkEditTvReset;
    this.quesionSearchResultToolbar = quesionSearchResultToolbar;
    this.questionResultEtQuestionDesc = questionResultEtQuestionDesc;
    this.questionResultIvQuestionImage = questionResultIvQuestionImage;
    this.questionResultLlForStudent = questionResultLlForStudent;
    this.questionResultLlForTeacher = questionResultLlForTeacher;
    this.questionResultLlNo = questionResultLlNo;
    this.questionResultLlQuestionDesc = questionResultLlQuestionDesc;
    this.questionResultNoTvNotice = questionResultNoTvNotice;
    this.questionResultSpReward = questionResultSpReward;
    this.questionResultToolbarCommit = questionResultToolbarCommit;
    this.questionResultTvForTeacherDesc = questionResultTvForTeacherDesc;
    this.quizRbStudent = quizRbStudent;
    this.quizRbTeacher = quizRbTeacher;
    this.quizRlChooseStuent = quizRlChooseStuent;
    this.quizRlChooseTeacher = quizRlChooseTeacher;
    this.quizTvStudent = quizTvStudent;
    this.quizTvTeacher = quizTvTeacher;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, with the narrower LinearLayout return type
   * so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater cannot build layout parameters for the root. Its
   * layout_ attributes are not applied until it is added to some container.
   */
  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. parent only
    // supplies the root's layout parameters, and attaching is done by hand below, so bind receives
    // the layout's own root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_quiz, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly; a null parent ends in a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works for any root that holds the expected children, whether freshly inflated or obtained
   * elsewhere. It either returns a fully populated binding or throws; it never returns a partial
   * one.
   */
  @NonNull
  public static ActivityQuizBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still names the lookup that
    // failed.
    int id;
    // Each lookup that returns null breaks out of this block, skipping the constructor call. Code
    // after the block is therefore reached only when a required view was missing.
    missingId: {
      id = R.id.divider_above_of_subject;
      // findChildViewById is generic in its return type, so each local is typed without an
      // explicit cast. A view with the right id but a different class would throw
      // ClassCastException at the assignment instead of taking the missing-id path.
      View dividerAboveOfSubject = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboveOfSubject == null) {
        break missingId;
      }

      id = R.id.homework_edit_ll_choosed_book;
      LinearLayout homeworkEditLlChoosedBook = ViewBindings.findChildViewById(rootView, id);
      if (homeworkEditLlChoosedBook == null) {
        break missingId;
      }

      id = R.id.homework_edit_ll_display_subject;
      LinearLayout homeworkEditLlDisplaySubject = ViewBindings.findChildViewById(rootView, id);
      if (homeworkEditLlDisplaySubject == null) {
        break missingId;
      }

      id = R.id.homework_edit_rv_display_subject;
      RecyclerView homeworkEditRvDisplaySubject = ViewBindings.findChildViewById(rootView, id);
      if (homeworkEditRvDisplaySubject == null) {
        break missingId;
      }

      id = R.id.homework_edit_tv_choosed_book;
      TextView homeworkEditTvChoosedBook = ViewBindings.findChildViewById(rootView, id);
      if (homeworkEditTvChoosedBook == null) {
        break missingId;
      }

      id = R.id.homework_edit_tv_reset;
      TextView homeworkEditTvReset = ViewBindings.findChildViewById(rootView, id);
      if (homeworkEditTvReset == null) {
        break missingId;
      }

      id = R.id.quesion_search_result_toolbar;
      Toolbar quesionSearchResultToolbar = ViewBindings.findChildViewById(rootView, id);
      if (quesionSearchResultToolbar == null) {
        break missingId;
      }

      id = R.id.question_result_et_question_desc;
      EditText questionResultEtQuestionDesc = ViewBindings.findChildViewById(rootView, id);
      if (questionResultEtQuestionDesc == null) {
        break missingId;
      }

      id = R.id.question_result_iv_question_image;
      ImageView questionResultIvQuestionImage = ViewBindings.findChildViewById(rootView, id);
      if (questionResultIvQuestionImage == null) {
        break missingId;
      }

      id = R.id.question_result_ll_for_student;
      LinearLayout questionResultLlForStudent = ViewBindings.findChildViewById(rootView, id);
      if (questionResultLlForStudent == null) {
        break missingId;
      }

      id = R.id.question_result_ll_for_teacher;
      LinearLayout questionResultLlForTeacher = ViewBindings.findChildViewById(rootView, id);
      if (questionResultLlForTeacher == null) {
        break missingId;
      }

      id = R.id.question_result_ll_no;
      LinearLayout questionResultLlNo = ViewBindings.findChildViewById(rootView, id);
      if (questionResultLlNo == null) {
        break missingId;
      }

      id = R.id.question_result_ll_question_desc;
      LinearLayout questionResultLlQuestionDesc = ViewBindings.findChildViewById(rootView, id);
      if (questionResultLlQuestionDesc == null) {
        break missingId;
      }

      id = R.id.question_result_no_tv_notice;
      TextView questionResultNoTvNotice = ViewBindings.findChildViewById(rootView, id);
      if (questionResultNoTvNotice == null) {
        break missingId;
      }

      id = R.id.question_result_sp_reward;
      Spinner questionResultSpReward = ViewBindings.findChildViewById(rootView, id);
      if (questionResultSpReward == null) {
        break missingId;
      }

      id = R.id.question_result_toolbar_commit;
      TextView questionResultToolbarCommit = ViewBindings.findChildViewById(rootView, id);
      if (questionResultToolbarCommit == null) {
        break missingId;
      }

      id = R.id.question_result_tv_for_teacher_desc;
      TextView questionResultTvForTeacherDesc = ViewBindings.findChildViewById(rootView, id);
      if (questionResultTvForTeacherDesc == null) {
        break missingId;
      }

      id = R.id.quiz_rb_student;
      RadioButton quizRbStudent = ViewBindings.findChildViewById(rootView, id);
      if (quizRbStudent == null) {
        break missingId;
      }

      id = R.id.quiz_rb_teacher;
      RadioButton quizRbTeacher = ViewBindings.findChildViewById(rootView, id);
      if (quizRbTeacher == null) {
        break missingId;
      }

      id = R.id.quiz_rl_choose_stuent;
      RelativeLayout quizRlChooseStuent = ViewBindings.findChildViewById(rootView, id);
      if (quizRlChooseStuent == null) {
        break missingId;
      }

      id = R.id.quiz_rl_choose_teacher;
      RelativeLayout quizRlChooseTeacher = ViewBindings.findChildViewById(rootView, id);
      if (quizRlChooseTeacher == null) {
        break missingId;
      }

      id = R.id.quiz_tv_student;
      TextView quizTvStudent = ViewBindings.findChildViewById(rootView, id);
      if (quizTvStudent == null) {
        break missingId;
      }

      // Last of the 23 checks. The order only decides which id is reported when several are
      // absent, because the first null stops the search.
      id = R.id.quiz_tv_teacher;
      TextView quizTvTeacher = ViewBindings.findChildViewById(rootView, id);
      if (quizTvTeacher == null) {
        break missingId;
      }

      // Reached only when all 23 locals are non-null. The cast assumes the layout's root element
      // is a LinearLayout and throws ClassCastException for any other root type.
      return new ActivityQuizBinding((LinearLayout) rootView, dividerAboveOfSubject,
          homeworkEditLlChoosedBook, homeworkEditLlDisplaySubject, homeworkEditRvDisplaySubject,
          homeworkEditTvChoosedBook, homeworkEditTvReset, quesionSearchResultToolbar,
          questionResultEtQuestionDesc, questionResultIvQuestionImage, questionResultLlForStudent,
          questionResultLlForTeacher, questionResultLlNo, questionResultLlQuestionDesc,
          questionResultNoTvNotice, questionResultSpReward, questionResultToolbarCommit,
          questionResultTvForTeacherDesc, quizRbStudent, quizRbTeacher, quizRlChooseStuent,
          quizRlChooseTeacher, quizTvStudent, quizTvTeacher);
    }
    // Turns the failing numeric id into its resource name for the message. For example, if the
    // layout lacked quiz_rb_teacher, the first 18 lookups succeed, the 19th breaks out with id set
    // to R.id.quiz_rb_teacher, and the name returned ends in id/quiz_rb_teacher.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the @NonNull contract of bind and of the
    // inflate overloads that delegate to it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
