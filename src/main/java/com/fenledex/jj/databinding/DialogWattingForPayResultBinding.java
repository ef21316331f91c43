/*
 * Binds the dialog_watting_for_pay_result layout, a RelativeLayout root holding a required
 * LinearLayout and a required message TextView. inflate builds the tree and hands it to bind. bind
 * looks up both children in a fixed order and either returns a holder with every field non-null or
 * throws, naming the first id it could not find.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogWattingForPayResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dialogfactoryLoadingLl;

  @NonNull
  public final TextView dialogfactoryLoadingTvMessage;

  private DialogWattingForPayResultBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogfactoryLoadingLl,
      @NonNull TextView dialogfactoryLoadingTvMessage) {
    this.rootView = rootView;
    this.dialogfactoryLoadingLl = dialogfactoryLoadingLl;
    this.dialogfactoryLoadingTvMessage = dialogfactoryLoadingTvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWattingForPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWattingForPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take its layout parameters. Attaching happens separately
    // through addView, so calling with attachToParent true and a null parent fails there.
    View root = inflater.inflate(R.layout.dialog_watting_for_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWattingForPayResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The lookups run in field order. If both views are absent, the error names
      // dialogfactory_loading_ll, and the message view is never searched for.
      id = R.id.dialogfactory_loading_ll;
      LinearLayout dialogfactoryLoadingLl = ViewBindings.findChildViewById(rootView, id);
      if (dialogfactoryLoadingLl == null) {
        break missingId;
      }

      id = R.id.dialogfactory_loading_tv_message;
      TextView dialogfactoryLoadingTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogfactoryLoadingTvMessage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after both lookups succeed. A layout with another
      // root type fails here with ClassCastException rather than with the missing-view error.
      return new DialogWattingForPayResultBinding((RelativeLayout) rootView, dialogfactoryLoadingLl,
          dialogfactoryLoadingTvMessage);
    }
    // The full resource name, such as "com.fenledex.jj:id/dialogfactory_loading_ll", goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
