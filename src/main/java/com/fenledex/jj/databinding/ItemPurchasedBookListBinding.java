/*
 * Wraps one inflated item_purchased_book_list row so callers reach its book-cover image and two
 * text views through typed fields. Either inflate overload builds the view tree and hands its root
 * to bind, and a caller that already has the inflated view can call bind directly. An instance
 * exists only after all three children were found, so its fields are never null. A missing child
 * ends the call with a NullPointerException that names that view's resource.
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

/**
 * A view binding class for the layout file {@code res/layout/item_purchased_book_list.xml}.
 */
public final class ItemPurchasedBookListBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot. bind casts the incoming view to RelativeLayout, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView purchasedBookListIvBookcover;

  @NonNull
  public final TextView purchasedBookListTvBookname;

  @NonNull
  public final TextView purchasedBookListTvGrade;

  private ItemPurchasedBookListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView purchasedBookListIvBookcover,
      @NonNull TextView purchasedBookListTvBookname, @NonNull TextView purchasedBookListTvGrade) {
    this.rootView = rootView;
    this.purchasedBookListIvBookcover = purchasedBookListIvBookcover;
    this.purchasedBookListTvBookname = purchasedBookListTvBookname;
    this.purchasedBookListTvGrade = purchasedBookListTvGrade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchasedBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the root's layout attributes resolve against the parent's LayoutParams,
   * but attachToRoot stays false, so inflate returns the row itself. The explicit addView below
   * does any attaching, which means bind always receives the row root and not the parent.
   */
  @NonNull
  public static ItemPurchasedBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_purchased_book_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPurchasedBookListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path. id is set before each
    // lookup, so it names the first missing view; e.g. a missing book-name view gives "Missing
    // required view with ID: <package>:id/purchased_book_list_tv_bookname".
    missingId: {
      id = R.id.purchased_book_list_iv_bookcover;
      ImageView purchasedBookListIvBookcover = ViewBindings.findChildViewById(rootView, id);
      if (purchasedBookListIvBookcover == null) {
        break missingId;
      }

      id = R.id.purchased_book_list_tv_bookname;
      TextView purchasedBookListTvBookname = ViewBindings.findChildViewById(rootView, id);
      if (purchasedBookListTvBookname == null) {
        break missingId;
      }

      id = R.id.purchased_book_list_tv_grade;
      TextView purchasedBookListTvGrade = ViewBindings.findChildViewById(rootView, id);
      if (purchasedBookListTvGrade == null) {
        break missingId;
      }

      return new ItemPurchasedBookListBinding((RelativeLayout) rootView,
          purchasedBookListIvBookcover, purchasedBookListTvBookname, purchasedBookListTvGrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
