/*
 * Binds the homework-preview layout, a LinearLayout root with 13 required descendant views
 * including a RecyclerView and a pager, into typed final fields. The two inflate overloads create
 * the tree and pass its root to bind. Bind then resolves each id in a fixed order and either
 * builds the instance through the private constructor or throws, naming the first id it could not
 * find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jj.o5wang.clazz.widget.FixedLazyViewPager;
import com.fenledex.jj.R;

/**
 * Immutable after construction. Each inflation of the preview layout needs its own binding
 * instance.
 */
public final class ActivityO5wangHomeworkPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView homeworkPreviewIvDelete;

  /**
   * Only located here. Adapter and layout manager setup is left to the caller.
   */
  @NonNull
  public final RecyclerView homeworkPreviewRvSubject;

  @NonNull
  public final RelativeLayout homeworkPreviewToolbar;

  @NonNull
  public final ImageView homeworkPreviewToolbarIvBack;

  @NonNull
  public final TextView homeworkPreviewToolbarTvTitle;

  /**
   * Typed LinearLayout. The spelling Indcator is part of the resource id
   * homework_preview_toolbar_v_indcator and must match the layout exactly.
   */
  @NonNull
  public final LinearLayout homeworkPreviewToolbarVIndcator;

  @NonNull
  public final TextView homeworkPreviewTvChooseStudent;

  @NonNull
  public final TextView homeworkPreviewTvCommit;

  @NonNull
  public final TextView homeworkPreviewTvIndicator;

  @NonNull
  public final TextView homeworkPreviewTvPhotoCount;

  @NonNull
  public final TextView homeworkPreviewTvStudentInfo;

  @NonNull
  public final TextView homeworkPreviewTvTakePhoto;

  /**
   * The field's declared type is what the lookup result is cast to, so the layout must use this
   * pager class or a subclass under homework_preview_vp.
   */
  @NonNull
  public final FixedLazyViewPager homeworkPreviewVp;

  /**
   * Private, with bind as the only caller. Many parameters are TextViews, so keeping the argument
   * order aligned with the fields is what prevents swapped references.
   */
  private ActivityO5wangHomeworkPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView homeworkPreviewIvDelete,
      @NonNull RecyclerView homeworkPreviewRvSubject,
      @NonNull RelativeLayout homeworkPreviewToolbar,
      @NonNull ImageView homeworkPreviewToolbarIvBack,
      @NonNull TextView homeworkPreviewToolbarTvTitle,
      @NonNull LinearLayout homeworkPreviewToolbarVIndcator,
      @NonNull TextView homeworkPreviewTvChooseStudent, @NonNull TextView homeworkPreviewTvCommit,
      @NonNull TextView homeworkPreviewTvIndicator, @NonNull TextView homeworkPreviewTvPhotoCount,
      @NonNull TextView homeworkPreviewTvStudentInfo, @NonNull TextView homeworkPreviewTvTakePhoto,
      @NonNull FixedLazyViewPager homeworkPreviewVp) {
    this.rootView = rootView;
    this.homeworkPreviewIvDelete = homeworkPreviewIvDelete;
    this.homeworkPreviewRvSubject = homeworkPreviewRvSubject;
    this.homeworkPreviewToolbar = homeworkPreviewToolbar;
    this.homeworkPreviewToolbarIvBack = homeworkPreviewToolbarIvBack;
    this.homeworkPreviewToolbarTvTitle = homeworkPreviewToolbarTvTitle;
    this.homeworkPreviewToolbarVIndcator = homeworkPreviewToolbarVIndcator;
    this.homeworkPreviewTvChooseStudent = homeworkPreviewTvChooseStudent;
    this.homeworkPreviewTvCommit = homeworkPreviewTvCommit;
    this.homeworkPreviewTvIndicator = homeworkPreviewTvIndicator;
    this.homeworkPreviewTvPhotoCount = homeworkPreviewTvPhotoCount;
    this.homeworkPreviewTvStudentInfo = homeworkPreviewTvStudentInfo;
    this.homeworkPreviewTvTakePhoto = homeworkPreviewTvTakePhoto;
    this.homeworkPreviewVp = homeworkPreviewVp;
  }

  /**
   * Narrowed to LinearLayout, which is valid because bind casts the root before construction.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attach, so the root gets no
   * parent-derived LayoutParams.
   */
  @NonNull
  public static ActivityO5wangHomeworkPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangHomeworkPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here. The parent only shapes LayoutParams, and the real
    // attach happens below when requested.
    View root = inflater.inflate(R.layout.activity_o5wang_homework_preview, parent, false);
    // When true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated root. It must be a LinearLayout holding all 13 ids among its
   * descendants.
   */
  @NonNull
  public static ActivityO5wangHomeworkPreviewBinding bind(@NonNull View rootView) {
    int id;
    // A single-exit labeled block. A null lookup leaves via break with id still holding the
    // failing resource.
    missingId: {
      // The id is set before the lookup. Example: if only homework_preview_tv_commit is absent,
      // the first seven checks pass and the break leaves id equal to that commit id.
      id = R.id.homework_preview_iv_delete;
      ImageView homeworkPreviewIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (homeworkPreviewIvDelete == null) {
        break missingId;
      }

      id = R.id.homework_preview_rv_subject;
      RecyclerView homeworkPreviewRvSubject = ViewBindings.findChildViewById(rootView, id);
      if (homeworkPreviewRvSubject == null) {
        break missingId;
      }

      id = R.id.homework_preview_toolbar;
      RelativeLayout homeworkPreviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeworkPreviewToolbar == null) {
        break missingId;
      }

      id = R.id.homework_preview_toolbar_iv_back;
      ImageView homeworkPreviewToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (homeworkPreviewToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.homework_preview_toolbar_tv_title;
      TextView homeworkPreviewToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeworkPreviewToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.homework_preview_toolbar_v_indcator;
      LinearLayout homeworkPreviewToolbarVIndcator = ViewBindings.findChildViewById(rootView, id);
      if (homeworkPreviewToolbarVIndcator == null) {
        break missingId;
      }

      id = R.id.homework_preview_tv_choose_student;
      TextView homeworkPreviewTvChooseStudent = ViewBindings.findChildViewById(rootView, id);
      if (homeworkPreviewTvChooseStudent == null) {
        break missingId;
      }

      id = R.id.homework_preview_tv_commit;
      TextView homeworkPreviewTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (homeworkPreviewTvCommit == null) {
        break missingId;
      }

      id = R.id.homework_preview_tv_indicator;
      TextView homeworkPreviewTvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeworkPreviewTvIndicator == null) {
        break missingId;
      }

      id = R.id.homework_preview_tv_photo_count;
      TextView homeworkPreviewTvPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (homeworkPreviewTvPhotoCount == null) {
        break missingId;
      }

      id = R.id.homework_preview_tv_student_info;
      TextView homeworkPreviewTvStudentInfo = ViewBindings.findChildViewById(rootView, id);
      if (homeworkPreviewTvStudentInfo == null) {
        break missingId;
      }

      id = R.id.homework_preview_tv_take_photo;
      TextView homeworkPreviewTvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (homeworkPreviewTvTakePhoto == null) {
        break missingId;
      }

      id = R.id.homework_preview_vp;
      FixedLazyViewPager homeworkPreviewVp = ViewBindings.findChildViewById(rootView, id);
      if (homeworkPreviewVp == null) {
        break missingId;
      }

      // Executes only after all 13 lookups succeed. The root cast here can still throw
      // ClassCastException for a non-LinearLayout root.
      return new ActivityO5wangHomeworkPreviewBinding((LinearLayout) rootView,
          homeworkPreviewIvDelete, homeworkPreviewRvSubject, homeworkPreviewToolbar,
          homeworkPreviewToolbarIvBack, homeworkPreviewToolbarTvTitle,
          homeworkPreviewToolbarVIndcator, homeworkPreviewTvChooseStudent, homeworkPreviewTvCommit,
          homeworkPreviewTvIndicator, homeworkPreviewTvPhotoCount, homeworkPreviewTvStudentInfo,
          homeworkPreviewTvTakePhoto, homeworkPreviewVp);
    }
    // Converts the failing id to its resource name for the message. An id unknown to these
    // resources makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
