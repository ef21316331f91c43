/*
 * Binds the fragment_rechargeable_card layout, a FrameLayout root holding a RecyclerView, a
 * SmartRefreshLayout and two TextViews, and exposes them as final fields. inflate creates the view
 * tree and hands it to bind. bind finds the four ids in order under the root and constructs the
 * binding only when all are present; otherwise it throws, naming the first id not found.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentRechargeableCardBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. The cast in bind requires the layout root to be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView cardRecyclerview;

  @NonNull
  public final SmartRefreshLayout cardRefreshlayout;

  @NonNull
  public final TextView cardTvNoCard;

  @NonNull
  public final TextView cardTvPurchase;

  private FragmentRechargeableCardBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView cardRecyclerview, @NonNull SmartRefreshLayout cardRefreshlayout,
      @NonNull TextView cardTvNoCard, @NonNull TextView cardTvPurchase) {
    this.rootView = rootView;
    this.cardRecyclerview = cardRecyclerview;
    this.cardRefreshlayout = cardRefreshlayout;
    this.cardTvNoCard = cardTvNoCard;
    this.cardTvPurchase = cardTvPurchase;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Short form for a root that is not placed in any container; the caller attaches getRoot()
   * itself.
   */
  @NonNull
  public static FragmentRechargeableCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRechargeableCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is left to the flag, so the view is
    // never added by both the inflater and this method.
    View root = inflater.inflate(R.layout.fragment_rechargeable_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRechargeableCardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // Lookup order decides which id is reported when several are missing. With card_refreshlayout
    // and card_tv_purchase both absent, the error names card_refreshlayout and the later lookups
    // never run.
    missingId: {
      id = R.id.card_recyclerview;
      RecyclerView cardRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (cardRecyclerview == null) {
        break missingId;
      }

      id = R.id.card_refreshlayout;
      SmartRefreshLayout cardRefreshlayout = ViewBindings.findChildViewById(rootView, id);
      if (cardRefreshlayout == null) {
        break missingId;
      }

      id = R.id.card_tv_no_card;
      TextView cardTvNoCard = ViewBindings.findChildViewById(rootView, id);
      if (cardTvNoCard == null) {
        break missingId;
      }

      id = R.id.card_tv_purchase;
      TextView cardTvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (cardTvPurchase == null) {
        break missingId;
      }

      return new FragmentRechargeableCardBinding((FrameLayout) rootView, cardRecyclerview,
          cardRefreshlayout, cardTvNoCard, cardTvPurchase);
    }
    // id still holds the value from the failed lookup, so exactly one view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
