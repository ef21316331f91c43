/*
 * Binds the homework-preview screen's layout to typed fields for its toolbar, the photo and
 * student texts, the commit and delete controls and a FixedLazyViewPager. inflate builds the tree
 * from the layout resource and hands the root to bind. bind searches thirteen child ids in a fixed
 * order and either constructs the binding or throws NullPointerException naming the first id it
 * could not find. The root must be a LinearLayout, and the fields are set once in the private
 * constructor.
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

public final class ActivityO5wangZyjlHomeworkPreviewBinding implements ViewBinding {
  /**
   * Returned by getRoot(). It holds the root passed to bind, cast to LinearLayout.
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
   * Typed as LinearLayout, so bind requires a view of that class at this id, whatever the name
   * suggests.
   */
  @NonNull
  public final LinearLayout markWrongQuestionTvTakePhoto2;

  @NonNull
  public final FixedLazyViewPager markWrongQuestionVp;

  private ActivityO5wangZyjlHomeworkPreviewBinding(@NonNull LinearLayout rootView,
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangZyjlHomeworkPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout attributes produce no parent LayoutParams
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangZyjlHomeworkPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the LayoutParams type while attachToRoot stays false. The view is added
    // only when attachToParent is true, and in that case parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_o5wang_zyjl_homework_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangZyjlHomeworkPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, id is set to the id about to be looked up, so after a break it names the
    // view that was missing. For example, if everything through the toolbar title is found but
    // mark_wrong_question_toolbar_v_indcator is absent, the block exits at that check and the last
    // six ids are never searched.
    missingId: {
      id = R.id.homework_preview_tv_choose_student;
      // Assigning the result to a TextView checks its class, so a view of another type at this id
      // throws ClassCastException instead of reaching the null check. Every later typed lookup
      // behaves the same way.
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

      // This is the final lookup. A view missing before this point has already ended the block
      // with id set to its own id.
      id = R.id.mark_wrong_question_vp;
      FixedLazyViewPager markWrongQuestionVp = ViewBindings.findChildViewById(rootView, id);
      if (markWrongQuestionVp == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found. The root is cast without a lookup, and a
      // root that is not a LinearLayout throws ClassCastException here. The arguments must stay in
      // the constructor's parameter order.
      return new ActivityO5wangZyjlHomeworkPreviewBinding((LinearLayout) rootView,
          homeworkPreviewTvChooseStudent, markWrongQuestionIvDelete, markWrongQuestionIvHelp,
          markWrongQuestionToolbar, markWrongQuestionToolbarIvBack, markWrongQuestionToolbarTvTitle,
          markWrongQuestionToolbarVIndcator, markWrongQuestionTvCommit, markWrongQuestionTvIndicator,
          markWrongQuestionTvPhotoCount, markWrongQuestionTvStudentInfo,
          markWrongQuestionTvTakePhoto2, markWrongQuestionVp);
    }
    // getResourceName converts the remembered id into a package:type/entry string, such as one
    // ending in id/mark_wrong_question_vp, which completes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
