/*
 * Binds the footer layout, a RelativeLayout holding an ImageView, a ProgressBar and a TextView, to
 * typed fields. Both inflate overloads inflate the layout and pass its root to bind, which finds
 * each child by id in a fixed order and throws a NullPointerException naming the first absent id.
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

public final class FooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView footerIv;

  @NonNull
  public final ProgressBar footerPb;

  @NonNull
  public final TextView footerTv;

  private FooterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView footerIv,
      @NonNull ProgressBar footerPb, @NonNull TextView footerTv) {
    this.rootView = rootView;
    this.footerIv = footerIv;
    this.footerPb = footerPb;
    this.footerTv = footerTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching by hand after inflating keeps the returned root as the footer view itself; a true
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so on break it holds the id that failed: with
    // footer_iv and footer_pb present but footer_tv absent, the message names footer_tv.
    missingId: {
      id = R.id.footer_iv;
      ImageView footerIv = ViewBindings.findChildViewById(rootView, id);
      if (footerIv == null) {
        break missingId;
      }

      id = R.id.footer_pb;
      ProgressBar footerPb = ViewBindings.findChildViewById(rootView, id);
      if (footerPb == null) {
        break missingId;
      }

      id = R.id.footer_tv;
      TextView footerTv = ViewBindings.findChildViewById(rootView, id);
      if (footerTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new FooterBinding((RelativeLayout) rootView, footerIv, footerPb, footerTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
