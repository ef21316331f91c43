/*
 * Gives typed access to the dialog_show_cip_sample layout, a LinearLayout root with one required
 * TextView, dialogShowCipSampleTvClose. The inflate overloads build the tree and pass it to bind,
 * which looks up that single id and either returns the binding or throws a NullPointerException
 * naming the id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogShowCipSampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogShowCipSampleTvClose;

  private DialogShowCipSampleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogShowCipSampleTvClose) {
    this.rootView = rootView;
    this.dialogShowCipSampleTvClose = dialogShowCipSampleTvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShowCipSampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShowCipSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_show_cip_sample, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShowCipSampleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.dialog_show_cip_sample_tv_close;
      TextView dialogShowCipSampleTvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogShowCipSampleTvClose == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new DialogShowCipSampleBinding((LinearLayout) rootView, dialogShowCipSampleTvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
