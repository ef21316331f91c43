/*
 * Gives typed access to the views of the activity_zywd_answer_list layout, whose root is a
 * LinearLayout. The children include a comment row with an EditText and a TextView, an
 * LRecyclerView, an ImageView, a NormalToolBar and a TextView. The inflate overloads build the
 * tree and pass it to bind. bind finds six views by id, takes the root field directly from the
 * root view, and constructs the binding only when nothing is missing.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class ActivityZywdAnswerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnComment;

  @NonNull
  public final LinearLayout comment;

  @NonNull
  public final EditText editComment;

  @NonNull
  public final LRecyclerView lRecyclerview;

  @NonNull
  public final ImageView photo;

  /**
   * Refers to the same object as rootView, since bind fills both from the root view.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final NormalToolBar toolBar;

  @NonNull
  public final TextView zhuida;

  private ActivityZywdAnswerListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnComment, @NonNull LinearLayout comment, @NonNull EditText editComment,
      @NonNull LRecyclerView lRecyclerview, @NonNull ImageView photo, @NonNull LinearLayout root,
      @NonNull NormalToolBar toolBar, @NonNull TextView zhuida) {
    this.rootView = rootView;
    this.btnComment = btnComment;
    this.comment = comment;
    this.editComment = editComment;
    this.lRecyclerview = lRecyclerview;
    this.photo = photo;
    this.root = root;
    this.toolBar = toolBar;
    this.zhuida = zhuida;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZywdAnswerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZywdAnswerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for the root's LayoutParams; attaching is left to
    // addView below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_zywd_answer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZywdAnswerListBinding bind(@NonNull View rootView) {
    // Track the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and stop at the first miss, with id left naming it. For example,
    // if btn_comment is found but comment is not, id is R.id.comment when the block exits.
    missingId: {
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

      id = R.id.l_recyclerview;
      LRecyclerView lRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (lRecyclerview == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // The root id belongs to the top view itself, and findChildViewById searches only beneath
      // rootView, so this view is taken by cast instead. No lookup is made, so this step can never
      // trigger the break.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tool_bar;
      NormalToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.zhuida;
      TextView zhuida = ViewBindings.findChildViewById(rootView, id);
      if (zhuida == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires a LinearLayout root and throws
      // ClassCastException otherwise.
      return new ActivityZywdAnswerListBinding((LinearLayout) rootView, btnComment, comment,
          editComment, lRecyclerview, photo, root, toolBar, zhuida);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
