/*
 * Turns the vp_o5wang_homework_question_detail layout into an object holding five required
 * children under a LinearLayout root: three FrameLayouts, an ImageView and a WebView. Callers get
 * an instance from inflate, which inflates and then calls bind, or from bind on a view that is
 * already inflated. The private constructor runs only after bind has found every child. Lookups
 * follow a fixed order and stop at the first failure, which is reported by resource name in a
 * NullPointerException.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

@SuppressWarnings("all")
public final class VpO5wangHomeworkQuestionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout homeworkCheckVQuestionDetailFlQuestion;

  @NonNull
  public final ImageView homeworkCheckVQuestionDetailIvQuestion;

  @NonNull
  public final FrameLayout homeworkCheckVQuestionDetailLoading;

  @NonNull
  public final FrameLayout homeworkCheckVQuestionDetailVQuestion;

  @NonNull
  public final WebView homeworkCheckVQuestionDetailWebview;

  /**
   * Arguments arrive in the same order as the lookups in bind, and each is stored once in a final
   * field, so the references stay the same for the life of the binding.
   */
  private VpO5wangHomeworkQuestionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout homeworkCheckVQuestionDetailFlQuestion,
      @NonNull ImageView homeworkCheckVQuestionDetailIvQuestion,
      @NonNull FrameLayout homeworkCheckVQuestionDetailLoading,
      @NonNull FrameLayout homeworkCheckVQuestionDetailVQuestion,
      @NonNull WebView homeworkCheckVQuestionDetailWebview) {
    this.rootView = rootView;
    this.homeworkCheckVQuestionDetailFlQuestion = homeworkCheckVQuestionDetailFlQuestion;
    this.homeworkCheckVQuestionDetailIvQuestion = homeworkCheckVQuestionDetailIvQuestion;
    this.homeworkCheckVQuestionDetailLoading = homeworkCheckVQuestionDetailLoading;
    this.homeworkCheckVQuestionDetailVQuestion = homeworkCheckVQuestionDetailVQuestion;
    this.homeworkCheckVQuestionDetailWebview = homeworkCheckVQuestionDetailWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpO5wangHomeworkQuestionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpO5wangHomeworkQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here and the root is attached by addView only when
    // requested, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.vp_o5wang_homework_question_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpO5wangHomeworkQuestionDetailBinding bind(@NonNull View rootView) {
    // id always holds the resource id of the lookup in progress, which lets the code after the
    // labelled block report the missing view. If the first four children exist but the webview
    // does not, id is still homework_check_v_question_detail_webview when the break happens.
    int id;
    missingId: {
      id = R.id.homework_check_v_question_detail_fl_question;
      // The search covers the views below rootView, not rootView itself. A match whose class is
      // not FrameLayout throws a ClassCastException here instead of breaking out.
      FrameLayout homeworkCheckVQuestionDetailFlQuestion = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVQuestionDetailFlQuestion == null) {
        break missingId;
      }

      id = R.id.homework_check_v_question_detail_iv_question;
      ImageView homeworkCheckVQuestionDetailIvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVQuestionDetailIvQuestion == null) {
        break missingId;
      }

      id = R.id.homework_check_v_question_detail_loading;
      FrameLayout homeworkCheckVQuestionDetailLoading = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVQuestionDetailLoading == null) {
        break missingId;
      }

      id = R.id.homework_check_v_question_detail_v_question;
      FrameLayout homeworkCheckVQuestionDetailVQuestion = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVQuestionDetailVQuestion == null) {
        break missingId;
      }

      id = R.id.homework_check_v_question_detail_webview;
      WebView homeworkCheckVQuestionDetailWebview = ViewBindings.findChildViewById(rootView, id);
      if (homeworkCheckVQuestionDetailWebview == null) {
        break missingId;
      }

      return new VpO5wangHomeworkQuestionDetailBinding((LinearLayout) rootView,
          homeworkCheckVQuestionDetailFlQuestion, homeworkCheckVQuestionDetailIvQuestion,
          homeworkCheckVQuestionDetailLoading, homeworkCheckVQuestionDetailVQuestion,
          homeworkCheckVQuestionDetailWebview);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
