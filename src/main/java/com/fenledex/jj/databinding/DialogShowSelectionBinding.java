/*
 * Gives typed access to the dialog_show_selection layout, a LinearLayout root with a RecyclerView
 * and two TextViews. bind looks up the RecyclerView, then dialogShowSelectionTv, then
 * dialogShowSelectionTvCount, throwing a NullPointerException that names the first absent id. A
 * returned binding therefore holds all three views non-null. No adapter or layout manager is
 * attached here, and a RecyclerView shows no items until both are set.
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

public final class DialogShowSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only found here; setting its adapter and layout manager is left to whoever uses the binding.
   */
  @NonNull
  public final RecyclerView dialogShowSelectionRv;

  @NonNull
  public final TextView dialogShowSelectionTv;

  /**
   * Looked up last, so it is named in the error only when the RecyclerView and the other TextView
   * were both found.
   */
  @NonNull
  public final TextView dialogShowSelectionTvCount;

  private DialogShowSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dialogShowSelectionRv, @NonNull TextView dialogShowSelectionTv,
      @NonNull TextView dialogShowSelectionTvCount) {
    this.rootView = rootView;
    this.dialogShowSelectionRv = dialogShowSelectionRv;
    this.dialogShowSelectionTv = dialogShowSelectionTv;
    this.dialogShowSelectionTvCount = dialogShowSelectionTvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from parent; attaching
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_show_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowSelectionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.dialog_show_selection_rv;
      RecyclerView dialogShowSelectionRv = ViewBindings.findChildViewById(rootView, id);
      if (dialogShowSelectionRv == null) {
        break missingId;
      }

      id = R.id.dialog_show_selection_tv;
      TextView dialogShowSelectionTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogShowSelectionTv == null) {
        break missingId;
      }

      id = R.id.dialog_show_selection_tv_count;
      TextView dialogShowSelectionTvCount = ViewBindings.findChildViewById(rootView, id);
      if (dialogShowSelectionTvCount == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type fails here with a
      // ClassCastException.
      return new DialogShowSelectionBinding((LinearLayout) rootView, dialogShowSelectionRv,
          dialogShowSelectionTv, dialogShowSelectionTvCount);
    }
    // id still holds the lookup that returned null, and getResourceName turns it into a full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
