/*
 * Binds the dialog_home2_show_recommend_books layout to typed references for five required child
 * views. inflate builds the view tree from that layout and hands it to bind, which looks up each
 * child by id and calls the private constructor only when all of them are found. Callers then use
 * getRoot for the LinearLayout root and the public final fields for the children, and none of
 * these change after construction. If a child is missing, binding stops with a
 * NullPointerException that names its id, so the layout and this class must keep the same ids and
 * view types.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogHome2ShowRecommendBooksBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it is given to
   * LinearLayout, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogHome2ShowRecommendBookIvClose;

  @NonNull
  public final RelativeLayout dialogHome2ShowRecommendBookRlLoading;

  @NonNull
  public final RecyclerView dialogHome2ShowRecommendBookRvList;

  @NonNull
  public final TextView dialogHome2ShowRecommendBookTvNodata;

  @NonNull
  public final TextView dialogHome2ShowRecommendBookTvTitle;

  private DialogHome2ShowRecommendBooksBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogHome2ShowRecommendBookIvClose,
      @NonNull RelativeLayout dialogHome2ShowRecommendBookRlLoading,
      @NonNull RecyclerView dialogHome2ShowRecommendBookRvList,
      @NonNull TextView dialogHome2ShowRecommendBookTvNodata,
      @NonNull TextView dialogHome2ShowRecommendBookTvTitle) {
    this.rootView = rootView;
    this.dialogHome2ShowRecommendBookIvClose = dialogHome2ShowRecommendBookIvClose;
    this.dialogHome2ShowRecommendBookRlLoading = dialogHome2ShowRecommendBookRlLoading;
    this.dialogHome2ShowRecommendBookRvList = dialogHome2ShowRecommendBookRvList;
    this.dialogHome2ShowRecommendBookTvNodata = dialogHome2ShowRecommendBookTvNodata;
    this.dialogHome2ShowRecommendBookTvTitle = dialogHome2ShowRecommendBookTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHome2ShowRecommendBooksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller is left with a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHome2ShowRecommendBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can build layout params from it. attachToRoot stays
    // false so that inflate returns the layout root itself rather than parent, and attaching is
    // done by hand below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_home2_show_recommend_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHome2ShowRecommendBooksBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw, and id still holds the id
    // that was not found. The checks run in order, so if both the close icon and the list were
    // missing, only the close icon's id would be reported.
    missingId: {
      id = R.id.dialog_home2_show_recommend_book_iv_close;
      ImageView dialogHome2ShowRecommendBookIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogHome2ShowRecommendBookIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_home2_show_recommend_book_rl_loading;
      RelativeLayout dialogHome2ShowRecommendBookRlLoading = ViewBindings.findChildViewById(rootView, id);
      if (dialogHome2ShowRecommendBookRlLoading == null) {
        break missingId;
      }

      id = R.id.dialog_home2_show_recommend_book_rv_list;
      RecyclerView dialogHome2ShowRecommendBookRvList = ViewBindings.findChildViewById(rootView, id);
      if (dialogHome2ShowRecommendBookRvList == null) {
        break missingId;
      }

      id = R.id.dialog_home2_show_recommend_book_tv_nodata;
      TextView dialogHome2ShowRecommendBookTvNodata = ViewBindings.findChildViewById(rootView, id);
      if (dialogHome2ShowRecommendBookTvNodata == null) {
        break missingId;
      }

      id = R.id.dialog_home2_show_recommend_book_tv_title;
      TextView dialogHome2ShowRecommendBookTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogHome2ShowRecommendBookTvTitle == null) {
        break missingId;
      }

      return new DialogHome2ShowRecommendBooksBinding((LinearLayout) rootView,
          dialogHome2ShowRecommendBookIvClose, dialogHome2ShowRecommendBookRlLoading,
          dialogHome2ShowRecommendBookRvList, dialogHome2ShowRecommendBookTvNodata,
          dialogHome2ShowRecommendBookTvTitle);
    }
    // getResourceName gives the full package:type/entry form of the id, for example one ending in
    // id/dialog_home2_show_recommend_book_iv_close, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
