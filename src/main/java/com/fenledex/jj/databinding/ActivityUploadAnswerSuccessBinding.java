/*
 * Binds the upload-answer success layout, a LinearLayout root with one EditText and two TextViews
 * exposed as final fields. inflate builds the view tree and calls bind, which resolves the three
 * children by id before constructing the binding. A layout lacking any of them therefore throws
 * instead of yielding a null field.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityUploadAnswerSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText uploadAnswerSuccessEtQq;

  @NonNull
  public final TextView uploadAnswerSuccessTvCommit;

  @NonNull
  public final TextView uploadAnswerSuccessTvSkip;

  private ActivityUploadAnswerSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull EditText uploadAnswerSuccessEtQq, @NonNull TextView uploadAnswerSuccessTvCommit,
      @NonNull TextView uploadAnswerSuccessTvSkip) {
    this.rootView = rootView;
    this.uploadAnswerSuccessEtQq = uploadAnswerSuccessEtQq;
    this.uploadAnswerSuccessTvCommit = uploadAnswerSuccessTvCommit;
    this.uploadAnswerSuccessTvSkip = uploadAnswerSuccessTvSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadAnswerSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadAnswerSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, a given parent only lends layout params and the returned
    // binding's root stays unattached.
    View root = inflater.inflate(R.layout.activity_upload_answer_success, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadAnswerSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in the order et_qq, tv_commit, tv_skip. If the EditText is found but tv_commit is
    // not, id is left on tv_commit and the break skips to the exception.
    missingId: {
      id = R.id.upload_answer_success_et_qq;
      EditText uploadAnswerSuccessEtQq = ViewBindings.findChildViewById(rootView, id);
      if (uploadAnswerSuccessEtQq == null) {
        break missingId;
      }

      id = R.id.upload_answer_success_tv_commit;
      TextView uploadAnswerSuccessTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (uploadAnswerSuccessTvCommit == null) {
        break missingId;
      }

      id = R.id.upload_answer_success_tv_skip;
      TextView uploadAnswerSuccessTvSkip = ViewBindings.findChildViewById(rootView, id);
      if (uploadAnswerSuccessTvSkip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a different root type throws ClassCastException
      // rather than the NullPointerException below.
      return new ActivityUploadAnswerSuccessBinding((LinearLayout) rootView,
          uploadAnswerSuccessEtQq, uploadAnswerSuccessTvCommit, uploadAnswerSuccessTvSkip);
    }
    // The message uses the full resource name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
