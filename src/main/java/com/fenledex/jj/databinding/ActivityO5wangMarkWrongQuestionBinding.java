/*
 * Wraps the views of the activity_o5wang_mark_wrong_question layout in one object with twenty-one
 * public final fields, among them a RecyclerView, a SwitchCompat and a FixedLazyViewPager, so
 * callers reach each view without their own findViewById calls. Control flows from either inflate
 * method into bind, or straight into bind for a tree built elsewhere. bind resolves the children
 * one by one in a fixed order, remembering the id it is trying, and throws naming that id as soon
 * as one is absent. The private constructor runs only after all twenty-one lookups succeed, so an
 * instance never holds a null view and keeps no other state.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jj.o5wang.clazz.widget.FixedLazyViewPager;
import com.fenledex.jj.R;

/**
 * Construction goes only through bind or the inflate methods; the root is exposed through the
 * ViewBinding interface's getRoot.
 */
public final class ActivityO5wangMarkWrongQuestionBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the view it receives to LinearLayout, so the layout's root
   * element has to be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the homework_preview_tv_choose_student id, which does not share the
   * mark_wrong_question prefix of the other ids in this layout.
   */
  @NonNull
  public final TextView homeworkPreviewTvChooseStudent;

  @NonNull
  public final ImageView markWrongQuestionIvDelete;

  @NonNull
  public final ImageView markWrongQuestionIvHelp;

  /**
   * Each field's declared type is what bind casts the found view to, so for example the view under
   * mark_wrong_question_rv_subject must be a RecyclerView or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final RecyclerView markWrongQuestionRvSubject;

  @NonNull
  public final SwitchCompat markWrongQuestionScStartMark;

  @NonNull
  public final RelativeLayout markWrongQuestionToolbar;

  @NonNull
  public final ImageView markWrongQuestionToolbarIvBack;

  @NonNull
  public final TextView markWrongQuestionToolbarTvTitle;

  /**
   * Spelled Indcator to match the mark_wrong_question_toolbar_v_indcator id; renaming either side
   * breaks the lookup in bind.
   */
  @NonNull
  public final LinearLayout markWrongQuestionToolbarVIndcator;

  @NonNull
  public final TextView markWrongQuestionTvCommit;

  @NonNull
  public final TextView markWrongQuestionTvCommitNext;

  @NonNull
  public final TextView markWrongQuestionTvIndicator;

  @NonNull
  public final TextView markWrongQuestionTvPhotoCount;

  @NonNull
  public final TextView markWrongQuestionTvStartMark;

  @NonNull
  public final TextView markWrongQuestionTvStudentInfo;

  @NonNull
  public final TextView markWrongQuestionTvSubject;

  /**
   * Declared as a LinearLayout whatever its name suggests, because that is the type bind casts the
   * view under mark_wrong_question_tv_take_photo2 to.
   */
  @NonNull
  public final LinearLayout markWrongQuestionTvTakePhoto2;

  @NonNull
  public final TextView markWrongQuestionTvType1;

  @NonNull
  public final TextView markWrongQuestionTvType2;

  @NonNull
  public final LinearLayout markWrongQuestionVStartMark;

  /**
   * Typed with the project's own FixedLazyViewPager class, so the layout must declare that exact
   * class (or a subclass) under mark_wrong_question_vp.
   */
  @NonNull
  public final FixedLazyViewPager markWrongQuestionVp;

  /**
   * Called only from bind once every lookup has returned a view, so the arguments are stored
   * without any null checks.
   */
  private ActivityO5wangMarkWrongQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView homeworkPreviewTvChooseStudent, @NonNull ImageView markWrongQuestionIvDelete,
      @NonNull ImageView markWrongQuestionIvHelp, @NonNull RecyclerView markWrongQuestionRvSubject,
      @NonNull SwitchCompat markWrongQuestionScStartMark,
      @NonNull RelativeLayout markWrongQuestionToolbar,
      @NonNull ImageView markWrongQuestionToolbarIvBack,
      @NonNull TextView markWrongQuestionToolbarTvTitle,
      @NonNull LinearLayout markWrongQuestionToolbarVIndcator,
      @NonNull TextView markWrongQuestionTvCommit, @NonNull TextView markWrongQuestionTvCommitNext,
      @NonNull TextView markWrongQuestionTvIndicator,
      @NonNull TextView markWrongQuestionTvPhotoCount,
      @NonNull TextView markWrongQuestionTvStartMark,
      @NonNull TextView markWrongQuestionTvStudentInfo,
      @NonNull TextView markWrongQuestionTvSubject,
      @NonNull LinearLayout markWrongQuestionTvTakePhoto2,
      @NonNull TextView markWrongQuestionTvType1, @NonNull TextView markWrongQuestionTvType2,
      @NonNull LinearLayout markWrongQuestionVStartMark,
      @NonNull FixedLazyViewPager markWrongQuestionVp) {
    this.rootView = rootView;
    this.homeworkPreviewTvChooseStudent = homeworkPreviewTvChooseStudent;
    this.markWrongQuestionIvDelete = markWrongQuestionIvDelete;
    this.markWrongQuestionIvHelp = markWrongQuestionIvHelp;
    this.markWrongQuestionRvSubject = markWrongQuestionRvSubject;
    this.markWrongQuestionScStartMark = markWrongQuestionScStartMark;
    this.markWrongQuestionToolbar = markWrongQuestionToolbar;
    this.markWrongQuestionToolbarIvBack = markWrongQuestionToolbarIvBack;
    this.markWrongQuestionToolbarTvTitle = markWrongQuestionToolbarTvTitle;
    this.markWrongQuestionToolbarVIndcator = markWrongQuestionToolbarVIndcator;
    this.markWrongQuestionTvCommit = markWrongQuestionTvCommit;
    this.markWrongQuestionTvCommitNext = markWrongQuestionTvCommitNext;
    this.markWrongQuestionTvIndicator = markWrongQuestionTvIndicator;
    this.markWrongQuestionTvPhotoCount = markWrongQuestionTvPhotoCount;
    this.markWrongQuestionTvStartMark = markWrongQuestionTvStartMark;
    this.markWrongQuestionTvStudentInfo = markWrongQuestionTvStudentInfo;
    this.markWrongQuestionTvSubject = markWrongQuestionTvSubject;
    this.markWrongQuestionTvTakePhoto2 = markWrongQuestionTvTakePhoto2;
    this.markWrongQuestionTvType1 = markWrongQuestionTvType1;
    this.markWrongQuestionTvType2 = markWrongQuestionTvType2;
    this.markWrongQuestionVStartMark = markWrongQuestionVStartMark;
    this.markWrongQuestionVp = markWrongQuestionVp;
  }

  /**
   * Returns the LinearLayout passed to bind, the same object each time.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent and leaves it detached; the caller places the returned root.
   */
  @NonNull
  public static ActivityO5wangMarkWrongQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangMarkWrongQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate hands back the layout's root rather than parent, while a
    // non-null parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_o5wang_mark_wrong_question, parent, false);
    // The root is added to parent by hand afterwards, which keeps bind's argument the layout root
    // whether or not attaching was asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any lookup failure inside bind propagates from here too, so inflation itself fails when the
    // layout lacks a required view.
    return bind(root);
  }

  /**
   * Finds all twenty-one children beneath rootView by id and either returns a complete binding or
   * throws; it never returns a partly filled one.
   */
  @NonNull
  public static ActivityO5wangMarkWrongQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    // A failed lookup breaks out of this labeled block, so later lookups are not attempted and
    // only the first missing id is reported. For example, if the layout lacked both
    // mark_wrong_question_tv_subject and mark_wrong_question_vp, the first fifteen lookups
    // succeed, id stops at R.id.mark_wrong_question_tv_subject, and the message names only that
    // one.
    missingId: {
      id = R.id.homework_preview_tv_choose_student;
      TextView homeworkPreviewTvChooseStudent = ViewBindings.findChildViewById(rootView, id);
      if (homeworkPreviewTvChooseStudent == null) {
        break missingId;
      }

      id = R.id.mark_wrong_question_iv_delete;
      ImageView markWrongQuestionIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionIvDelete == null) {
        break missingId;
      }

      id = R.id.mark_wrong_question_iv_help;
      ImageView markWrongQuestionIvHelp = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionIvHelp == null) {
        break missingId;
      }

      id = R.id.mark_wrong_question_rv_subject;
      RecyclerView markWrongQuestionRvSubject = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionRvSubject == null) {
        break missingId;
      }

      id = R.id.mark_wrong_question_sc_start_mark;
      SwitchCompat markWrongQuestionScStartMark = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionScStartMark == null) {
        break missingId;
      }

      id = R.id.mark_wrong_question_toolbar;
      RelativeLayout markWrongQuestionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionToolbar == null) {
        break missingId;
      }

      id = R.id.mark_wrong_question_toolbar_iv_back;
      ImageView markWrongQuestionToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.mark_wrong_question_toolbar_tv_title;
      TextView markWrongQuestionToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.mark_wrong_question_toolbar_v_indcator;
      LinearLayout markWrongQuestionToolbarVIndcator = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionToolbarVIndcator == null) {
        break missingId;
      }

      id = R.id.mark_wrong_question_tv_commit;
      TextView markWrongQuestionTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionTvCommit == null) {
        break missingId;
      }

      id = R.id.mark_wrong_question_tv_commit_next;
      TextView markWrongQuestionTvCommitNext = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionTvCommitNext == null) {
        break missingId;
      }

      id = R.id.mark_wrong_question_tv_indicator;
      TextView markWrongQuestionTvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionTvIndicator == null) {
        break missingId;
      }

      id = R.id.mark_wrong_question_tv_photo_count;
      TextView markWrongQuestionTvPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionTvPhotoCount == null) {
        break missingId;
      }

      id = R.id.mark_wrong_question_tv_start_mark;
      TextView markWrongQuestionTvStartMark = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionTvStartMark == null) {
        break missingId;
      }

      id = R.id.mark_wrong_question_tv_student_info;
      TextView markWrongQuestionTvStudentInfo = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionTvStudentInfo == null) {
        break missingId;
      }

      id = R.id.mark_wrong_question_tv_subject;
      TextView markWrongQuestionTvSubject = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionTvSubject == null) {
        break missingId;
      }

      id = R.id.mark_wrong_question_tv_take_photo2;
      LinearLayout markWrongQuestionTvTakePhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionTvTakePhoto2 == null) {
        break missingId;
      }

      id = R.id.mark_wrong_question_tv_type1;
      TextView markWrongQuestionTvType1 = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionTvType1 == null) {
        break missingId;
      }

      id = R.id.mark_wrong_question_tv_type2;
      TextView markWrongQuestionTvType2 = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionTvType2 == null) {
        break missingId;
      }

      id = R.id.mark_wrong_question_v_start_mark;
      LinearLayout markWrongQuestionVStartMark = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionVStartMark == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means id's final value is unused.
      id = R.id.mark_wrong_question_vp;
      FixedLazyViewPager markWrongQuestionVp = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionVp == null) {
        break missingId;
      }

      // Throws ClassCastException when rootView is not a LinearLayout, even after all children
      // were found.
      return new ActivityO5wangMarkWrongQuestionBinding((LinearLayout) rootView,
          homeworkPreviewTvChooseStudent, markWrongQuestionIvDelete, markWrongQuestionIvHelp,
          markWrongQuestionRvSubject, markWrongQuestionScStartMark, markWrongQuestionToolbar,
          markWrongQuestionToolbarIvBack, markWrongQuestionToolbarTvTitle,
          markWrongQuestionToolbarVIndcator, markWrongQuestionTvCommit, markWrongQuestionTvCommitNext,
          markWrongQuestionTvIndicator, markWrongQuestionTvPhotoCount, markWrongQuestionTvStartMark,
          markWrongQuestionTvStudentInfo, markWrongQuestionTvSubject, markWrongQuestionTvTakePhoto2,
          markWrongQuestionTvType1, markWrongQuestionTvType2, markWrongQuestionVStartMark,
          markWrongQuestionVp);
    }
    // Converts the failed numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces the layout mismatch at bind time, naming the view, rather than as a null
    // dereference later in code that uses the fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
