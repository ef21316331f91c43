/*
 * Binds the item_vp_new_mine_vip_cards layout. inflate builds it from the resource and passes the
 * root to bind. bind finds the ImageView item_vp_new_mine_vip_cards_iv_bg and the TextView
 * item_vp_new_mine_vip_cards_tv_expire below the FrameLayout root. A binding is created only when
 * both are found, otherwise bind throws.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemVpNewMineVipCardsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemVpNewMineVipCardsIvBg;

  @NonNull
  public final TextView itemVpNewMineVipCardsTvExpire;

  private ItemVpNewMineVipCardsBinding(@NonNull FrameLayout rootView,
                                       @NonNull ImageView itemVpNewMineVipCardsIvBg,
                                       @NonNull TextView itemVpNewMineVipCardsTvExpire) {
    this.rootView = rootView;
    this.itemVpNewMineVipCardsIvBg = itemVpNewMineVipCardsIvBg;
    this.itemVpNewMineVipCardsTvExpire = itemVpNewMineVipCardsTvExpire;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVpNewMineVipCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVpNewMineVipCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself. When attachToParent is true it is added
    // afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_vp_new_mine_vip_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVpNewMineVipCardsBinding bind(@NonNull View rootView) {
    int id;
    // The ImageView is checked first, so if both views are missing the exception names
    // item_vp_new_mine_vip_cards_iv_bg. The TextView is reported only when the ImageView was
    // found.
    missingId: {
      id = R.id.item_vp_new_mine_vip_cards_iv_bg;
      ImageView itemVpNewMineVipCardsIvBg = ViewBindings.findChildViewById(rootView, id);
      if (itemVpNewMineVipCardsIvBg == null) {
        break missingId;
      }

      id = R.id.item_vp_new_mine_vip_cards_tv_expire;
      TextView itemVpNewMineVipCardsTvExpire = ViewBindings.findChildViewById(rootView, id);
      if (itemVpNewMineVipCardsTvExpire == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated or supplied root is not a FrameLayout, even
      // though both children were found.
      return new ItemVpNewMineVipCardsBinding((FrameLayout) rootView, itemVpNewMineVipCardsIvBg,
          itemVpNewMineVipCardsTvExpire);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
