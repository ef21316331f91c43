/*
 * Inflates or wraps the activity_homework_edit2 layout and exposes fifteen of its views as typed
 * final fields, keeping the LinearLayout root private behind getRoot. Both inflate overloads end
 * in bind. bind looks up each id under the root, stops at the first id with no view, and throws a
 * NullPointerException that names that resource. An instance is built only after every lookup
 * succeeds, so none of its fields is ever null. The binding holds no other state, so once it is
 * built its fields can be read in any order.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Every field is assigned once in the private constructor, and inflate and bind are the only ways
 * to obtain an instance.
 */
public final class ActivityHomeworkEdit2Binding implements ViewBinding {
  /**
   * This comes from the view passed to bind, which is cast to LinearLayout, so the layout's
   * top-level element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbNeedCheck;

  @NonNull
  public final CheckBox cbNeedCheckAdvanced;

  @NonNull
  public final View dividerAboveOfSubject;

  @NonNull
  public final EditText homeworkEditEtDesc;

  @NonNull
  public final LinearLayout homeworkEditLlChooseServiceRoot;

  @NonNull
  public final LinearLayout homeworkEditLlChoosedBook;

  @NonNull
  public final LinearLayout homeworkEditLlConsume;

  @NonNull
  public final LinearLayout homeworkEditLlDisplaySubject;

  @NonNull
  public final RecyclerView homeworkEditRvDisplayPic;

  @NonNull
  public final RecyclerView homeworkEditRvDisplaySubject;

  @NonNull
  public final Toolbar homeworkEditToolbar;

  @NonNull
  public final TextView homeworkEditTvChoosedBook;

  @NonNull
  public final TextView homeworkEditTvConsume;

  @NonNull
  public final TextView homeworkEditTvPost;

  @NonNull
  public final TextView homeworkEditTvReset;

  /**
   * The constructor is private so that only bind can call it, and bind calls it only after
   * checking every argument for null.
   */
  private ActivityHomeworkEdit2Binding(@NonNull LinearLayout rootView, @NonNull CheckBox cbNeedCheck,
      @NonNull CheckBox cbNeedCheckAdvanced, @NonNull View dividerAboveOfSubject,
      @NonNull EditText homeworkEditEtDesc, @NonNull LinearLayout homeworkEditLlChooseServiceRoot,
      @NonNull LinearLayout homeworkEditLlChoosedBook, @NonNull LinearLayout homeworkEditLlConsume,
      @NonNull LinearLayout homeworkEditLlDisplaySubject,
      @NonNull RecyclerView homeworkEditRvDisplayPic,
      @NonNull RecyclerView homeworkEditRvDisplaySubject, @NonNull Toolbar homeworkEditToolbar,
      @NonNull TextView homeworkEditTvChoosedBook, @NonNull TextView homeworkEditTvConsume,
      @NonNull TextView homeworkEditTvPost, @NonNull TextView homeworkEditTvReset) {
    this.rootView = rootView;
    this.cbNeedCheck = cbNeedCheck;
    this.cbNeedCheckAdvanced = cbNeedCheckAdvanced;
    this.dividerAboveOfSubject = dividerAboveOfSubject;
    this.homeworkEditEtDesc = homeworkEditEtDesc;
    this.homeworkEditLlChooseServiceRoot = homeworkEditLlChooseServiceRoot;
    this.homeworkEditLlChoosedBook = homeworkEditLlChoosedBook;
    this.homeworkEditLlConsume = homeworkEditLlConsume;
    this.homeworkEditLlDisplaySubject = homeworkEditLlDisplaySubject;
    this.homeworkEditRvDisplayPic = homeworkEditRvDisplayPic;
    this.homeworkEditRvDisplaySubject = homeworkEditRvDisplaySubject;
    this.homeworkEditToolbar = homeworkEditToolbar;
    this.homeworkEditTvChoosedBook = homeworkEditTvChoosedBook;
    this.homeworkEditTvConsume = homeworkEditTvConsume;
    this.homeworkEditTvPost = homeworkEditTvPost;
    this.homeworkEditTvReset = homeworkEditTvReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root's layout_ attributes have nothing to be resolved against,
   * and the caller must put getRoot() on screen itself, for example with setContentView.
   */
  @NonNull
  public static ActivityHomeworkEdit2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * without a check.
   */
  @NonNull
  public static ActivityHomeworkEdit2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false because LayoutInflater.inflate returns the parent, not the
    // new view, when it attaches. Passing parent still lets the inflater create layout params that
    // suit that parent's type.
    View root = inflater.inflate(R.layout.activity_homework_edit2, parent, false);
    // Attaching by hand after inflation means bind below always receives the layout's own root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's own root, for example the view returned by inflate, because it
   * is cast to LinearLayout once every lookup succeeds.
   */
  @NonNull
  public static ActivityHomeworkEdit2Binding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order. If both cb_need_check and homework_edit_tv_reset are
      // missing, only cb_need_check is reported.
      id = R.id.cb_need_check;
      // The generic result is cast to CheckBox on assignment, so a view of another class under
      // this id throws ClassCastException instead of breaking out.
      CheckBox cbNeedCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbNeedCheck == null) {
        break missingId;
      }

      id = R.id.cb_need_check_advanced;
      CheckBox cbNeedCheckAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (cbNeedCheckAdvanced == null) {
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

      id = R.id.homework_edit_ll_choosed_book;
      LinearLayout homeworkEditLlChoosedBook = ViewBindings.findChildViewById(rootView, id);
      if (homeworkEditLlChoosedBook == null) {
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

      id = R.id.homework_edit_toolbar;
      Toolbar homeworkEditToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homeworkEditToolbar == null) {
        break missingId;
      }

      id = R.id.homework_edit_tv_choosed_book;
      TextView homeworkEditTvChoosedBook = ViewBindings.findChildViewById(rootView, id);
      if (homeworkEditTvChoosedBook == null) {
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

      id = R.id.homework_edit_tv_reset;
      TextView homeworkEditTvReset = ViewBindings.findChildViewById(rootView, id);
      if (homeworkEditTvReset == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views. The root cast is the last check, so
      // a root of the wrong type is only reported after every child id has been found.
      return new ActivityHomeworkEdit2Binding((LinearLayout) rootView, cbNeedCheck,
          cbNeedCheckAdvanced, dividerAboveOfSubject, homeworkEditEtDesc,
          homeworkEditLlChooseServiceRoot, homeworkEditLlChoosedBook, homeworkEditLlConsume,
          homeworkEditLlDisplaySubject, homeworkEditRvDisplayPic, homeworkEditRvDisplaySubject,
          homeworkEditToolbar, homeworkEditTvChoosedBook, homeworkEditTvConsume, homeworkEditTvPost,
          homeworkEditTvReset);
    }
    // Reached only through a break, with id still holding the failed lookup's value.
    // getResourceName expands it into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
