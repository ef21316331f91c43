/*
 * Holds typed references to the activity_answer_list layout: a list, a NormalToolBar and two
 * included sections. The included sections are wrapped in ItemAnswerBinding objects rather than
 * exposed as plain views. inflate builds the layout and hands it to bind. bind checks each id in
 * turn and throws, naming the first one it cannot find.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class ActivityAnswerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView answerRecycler;

  /**
   * ckda and wscd are both held as ItemAnswerBinding, built from their own subtrees in bind.
   */
  @NonNull
  public final ItemAnswerBinding ckda;

  @NonNull
  public final NormalToolBar toolBar;

  @NonNull
  public final ItemAnswerBinding wscd;

  private ActivityAnswerListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView answerRecycler, @NonNull ItemAnswerBinding ckda,
      @NonNull NormalToolBar toolBar, @NonNull ItemAnswerBinding wscd) {
    this.rootView = rootView;
    this.answerRecycler = answerRecycler;
    this.ckda = ckda;
    this.toolBar = toolBar;
    this.wscd = wscd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnswerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; attaching, when asked for, is done by
    // addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_answer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerListBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Each id is stored before its search, so a break leaves id set to the missing view for the
    // message below.
    missingId: {
      id = R.id.answer_recycler;
      RecyclerView answerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (answerRecycler == null) {
        break missingId;
      }

      id = R.id.ckda;
      // The included section is looked up as a plain View, since its own binding builds the typed
      // wrapper.
      View ckda = ViewBindings.findChildViewById(rootView, id);
      if (ckda == null) {
        break missingId;
      }
      // Called only after the null check, so ItemAnswerBinding.bind never receives null from here.
      // Anything it throws propagates directly rather than through the missing-id message.
      ItemAnswerBinding binding_ckda = ItemAnswerBinding.bind(ckda);

      id = R.id.tool_bar;
      // The result is cast to NormalToolBar, so a different view class under tool_bar throws
      // ClassCastException here.
      NormalToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.wscd;
      View wscd = ViewBindings.findChildViewById(rootView, id);
      if (wscd == null) {
        break missingId;
      }
      ItemAnswerBinding binding_wscd = ItemAnswerBinding.bind(wscd);

      // The root is cast to LinearLayout, so the layout's top element must be one.
      return new ActivityAnswerListBinding((LinearLayout) rootView, answerRecycler, binding_ckda,
          toolBar, binding_wscd);
    }
    // Converts the failed id into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
