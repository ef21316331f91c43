/*
 * Wraps the dialog_vipcenter_refund layout: a LinearLayout root with a ProgressBar and three
 * TextViews in public final fields. Both inflate overloads end in bind, which resolves the four
 * children in the order loading, cancel, commit, desc. It either builds the object or throws a
 * NullPointerException naming the first id it missed. Callers get the root through getRoot, typed
 * as LinearLayout.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Only bind constructs instances, so no field is null in a returned object.
 */
public final class DialogVipcenterRefundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar dialogVipcenterRefundPbLoading;

  @NonNull
  public final TextView dialogVipcenterRefundTvCancel;

  @NonNull
  public final TextView dialogVipcenterRefundTvCommit;

  @NonNull
  public final TextView dialogVipcenterRefundTvDesc;

  private DialogVipcenterRefundBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar dialogVipcenterRefundPbLoading,
      @NonNull TextView dialogVipcenterRefundTvCancel,
      @NonNull TextView dialogVipcenterRefundTvCommit,
      @NonNull TextView dialogVipcenterRefundTvDesc) {
    this.rootView = rootView;
    this.dialogVipcenterRefundPbLoading = dialogVipcenterRefundPbLoading;
    this.dialogVipcenterRefundTvCancel = dialogVipcenterRefundTvCancel;
    this.dialogVipcenterRefundTvCommit = dialogVipcenterRefundTvCommit;
    this.dialogVipcenterRefundTvDesc = dialogVipcenterRefundTvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root cast in bind, narrowed from View.
    return rootView;
  }

  @NonNull
  public static DialogVipcenterRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipcenterRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_vipcenter_refund, parent, false);
    // Assumes a non-null parent when attaching, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipcenterRefundBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If the progress bar is present but cancel and desc are missing, id holds the cancel id at
    // the break and desc is never checked.
    missingId: {
      id = R.id.dialog_vipcenter_refund_pb_loading;
      ProgressBar dialogVipcenterRefundPbLoading = ViewBindings.findChildViewById(rootView, id);
      if (dialogVipcenterRefundPbLoading == null) {
        break missingId;
      }

      id = R.id.dialog_vipcenter_refund_tv_cancel;
      TextView dialogVipcenterRefundTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogVipcenterRefundTvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_vipcenter_refund_tv_commit;
      TextView dialogVipcenterRefundTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (dialogVipcenterRefundTvCommit == null) {
        break missingId;
      }

      id = R.id.dialog_vipcenter_refund_tv_desc;
      TextView dialogVipcenterRefundTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogVipcenterRefundTvDesc == null) {
        break missingId;
      }

      // ClassCastException is thrown here when rootView is not a LinearLayout.
      return new DialogVipcenterRefundBinding((LinearLayout) rootView,
          dialogVipcenterRefundPbLoading, dialogVipcenterRefundTvCancel,
          dialogVipcenterRefundTvCommit, dialogVipcenterRefundTvDesc);
    }
    // getResourceName gives package:type/entry, for example
    // com.fenledex.jj:id/dialog_vipcenter_refund_tv_commit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
