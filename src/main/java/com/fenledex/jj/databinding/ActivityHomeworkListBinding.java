/*
 * Binds the activity_homework_list layout, whose root is a LinearLayout, and exposes eight of its
 * views as typed final fields. These are a RecyclerView, several TextViews, an ImageView, a
 * RelativeLayout and a plain View. The inflate overloads produce the root and pass it to bind.
 * bind returns a fully populated instance or throws a NullPointerException naming the first
 * missing id.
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

import com.fenledex.jj.R;

/**
 * All fields are final and set only by the private constructor, which bind calls once every lookup
 * has succeeded.
 */
public final class ActivityHomeworkListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout homeworkListRlNotice;

  @NonNull
  public final RecyclerView homeworkListRvHomeworkList;

  /**
   * The declared type here is RelativeLayout, so the view under this id in the layout must be a
   * RelativeLayout or a subclass of it.
   */
  @NonNull
  public final RelativeLayout homeworkListToolbar;

  @NonNull
  public final ImageView homeworkListToolbarIvBack;

  @NonNull
  public final TextView homeworkListTvCompleteHomework;

  @NonNull
  public final TextView homeworkListTvNoticeOk;

  @NonNull
  public final TextView homeworkListTvTitle;

  /**
   * The field is typed as plain View, so a view of any class under this id passes the lookup.
   */
  @NonNull
  public final View homeworkListVLayer;

  /**
   * The constructor is private so that no instance can exist with unchecked, possibly null views.
   */
  private ActivityHomeworkListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homeworkListRlNotice, @NonNull RecyclerView homeworkListRvHomeworkList,
      @NonNull RelativeLayout homeworkListToolbar, @NonNull ImageView homeworkListToolbarIvBack,
      @NonNull TextView homeworkListTvCompleteHomework, @NonNull TextView homeworkListTvNoticeOk,
      @NonNull TextView homeworkListTvTitle, @NonNull View homeworkListVLayer) {
    this.rootView = rootView;
    this.homeworkListRlNotice = homeworkListRlNotice;
    this.homeworkListRvHomeworkList = homeworkListRvHomeworkList;
    this.homeworkListToolbar = homeworkListToolbar;
    this.homeworkListToolbarIvBack = homeworkListToolbarIvBack;
    this.homeworkListTvCompleteHomework = homeworkListTvCompleteHomework;
    this.homeworkListTvNoticeOk = homeworkListTvNoticeOk;
    this.homeworkListTvTitle = homeworkListTvTitle;
    this.homeworkListVLayer = homeworkListVLayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no parent to be resolved against, and the
   * caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityHomeworkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityHomeworkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so that inflate returns the layout root itself, not the parent.
    // Attaching happens just below.
    View root = inflater.inflate(R.layout.activity_homework_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's LinearLayout root, because it is cast to that type once all
   * lookups pass.
   */
  @NonNull
  public static ActivityHomeworkListBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If homework_list_rl_notice and
      // homework_list_v_layer are both missing, the message names homework_list_rl_notice.
      id = R.id.homework_list_rl_notice;
      LinearLayout homeworkListRlNotice = ViewBindings.findChildViewById(rootView, id);
      if (homeworkListRlNotice == null) {
        break missingId;
      }

      id = R.id.homework_list_rv_homework_list;
      RecyclerView homeworkListRvHomeworkList = ViewBindings.findChildViewById(rootView, id);
      if (homeworkListRvHomeworkList == null) {
        break missingId;
      }

      id = R.id.homework_list_toolbar;
      RelativeLayout homeworkListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeworkListToolbar == null) {
        break missingId;
      }

      id = R.id.homework_list_toolbar_iv_back;
      ImageView homeworkListToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (homeworkListToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.homework_list_tv_complete_homework;
      TextView homeworkListTvCompleteHomework = ViewBindings.findChildViewById(rootView, id);
      if (homeworkListTvCompleteHomework == null) {
        break missingId;
      }

      id = R.id.homework_list_tv_notice_ok;
      TextView homeworkListTvNoticeOk = ViewBindings.findChildViewById(rootView, id);
      if (homeworkListTvNoticeOk == null) {
        break missingId;
      }

      id = R.id.homework_list_tv_title;
      TextView homeworkListTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeworkListTvTitle == null) {
        break missingId;
      }

      id = R.id.homework_list_v_layer;
      View homeworkListVLayer = ViewBindings.findChildViewById(rootView, id);
      if (homeworkListVLayer == null) {
        break missingId;
      }

      // Reached only when all eight views were found.
      return new ActivityHomeworkListBinding((LinearLayout) rootView, homeworkListRlNotice,
          homeworkListRvHomeworkList, homeworkListToolbar, homeworkListToolbarIvBack,
          homeworkListTvCompleteHomework, homeworkListTvNoticeOk, homeworkListTvTitle,
          homeworkListVLayer);
    }
    // After a break, id still holds the failing lookup's value, and getResourceName turns it into
    // a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
