/*
 * Wraps the chat_b layout, whose ids match chat_a's (ic_user, img, tv) but whose root is a
 * RelativeLayout. inflate creates the tree, and bind resolves the ids in order. bind then returns
 * a holder with every field non-null, or throws for the first id absent.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * ViewBinding for {@code chat_b.xml} file.
 */
public final class ChatBBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView icUser;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tv;

  private ChatBBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView icUser,
      @NonNull ImageView img, @NonNull TextView tv) {
    this.rootView = rootView;
    this.icUser = icUser;
    this.img = img;
    this.tv = tv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is left to the explicit addView below, so the inflater only derives layout
    // parameters from parent, which must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBBinding bind(@NonNull View rootView) {
    // Tracks the id being searched. When img is missing, the message names img and tv is skipped.
    int id;
    missingId: {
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

      // A chat_a root holds the same ids but is a LinearLayout, so it would pass the lookups and
      // then throw ClassCastException at this cast.
      return new ChatBBinding((RelativeLayout) rootView, icUser, img, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
