/*
 * Holds direct references to R.layout.activity_zyjl_homework_check_record: a LinearLayout root
 * with a back icon, edit and title texts, and a WebView. Its children are found under the same
 * wrong_question_detail ids that ActivityWrongQuestionDetailBinding uses. Ids in R are global, so
 * two layouts can share them; bind searches only below the root it is given. inflate builds the
 * layout and passes the root to bind, which checks the four children in order and throws on the
 * first one that is absent.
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

public final class ActivityZyjlHomeworkCheckRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from a cast of the root, not from a lookup, so it always equals rootView.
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

  private ActivityZyjlHomeworkCheckRecordBinding(@NonNull LinearLayout rootView,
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
  public static ActivityZyjlHomeworkCheckRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZyjlHomeworkCheckRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_zyjl_homework_check_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZyjlHomeworkCheckRecordBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error message.
    int id;
    missingId: {
      // The root is cast before any lookup, so a non-LinearLayout root fails here with
      // ClassCastException, ahead of any missing-view error.
      LinearLayout main = (LinearLayout) rootView;

      // If the back icon is absent, the block is left at once and id names
      // R.id.wrong_question_detail_toolbar_iv_back; later views are not checked.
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

      // rootView fills both the root and main.
      return new ActivityZyjlHomeworkCheckRecordBinding((LinearLayout) rootView, main,
          wrongQuestionDetailToolbarIvBack, wrongQuestionDetailToolbarTvEdit,
          wrongQuestionDetailToolbarTvTitle, wrongQuestionDetailWvContent);
    }
    // Runs only after a break and builds the message from the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
