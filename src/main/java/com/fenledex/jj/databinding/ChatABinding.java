/*
 * Wraps the chat_a layout: a LinearLayout root holding a CircleImageView icUser, an ImageView img
 * and a TextView tv. inflate builds the tree and passes it to bind. bind finds the three ids in
 * that order and throws NullPointerException naming the first one absent.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ViewBinding for {@code chat_a.xml} file.
 */
public final class ChatABinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView icUser;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tv;

  private ChatABinding(@NonNull LinearLayout rootView, @NonNull CircleImageView icUser,
      @NonNull ImageView img, @NonNull TextView tv) {
    this.rootView = rootView;
    this.icUser = icUser;
    this.img = img;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatABinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater only uses parent for layout parameters, and addView does the attaching, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatABinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A view under ic_user that is not a CircleImageView fails this assignment with
      // ClassCastException rather than being reported missing.
      id = R.id.ic_user;
      CircleImageView icUser = ViewBindings.findChildViewById(rootView, id);
      if (icUser == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // chat_b uses the same three ids, so a chat_b root passes every lookup here and fails only
      // at this LinearLayout cast.
      return new ChatABinding((LinearLayout) rootView, icUser, img, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
