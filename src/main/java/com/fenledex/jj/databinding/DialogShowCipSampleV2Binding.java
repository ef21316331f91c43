/*
 * Gives typed access to the dialog_show_cip_sample_v2 layout, a LinearLayout root holding a
 * required ImageView and the same close TextView id used by DialogShowCipSampleBinding. inflate
 * builds the tree and hands it to bind, which checks both ids in order. It throws a
 * NullPointerException naming the first id that is absent, so a returned binding always has both
 * views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogShowCipSampleV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind, so when both views are missing the error names this id rather than
   * the close view's.
   */
  @NonNull
  public final ImageView dialogShowCipSampleIvCip;

  @NonNull
  public final TextView dialogShowCipSampleTvClose;

  private DialogShowCipSampleV2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogShowCipSampleIvCip, @NonNull TextView dialogShowCipSampleTvClose) {
    this.rootView = rootView;
    this.dialogShowCipSampleIvCip = dialogShowCipSampleIvCip;
    this.dialogShowCipSampleTvClose = dialogShowCipSampleTvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowCipSampleV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowCipSampleV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to derive layout params; the add happens below only when
    // requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_show_cip_sample_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowCipSampleV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.dialog_show_cip_sample_iv_cip;
      ImageView dialogShowCipSampleIvCip = ViewBindings.findChildViewById(rootView, id);
      if (dialogShowCipSampleIvCip == null) {
        break missingId;
      }

      id = R.id.dialog_show_cip_sample_tv_close;
      TextView dialogShowCipSampleTvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogShowCipSampleTvClose == null) {
        break missingId;
      }

      // Reached only after both lookups succeeded; the cast requires a LinearLayout root,
      // otherwise a ClassCastException is thrown here.
      return new DialogShowCipSampleV2Binding((LinearLayout) rootView, dialogShowCipSampleIvCip,
          dialogShowCipSampleTvClose);
    }
    // Reached only through a break, with id still holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
