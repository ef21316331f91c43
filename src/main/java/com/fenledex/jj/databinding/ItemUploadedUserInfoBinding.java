/*
 * Binds the item_uploaded_user_info layout: inflate builds the tree from that layout and passes it
 * to bind, which finds a CircleImageView and a TextView by id and only then creates the instance
 * holding them beside the LinearLayout root. The CircleImageView lookup runs first, so when both
 * are absent its id is the one named in the NullPointerException.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemUploadedUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView itemUploadedUserInfoCivAvator;

  @NonNull
  public final TextView itemUploadedUserInfoTvNickname;

  private ItemUploadedUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView itemUploadedUserInfoCivAvator,
      @NonNull TextView itemUploadedUserInfoTvNickname) {
    this.rootView = rootView;
    this.itemUploadedUserInfoCivAvator = itemUploadedUserInfoCivAvator;
    this.itemUploadedUserInfoTvNickname = itemUploadedUserInfoTvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadedUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadedUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout root; a
    // non-null parent still shapes the root's layout parameters. The addView below does the
    // attaching when asked, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_uploaded_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadedUserInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.item_uploaded_user_info_civ_avator;
      CircleImageView itemUploadedUserInfoCivAvator = ViewBindings.findChildViewById(rootView, id);
      if (itemUploadedUserInfoCivAvator == null) {
        break missingId;
      }

      id = R.id.item_uploaded_user_info_tv_nickname;
      TextView itemUploadedUserInfoTvNickname = ViewBindings.findChildViewById(rootView, id);
      if (itemUploadedUserInfoTvNickname == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise a ClassCastException
      // follows even though both children were found.
      return new ItemUploadedUserInfoBinding((LinearLayout) rootView,
          itemUploadedUserInfoCivAvator, itemUploadedUserInfoTvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
