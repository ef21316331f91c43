/*
 * Binds the seven child views of the activity_no_answer layout, plus its RelativeLayout root, to
 * typed fields. inflate inflates the layout and hands the root to bind. bind looks up each view by
 * id in order and either builds the binding or throws, naming the first id it could not find.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityNoAnswerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView noAnswerIvNotice;

  /**
   * The AndroidX appcompat Toolbar, so the layout element with this id must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final Toolbar noAnswerToolbar;

  @NonNull
  public final TextView noAnswerToolbarTitle;

  @NonNull
  public final TextView noAnswerTvNotice;

  @NonNull
  public final TextView noAnswerTvRequestAnswer;

  @NonNull
  public final TextView noAnswerTvUploadAnswer;

  @NonNull
  public final TextView noAnswerTvUploadContent;

  private ActivityNoAnswerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView noAnswerIvNotice, @NonNull Toolbar noAnswerToolbar,
      @NonNull TextView noAnswerToolbarTitle, @NonNull TextView noAnswerTvNotice,
      @NonNull TextView noAnswerTvRequestAnswer, @NonNull TextView noAnswerTvUploadAnswer,
      @NonNull TextView noAnswerTvUploadContent) {
    this.rootView = rootView;
    this.noAnswerIvNotice = noAnswerIvNotice;
    this.noAnswerToolbar = noAnswerToolbar;
    this.noAnswerToolbarTitle = noAnswerToolbarTitle;
    this.noAnswerTvNotice = noAnswerTvNotice;
    this.noAnswerTvRequestAnswer = noAnswerTvRequestAnswer;
    this.noAnswerTvUploadAnswer = noAnswerTvUploadAnswer;
    this.noAnswerTvUploadContent = noAnswerTvUploadContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by the addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_no_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoAnswerBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    // Lookups run in this order, so if both the toolbar and its title are absent, the toolbar's id
    // is the one reported.
    missingId: {
      id = R.id.no_answer_iv_notice;
      ImageView noAnswerIvNotice = ViewBindings.findChildViewById(rootView, id);
      if (noAnswerIvNotice == null) {
        break missingId;
      }

      id = R.id.no_answer_toolbar;
      Toolbar noAnswerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (noAnswerToolbar == null) {
        break missingId;
      }

      id = R.id.no_answer_toolbar_title;
      TextView noAnswerToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (noAnswerToolbarTitle == null) {
        break missingId;
      }

      id = R.id.no_answer_tv_notice;
      TextView noAnswerTvNotice = ViewBindings.findChildViewById(rootView, id);
      if (noAnswerTvNotice == null) {
        break missingId;
      }

      id = R.id.no_answer_tv_request_answer;
      TextView noAnswerTvRequestAnswer = ViewBindings.findChildViewById(rootView, id);
      if (noAnswerTvRequestAnswer == null) {
        break missingId;
      }

      id = R.id.no_answer_tv_upload_answer;
      TextView noAnswerTvUploadAnswer = ViewBindings.findChildViewById(rootView, id);
      if (noAnswerTvUploadAnswer == null) {
        break missingId;
      }

      id = R.id.no_answer_tv_upload_content;
      TextView noAnswerTvUploadContent = ViewBindings.findChildViewById(rootView, id);
      if (noAnswerTvUploadContent == null) {
        break missingId;
      }

      // Only reached when all seven lookups returned views; the root cast fails if the layout's
      // root is not a RelativeLayout.
      return new ActivityNoAnswerBinding((RelativeLayout) rootView, noAnswerIvNotice,
          noAnswerToolbar, noAnswerToolbarTitle, noAnswerTvNotice, noAnswerTvRequestAnswer,
          noAnswerTvUploadAnswer, noAnswerTvUploadContent);
    }
    // getResourceName maps the numeric id back to its name, so the message identifies which
    // element the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
