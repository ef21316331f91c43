/*
 * Gives typed access to the six views inside an item_qiuzhu_rv card: a CircleImageView, a
 * RelativeLayout, a RecyclerView and three text views. Either inflate overload turns the layout
 * into a view tree and passes its root to bind. bind looks up the six children in a fixed order
 * and builds the binding only if every one is found. The binding configures no view, so the nested
 * RecyclerView comes back without any adapter or layout manager set here.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding class for the layout file {@code res/layout/item_qiuzhu_rv.xml}.
 */
public final class ItemQiuzhuRvBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as the library's CircleImageView, so the view found in bind must be of that class. A
   * plain ImageView with this id would make the assignment there throw ClassCastException.
   */
  @NonNull
  public final CircleImageView itemQiuzhuIvAvator;

  @NonNull
  public final RelativeLayout itemQiuzhuRlList;

  @NonNull
  public final RecyclerView itemQiuzhuRvList;

  @NonNull
  public final TextView itemQiuzhuTvReply;

  @NonNull
  public final TextView itemQiuzhuTvType;

  @NonNull
  public final TextView itemQiuzhuTvUsername;

  private ItemQiuzhuRvBinding(@NonNull CardView rootView,
      @NonNull CircleImageView itemQiuzhuIvAvator, @NonNull RelativeLayout itemQiuzhuRlList,
      @NonNull RecyclerView itemQiuzhuRvList, @NonNull TextView itemQiuzhuTvReply,
      @NonNull TextView itemQiuzhuTvType, @NonNull TextView itemQiuzhuTvUsername) {
    this.rootView = rootView;
    this.itemQiuzhuIvAvator = itemQiuzhuIvAvator;
    this.itemQiuzhuRlList = itemQiuzhuRlList;
    this.itemQiuzhuRvList = itemQiuzhuRvList;
    this.itemQiuzhuTvReply = itemQiuzhuTvReply;
    this.itemQiuzhuTvType = itemQiuzhuTvType;
    this.itemQiuzhuTvUsername = itemQiuzhuTvUsername;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQiuzhuRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false, parent is used only to compute layout params, and the card is
   * returned for the caller to add. With true, the card is added to parent immediately.
   */
  @NonNull
  public static ItemQiuzhuRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_qiuzhu_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQiuzhuRvBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in the order avatar, list container, list, reply, type, username, and the
    // first null ends the block. With both the reply and type views absent, the message names
    // item_qiuzhu_tv_reply.
    missingId: {
      id = R.id.item_qiuzhu_iv_avator;
      CircleImageView itemQiuzhuIvAvator = ViewBindings.findChildViewById(rootView, id);
      if (itemQiuzhuIvAvator == null) {
        break missingId;
      }

      id = R.id.item_qiuzhu_rl_list;
      RelativeLayout itemQiuzhuRlList = ViewBindings.findChildViewById(rootView, id);
      if (itemQiuzhuRlList == null) {
        break missingId;
      }

      id = R.id.item_qiuzhu_rv_list;
      RecyclerView itemQiuzhuRvList = ViewBindings.findChildViewById(rootView, id);
      if (itemQiuzhuRvList == null) {
        break missingId;
      }

      id = R.id.item_qiuzhu_tv_reply;
      TextView itemQiuzhuTvReply = ViewBindings.findChildViewById(rootView, id);
      if (itemQiuzhuTvReply == null) {
        break missingId;
      }

      id = R.id.item_qiuzhu_tv_type;
      TextView itemQiuzhuTvType = ViewBindings.findChildViewById(rootView, id);
      if (itemQiuzhuTvType == null) {
        break missingId;
      }

      id = R.id.item_qiuzhu_tv_username;
      TextView itemQiuzhuTvUsername = ViewBindings.findChildViewById(rootView, id);
      if (itemQiuzhuTvUsername == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Three of them are
      // TextViews, so swapping two would still compile and bind the wrong views.
      return new ItemQiuzhuRvBinding((CardView) rootView, itemQiuzhuIvAvator, itemQiuzhuRlList,
          itemQiuzhuRvList, itemQiuzhuTvReply, itemQiuzhuTvType, itemQiuzhuTvUsername);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
