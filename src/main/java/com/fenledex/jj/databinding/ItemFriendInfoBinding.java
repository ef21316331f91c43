/*
 * Binds an item_friend_info tree, rooted at a CardView, to three required descendants: grade,
 * photo and username. inflate creates the tree and hands it to bind. bind looks the ids up in that
 * order and stops at the first one missing, so the exception names exactly one id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemFriendInfoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView grade;

  /**
   * The view with id photo must be a de.hdodenhof CircleImageView, because the generic lookup
   * result is cast to that type on assignment.
   */
  @NonNull
  public final CircleImageView photo;

  @NonNull
  public final TextView username;

  /**
   * Private, so callers get instances only through bind or inflate.
   */
  private ItemFriendInfoBinding(@NonNull CardView rootView, @NonNull TextView grade,
      @NonNull CircleImageView photo, @NonNull TextView username) {
    this.rootView = rootView;
    this.grade = grade;
    this.photo = photo;
    this.username = username;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, since addView is then called on
   * it.
   */
  @NonNull
  public static ItemFriendInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_friend_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendInfoBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of that view when leaving the block.
    int id;
    // For example, a tree with grade but no photo exits with id set to R.id.photo, and username is
    // never checked.
    missingId: {
      id = R.id.grade;
      TextView grade = ViewBindings.findChildViewById(rootView, id);
      if (grade == null) {
        break missingId;
      }

      id = R.id.photo;
      CircleImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed.
      return new ItemFriendInfoBinding((CardView) rootView, grade, photo, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
