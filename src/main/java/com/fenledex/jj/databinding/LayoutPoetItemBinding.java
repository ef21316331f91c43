/*
 * Inflates the poet item layout and binds its LinearLayout root to one ImageView and two
 * TextViews. Either inflate overload ends in bind, which checks the three IDs in order and throws
 * on the first one missing, so a returned binding has all fields set.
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

public final class LayoutPoetItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPoetLoading;

  @NonNull
  public final TextView tvPoetContent;

  @NonNull
  public final TextView tvPoetScore;

  private LayoutPoetItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPoetLoading,
      @NonNull TextView tvPoetContent, @NonNull TextView tvPoetScore) {
    this.rootView = rootView;
    this.ivPoetLoading = ivPoetLoading;
    this.tvPoetContent = tvPoetContent;
    this.tvPoetScore = tvPoetScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPoetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached, with its XML layout_ attributes
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPoetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_poet_item, parent, false);
    // If this flag is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPoetItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If ivPoetLoading is found but tv_poet_content is not, id holds R.id.tv_poet_content at the
    // break. The exception reports that ID even if tv_poet_score is missing too.
    missingId: {
      id = R.id.iv_poet_loading;
      ImageView ivPoetLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivPoetLoading == null) {
        break missingId;
      }

      id = R.id.tv_poet_content;
      TextView tvPoetContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPoetContent == null) {
        break missingId;
      }

      id = R.id.tv_poet_score;
      TextView tvPoetScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPoetScore == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or ClassCastException is thrown.
      return new LayoutPoetItemBinding((LinearLayout) rootView, ivPoetLoading, tvPoetContent,
          tvPoetScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
