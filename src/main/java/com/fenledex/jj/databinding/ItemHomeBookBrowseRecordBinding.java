/*
 * Binds a browse-record item with a RelativeLayout root holding two ImageViews and one TextView.
 * inflate builds the item unattached, adds it to a parent only on request, and hands it to bind.
 * bind resolves the select-tag image, then the cover image, then the tag text, throwing with the
 * resource name of the first one missing, so a returned binding has all three set.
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

public final class ItemHomeBookBrowseRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemBookdetail2CoverIvSelectTag;

  @NonNull
  public final ImageView itemRvHome2CollecBookIvCover;

  @NonNull
  public final TextView itemRvRemedialPostHomeworkPicTvTag;

  private ItemHomeBookBrowseRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemBookdetail2CoverIvSelectTag,
      @NonNull ImageView itemRvHome2CollecBookIvCover,
      @NonNull TextView itemRvRemedialPostHomeworkPicTvTag) {
    this.rootView = rootView;
    this.itemBookdetail2CoverIvSelectTag = itemBookdetail2CoverIvSelectTag;
    this.itemRvHome2CollecBookIvCover = itemRvHome2CollecBookIvCover;
    this.itemRvRemedialPostHomeworkPicTvTag = itemRvRemedialPostHomeworkPicTvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBookBrowseRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBookBrowseRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the RelativeLayout root but is not attached to
    // here; attachToParent true relies on a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_home_book_browse_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBookBrowseRecordBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    // The block breaks at the first null lookup with id holding that view's ID; e.g. a layout
    // lacking the tag text passes the two image lookups and reports
    // item_rv_remedial_post_homework_pic_tv_tag.
    missingId: {
      id = R.id.item_bookdetail2_cover_iv_select_tag;
      ImageView itemBookdetail2CoverIvSelectTag = ViewBindings.findChildViewById(rootView, id);
      if (itemBookdetail2CoverIvSelectTag == null) {
        break missingId;
      }

      id = R.id.item_rv_home2_collec_book_iv_cover;
      ImageView itemRvHome2CollecBookIvCover = ViewBindings.findChildViewById(rootView, id);
      if (itemRvHome2CollecBookIvCover == null) {
        break missingId;
      }

      id = R.id.item_rv_remedial_post_homework_pic_tv_tag;
      TextView itemRvRemedialPostHomeworkPicTvTag = ViewBindings.findChildViewById(rootView, id);
      if (itemRvRemedialPostHomeworkPicTvTag == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout at the layout's top; any other root class throws
      // ClassCastException here.
      return new ItemHomeBookBrowseRecordBinding((RelativeLayout) rootView,
          itemBookdetail2CoverIvSelectTag, itemRvHome2CollecBookIvCover,
          itemRvRemedialPostHomeworkPicTvTag);
    }
    // getResourceName expands the int ID to its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
