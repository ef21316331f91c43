/*
 * Gives the second homework detection screen typed access to nine views under a FrameLayout root.
 * They are one ImageView, one SubsamplingScaleImageView, one MyViewPager, two LinearLayouts and
 * four TextViews. Both inflate overloads inflate activity_homework_detection2 and pass the tree to
 * bind, which can also be used on its own. bind resolves all nine IDs in declaration order and
 * builds the holder only when every one is found; otherwise it throws, naming the first absent ID.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyViewPager;

public final class ActivityHomeworkDetection2Binding implements ViewBinding {
  /**
   * The root is a FrameLayout, so getRoot and the cast in bind use that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView homeworkDetection2IvAnswerControl;

  /**
   * Typed TextView despite the iv in its name; the type follows the layout element, so code must
   * not treat it as an ImageView.
   */
  @NonNull
  public final TextView homeworkDetection2IvBack;

  /**
   * Held like any other view reference; bind applies no extra setup to this external image view
   * type.
   */
  @NonNull
  public final SubsamplingScaleImageView homeworkDetection2IvJiexiAnswer;

  @NonNull
  public final LinearLayout homeworkDetection2PigaiResult;

  /**
   * The two count TextViews are bound as separate fields. bind finds them wherever they sit below
   * the root, so they need not be direct children of it.
   */
  @NonNull
  public final TextView homeworkDetection2PigaiResultTvRightCount;

  @NonNull
  public final TextView homeworkDetection2PigaiResultTvWrongCount;

  @NonNull
  public final TextView homeworkDetection2TvPageIndicator;

  @NonNull
  public final LinearLayout homeworkDetection2VPageIndicator;

  @NonNull
  public final MyViewPager homeworkDetection2Vp;

  private ActivityHomeworkDetection2Binding(@NonNull FrameLayout rootView,
      @NonNull ImageView homeworkDetection2IvAnswerControl,
      @NonNull TextView homeworkDetection2IvBack,
      @NonNull SubsamplingScaleImageView homeworkDetection2IvJiexiAnswer,
      @NonNull LinearLayout homeworkDetection2PigaiResult,
      @NonNull TextView homeworkDetection2PigaiResultTvRightCount,
      @NonNull TextView homeworkDetection2PigaiResultTvWrongCount,
      @NonNull TextView homeworkDetection2TvPageIndicator,
      @NonNull LinearLayout homeworkDetection2VPageIndicator, @NonNull MyViewPager homeworkDetection2Vp) {
    this.rootView = rootView;
    this.homeworkDetection2IvAnswerControl = homeworkDetection2IvAnswerControl;
    this.homeworkDetection2IvBack = homeworkDetection2IvBack;
    this.homeworkDetection2IvJiexiAnswer = homeworkDetection2IvJiexiAnswer;
    this.homeworkDetection2PigaiResult = homeworkDetection2PigaiResult;
    this.homeworkDetection2PigaiResultTvRightCount = homeworkDetection2PigaiResultTvRightCount;
    this.homeworkDetection2PigaiResultTvWrongCount = homeworkDetection2PigaiResultTvWrongCount;
    this.homeworkDetection2TvPageIndicator = homeworkDetection2TvPageIndicator;
    this.homeworkDetection2VPageIndicator = homeworkDetection2VPageIndicator;
    this.homeworkDetection2Vp = homeworkDetection2Vp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeworkDetection2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters. Attaching is done by addView below, which needs a
   * non-null parent when attachToParent is true. The returned binding's root is the inflated
   * layout, not the parent.
   */
  @NonNull
  public static ActivityHomeworkDetection2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_homework_detection2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeworkDetection2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the ID before the lookup, so breaking out leaves id pointing at the missing
    // view. Once an earlier view is absent, no later view is searched.
    missingId: {
      id = R.id.homework_detection2_iv_answer_control;
      ImageView homeworkDetection2IvAnswerControl = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2IvAnswerControl == null) {
        break missingId;
      }

      id = R.id.homework_detection2_iv_back;
      TextView homeworkDetection2IvBack = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2IvBack == null) {
        break missingId;
      }

      id = R.id.homework_detection2_iv_jiexi_answer;
      // The generic lookup takes its type from this assignment, so an element of another class
      // carrying this ID throws ClassCastException here rather than reaching the null check.
      SubsamplingScaleImageView homeworkDetection2IvJiexiAnswer = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2IvJiexiAnswer == null) {
        break missingId;
      }

      id = R.id.homework_detection2_pigai_result;
      LinearLayout homeworkDetection2PigaiResult = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2PigaiResult == null) {
        break missingId;
      }

      id = R.id.homework_detection2_pigai_result_tv_right_count;
      TextView homeworkDetection2PigaiResultTvRightCount = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2PigaiResultTvRightCount == null) {
        break missingId;
      }

      id = R.id.homework_detection2_pigai_result_tv_wrong_count;
      TextView homeworkDetection2PigaiResultTvWrongCount = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2PigaiResultTvWrongCount == null) {
        break missingId;
      }

      id = R.id.homework_detection2_tv_page_indicator;
      TextView homeworkDetection2TvPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2TvPageIndicator == null) {
        break missingId;
      }

      id = R.id.homework_detection2_v_page_indicator;
      LinearLayout homeworkDetection2VPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2VPageIndicator == null) {
        break missingId;
      }

      id = R.id.homework_detection2_vp;
      MyViewPager homeworkDetection2Vp = ViewBindings.findChildViewById(rootView, id);
      if (homeworkDetection2Vp == null) {
        break missingId;
      }

      // Nine references in constructor order; the FrameLayout cast fails with ClassCastException
      // if the layout's root is another type.
      return new ActivityHomeworkDetection2Binding((FrameLayout) rootView,
          homeworkDetection2IvAnswerControl, homeworkDetection2IvBack,
          homeworkDetection2IvJiexiAnswer, homeworkDetection2PigaiResult,
          homeworkDetection2PigaiResultTvRightCount, homeworkDetection2PigaiResultTvWrongCount,
          homeworkDetection2TvPageIndicator, homeworkDetection2VPageIndicator, homeworkDetection2Vp);
    }
    // Example: with homework_detection2_vp absent, the eight earlier lookups succeed and the ninth
    // breaks. getResourceName then turns its ID into the full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
