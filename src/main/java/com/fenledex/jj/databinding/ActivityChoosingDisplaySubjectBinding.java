/*
 * Binds the three child views of the activity_choosing_display_subject layout, under a
 * LinearLayout root, to typed final fields. inflate builds the layout and passes its root to bind.
 * bind looks the children up by id in order, throws a NullPointerException naming the first one
 * absent, and otherwise hands all of them to the private constructor.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityChoosingDisplaySubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView choosingDisplaySubjectToolbarIvBack;

  @NonNull
  public final RecyclerView choosingDisplaySubjectToolbarRvSubjects;

  @NonNull
  public final TextView choosingDisplaySubjectToolbarTvCommit;

  /**
   * Reachable only from bind, which has already checked that each argument is non-null.
   */
  private ActivityChoosingDisplaySubjectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView choosingDisplaySubjectToolbarIvBack,
      @NonNull RecyclerView choosingDisplaySubjectToolbarRvSubjects,
      @NonNull TextView choosingDisplaySubjectToolbarTvCommit) {
    this.rootView = rootView;
    this.choosingDisplaySubjectToolbarIvBack = choosingDisplaySubjectToolbarIvBack;
    this.choosingDisplaySubjectToolbarRvSubjects = choosingDisplaySubjectToolbarRvSubjects;
    this.choosingDisplaySubjectToolbarTvCommit = choosingDisplaySubjectToolbarTvCommit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChoosingDisplaySubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoosingDisplaySubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's root and not the parent, while
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_choosing_display_subject, parent, false);
    // When this flag is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChoosingDisplaySubjectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks to the exception code after this block; falling through to the return
    // requires all three views.
    missingId: {
      id = R.id.choosing_display_subject_toolbar_iv_back;
      ImageView choosingDisplaySubjectToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (choosingDisplaySubjectToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.choosing_display_subject_toolbar_rv_subjects;
      RecyclerView choosingDisplaySubjectToolbarRvSubjects = ViewBindings.findChildViewById(rootView, id);
      if (choosingDisplaySubjectToolbarRvSubjects == null) {
        break missingId;
      }

      // The last lookup in the order. If only this view is absent, the first two succeed, and id
      // holds choosing_display_subject_toolbar_tv_commit when the loop breaks, so the message ends
      // with id/choosing_display_subject_toolbar_tv_commit.
      id = R.id.choosing_display_subject_toolbar_tv_commit;
      TextView choosingDisplaySubjectToolbarTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (choosingDisplaySubjectToolbarTvCommit == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here instead of producing the
      // missing-view message.
      return new ActivityChoosingDisplaySubjectBinding((LinearLayout) rootView,
          choosingDisplaySubjectToolbarIvBack, choosingDisplaySubjectToolbarRvSubjects,
          choosingDisplaySubjectToolbarTvCommit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
