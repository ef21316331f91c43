/*
 * Gives typed access to the two required TextViews of the dialog_tomato_time_pause layout. inflate
 * builds the tree and passes its root to bind. bind looks up tv_continue and then tv_time, and
 * throws naming the first one that is missing. Otherwise, it returns a binding whose root is the
 * layout's LinearLayout.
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

public final class DialogTomatoTimePauseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTomatoTimePauseTvContinue;

  @NonNull
  public final TextView dialogTomatoTimePauseTvTime;

  /**
   * The constructor is private and fed only by bind, which has already verified that both views
   * exist.
   */
  private DialogTomatoTimePauseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTomatoTimePauseTvContinue,
      @NonNull TextView dialogTomatoTimePauseTvTime) {
    this.rootView = rootView;
    this.dialogTomatoTimePauseTvContinue = dialogTomatoTimePauseTvContinue;
    this.dialogTomatoTimePauseTvTime = dialogTomatoTimePauseTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTomatoTimePauseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and receives no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTomatoTimePauseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the root; the attachment flag is applied
    // separately below.
    View root = inflater.inflate(R.layout.dialog_tomato_time_pause, parent, false);
    if (attachToParent) {
      // NullPointerException is thrown here if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTomatoTimePauseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks to the throw below with id left at the value that failed.
    missingId: {
      id = R.id.dialog_tomato_time_pause_tv_continue;
      TextView dialogTomatoTimePauseTvContinue = ViewBindings.findChildViewById(rootView, id);
      if (dialogTomatoTimePauseTvContinue == null) {
        break missingId;
      }

      // tv_time is looked up only after tv_continue is found, so when both are absent the error
      // names tv_continue.
      id = R.id.dialog_tomato_time_pause_tv_time;
      TextView dialogTomatoTimePauseTvTime = ViewBindings.findChildViewById(rootView, id);
      if (dialogTomatoTimePauseTvTime == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new DialogTomatoTimePauseBinding((LinearLayout) rootView,
          dialogTomatoTimePauseTvContinue, dialogTomatoTimePauseTvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
