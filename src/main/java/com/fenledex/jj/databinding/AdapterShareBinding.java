/*
 * Holds direct references to R.layout.adapter_share: a LinearLayout root with an image and a text
 * below it. inflate creates the tree and passes it to bind, which finds the image and the text by
 * id. The root is exposed both through getRoot() and as adapterShareLayout, so those two name the
 * same view.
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

public final class AdapterShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adapterShareImage;

  /**
   * Not found by id: bind fills it by casting the root, so it is always identical to rootView.
   */
  @NonNull
  public final LinearLayout adapterShareLayout;

  @NonNull
  public final TextView adapterShareText;

  private AdapterShareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView adapterShareImage, @NonNull LinearLayout adapterShareLayout,
      @NonNull TextView adapterShareText) {
    this.rootView = rootView;
    this.adapterShareImage = adapterShareImage;
    this.adapterShareLayout = adapterShareLayout;
    this.adapterShareText = adapterShareText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done explicitly below and requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.adapter_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterShareBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id set for the error message.
    int id;
    missingId: {
      // Assigned before the search so that a break reports this id if the image is absent.
      id = R.id.adapter_share_image;
      ImageView adapterShareImage = ViewBindings.findChildViewById(rootView, id);
      if (adapterShareImage == null) {
        break missingId;
      }

      // Sits between the two lookups but involves no search. A non-LinearLayout root fails here
      // with ClassCastException after the image lookup has already succeeded.
      LinearLayout adapterShareLayout = (LinearLayout) rootView;

      id = R.id.adapter_share_text;
      TextView adapterShareText = ViewBindings.findChildViewById(rootView, id);
      if (adapterShareText == null) {
        break missingId;
      }

      return new AdapterShareBinding((LinearLayout) rootView, adapterShareImage,
          adapterShareLayout, adapterShareText);
    }
    // id names whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
