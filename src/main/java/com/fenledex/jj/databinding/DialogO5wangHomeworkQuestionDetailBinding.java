/*
 * Gives typed access to the dialog_o5wang_homework_question_detail layout: a LinearLayout root, a
 * LinearLayout child, a MagicIndicator and a SafelyViewPager. The inflate methods inflate the
 * layout and route the root through bind. bind looks up the three children by id, stops at the
 * first one missing, and otherwise fills the final fields through the private constructor.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jj.o5wang.bookinfo.widget.SafelyViewPager;
import com.fenledex.jj.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogO5wangHomeworkQuestionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found below the root by id, separate from the root itself, which getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout bottomSheetHandle;

  @NonNull
  public final MagicIndicator homeworkCheckVQuestionDetailIndicator;

  @NonNull
  public final SafelyViewPager homeworkCheckVQuestionDetailVp;

  private DialogO5wangHomeworkQuestionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomSheetHandle,
      @NonNull MagicIndicator homeworkCheckVQuestionDetailIndicator,
      @NonNull SafelyViewPager homeworkCheckVQuestionDetailVp) {
    this.rootView = rootView;
    this.bottomSheetHandle = bottomSheetHandle;
    this.homeworkCheckVQuestionDetailIndicator = homeworkCheckVQuestionDetailIndicator;
    this.homeworkCheckVQuestionDetailVp = homeworkCheckVQuestionDetailVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogO5wangHomeworkQuestionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogO5wangHomeworkQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so bind gets the inflated root even when a parent is given.
    // A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_o5wang_homework_question_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogO5wangHomeworkQuestionDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Checks run in the order bottom_sheet_handle, indicator, view pager, so the first absent one
    // in that order is the one named when several are missing.
    missingId: {
      id = R.id.bottom_sheet_handle;
      LinearLayout bottomSheetHandle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHandle == null) {
        break missingId;
      }

      id = R.id.homework_check_v_question_detail_indicator;
      MagicIndicator homeworkCheckVQuestionDetailIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVQuestionDetailIndicator == null) {
        break missingId;
      }

      id = R.id.homework_check_v_question_detail_vp;
      SafelyViewPager homeworkCheckVQuestionDetailVp = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVQuestionDetailVp == null) {
        break missingId;
      }

      return new DialogO5wangHomeworkQuestionDetailBinding((LinearLayout) rootView, bottomSheetHandle,
          homeworkCheckVQuestionDetailIndicator, homeworkCheckVQuestionDetailVp);
    }
    // The message carries the full resource name of the id held when the block was left, not just
    // its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
