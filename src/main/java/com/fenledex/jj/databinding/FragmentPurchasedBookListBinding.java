/*
 * Inflates the fragment_purchased_book_list layout and keeps typed references to three views under
 * its RelativeLayout root: a RelativeLayout, a RecyclerView and a SmartRefreshLayout. Both inflate
 * overloads end in bind. bind looks the views up in that order and creates the object only when
 * all three are found. The first missing id is reported in a NullPointerException by its resource
 * name.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentPurchasedBookListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout purchasedBookListRlEmpty;

  @NonNull
  public final RecyclerView purchasedBookListRv;

  /**
   * Typed as SmartRefreshLayout from an outside library, so the layout entry must be that class or
   * a subclass.
   */
  @NonNull
  public final SmartRefreshLayout purchasedBookListSrl;

  private FragmentPurchasedBookListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout purchasedBookListRlEmpty,
      @NonNull RecyclerView purchasedBookListRv,
      @NonNull SmartRefreshLayout purchasedBookListSrl) {
    this.rootView = rootView;
    this.purchasedBookListRlEmpty = purchasedBookListRlEmpty;
    this.purchasedBookListRv = purchasedBookListRv;
    this.purchasedBookListSrl = purchasedBookListSrl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchasedBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchasedBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root unattached, and a given parent only supplies layout params.
    // The addView call that follows needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_purchased_book_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchasedBookListBinding bind(@NonNull View rootView) {
    // id always holds the id of the current lookup. For example, if only purchased_book_list_srl
    // is absent, the first two lookups succeed and the message names that third id.
    int id;
    missingId: {
      id = R.id.purchased_book_list_rl_empty;
      RelativeLayout purchasedBookListRlEmpty = ViewBindings.findChildViewById(rootView, id);
      if (purchasedBookListRlEmpty == null) {
        break missingId;
      }

      id = R.id.purchased_book_list_rv;
      RecyclerView purchasedBookListRv = ViewBindings.findChildViewById(rootView, id);
      if (purchasedBookListRv == null) {
        break missingId;
      }

      id = R.id.purchased_book_list_srl;
      SmartRefreshLayout purchasedBookListSrl = ViewBindings.findChildViewById(rootView, id);
      if (purchasedBookListSrl == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new FragmentPurchasedBookListBinding((RelativeLayout) rootView,
          purchasedBookListRlEmpty, purchasedBookListRv, purchasedBookListSrl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
