/*
 * Gives typed access to the popupwindow_discuss_toolbar layout: two LinearLayout rows and two
 * TextViews, all held in final fields. Either inflate overload builds the tree and hands it to
 * bind, which looks up each child by id in a fixed order. It reaches the private constructor only
 * when all four are found, so a returned binding never holds a null child.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class PopupwindowDiscussToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout popupDiscussToolbarLlFunQuiz;

  @NonNull
  public final LinearLayout popupDiscussToolbarLlPostWork;

  @NonNull
  public final TextView popupDiscussToolbarPostWork;

  @NonNull
  public final TextView popupDiscussToolbarQuiz;

  private PopupwindowDiscussToolbarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout popupDiscussToolbarLlFunQuiz,
      @NonNull LinearLayout popupDiscussToolbarLlPostWork,
      @NonNull TextView popupDiscussToolbarPostWork, @NonNull TextView popupDiscussToolbarQuiz) {
    this.rootView = rootView;
    this.popupDiscussToolbarLlFunQuiz = popupDiscussToolbarLlFunQuiz;
    this.popupDiscussToolbarLlPostWork = popupDiscussToolbarLlPostWork;
    this.popupDiscussToolbarPostWork = popupDiscussToolbarPostWork;
    this.popupDiscussToolbarQuiz = popupDiscussToolbarQuiz;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowDiscussToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowDiscussToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater take layout params from parent without attaching; the
    // addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.popupwindow_discuss_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowDiscussToolbarBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the missing id,
    // skipping the constructor.
    missingId: {
      id = R.id.popup_discuss_toolbar_ll_fun_quiz;
      LinearLayout popupDiscussToolbarLlFunQuiz = ViewBindings.findChildViewById(rootView, id);
      if (popupDiscussToolbarLlFunQuiz == null) {
        break missingId;
      }

      id = R.id.popup_discuss_toolbar_ll_postWork;
      LinearLayout popupDiscussToolbarLlPostWork = ViewBindings.findChildViewById(rootView, id);
      if (popupDiscussToolbarLlPostWork == null) {
        break missingId;
      }

      id = R.id.popup_discuss_toolbar_postWork;
      TextView popupDiscussToolbarPostWork = ViewBindings.findChildViewById(rootView, id);
      if (popupDiscussToolbarPostWork == null) {
        break missingId;
      }

      id = R.id.popup_discuss_toolbar_quiz;
      TextView popupDiscussToolbarQuiz = ViewBindings.findChildViewById(rootView, id);
      if (popupDiscussToolbarQuiz == null) {
        break missingId;
      }

      return new PopupwindowDiscussToolbarBinding((LinearLayout) rootView,
          popupDiscussToolbarLlFunQuiz, popupDiscussToolbarLlPostWork, popupDiscussToolbarPostWork,
          popupDiscussToolbarQuiz);
    }
    // For example, if the fun-quiz row is found but the post-work row is not, id holds
    // popup_discuss_toolbar_ll_postWork, and its resource name, ending in
    // id/popup_discuss_toolbar_ll_postWork, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
