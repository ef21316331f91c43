/*
 * Binds layout_answer_thanks_for_upload, a RelativeLayout root that must contain one RecyclerView.
 * The inflate overloads create the tree and pass it to bind. bind resolves the list by ID and
 * wraps both views in a binding with final fields. It throws a NullPointerException naming the ID
 * when the list is missing.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class LayoutAnswerThanksForUploadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the list view as found; attaching an adapter or layout manager is left to the caller.
   */
  @NonNull
  public final RecyclerView answerThxForUploadRvList;

  private LayoutAnswerThanksForUploadBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView answerThxForUploadRvList) {
    this.rootView = rootView;
    this.answerThxForUploadRvList = answerThxForUploadRvList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnswerThanksForUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnswerThanksForUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the RelativeLayout root; it is attached to parent
    // only when asked.
    View root = inflater.inflate(R.layout.layout_answer_thanks_for_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnswerThanksForUploadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Only this one ID is checked, so id always names the list when the error path runs.
      id = R.id.answer_thx_for_upload_rv_list;
      RecyclerView answerThxForUploadRvList = ViewBindings.findChildViewById(rootView, id);
      if (answerThxForUploadRvList == null) {
        break missingId;
      }

      // Both fields are final and set only here, so the binding keeps pointing at the views it was
      // created from.
      return new LayoutAnswerThanksForUploadBinding((RelativeLayout) rootView,
          answerThxForUploadRvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
