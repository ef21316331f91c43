/*
 * Binds the result dialog layout for the kousuan feature. Its fields hold two ImageView children
 * and two FlexibleRichTextView children of a LinearLayout root. Inflation and external binding
 * both pass through bind. bind checks the four ids in a fixed order and fails fast with a
 * NullPointerException on the first one that is absent. The returned object only holds references,
 * so it is only as current as the view tree it was built from.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daquexian.flexiblerichtextview.FlexibleRichTextView;
import com.fenledex.jj.R;

public final class ItemDialogFragmentKousuanResultBinding implements ViewBinding {
  /**
   * Private root reference returned by getRoot. Callers attach or show this view; the public
   * fields point at its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView kousuanResultIvClose;

  @NonNull
  public final ImageView kousuanResultIvQuestionPic;

  @NonNull
  public final FlexibleRichTextView kousuanResultTvRecogResult;

  @NonNull
  public final FlexibleRichTextView kousuanResultTvRightAnswer;

  private ItemDialogFragmentKousuanResultBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView kousuanResultIvClose, @NonNull ImageView kousuanResultIvQuestionPic,
      @NonNull FlexibleRichTextView kousuanResultTvRecogResult,
      @NonNull FlexibleRichTextView kousuanResultTvRightAnswer) {
    this.rootView = rootView;
    this.kousuanResultIvClose = kousuanResultIvClose;
    this.kousuanResultIvQuestionPic = kousuanResultIvQuestionPic;
    this.kousuanResultTvRecogResult = kousuanResultTvRecogResult;
    this.kousuanResultTvRightAnswer = kousuanResultTvRightAnswer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogFragmentKousuanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The root's layout parameters are
    // then not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogFragmentKousuanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater, but attaching is always off at that step. This way the
    // inflater returns the layout's own root, which bind expects, and not the parent. The parent
    // is added to only when attachToParent is true, and then it must not be null.
    View root = inflater.inflate(R.layout.item_dialog_fragment_kousuan_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogFragmentKousuanResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so leaving the block by break carries the id of the
    // view that was missing. Later lookups are skipped. For example, if the question picture is
    // missing, the two rich text views are never searched for.
    missingId: {
      id = R.id.kousuan_result_iv_close;
      ImageView kousuanResultIvClose = ViewBindings.findChildViewById(rootView, id);
      if (kousuanResultIvClose == null) {
        break missingId;
      }

      id = R.id.kousuan_result_iv_question_pic;
      ImageView kousuanResultIvQuestionPic = ViewBindings.findChildViewById(rootView, id);
      if (kousuanResultIvQuestionPic == null) {
        break missingId;
      }

      id = R.id.kousuan_result_tv_recog_result;
      FlexibleRichTextView kousuanResultTvRecogResult = ViewBindings.findChildViewById(rootView, id);
      if (kousuanResultTvRecogResult == null) {
        break missingId;
      }

      id = R.id.kousuan_result_tv_right_answer;
      FlexibleRichTextView kousuanResultTvRightAnswer = ViewBindings.findChildViewById(rootView, id);
      if (kousuanResultTvRightAnswer == null) {
        break missingId;
      }

      // All four children were found at this point. The root cast fails with ClassCastException if
      // the layout's top element is not a LinearLayout.
      return new ItemDialogFragmentKousuanResultBinding((LinearLayout) rootView,
          kousuanResultIvClose, kousuanResultIvQuestionPic, kousuanResultTvRecogResult,
          kousuanResultTvRightAnswer);
    }
    // The failure path turns the id into its resource name and throws NullPointerException. bind
    // therefore never returns a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
