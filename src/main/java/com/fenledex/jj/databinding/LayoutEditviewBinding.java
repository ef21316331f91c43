/*
 * Binds an input row whose LinearLayout root holds an EditText and an ImageView, both found by id,
 * and also exposes the root itself as editTextBody. Both inflate overloads end in bind, which
 * throws a NullPointerException naming the id of whichever required child is missing.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class LayoutEditviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText circleEt;

  /**
   * This is the same object as rootView: bind assigns the cast root here instead of searching for
   * a child.
   */
  @NonNull
  public final LinearLayout editTextBody;

  @NonNull
  public final ImageView sendIv;

  private LayoutEditviewBinding(@NonNull LinearLayout rootView, @NonNull EditText circleEt,
      @NonNull LinearLayout editTextBody, @NonNull ImageView sendIv) {
    this.rootView = rootView;
    this.circleEt = circleEt;
    this.editTextBody = editTextBody;
    this.sendIv = sendIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, is returned; the manual
    // addView that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_editview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // circleEt is checked before sendIv, so if both are missing the message names only circleEt.
      id = R.id.circleEt;
      EditText circleEt = ViewBindings.findChildViewById(rootView, id);
      if (circleEt == null) {
        break missingId;
      }

      // No lookup and no null check happen here; the only way this step can fail is a
      // ClassCastException when the root is not a LinearLayout.
      LinearLayout editTextBody = (LinearLayout) rootView;

      id = R.id.sendIv;
      ImageView sendIv = ViewBindings.findChildViewById(rootView, id);
      if (sendIv == null) {
        break missingId;
      }

      return new LayoutEditviewBinding((LinearLayout) rootView, circleEt, editTextBody, sendIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
