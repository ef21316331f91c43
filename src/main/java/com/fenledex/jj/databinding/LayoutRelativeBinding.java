/*
 * Inflates the relative layout and binds its RelativeLayout root to seven children: two
 * RelativeLayouts, two ImageViews, a ProgressBar and two TextViews. Every inflate path ends in
 * bind, which checks the seven IDs in order and throws naming the first one absent. The public
 * fields are therefore always set on a returned binding.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class LayoutRelativeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout imageContainer;

  @NonNull
  public final ImageView imageDiandu;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlOpenCamera;

  @NonNull
  public final TextView tvGendu;

  @NonNull
  public final TextView tvPage;

  private LayoutRelativeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout imageContainer, @NonNull ImageView imageDiandu,
      @NonNull ImageView ivCamera, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rlOpenCamera, @NonNull TextView tvGendu, @NonNull TextView tvPage) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.imageDiandu = imageDiandu;
    this.ivCamera = ivCamera;
    this.progressBar = progressBar;
    this.rlOpenCamera = rlOpenCamera;
    this.tvGendu = tvGendu;
    this.tvPage = tvPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRelativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; with no parent, its XML layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRelativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The step below does it, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_relative, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRelativeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup so that, on a break, it names the failing view. For
    // example, if image_container and image_diandu are found but iv_camera is not, the exception
    // reports iv_camera even if later views are missing as well.
    missingId: {
      id = R.id.image_container;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.image_diandu;
      ImageView imageDiandu = ViewBindings.findChildViewById(rootView, id);
      if (imageDiandu == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      // The lookup uses R.id.progressBar, so the layout's ProgressBar must carry exactly that ID
      // for bind to succeed.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_open_camera;
      RelativeLayout rlOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenCamera == null) {
        break missingId;
      }

      id = R.id.tv_gendu;
      TextView tvGendu = ViewBindings.findChildViewById(rootView, id);
      if (tvGendu == null) {
        break missingId;
      }

      id = R.id.tv_page;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless bind was given a RelativeLayout.
      return new LayoutRelativeBinding((RelativeLayout) rootView, imageContainer, imageDiandu,
          ivCamera, progressBar, rlOpenCamera, tvGendu, tvPage);
    }
    // getResourceName turns the stored id into a full name such as package:id/tv_page for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
