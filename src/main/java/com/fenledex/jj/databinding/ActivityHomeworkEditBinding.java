/*
 * Inflates or wraps the activity_homework_edit layout and exposes twelve of its views as typed
 * final fields. These include a Spinner for book choice and a single need-check CheckBox. Both
 * inflate overloads hand the inflated root to bind. bind checks the ids one after another and
 * throws on the first one that has no view, so a constructed binding never holds a null field.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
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
 * The class is immutable, and instances come only from inflate or bind.
 */
public final class ActivityHomeworkEditBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, cast to LinearLayout, so the layout's top-level
   * element has to be that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbNeedCheck;

  @NonNull
  public final View dividerAboveOfSubject;

  @NonNull
  public final EditText homeworkEditEtDesc;

  @NonNull
  public final LinearLayout homeworkEditLlChooseServiceRoot;

  @NonNull
  public final LinearLayout homeworkEditLlConsume;

  @NonNull
  public final LinearLayout homeworkEditLlDisplaySubject;

  @NonNull
  public final RecyclerView homeworkEditRvDisplayPic;

  @NonNull
  public final RecyclerView homeworkEditRvDisplaySubject;

  /**
   * The Spinner itself is exposed, so adapter and selection handling belong to the caller. This
   * binding sets neither.
   */
  @NonNull
  public final Spinner homeworkEditSpChooseBook;

  @NonNull
  public final Toolbar homeworkEditToolbar;

  @NonNull
  public final TextView homeworkEditTvConsume;

  @NonNull
  public final TextView homeworkEditTvPost;

  /**
   * The constructor is private because its non-null guarantee depends on bind having checked every
   * argument first.
   */
  private ActivityHomeworkEditBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbNeedCheck,
      @NonNull View dividerAboveOfSubject, @NonNull EditText homeworkEditEtDesc,
      @NonNull LinearLayout homeworkEditLlChooseServiceRoot, @NonNull LinearLayout homeworkEditLlConsume,
      @NonNull LinearLayout homeworkEditLlDisplaySubject,
      @NonNull RecyclerView homeworkEditRvDisplayPic,
      @NonNull RecyclerView homeworkEditRvDisplaySubject, @NonNull Spinner homeworkEditSpChooseBook,
      @NonNull Toolbar homeworkEditToolbar, @NonNull TextView homeworkEditTvConsume,
      @NonNull TextView homeworkEditTvPost) {
    this.rootView = rootView;
    this.cbNeedCheck = cbNeedCheck;
    this.dividerAboveOfSubject = dividerAboveOfSubject;
    this.homeworkEditEtDesc = homeworkEditEtDesc;
    this.homeworkEditLlChooseServiceRoot = homeworkEditLlChooseServiceRoot;
    this.homeworkEditLlConsume = homeworkEditLlConsume;
    this.homeworkEditLlDisplaySubject = homeworkEditLlDisplaySubject;
    this.homeworkEditRvDisplayPic = homeworkEditRvDisplayPic;
    this.homeworkEditRvDisplaySubject = homeworkEditRvDisplaySubject;
    this.homeworkEditSpChooseBook = homeworkEditSpChooseBook;
    this.homeworkEditToolbar = homeworkEditToolbar;
    this.homeworkEditTvConsume = homeworkEditTvConsume;
    this.homeworkEditTvPost = homeworkEditTvPost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates without a parent, so the caller decides where getRoot() is placed, for
   * example through setContentView.
   */
  @NonNull
  public static ActivityHomeworkEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent fails with a NullPointerException at addView, so
   * attaching needs a real parent.
   */
  @NonNull
  public static ActivityHomeworkEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so the inflater returns the layout's root rather than the
    // parent. The parent is still passed so that matching layout params are created.
    View root = inflater.inflate(R.layout.activity_homework_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because attaching was done separately above, bind always works from the layout root, never
    // from the parent container.
    return bind(root);
  }

  /**
   * rootView has to be this layout's own root, because a view of any other class fails the
   * LinearLayout cast at the end.
   */
  @NonNull
  public static ActivityHomeworkEditBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The checks follow this order, so when several ids are absent only the earliest one in the
      // sequence appears in the exception.
      id = R.id.cb_need_check;
      CheckBox cbNeedCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbNeedCheck == null) {
        break missingId;
      }

      id = R.id.divider_above_of_subject;
      View dividerAboveOfSubject = ViewBindings.findChildViewById(rootView, id);
      if (dividerAboveOfSubject == null) {
        break missingId;
      }

      id = R.id.homework_edit_et_desc;
      EditText homeworkEditEtDesc = ViewBindings.findChildViewById(rootView, id);
      if (homeworkEditEtDesc == null) {
        break missingId;
      }

      id = R.id.homework_edit_ll_choose_service_root;
      LinearLayout homeworkEditLlChooseServiceRoot = ViewBindings.findChildViewById(rootView, id);
      if (homeworkEditLlChooseServiceRoot == null) {
        break missingId;
      }

      id = R.id.homework_edit_ll_consume;
      LinearLayout homeworkEditLlConsume = ViewBindings.findChildViewById(rootView, id);
      if (homeworkEditLlConsume == null) {
        break missingId;
      }

      id = R.id.homework_edit_ll_display_subject;
      LinearLayout homeworkEditLlDisplaySubject = ViewBindings.findChildViewById(rootView, id);
      if (homeworkEditLlDisplaySubject == null) {
        break missingId;
      }

      id = R.id.homework_edit_rv_display_pic;
      RecyclerView homeworkEditRvDisplayPic = ViewBindings.findChildViewById(rootView, id);
      if (homeworkEditRvDisplayPic == null) {
        break missingId;
      }

      id = R.id.homework_edit_rv_display_subject;
      RecyclerView homeworkEditRvDisplaySubject = ViewBindings.findChildViewById(rootView, id);
      if (homeworkEditRvDisplaySubject == null) {
        break missingId;
      }

      id = R.id.homework_edit_sp_choose_book;
      // The assignment casts the found view to Spinner, so a different widget under this id throws
      // ClassCastException rather than reaching the break.
      Spinner homeworkEditSpChooseBook = ViewBindings.findChildViewById(rootView, id);
      if (homeworkEditSpChooseBook == null) {
        break missingId;
      }

      id = R.id.homework_edit_toolbar;
      Toolbar homeworkEditToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeworkEditToolbar == null) {
        break missingId;
      }

      id = R.id.homework_edit_tv_consume;
      TextView homeworkEditTvConsume = ViewBindings.findChildViewById(rootView, id);
      if (homeworkEditTvConsume == null) {
        break missingId;
      }

      id = R.id.homework_edit_tv_post;
      TextView homeworkEditTvPost = ViewBindings.findChildViewById(rootView, id);
      if (homeworkEditTvPost == null) {
        break missingId;
      }

      // Reached only after all twelve lookups found their views. The root cast happens here, after
      // the child checks.
      return new ActivityHomeworkEditBinding((LinearLayout) rootView, cbNeedCheck,
          dividerAboveOfSubject, homeworkEditEtDesc, homeworkEditLlChooseServiceRoot,
          homeworkEditLlConsume, homeworkEditLlDisplaySubject, homeworkEditRvDisplayPic,
          homeworkEditRvDisplaySubject, homeworkEditSpChooseBook, homeworkEditToolbar,
          homeworkEditTvConsume, homeworkEditTvPost);
    }
    // id holds the last value assigned before the break, which is the failed lookup.
    // getResourceName renders it as package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
