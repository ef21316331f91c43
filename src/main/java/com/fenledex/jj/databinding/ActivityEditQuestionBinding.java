/*
 * Binds the activity_edit_question layout to typed fields. bind looks up eight required
 * descendants by ID, among them an EditQuestionView, a ProgressBar and a bare View. It also stores
 * the root a second time in the field main. Both inflate overloads end in bind, so a missing view
 * always surfaces as a NullPointerException naming its resource ID, and no instance exists without
 * its views. getRoot and main return the same LinearLayout.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jj.o5wang.add_question.widget.EditQuestionView;
import com.fenledex.jj.R;

public final class ActivityEditQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editQuestionToolbarIvBack;

  @NonNull
  public final TextView editQuestionToolbarTvTitle;

  @NonNull
  public final TextView editQuestionTvCommit;

  @NonNull
  public final LinearLayout editQuestionVAdd;

  @NonNull
  public final LinearLayout editQuestionVDelete;

  /**
   * Typed as plain View, so any view class declared under this ID is accepted.
   */
  @NonNull
  public final View editQuestionVDivider;

  @NonNull
  public final EditQuestionView editQuestionVEqv;

  @NonNull
  public final ProgressBar editQuestionVLoading;

  /**
   * Not a child lookup: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * Private; bind creates the only instances, once all eight lookups succeed.
   */
  private ActivityEditQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView editQuestionToolbarIvBack,
      @NonNull TextView editQuestionToolbarTvTitle, @NonNull TextView editQuestionTvCommit,
      @NonNull LinearLayout editQuestionVAdd, @NonNull LinearLayout editQuestionVDelete,
      @NonNull View editQuestionVDivider, @NonNull EditQuestionView editQuestionVEqv,
      @NonNull ProgressBar editQuestionVLoading, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.editQuestionToolbarIvBack = editQuestionToolbarIvBack;
    this.editQuestionToolbarTvTitle = editQuestionToolbarTvTitle;
    this.editQuestionTvCommit = editQuestionTvCommit;
    this.editQuestionVAdd = editQuestionVAdd;
    this.editQuestionVDelete = editQuestionVDelete;
    this.editQuestionVDivider = editQuestionVDivider;
    this.editQuestionVEqv = editQuestionVEqv;
    this.editQuestionVLoading = editQuestionVLoading;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root. The parent only
    // serves to build its layout params.
    View root = inflater.inflate(R.layout.activity_edit_question, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditQuestionBinding bind(@NonNull View rootView) {
    // Assigned before each search, so after a break it names the first view that was not found.
    int id;
    missingId: {
      // The order of the searches sets which ID the error names. Example: if both
      // edit_question_v_add and edit_question_v_loading are absent, the message names
      // edit_question_v_add, the earlier of the two.
      id = R.id.edit_question_toolbar_iv_back;
      ImageView editQuestionToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (editQuestionToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.edit_question_toolbar_tv_title;
      TextView editQuestionToolbarTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (editQuestionToolbarTvTitle == null) {
        break missingId;
      }

      id = R.id.edit_question_tv_commit;
      TextView editQuestionTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (editQuestionTvCommit == null) {
        break missingId;
      }

      id = R.id.edit_question_v_add;
      LinearLayout editQuestionVAdd = ViewBindings.findChildViewById(rootView, id);
      if (editQuestionVAdd == null) {
        break missingId;
      }

      id = R.id.edit_question_v_delete;
      LinearLayout editQuestionVDelete = ViewBindings.findChildViewById(rootView, id);
      if (editQuestionVDelete == null) {
        break missingId;
      }

      id = R.id.edit_question_v_divider;
      View editQuestionVDivider = ViewBindings.findChildViewById(rootView, id);
      if (editQuestionVDivider == null) {
        break missingId;
      }

      id = R.id.edit_question_v_eqv;
      EditQuestionView editQuestionVEqv = ViewBindings.findChildViewById(rootView, id);
      if (editQuestionVEqv == null) {
        break missingId;
      }

      id = R.id.edit_question_v_loading;
      ProgressBar editQuestionVLoading = ViewBindings.findChildViewById(rootView, id);
      if (editQuestionVLoading == null) {
        break missingId;
      }

      // Needs no search and cannot be null, because it is rootView itself. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      return new ActivityEditQuestionBinding((LinearLayout) rootView, editQuestionToolbarIvBack,
          editQuestionToolbarTvTitle, editQuestionTvCommit, editQuestionVAdd, editQuestionVDelete,
          editQuestionVDivider, editQuestionVEqv, editQuestionVLoading, main);
    }
    // Resolves the ID left in id to its name, e.g. "<package>:id/edit_question_v_add", for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
