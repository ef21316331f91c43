/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes its two TextViews as final
 * fields. Both inflate overloads funnel into bind, which looks up each required child by id and
 * either builds the binding or throws, naming the first absent id.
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

/**
 * A view binding type which allows you to reference the inflated layout
 * without using findViewById(int). Use the static `inflate` methods
 * defined in each binding to inflate a new layout or `bind` it to
 * existing views in an already-inflated layout.
 */
public final class ReuseableRecyclerviewItemForWorkDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailLayoutTvPosttime;

  @NonNull
  public final TextView detailLayoutTvUsername;

  private ReuseableRecyclerviewItemForWorkDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView detailLayoutTvPosttime, @NonNull TextView detailLayoutTvUsername) {
    this.rootView = rootView;
    this.detailLayoutTvPosttime = detailLayoutTvPosttime;
    this.detailLayoutTvUsername = detailLayoutTvUsername;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReuseableRecyclerviewItemForWorkDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReuseableRecyclerviewItemForWorkDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred here, so the parent only supplies layout parameters; with
    // attachToParent true the parent must be non-null, since addView is then called on it.
    View root = inflater.inflate(R.layout.reuseable_recyclerview_item_for_work_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReuseableRecyclerviewItemForWorkDetailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id just searched, so the
    // error below names exactly that view.
    missingId: {
      id = R.id.detail_layout_tv_posttime;
      TextView detailLayoutTvPosttime = ViewBindings.findChildViewById(rootView, id);
      if (detailLayoutTvPosttime == null) {
        break missingId;
      }

      id = R.id.detail_layout_tv_username;
      TextView detailLayoutTvUsername = ViewBindings.findChildViewById(rootView, id);
      if (detailLayoutTvUsername == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ReuseableRecyclerviewItemForWorkDetailBinding((LinearLayout) rootView,
          detailLayoutTvPosttime, detailLayoutTvUsername);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
