/*
 * Wraps the item_zyq_replay layout: a LinearLayout root with one TextView child, replayContent,
 * found by id. inflate builds the view tree and delegates to bind. bind either returns a holder
 * with both views or throws if the TextView is missing.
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

public final class ItemZyqReplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView replayContent;

  private ItemZyqReplayBinding(@NonNull LinearLayout rootView, @NonNull TextView replayContent) {
    this.rootView = rootView;
    this.replayContent = replayContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemZyqReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZyqReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attachment is decided by the flag, and a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_zyq_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemZyqReplayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.replay_content;
      TextView replayContent = ViewBindings.findChildViewById(rootView, id);
      if (replayContent == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new ItemZyqReplayBinding((LinearLayout) rootView, replayContent);
    }
    // With one lookup, the only id that can reach this line is R.id.replay_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
