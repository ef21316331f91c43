/*
 * Holds typed references to the item_rv_pending_upload_homework_page layout's LinearLayout root
 * and its single TextView, obtained through inflate or bind. bind has one lookup, so its exception
 * can only ever name that one ID.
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

public final class ItemRvPendingUploadHomeworkPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemRvPendingUploadHomeworkPageTvPage;

  /**
   * Reached only from bind after the TextView lookup succeeded, so neither field is ever null.
   */
  private ItemRvPendingUploadHomeworkPageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemRvPendingUploadHomeworkPageTvPage) {
    this.rootView = rootView;
    this.itemRvPendingUploadHomeworkPageTvPage = itemRvPendingUploadHomeworkPageTvPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvPendingUploadHomeworkPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and false, so the root is neither attached
    // nor given LayoutParams built for a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPendingUploadHomeworkPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for LayoutParams only; when attachToParent is true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_rv_pending_upload_homework_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPendingUploadHomeworkPageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.item_rv_pending_upload_homework_page_tv_page;
      TextView itemRvPendingUploadHomeworkPageTvPage = ViewBindings.findChildViewById(rootView, id);
      if (itemRvPendingUploadHomeworkPageTvPage == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise ClassCastException is thrown
      // instead of the missing-view NullPointerException.
      return new ItemRvPendingUploadHomeworkPageBinding((LinearLayout) rootView,
          itemRvPendingUploadHomeworkPageTvPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
