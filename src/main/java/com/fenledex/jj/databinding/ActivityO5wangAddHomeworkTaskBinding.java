/*
 * Binds the views of the activity_o5wang_add_homework_task layout to typed final fields, so
 * callers can reach them without their own findViewById calls. A caller gets an instance in one of
 * two ways: through inflate, which inflates the layout and passes the root to bind, or by calling
 * bind directly on a root that is already inflated. bind looks up thirty-three child ids in a
 * fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names it. Otherwise it passes every view to the private constructor. An instance holds nothing
 * but these references, each set once at construction.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jj.o5wang.student_task.widget.AddHomeworkTaskView;
import com.fenledex.jj.R;

/**
 * Each instance belongs to exactly one inflated view tree; because every field is final, a new
 * inflation needs a new binding rather than a rebind of this one.
 */
public final class ActivityO5wangAddHomeworkTaskBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object that is stored in main.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field from here down to addHomeworkTaskVTypeTextRoot comes from one id lookup in bind and
   * is non-null once the object exists, because bind throws before construction if any lookup
   * fails.
   */
  @NonNull
  public final ImageView addHomeworkTaskToolbarIvBack;

  @NonNull
  public final TextView addHomeworkTaskTvAdd;

  @NonNull
  public final TextView addHomeworkTaskTvTypePicture;

  @NonNull
  public final TextView addHomeworkTaskTvTypeText;

  @NonNull
  public final LinearLayout addHomeworkTaskVEditNotice;

  @NonNull
  public final ImageView addHomeworkTaskVEditNoticeIvClose;

  @NonNull
  public final LinearLayout addHomeworkTaskVPreview;

  /**
   * This class attaches no adapter or layout manager to any of its RecyclerView fields, so the
   * caller must set both before items appear.
   */
  @NonNull
  public final RecyclerView addHomeworkTaskVPreviewRv;

  @NonNull
  public final TextView addHomeworkTaskVPreviewTvSelectAll;

  @NonNull
  public final LinearLayout addHomeworkTaskVStudent;

  @NonNull
  public final RecyclerView addHomeworkTaskVStudentRv;

  @NonNull
  public final TextView addHomeworkTaskVStudentTvCount;

  @NonNull
  public final TextView addHomeworkTaskVStudentTvSetGroup;

  @NonNull
  public final LinearLayout addHomeworkTaskVSubject;

  @NonNull
  public final RecyclerView addHomeworkTaskVSubjectRv;

  @NonNull
  public final LinearLayout addHomeworkTaskVTypeOtherRoot;

  /**
   * Typed FrameLayout, not LinearLayout like the other containers, so the view with this id in the
   * layout must be a FrameLayout or subclass, or the assignment in bind fails.
   */
  @NonNull
  public final FrameLayout addHomeworkTaskVTypePicture;

  @NonNull
  public final EditText addHomeworkTaskVTypePicture1EtOcrResult;

  @NonNull
  public final ImageView addHomeworkTaskVTypePicture1IvEdit;

  @NonNull
  public final LinearLayout addHomeworkTaskVTypePicture1Root;

  @NonNull
  public final RecyclerView addHomeworkTaskVTypePicture1RvCropPicture;

  /**
   * Typed as the custom AddHomeworkTaskView, so the layout must use that class or a subclass for
   * this id; a plain view there would make bind fail with a cast error.
   */
  @NonNull
  public final AddHomeworkTaskView addHomeworkTaskVTypePictureMarkAhtv;

  @NonNull
  public final LinearLayout addHomeworkTaskVTypePictureMarkRoot;

  @NonNull
  public final LinearLayout addHomeworkTaskVTypePictureMarkVAction;

  @NonNull
  public final TextView addHomeworkTaskVTypePictureMarkVActionTvAddPhoto;

  @NonNull
  public final TextView addHomeworkTaskVTypePictureMarkVActionTvOcr;

  /**
   * Typed LinearLayout, so the view with this id in the layout must be a LinearLayout or subclass,
   * or bind throws ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final LinearLayout addHomeworkTaskVTypePictureMarkVActionTvStart;

  @NonNull
  public final LinearLayout addHomeworkTaskVTypePictureMarkVActionVEdit;

  @NonNull
  public final TextView addHomeworkTaskVTypePictureMarkVActionVEditTvCommit;

  @NonNull
  public final TextView addHomeworkTaskVTypePictureMarkVActionVEditTvDelete;

  @NonNull
  public final LinearLayout addHomeworkTaskVTypePictureRoot;

  @NonNull
  public final EditText addHomeworkTaskVTypeTextEt;

  @NonNull
  public final LinearLayout addHomeworkTaskVTypeTextRoot;

  /**
   * Holds the same object as rootView: bind passes the root view for both, so this field has no id
   * lookup of its own and can never be reported as missing.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * Private, so instances come only from bind, which has already null-checked every view; the
   * constructor only stores references, in the same order as its parameters.
   */
  private ActivityO5wangAddHomeworkTaskBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addHomeworkTaskToolbarIvBack, @NonNull TextView addHomeworkTaskTvAdd,
      @NonNull TextView addHomeworkTaskTvTypePicture, @NonNull TextView addHomeworkTaskTvTypeText,
      @NonNull LinearLayout addHomeworkTaskVEditNotice,
      @NonNull ImageView addHomeworkTaskVEditNoticeIvClose,
      @NonNull LinearLayout addHomeworkTaskVPreview, @NonNull RecyclerView addHomeworkTaskVPreviewRv,
      @NonNull TextView addHomeworkTaskVPreviewTvSelectAll,
      @NonNull LinearLayout addHomeworkTaskVStudent, @NonNull RecyclerView addHomeworkTaskVStudentRv,
      @NonNull TextView addHomeworkTaskVStudentTvCount,
      @NonNull TextView addHomeworkTaskVStudentTvSetGroup,
      @NonNull LinearLayout addHomeworkTaskVSubject, @NonNull RecyclerView addHomeworkTaskVSubjectRv,
      @NonNull LinearLayout addHomeworkTaskVTypeOtherRoot,
      @NonNull FrameLayout addHomeworkTaskVTypePicture,
      @NonNull EditText addHomeworkTaskVTypePicture1EtOcrResult,
      @NonNull ImageView addHomeworkTaskVTypePicture1IvEdit,
      @NonNull LinearLayout addHomeworkTaskVTypePicture1Root,
      @NonNull RecyclerView addHomeworkTaskVTypePicture1RvCropPicture,
      @NonNull AddHomeworkTaskView addHomeworkTaskVTypePictureMarkAhtv,
      @NonNull LinearLayout addHomeworkTaskVTypePictureMarkRoot,
      @NonNull LinearLayout addHomeworkTaskVTypePictureMarkVAction,
      @NonNull TextView addHomeworkTaskVTypePictureMarkVActionTvAddPhoto,
      @NonNull TextView addHomeworkTaskVTypePictureMarkVActionTvOcr,
      @NonNull LinearLayout addHomeworkTaskVTypePictureMarkVActionTvStart,
      @NonNull LinearLayout addHomeworkTaskVTypePictureMarkVActionVEdit,
      @NonNull TextView addHomeworkTaskVTypePictureMarkVActionVEditTvCommit,
      @NonNull TextView addHomeworkTaskVTypePictureMarkVActionVEditTvDelete,
      @NonNull LinearLayout addHomeworkTaskVTypePictureRoot,
      @NonNull EditText addHomeworkTaskVTypeTextEt, @NonNull LinearLayout addHomeworkTaskVTypeTextRoot,
      @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.addHomeworkTaskToolbarIvBack = addHomeworkTaskToolbarIvBack;
    this.addHomeworkTaskTvAdd = addHomeworkTaskTvAdd;
    this.addHomeworkTaskTvTypePicture = addHomeworkTaskTvTypePicture;
    this.addHomeworkTaskTvTypeText = addHomeworkTaskTvTypeText;
    this.addHomeworkTaskVEditNotice = addHomeworkTaskVEditNotice;
    this.addHomeworkTaskVEditNoticeIvClose = addHomeworkTaskVEditNoticeIvClose;
    this.addHomeworkTaskVPreview = addHomeworkTaskVPreview;
    this.addHomeworkTaskVPreviewRv = addHomeworkTaskVPreviewRv;
    this.addHomeworkTaskVPreviewTvSelectAll = addHomeworkTaskVPreviewTvSelectAll;
    this.addHomeworkTaskVStudent = addHomeworkTaskVStudent;
    this.addHomeworkTaskVStudentRv = addHomeworkTaskVStudentRv;
    this.addHomeworkTaskVStudentTvCount = addHomeworkTaskVStudentTvCount;
    this.addHomeworkTaskVStudentTvSetGroup = addHomeworkTaskVStudentTvSetGroup;
    this.addHomeworkTaskVSubject = addHomeworkTaskVSubject;
    this.addHomeworkTaskVSubjectRv = addHomeworkTaskVSubjectRv;
    this.addHomeworkTaskVTypeOtherRoot = addHomeworkTaskVTypeOtherRoot;
    this.addHomeworkTaskVTypePicture = addHomeworkTaskVTypePicture;
    this.addHomeworkTaskVTypePicture1EtOcrResult = addHomeworkTaskVTypePicture1EtOcrResult;
    this.addHomeworkTaskVTypePicture1IvEdit = addHomeworkTaskVTypePicture1IvEdit;
    this.addHomeworkTaskVTypePicture1Root = addHomeworkTaskVTypePicture1Root;
    this.addHomeworkTaskVTypePicture1RvCropPicture = addHomeworkTaskVTypePicture1RvCropPicture;
    this.addHomeworkTaskVTypePictureMarkAhtv = addHomeworkTaskVTypePictureMarkAhtv;
    this.addHomeworkTaskVTypePictureMarkRoot = addHomeworkTaskVTypePictureMarkRoot;
    this.addHomeworkTaskVTypePictureMarkVAction = addHomeworkTaskVTypePictureMarkVAction;
    this.addHomeworkTaskVTypePictureMarkVActionTvAddPhoto = addHomeworkTaskVTypePictureMarkVActionTvAddPhoto;
    this.addHomeworkTaskVTypePictureMarkVActionTvOcr = addHomeworkTaskVTypePictureMarkVActionTvOcr;
    this.addHomeworkTaskVTypePictureMarkVActionTvStart = addHomeworkTaskVTypePictureMarkVActionTvStart;
    this.addHomeworkTaskVTypePictureMarkVActionVEdit = addHomeworkTaskVTypePictureMarkVActionVEdit;
    this.addHomeworkTaskVTypePictureMarkVActionVEditTvCommit = addHomeworkTaskVTypePictureMarkVActionVEditTvCommit;
    this.addHomeworkTaskVTypePictureMarkVActionVEditTvDelete = addHomeworkTaskVTypePictureMarkVActionVEditTvDelete;
    this.addHomeworkTaskVTypePictureRoot = addHomeworkTaskVTypePictureRoot;
    this.addHomeworkTaskVTypeTextEt = addHomeworkTaskVTypeTextEt;
    this.addHomeworkTaskVTypeTextRoot = addHomeworkTaskVTypeTextRoot;
    this.main = main;
  }

  /**
   * Returns the stored root: the same LinearLayout on every call, and the same object as main.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with a null parent and no attach; with no parent, the
   * root's layout_ attributes get no LayoutParams from one.
   */
  @NonNull
  public static ActivityO5wangAddHomeworkTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root afterwards, because an attaching
   * inflate would return the parent rather than the layout's own root, and bind needs that root.
   */
  @NonNull
  public static ActivityO5wangAddHomeworkTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching, so it can build LayoutParams from the root's
    // layout_ attributes.
    View root = inflater.inflate(R.layout.activity_o5wang_add_homework_task, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all thirty-three ids, whether it was inflated by this class
   * or elsewhere; rootView itself must be a LinearLayout because of the casts at the end.
   */
  @NonNull
  public static ActivityO5wangAddHomeworkTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the throw below,
    // with id still holding the value that was not found; reaching the return means every lookup
    // succeeded.
    missingId: {
      // id is reassigned before each lookup so it always holds the view being searched for when a
      // break happens. Example: if the tree holds this back button but lacks
      // add_homework_task_tv_add, the second check breaks with id equal to
      // R.id.add_homework_task_tv_add, and that name appears in the exception message.
      id = R.id.add_homework_task_toolbar_iv_back;
      // findChildViewById searches the children of rootView and their subtrees, returning null
      // when no match exists; the null checks below turn that null into a jump to the throw.
      ImageView addHomeworkTaskToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.add_homework_task_tv_add;
      TextView addHomeworkTaskTvAdd = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskTvAdd == null) {
        break missingId;
      }

      id = R.id.add_homework_task_tv_type_picture;
      TextView addHomeworkTaskTvTypePicture = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskTvTypePicture == null) {
        break missingId;
      }

      id = R.id.add_homework_task_tv_type_text;
      TextView addHomeworkTaskTvTypeText = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskTvTypeText == null) {
        break missingId;
      }

      id = R.id.add_homework_task_v_edit_notice;
      LinearLayout addHomeworkTaskVEditNotice = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVEditNotice == null) {
        break missingId;
      }

      id = R.id.add_homework_task_v_edit_notice_iv_close;
      ImageView addHomeworkTaskVEditNoticeIvClose = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVEditNoticeIvClose == null) {
        break missingId;
      }

      id = R.id.add_homework_task_v_preview;
      LinearLayout addHomeworkTaskVPreview = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVPreview == null) {
        break missingId;
      }

      // The lookup order follows the constructor's parameter order; it does not follow the view
      // tree, so moving a view in the layout does not change which missing id is reported first.
      id = R.id.add_homework_task_v_preview_rv;
      RecyclerView addHomeworkTaskVPreviewRv = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVPreviewRv == null) {
        break missingId;
      }

      id = R.id.add_homework_task_v_preview_tv_select_all;
      TextView addHomeworkTaskVPreviewTvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVPreviewTvSelectAll == null) {
        break missingId;
      }

      id = R.id.add_homework_task_v_student;
      LinearLayout addHomeworkTaskVStudent = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVStudent == null) {
        break missingId;
      }

      id = R.id.add_homework_task_v_student_rv;
      RecyclerView addHomeworkTaskVStudentRv = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVStudentRv == null) {
        break missingId;
      }

      id = R.id.add_homework_task_v_student_tv_count;
      TextView addHomeworkTaskVStudentTvCount = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVStudentTvCount == null) {
        break missingId;
      }

      id = R.id.add_homework_task_v_student_tv_set_group;
      TextView addHomeworkTaskVStudentTvSetGroup = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVStudentTvSetGroup == null) {
        break missingId;
      }

      id = R.id.add_homework_task_v_subject;
      LinearLayout addHomeworkTaskVSubject = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVSubject == null) {
        break missingId;
      }

      id = R.id.add_homework_task_v_subject_rv;
      RecyclerView addHomeworkTaskVSubjectRv = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVSubjectRv == null) {
        break missingId;
      }

      id = R.id.add_homework_task_v_type_other_root;
      LinearLayout addHomeworkTaskVTypeOtherRoot = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVTypeOtherRoot == null) {
        break missingId;
      }

      id = R.id.add_homework_task_v_type_picture;
      FrameLayout addHomeworkTaskVTypePicture = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVTypePicture == null) {
        break missingId;
      }

      id = R.id.add_homework_task_v_type_picture1_et_ocr_result;
      EditText addHomeworkTaskVTypePicture1EtOcrResult = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVTypePicture1EtOcrResult == null) {
        break missingId;
      }

      id = R.id.add_homework_task_v_type_picture1_iv_edit;
      ImageView addHomeworkTaskVTypePicture1IvEdit = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVTypePicture1IvEdit == null) {
        break missingId;
      }

      id = R.id.add_homework_task_v_type_picture1_root;
      LinearLayout addHomeworkTaskVTypePicture1Root = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVTypePicture1Root == null) {
        break missingId;
      }

      id = R.id.add_homework_task_v_type_picture1_rv_crop_picture;
      RecyclerView addHomeworkTaskVTypePicture1RvCropPicture = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVTypePicture1RvCropPicture == null) {
        break missingId;
      }

      // Assigning the found view to AddHomeworkTaskView casts it, so a wrong view class under this
      // id raises a ClassCastException here rather than the NullPointerException below.
      id = R.id.add_homework_task_v_type_picture_mark_ahtv;
      AddHomeworkTaskView addHomeworkTaskVTypePictureMarkAhtv = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVTypePictureMarkAhtv == null) {
        break missingId;
      }

      id = R.id.add_homework_task_v_type_picture_mark_root;
      LinearLayout addHomeworkTaskVTypePictureMarkRoot = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVTypePictureMarkRoot == null) {
        break missingId;
      }

      id = R.id.add_homework_task_v_type_picture_mark_v_action;
      LinearLayout addHomeworkTaskVTypePictureMarkVAction = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVTypePictureMarkVAction == null) {
        break missingId;
      }

      id = R.id.add_homework_task_v_type_picture_mark_v_action_tv_add_photo;
      TextView addHomeworkTaskVTypePictureMarkVActionTvAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVTypePictureMarkVActionTvAddPhoto == null) {
        break missingId;
      }

      id = R.id.add_homework_task_v_type_picture_mark_v_action_tv_ocr;
      TextView addHomeworkTaskVTypePictureMarkVActionTvOcr = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVTypePictureMarkVActionTvOcr == null) {
        break missingId;
      }

      // Same cast rule as the other fields: this id must name a LinearLayout in the layout, even
      // though its siblings in this action group are TextViews.
      id = R.id.add_homework_task_v_type_picture_mark_v_action_tv_start;
      LinearLayout addHomeworkTaskVTypePictureMarkVActionTvStart = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVTypePictureMarkVActionTvStart == null) {
        break missingId;
      }

      id = R.id.add_homework_task_v_type_picture_mark_v_action_v_edit;
      LinearLayout addHomeworkTaskVTypePictureMarkVActionVEdit = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVTypePictureMarkVActionVEdit == null) {
        break missingId;
      }

      id = R.id.add_homework_task_v_type_picture_mark_v_action_v_edit_tv_commit;
      TextView addHomeworkTaskVTypePictureMarkVActionVEditTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVTypePictureMarkVActionVEditTvCommit == null) {
        break missingId;
      }

      id = R.id.add_homework_task_v_type_picture_mark_v_action_v_edit_tv_delete;
      TextView addHomeworkTaskVTypePictureMarkVActionVEditTvDelete = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVTypePictureMarkVActionVEditTvDelete == null) {
        break missingId;
      }

      id = R.id.add_homework_task_v_type_picture_root;
      LinearLayout addHomeworkTaskVTypePictureRoot = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVTypePictureRoot == null) {
        break missingId;
      }

      // When the last two checks pass, every local is non-null, which is what lets the
      // constructor's @NonNull parameters hold.
      id = R.id.add_homework_task_v_type_text_et;
      EditText addHomeworkTaskVTypeTextEt = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVTypeTextEt == null) {
        break missingId;
      }

      id = R.id.add_homework_task_v_type_text_root;
      LinearLayout addHomeworkTaskVTypeTextRoot = ViewBindings.findChildViewById(rootView, id);
      if (addHomeworkTaskVTypeTextRoot == null) {
        break missingId;
      }

      // No lookup is needed because main is rootView itself; the cast fails with
      // ClassCastException if the layout's top element is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      // Argument order must match the constructor's parameter order exactly: many neighbouring
      // parameters share a type, such as runs of TextView or LinearLayout, so a swap would still
      // compile but bind views to the wrong fields.
      return new ActivityO5wangAddHomeworkTaskBinding((LinearLayout) rootView,
          addHomeworkTaskToolbarIvBack, addHomeworkTaskTvAdd, addHomeworkTaskTvTypePicture,
          addHomeworkTaskTvTypeText, addHomeworkTaskVEditNotice, addHomeworkTaskVEditNoticeIvClose,
          addHomeworkTaskVPreview, addHomeworkTaskVPreviewRv, addHomeworkTaskVPreviewTvSelectAll,
          addHomeworkTaskVStudent, addHomeworkTaskVStudentRv, addHomeworkTaskVStudentTvCount,
          addHomeworkTaskVStudentTvSetGroup, addHomeworkTaskVSubject, addHomeworkTaskVSubjectRv,
          addHomeworkTaskVTypeOtherRoot, addHomeworkTaskVTypePicture,
          addHomeworkTaskVTypePicture1EtOcrResult, addHomeworkTaskVTypePicture1IvEdit,
          addHomeworkTaskVTypePicture1Root, addHomeworkTaskVTypePicture1RvCropPicture,
          addHomeworkTaskVTypePictureMarkAhtv, addHomeworkTaskVTypePictureMarkRoot,
          addHomeworkTaskVTypePictureMarkVAction, addHomeworkTaskVTypePictureMarkVActionTvAddPhoto,
          addHomeworkTaskVTypePictureMarkVActionTvOcr,
          addHomeworkTaskVTypePictureMarkVActionTvStart, addHomeworkTaskVTypePictureMarkVActionVEdit,
          addHomeworkTaskVTypePictureMarkVActionVEditTvCommit,
          addHomeworkTaskVTypePictureMarkVActionVEditTvDelete, addHomeworkTaskVTypePictureRoot,
          addHomeworkTaskVTypeTextEt, addHomeworkTaskVTypeTextRoot, main);
    }
    // Reached only after a break. getResourceName turns the int id into its full
    // package:type/entry name, for example ending in id/add_homework_task_v_student_rv, so the
    // message names the missing view instead of a number. It throws Resources.NotFoundException if
    // rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because later ids are never looked up; fixing one
    // missing view in the layout may reveal the next one on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
