/*
 * Holds direct references to the wrong-question detail layout: a LinearLayout root with a back
 * icon, edit and title texts, and a WebView. inflate builds
 * R.layout.activity_wrong_question_detail and hands its root to bind, which resolves the four
 * children by id and fails on the first one that is absent. The root is exposed twice, through
 * getRoot() and through the public field main. Both refer to the same view object, so changing one
 * changes the other.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityWrongQuestionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled by casting the root rather than by an id lookup, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ImageView wrongQuestionDetailToolbarIvBack;

  @NonNull
  public final TextView wrongQuestionDetailToolbarTvEdit;

  @NonNull
  public final TextView wrongQuestionDetailToolbarTvTitle;

  @NonNull
  public final WebView wrongQuestionDetailWvContent;

  private ActivityWrongQuestionDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout main, @NonNull ImageView wrongQuestionDetailToolbarIvBack,
      @NonNull TextView wrongQuestionDetailToolbarTvEdit,
      @NonNull TextView wrongQuestionDetailToolbarTvTitle,
      @NonNull WebView wrongQuestionDetailWvContent) {
    this.rootView = rootView;
    this.main = main;
    this.wrongQuestionDetailToolbarIvBack = wrongQuestionDetailToolbarIvBack;
    this.wrongQuestionDetailToolbarTvEdit = wrongQuestionDetailToolbarTvEdit;
    this.wrongQuestionDetailToolbarTvTitle = wrongQuestionDetailToolbarTvTitle;
    this.wrongQuestionDetailWvContent = wrongQuestionDetailWvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWrongQuestionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWrongQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout parameters here; attaching happens on the next lines and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wrong_question_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWrongQuestionDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error message.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root that is not a LinearLayout throws
      // ClassCastException even if every child is present.
      LinearLayout main = (LinearLayout) rootView;

      // Lookups run in a fixed order and stop at the first miss. If both the edit text and the
      // WebView are absent, the error names only R.id.wrong_question_detail_toolbar_tv_edit.
      id = R.id.wrong_question_detail_toolbar_iv_back;
      ImageView wrongQuestionDetailToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionDetailToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.wrong_question_detail_toolbar_tv_edit;
      TextView wrongQuestionDetailToolbarTvEdit = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionDetailToolbarTvEdit == null) {
        break missingId;
      }

      id = R.id.wrong_question_detail_toolbar_tv_title;
      TextView wrongQuestionDetailToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionDetailToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.wrong_question_detail_wv_content;
      WebView wrongQuestionDetailWvContent = ViewBindings.findChildViewById(rootView, id);
      if (wrongQuestionDetailWvContent == null) {
        break missingId;
      }

      // rootView is passed for both the root and main, which makes getRoot() == main hold.
      return new ActivityWrongQuestionDetailBinding((LinearLayout) rootView, main,
          wrongQuestionDetailToolbarIvBack, wrongQuestionDetailToolbarTvEdit,
          wrongQuestionDetailToolbarTvTitle, wrongQuestionDetailWvContent);
    }
    // Only reached by a break, with id holding the view that failed; getResourceName turns it into
    // a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
