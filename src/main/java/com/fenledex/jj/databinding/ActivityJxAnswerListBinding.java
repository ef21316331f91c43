/*
 * Gives typed access to the views of the activity_jx_answer_list layout, whose root is a
 * LinearLayout. Both inflate methods end in bind, which finds each required child by id in a fixed
 * order, throws on the first one that is absent, and passes the views to the private constructor.
 * The root field is not looked up: it is the root view itself, so the root field and getRoot
 * return the same object.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class ActivityJxAnswerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LRecyclerView answerRecyclerview;

  @NonNull
  public final TextView btnComment;

  @NonNull
  public final LinearLayout comment;

  @NonNull
  public final EditText editComment;

  /**
   * The same object as rootView; both are set from the view given to bind.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final NormalToolBar toolBar;

  private ActivityJxAnswerListBinding(@NonNull LinearLayout rootView,
      @NonNull LRecyclerView answerRecyclerview, @NonNull TextView btnComment,
      @NonNull LinearLayout comment, @NonNull EditText editComment, @NonNull LinearLayout root,
      @NonNull NormalToolBar toolBar) {
    this.rootView = rootView;
    this.answerRecyclerview = answerRecyclerview;
    this.btnComment = btnComment;
    this.comment = comment;
    this.editComment = editComment;
    this.root = root;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJxAnswerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJxAnswerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, and adds the view
    // afterwards with addView. A null parent together with attachToParent true throws on that
    // call.
    View root = inflater.inflate(R.layout.activity_jx_answer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJxAnswerListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.answer_recyclerview;
      LRecyclerView answerRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (answerRecyclerview == null) {
        break missingId;
      }

      id = R.id.btn_comment;
      TextView btnComment = ViewBindings.findChildViewById(rootView, id);
      if (btnComment == null) {
        break missingId;
      }

      id = R.id.comment;
      LinearLayout comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.edit_comment;
      EditText editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      // Taken by casting rather than by searching, because it is rootView itself. If rootView is
      // not a LinearLayout, this throws ClassCastException before tool_bar is even looked up.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tool_bar;
      NormalToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast repeats the one already made for root, so the first argument and the root
      // argument refer to one view.
      return new ActivityJxAnswerListBinding((LinearLayout) rootView, answerRecyclerview, btnComment,
          comment, editComment, root, toolBar);
    }
    // If edit_comment is missing, id still holds R.id.edit_comment, tool_bar is never checked, and
    // the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
