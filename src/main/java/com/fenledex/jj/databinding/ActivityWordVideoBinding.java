/*
 * Inflates or wraps the activity_word_video layout, exposing its RelativeLayout root, a
 * RecyclerView and a TextView; bind checks both children and throws naming the first missing one,
 * so an instance always holds both.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityWordVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView wordVideoRv;

  @NonNull
  public final TextView wordVideoTvDesc;

  private ActivityWordVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView wordVideoRv, @NonNull TextView wordVideoTvDesc) {
    this.rootView = rootView;
    this.wordVideoRv = wordVideoRv;
    this.wordVideoTvDesc = wordVideoTvDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the view is returned detached without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root as the returned view for bind; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_word_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordVideoBinding bind(@NonNull View rootView) {
    int id;
    // If word_video_rv is missing, id still holds its ID and the TextView is never searched.
    missingId: {
      id = R.id.word_video_rv;
      RecyclerView wordVideoRv = ViewBindings.findChildViewById(rootView, id);
      if (wordVideoRv == null) {
        break missingId;
      }

      id = R.id.word_video_tv_desc;
      TextView wordVideoTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (wordVideoTvDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new ActivityWordVideoBinding((RelativeLayout) rootView, wordVideoRv, wordVideoTvDesc);
    }
    // The numeric ID is resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
