/*
 * Gives typed access to the popupwindow_wrongquestion_choose_subject layout: a LinearLayout root
 * and one required RecyclerView. Both inflate overloads pass the new tree to bind. bind fails fast
 * with a NullPointerException naming the id when the list is absent, so holders of a binding can
 * use the field directly.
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

public final class PopupwindowWrongquestionChooseSubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * 列表
   */
  @NonNull
  public final RecyclerView wrongQuestionChooseSubjectRecyclerview;

  private PopupwindowWrongquestionChooseSubjectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView wrongQuestionChooseSubjectRecyclerview) {
    this.rootView = rootView;
    this.wrongQuestionChooseSubjectRecyclerview = wrongQuestionChooseSubjectRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowWrongquestionChooseSubjectBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowWrongquestionChooseSubjectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, so a true flag
    // with a null parent throws there.
    View root = inflater.inflate(R.layout.popupwindow_wrongquestion_choose_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowWrongquestionChooseSubjectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wrong_question_choose_subject_recyclerview;
      RecyclerView wrongQuestionChooseSubjectRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionChooseSubjectRecyclerview == null) {
        break missingId;
      }

      // The id lookup does not check the root's type; a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new PopupwindowWrongquestionChooseSubjectBinding((LinearLayout) rootView,
          wrongQuestionChooseSubjectRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
