/*
 * Binds the activity_pigai_test layout: an album button, a camera button and one image view under
 * a LinearLayout root. inflate creates the views and passes the root to bind. bind checks each id
 * in turn and either returns a complete binding or throws naming the first absent view.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityPigaiTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOpenAlbum;

  @NonNull
  public final Button btnOpenCamera;

  @NonNull
  public final ImageView pigaiIv;

  private ActivityPigaiTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnOpenAlbum,
      @NonNull Button btnOpenCamera, @NonNull ImageView pigaiIv) {
    this.rootView = rootView;
    this.btnOpenAlbum = btnOpenAlbum;
    this.btnOpenCamera = btnOpenCamera;
    this.pigaiIv = pigaiIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPigaiTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPigaiTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Adding to parent happens below, so that bind
    // gets the new root rather than parent.
    View root = inflater.inflate(R.layout.activity_pigai_test, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPigaiTestBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the only exit to the error path. Every break leaves id set to the
    // lookup that just returned null, starting with btn_open_Album.
    missingId: {
      id = R.id.btn_open_Album;
      Button btnOpenAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenAlbum == null) {
        break missingId;
      }

      id = R.id.btn_open_camera;
      Button btnOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenCamera == null) {
        break missingId;
      }

      id = R.id.pigai_iv;
      ImageView pigaiIv = ViewBindings.findChildViewById(rootView, id);
      if (pigaiIv == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all three views are found, so a wrong root
      // type surfaces only when the layout is otherwise complete.
      return new ActivityPigaiTestBinding((LinearLayout) rootView, btnOpenAlbum, btnOpenCamera,
          pigaiIv);
    }
    // getResourceName gives the readable resource name for the failed id, used in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
