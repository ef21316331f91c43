/*
 * Wraps the homework record preview layout, whose root is a LinearLayout, and exposes thirteen of
 * its child views as final fields. Both inflate overloads end in bind. bind looks up every
 * required child by resource id and either builds the binding or throws, naming the first id it
 * could not find. Callers use getRoot as the content view and reach the toolbar, counters, buttons
 * and the FixedLazyViewPager through the fields, which are set once and never reassigned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jj.o5wang.clazz.widget.FixedLazyViewPager;
import com.fenledex.jj.R;

public final class ActivityO5wangZyjlHomeworkRecord4PreviewBinding implements ViewBinding {
  /**
   * Root of the layout. It is kept private and exposed only through getRoot, so the binding always
   * returns the same view it was bound to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView homeworkPreviewTvChooseStudent;

  @NonNull
  public final ImageView markWrongQuestionIvDelete;

  @NonNull
  public final ImageView markWrongQuestionIvHelp;

  @NonNull
  public final RelativeLayout markWrongQuestionToolbar;

  @NonNull
  public final ImageView markWrongQuestionToolbarIvBack;

  @NonNull
  public final TextView markWrongQuestionToolbarTvTitle;

  @NonNull
  public final LinearLayout markWrongQuestionToolbarVIndcator;

  @NonNull
  public final TextView markWrongQuestionTvCommit;

  @NonNull
  public final TextView markWrongQuestionTvIndicator;

  @NonNull
  public final TextView markWrongQuestionTvPhotoCount;

  @NonNull
  public final TextView markWrongQuestionTvStudentInfo;

  /**
   * Typed as a LinearLayout. bind assigns the view found under this id to that type, so the layout
   * must declare a LinearLayout or a subclass here.
   */
  @NonNull
  public final LinearLayout markWrongQuestionTvTakePhoto2;

  /**
   * The layout must declare a FixedLazyViewPager or a subclass under this id, or the typed lookup
   * in bind fails.
   */
  @NonNull
  public final FixedLazyViewPager markWrongQuestionVp;

  /**
   * Private so that instances come only from bind, which passes a view for every argument only
   * after each lookup returned non-null.
   */
  private ActivityO5wangZyjlHomeworkRecord4PreviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView homeworkPreviewTvChooseStudent,
      @NonNull ImageView markWrongQuestionIvDelete, @NonNull ImageView markWrongQuestionIvHelp,
      @NonNull RelativeLayout markWrongQuestionToolbar,
      @NonNull ImageView markWrongQuestionToolbarIvBack,
      @NonNull TextView markWrongQuestionToolbarTvTitle,
      @NonNull LinearLayout markWrongQuestionToolbarVIndcator,
      @NonNull TextView markWrongQuestionTvCommit, @NonNull TextView markWrongQuestionTvIndicator,
      @NonNull TextView markWrongQuestionTvPhotoCount,
      @NonNull TextView markWrongQuestionTvStudentInfo,
      @NonNull LinearLayout markWrongQuestionTvTakePhoto2,
      @NonNull FixedLazyViewPager markWrongQuestionVp) {
    this.rootView = rootView;
    this.homeworkPreviewTvChooseStudent = homeworkPreviewTvChooseStudent;
    this.markWrongQuestionIvDelete = markWrongQuestionIvDelete;
    this.markWrongQuestionIvHelp = markWrongQuestionIvHelp;
    this.markWrongQuestionToolbar = markWrongQuestionToolbar;
    this.markWrongQuestionToolbarIvBack = markWrongQuestionToolbarIvBack;
    this.markWrongQuestionToolbarTvTitle = markWrongQuestionToolbarTvTitle;
    this.markWrongQuestionToolbarVIndcator = markWrongQuestionToolbarVIndcator;
    this.markWrongQuestionTvCommit = markWrongQuestionTvCommit;
    this.markWrongQuestionTvIndicator = markWrongQuestionTvIndicator;
    this.markWrongQuestionTvPhotoCount = markWrongQuestionTvPhotoCount;
    this.markWrongQuestionTvStudentInfo = markWrongQuestionTvStudentInfo;
    this.markWrongQuestionTvTakePhoto2 = markWrongQuestionTvTakePhoto2;
    this.markWrongQuestionVp = markWrongQuestionVp;
  }

  /**
   * Returns the root passed to the constructor, typed as LinearLayout to match the layout's top
   * element.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes of the XML root get no LayoutParams until
   * the caller adds the view to a container.
   */
  @NonNull
  public static ActivityO5wangZyjlHomeworkRecord4PreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets LayoutParams from that parent, but never lets the
   * inflater attach it; attaching happens separately below.
   */
  @NonNull
  public static ActivityO5wangZyjlHomeworkRecord4PreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value the layout's own root rather than parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.activity_o5wang_zyjl_homework_record4_preview, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each child in a fixed order. id always holds the id being tried, so on the first
   * missing view the labeled block is left and the error names exactly that id.
   */
  @NonNull
  public static ActivityO5wangZyjlHomeworkRecord4PreviewBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and falls through to the throw; the only normal exit is the return
    // at the end of this block.
    missingId: {
      id = R.id.homework_preview_tv_choose_student;
      // findChildViewById returns null when nothing under rootView has this id. The result is
      // assigned to the declared type, so a view of an unrelated class under the id raises
      // ClassCastException rather than returning null.
      TextView homeworkPreviewTvChooseStudent = ViewBindings.findChildViewById(rootView, id);
      if (homeworkPreviewTvChooseStudent == null) {
        break missingId;
      }

      id = R.id.mark_wrong_question_iv_delete;
      ImageView markWrongQuestionIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionIvDelete == null) {
        break missingId;
      }

      // Example: if the choose-student text and the delete icon are found but this lookup returns
      // null, id still holds mark_wrong_question_iv_help and the exception message carries that
      // resource name.
      id = R.id.mark_wrong_question_iv_help;
      ImageView markWrongQuestionIvHelp = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionIvHelp == null) {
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

      id = R.id.mark_wrong_question_tv_student_info;
      TextView markWrongQuestionTvStudentInfo = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionTvStudentInfo == null) {
        break missingId;
      }

      id = R.id.mark_wrong_question_tv_take_photo2;
      LinearLayout markWrongQuestionTvTakePhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionTvTakePhoto2 == null) {
        break missingId;
      }

      id = R.id.mark_wrong_question_vp;
      FixedLazyViewPager markWrongQuestionVp = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionVp == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of another type fails here with
      // ClassCastException, even after every child was found.
      return new ActivityO5wangZyjlHomeworkRecord4PreviewBinding((LinearLayout) rootView,
          homeworkPreviewTvChooseStudent, markWrongQuestionIvDelete, markWrongQuestionIvHelp,
          markWrongQuestionToolbar, markWrongQuestionToolbarIvBack, markWrongQuestionToolbarTvTitle,
          markWrongQuestionToolbarVIndcator, markWrongQuestionTvCommit, markWrongQuestionTvIndicator,
          markWrongQuestionTvPhotoCount, markWrongQuestionTvStudentInfo,
          markWrongQuestionTvTakePhoto2, markWrongQuestionVp);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
