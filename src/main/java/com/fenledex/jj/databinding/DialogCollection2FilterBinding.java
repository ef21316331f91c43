/*
 * Binds the dialog_collection2_filter layout: a LinearLayout root holding three RecyclerViews and
 * five TextViews, two of them looked up under setting_subject_dialog ids. Both inflate overloads
 * build the tree and pass its root to bind. bind fetches the eight children in the same order as
 * the constructor parameters and fails on the first one absent. Once constructed, the binding's
 * fields never change, so code holding it can read the views without null checks.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogCollection2FilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView collectionFilterDialogRvBookType;

  @NonNull
  public final RecyclerView collectionFilterDialogRvGradeType;

  @NonNull
  public final RecyclerView collectionFilterDialogRvSubjectType;

  @NonNull
  public final TextView collectionFilterDialogTvBookType;

  @NonNull
  public final TextView collectionFilterDialogTvGradeType;

  @NonNull
  public final TextView collectionFilterDialogTvSubjectType;

  @NonNull
  public final TextView settingSubjectDialogTvCancel;

  @NonNull
  public final TextView settingSubjectDialogTvOk;

  /**
   * Private, so instances come only from bind. The argument order here must match the call in
   * bind: several parameters share a type, and a swap would still compile.
   */
  private DialogCollection2FilterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView collectionFilterDialogRvBookType,
      @NonNull RecyclerView collectionFilterDialogRvGradeType,
      @NonNull RecyclerView collectionFilterDialogRvSubjectType,
      @NonNull TextView collectionFilterDialogTvBookType,
      @NonNull TextView collectionFilterDialogTvGradeType,
      @NonNull TextView collectionFilterDialogTvSubjectType,
      @NonNull TextView settingSubjectDialogTvCancel, @NonNull TextView settingSubjectDialogTvOk) {
    this.rootView = rootView;
    this.collectionFilterDialogRvBookType = collectionFilterDialogRvBookType;
    this.collectionFilterDialogRvGradeType = collectionFilterDialogRvGradeType;
    this.collectionFilterDialogRvSubjectType = collectionFilterDialogRvSubjectType;
    this.collectionFilterDialogTvBookType = collectionFilterDialogTvBookType;
    this.collectionFilterDialogTvGradeType = collectionFilterDialogTvGradeType;
    this.collectionFilterDialogTvSubjectType = collectionFilterDialogTvSubjectType;
    this.settingSubjectDialogTvCancel = settingSubjectDialogTvCancel;
    this.settingSubjectDialogTvOk = settingSubjectDialogTvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollection2FilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the caller must place getRoot() in a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollection2FilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_collection2_filter, parent, false);
    if (attachToParent) {
      // Guarded by the flag so the inflater can still use parent for layout params while this
      // method controls when the root is added. A true flag with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollection2FilterBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    // Lookups run top to bottom. With all eight ids present the block reaches the return;
    // otherwise it breaks out at the first absent one, and later ids are never searched.
    missingId: {
      id = R.id.collection_filter_dialog_rv_bookType;
      RecyclerView collectionFilterDialogRvBookType = ViewBindings.findChildViewById(rootView, id);
      if (collectionFilterDialogRvBookType == null) {
        break missingId;
      }

      id = R.id.collection_filter_dialog_rv_gradeType;
      RecyclerView collectionFilterDialogRvGradeType = ViewBindings.findChildViewById(rootView, id);
      if (collectionFilterDialogRvGradeType == null) {
        break missingId;
      }

      id = R.id.collection_filter_dialog_rv_subjectType;
      RecyclerView collectionFilterDialogRvSubjectType = ViewBindings.findChildViewById(rootView, id);
      if (collectionFilterDialogRvSubjectType == null) {
        break missingId;
      }

      id = R.id.collection_filter_dialog_tv_bookType;
      TextView collectionFilterDialogTvBookType = ViewBindings.findChildViewById(rootView, id);
      if (collectionFilterDialogTvBookType == null) {
        break missingId;
      }

      id = R.id.collection_filter_dialog_tv_gradeType;
      TextView collectionFilterDialogTvGradeType = ViewBindings.findChildViewById(rootView, id);
      if (collectionFilterDialogTvGradeType == null) {
        break missingId;
      }

      id = R.id.collection_filter_dialog_tv_subjectType;
      TextView collectionFilterDialogTvSubjectType = ViewBindings.findChildViewById(rootView, id);
      if (collectionFilterDialogTvSubjectType == null) {
        break missingId;
      }

      id = R.id.setting_subject_dialog_tv_cancel;
      TextView settingSubjectDialogTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (settingSubjectDialogTvCancel == null) {
        break missingId;
      }

      id = R.id.setting_subject_dialog_tv_ok;
      TextView settingSubjectDialogTvOk = ViewBindings.findChildViewById(rootView, id);
      if (settingSubjectDialogTvOk == null) {
        break missingId;
      }

      // All eight children are known non-null at this point; the cast requires the root to be a
      // LinearLayout.
      return new DialogCollection2FilterBinding((LinearLayout) rootView,
          collectionFilterDialogRvBookType, collectionFilterDialogRvGradeType,
          collectionFilterDialogRvSubjectType, collectionFilterDialogTvBookType,
          collectionFilterDialogTvGradeType, collectionFilterDialogTvSubjectType,
          settingSubjectDialogTvCancel, settingSubjectDialogTvOk);
    }
    // Example: if only setting_subject_dialog_tv_ok is missing, seven lookups succeed and id holds
    // R.id.setting_subject_dialog_tv_ok. getResourceName then yields its package:id/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
