/*
 * Gives the homework screen typed access to eleven views under a LinearLayout root. Both inflate
 * overloads build the view tree and pass it to bind. bind can also be called on a tree inflated
 * elsewhere, so every instance comes from bind. bind looks up each child ID in a fixed order and
 * calls the private constructor only once all eleven are found; otherwise it throws with the name
 * of the first missing ID. After construction the holder does no further lookups and only hands
 * out the stored references.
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

public final class ActivityHomeworkBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, this is the view that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView homeworkIvEmpty;

  @NonNull
  public final LinearLayout homeworkLlHomeworkListRoot;

  @NonNull
  public final LinearLayout homeworkLlShowMoreRoot;

  @NonNull
  public final RelativeLayout homeworkRlEmpty;

  @NonNull
  public final RecyclerView homeworkRvHomeworks;

  @NonNull
  public final RelativeLayout homeworkToolbar;

  @NonNull
  public final ImageView homeworkToolbarIvBack;

  @NonNull
  public final ImageView homeworkToolbarIvFilter;

  @NonNull
  public final ImageView homeworkToolbarIvWrongquestions;

  @NonNull
  public final TextView homeworkTvAddHomework;

  @NonNull
  public final TextView homeworkTvHomeworkList;

  /**
   * Private, so bind is the only way in, and bind passes this constructor only references it has
   * already checked for null.
   */
  private ActivityHomeworkBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView homeworkIvEmpty, @NonNull LinearLayout homeworkLlHomeworkListRoot,
      @NonNull LinearLayout homeworkLlShowMoreRoot, @NonNull RelativeLayout homeworkRlEmpty,
      @NonNull RecyclerView homeworkRvHomeworks, @NonNull RelativeLayout homeworkToolbar,
      @NonNull ImageView homeworkToolbarIvBack, @NonNull ImageView homeworkToolbarIvFilter,
      @NonNull ImageView homeworkToolbarIvWrongquestions, @NonNull TextView homeworkTvAddHomework,
      @NonNull TextView homeworkTvHomeworkList) {
    this.rootView = rootView;
    this.homeworkIvEmpty = homeworkIvEmpty;
    this.homeworkLlHomeworkListRoot = homeworkLlHomeworkListRoot;
    this.homeworkLlShowMoreRoot = homeworkLlShowMoreRoot;
    this.homeworkRlEmpty = homeworkRlEmpty;
    this.homeworkRvHomeworks = homeworkRvHomeworks;
    this.homeworkToolbar = homeworkToolbar;
    this.homeworkToolbarIvBack = homeworkToolbarIvBack;
    this.homeworkToolbarIvFilter = homeworkToolbarIvFilter;
    this.homeworkToolbarIvWrongquestions = homeworkToolbarIvWrongquestions;
    this.homeworkTvAddHomework = homeworkTvAddHomework;
    this.homeworkTvHomeworkList = homeworkTvHomeworkList;
  }

  /**
   * Narrows the View declared by ViewBinding to LinearLayout, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater ignores the root's layout attributes, so whoever adds the
   * view later must supply layout parameters.
   */
  @NonNull
  public static ActivityHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, if any, only supplies layout parameters, so
    // the returned view is the layout root itself rather than the parent, which is what bind
    // needs. Attaching is done separately below, and that needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeworkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first writes its ID into id, so a break leaves id holding the ID that was not
    // found. Lookups follow field order, so when several views are absent only the earliest is
    // reported, such as homework_iv_empty before homework_rv_homeworks. The search covers the
    // views below rootView, not rootView itself.
    missingId: {
      id = R.id.homework_iv_empty;
      ImageView homeworkIvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (homeworkIvEmpty == null) {
        break missingId;
      }

      id = R.id.homework_ll_homework_list_root;
      LinearLayout homeworkLlHomeworkListRoot = ViewBindings.findChildViewById(rootView, id);
      if (homeworkLlHomeworkListRoot == null) {
        break missingId;
      }

      id = R.id.homework_ll_showMore_root;
      LinearLayout homeworkLlShowMoreRoot = ViewBindings.findChildViewById(rootView, id);
      if (homeworkLlShowMoreRoot == null) {
        break missingId;
      }

      id = R.id.homework_rl_empty;
      RelativeLayout homeworkRlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRlEmpty == null) {
        break missingId;
      }

      id = R.id.homework_rv_homeworks;
      RecyclerView homeworkRvHomeworks = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRvHomeworks == null) {
        break missingId;
      }

      id = R.id.homework_toolbar;
      RelativeLayout homeworkToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeworkToolbar == null) {
        break missingId;
      }

      id = R.id.homework_toolbar_iv_back;
      ImageView homeworkToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (homeworkToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.homework_toolbar_iv_filter;
      ImageView homeworkToolbarIvFilter = ViewBindings.findChildViewById(rootView, id);
      if (homeworkToolbarIvFilter == null) {
        break missingId;
      }

      id = R.id.homework_toolbar_iv_wrongquestions;
      ImageView homeworkToolbarIvWrongquestions = ViewBindings.findChildViewById(rootView, id);
      if (homeworkToolbarIvWrongquestions == null) {
        break missingId;
      }

      id = R.id.homework_tv_add_homework;
      TextView homeworkTvAddHomework = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTvAddHomework == null) {
        break missingId;
      }

      id = R.id.homework_tv_homework_list;
      TextView homeworkTvHomeworkList = ViewBindings.findChildViewById(rootView, id);
      if (homeworkTvHomeworkList == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; a different root type fails
      // here with ClassCastException instead of the missing-view error.
      return new ActivityHomeworkBinding((LinearLayout) rootView, homeworkIvEmpty,
          homeworkLlHomeworkListRoot, homeworkLlShowMoreRoot, homeworkRlEmpty, homeworkRvHomeworks,
          homeworkToolbar, homeworkToolbarIvBack, homeworkToolbarIvFilter,
          homeworkToolbarIvWrongquestions, homeworkTvAddHomework, homeworkTvHomeworkList);
    }
    // Reached only through a break. getResourceName gives the full package:type/name form, so the
    // message names the layout ID rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
