/*
 * Binds the popupwindow_complete_book_info_choose layout, a LinearLayout root with one
 * RecyclerView found by popupwindow_complete_book_info_rv. Either inflate overload ends in bind.
 * bind returns a binding holding that RecyclerView, or throws a NullPointerException naming the id
 * when it is missing.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class PopupwindowCompleteBookInfoChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once by the constructor, so the reference stays tied to the view tree that was passed to
   * bind.
   */
  @NonNull
  public final RecyclerView popupwindowCompleteBookInfoRv;

  private PopupwindowCompleteBookInfoChooseBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView popupwindowCompleteBookInfoRv) {
    this.rootView = rootView;
    this.popupwindowCompleteBookInfoRv = popupwindowCompleteBookInfoRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupwindowCompleteBookInfoChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and no attaching, so the root's layout_
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupwindowCompleteBookInfoChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popupwindow_complete_book_info_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupwindowCompleteBookInfoChooseBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found when the block is left.
    int id;
    missingId: {
      id = R.id.popupwindow_complete_book_info_rv;
      // The view is found only if it lies beneath rootView; a matching id on rootView itself does
      // not count.
      RecyclerView popupwindowCompleteBookInfoRv = ViewBindings.findChildViewById(rootView, id);
      if (popupwindowCompleteBookInfoRv == null) {
        break missingId;
      }

      return new PopupwindowCompleteBookInfoChooseBinding((LinearLayout) rootView,
          popupwindowCompleteBookInfoRv);
    }
    // id still holds the RecyclerView id here, since that is the only lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
