/*
 * Binds an item layout with a LinearLayout root to an ImageView and two TextViews. The inflate
 * overloads build the tree and hand it to bind, which finds the children in constructor order.
 * bind throws on the first one missing, so a returned instance always holds all three references.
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

public final class ItemBookDianduBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemBookDianduIvHasDone;

  @NonNull
  public final TextView itemBookDianduTvLastRead;

  @NonNull
  public final TextView title;

  private ItemBookDianduBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemBookDianduIvHasDone, @NonNull TextView itemBookDianduTvLastRead,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.itemBookDianduIvHasDone = itemBookDianduIvHasDone;
    this.itemBookDianduTvLastRead = itemBookDianduTvLastRead;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookDianduBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookDianduBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root. Adding it to parent is done
    // separately below, only on request.
    View root = inflater.inflate(R.layout.item_book_diandu, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookDianduBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup. If the ImageView is present but the lastRead TextView
      // is not, the break leaves R.id.item_book_diandu_tv_lastRead in id.
      id = R.id.item_book_diandu_iv_has_done;
      ImageView itemBookDianduIvHasDone = ViewBindings.findChildViewById(rootView, id);
      if (itemBookDianduIvHasDone == null) {
        break missingId;
      }

      id = R.id.item_book_diandu_tv_lastRead;
      TextView itemBookDianduTvLastRead = ViewBindings.findChildViewById(rootView, id);
      if (itemBookDianduTvLastRead == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ItemBookDianduBinding((LinearLayout) rootView, itemBookDianduIvHasDone,
          itemBookDianduTvLastRead, title);
    }
    // The resource name keeps the ID's exact case, for example
    // "com.fenledex.jj:id/item_book_diandu_tv_lastRead".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
