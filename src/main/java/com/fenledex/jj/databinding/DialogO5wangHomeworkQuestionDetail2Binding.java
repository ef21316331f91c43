/*
 * Gives typed access to the dialog_o5wang_homework_question_detail2 layout: its LinearLayout root
 * plus three children, a SimpleHomeworkCheckView2, a MagicIndicator and a SafelyViewPager. The
 * inflate methods inflate the layout and pass the root to bind. bind finds each child by id and
 * only then builds the binding. The fields are final, so one binding stays tied to one view tree.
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

import com.jj.o5wang.add_question.widget.SimpleHomeworkCheckView2;
import com.jj.o5wang.bookinfo.widget.SafelyViewPager;
import com.fenledex.jj.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class DialogO5wangHomeworkQuestionDetail2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The declared field types must match the classes used in the layout, since bind assigns each
   * lookup to a variable of that exact type.
   */
  @NonNull
  public final SimpleHomeworkCheckView2 homeworkCheckVQuestionDetailHcv2;

  @NonNull
  public final MagicIndicator homeworkCheckVQuestionDetailIndicator;

  @NonNull
  public final SafelyViewPager homeworkCheckVQuestionDetailVp;

  private DialogO5wangHomeworkQuestionDetail2Binding(@NonNull LinearLayout rootView,
      @NonNull SimpleHomeworkCheckView2 homeworkCheckVQuestionDetailHcv2,
      @NonNull MagicIndicator homeworkCheckVQuestionDetailIndicator,
      @NonNull SafelyViewPager homeworkCheckVQuestionDetailVp) {
    this.rootView = rootView;
    this.homeworkCheckVQuestionDetailHcv2 = homeworkCheckVQuestionDetailHcv2;
    this.homeworkCheckVQuestionDetailIndicator = homeworkCheckVQuestionDetailIndicator;
    this.homeworkCheckVQuestionDetailVp = homeworkCheckVQuestionDetailVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogO5wangHomeworkQuestionDetail2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which gives a free-standing root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogO5wangHomeworkQuestionDetail2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes layout parameters during inflation. Attaching happens below,
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_o5wang_homework_question_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogO5wangHomeworkQuestionDetail2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The three lookups stop at the first absent child. If both the indicator and the view pager
    // are missing, the break leaves id at homework_check_v_question_detail_indicator, and that is
    // the name reported.
    missingId: {
      id = R.id.homework_check_v_question_detail_hcv2;
      SimpleHomeworkCheckView2 homeworkCheckVQuestionDetailHcv2 = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVQuestionDetailHcv2 == null) {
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

      // Casting here throws ClassCastException unless the root is a LinearLayout.
      return new DialogO5wangHomeworkQuestionDetail2Binding((LinearLayout) rootView,
          homeworkCheckVQuestionDetailHcv2, homeworkCheckVQuestionDetailIndicator,
          homeworkCheckVQuestionDetailVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
