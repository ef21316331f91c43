/*
 * Binds the item_rv_bookdetail2_book_list layout, whose root is a RelativeLayout, to two
 * ImageViews and two TextViews. inflate creates the views and calls bind; bind looks up the four
 * ids in order and either builds the binding through the private constructor or throws a
 * NullPointerException naming the first absent id. A caller can also call bind directly on a view
 * inflated elsewhere, as long as its root is a RelativeLayout.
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

public final class ItemRvBookdetail2BookListBinding implements ViewBinding {
  /**
   * Declared RelativeLayout to match the cast in bind; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemBookdetail2CoverIvSelectTag;

  @NonNull
  public final TextView itemBookdetail2CoverTvEdit;

  /**
   * Named after its id, item_rv_home2_collec_book_iv_cover, whose prefix differs from the other
   * ids in this layout.
   */
  @NonNull
  public final ImageView itemRvHome2CollecBookIvCover;

  @NonNull
  public final TextView itemRvRemedialPostHomeworkPicTvTag;

  /**
   * Only bind calls this, after all four views were found.
   */
  private ItemRvBookdetail2BookListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemBookdetail2CoverIvSelectTag,
      @NonNull TextView itemBookdetail2CoverTvEdit,
      @NonNull ImageView itemRvHome2CollecBookIvCover,
      @NonNull TextView itemRvRemedialPostHomeworkPicTvTag) {
    this.rootView = rootView;
    this.itemBookdetail2CoverIvSelectTag = itemBookdetail2CoverIvSelectTag;
    this.itemBookdetail2CoverTvEdit = itemBookdetail2CoverTvEdit;
    this.itemRvHome2CollecBookIvCover = itemRvHome2CollecBookIvCover;
    this.itemRvRemedialPostHomeworkPicTvTag = itemRvRemedialPostHomeworkPicTvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvBookdetail2BookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvBookdetail2BookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout parameters; the attach flag is handled below, and
    // with attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_rv_bookdetail2_book_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvBookdetail2BookListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Example: if the select tag and the edit text are present but the cover image is missing,
      // the third check breaks with id set to item_rv_home2_collec_book_iv_cover, and the tag
      // lookup after it never runs.
      id = R.id.item_bookdetail2_cover_iv_select_tag;
      ImageView itemBookdetail2CoverIvSelectTag = ViewBindings.findChildViewById(rootView, id);
      if (itemBookdetail2CoverIvSelectTag == null) {
        break missingId;
      }

      id = R.id.item_bookdetail2_cover_tv_edit;
      TextView itemBookdetail2CoverTvEdit = ViewBindings.findChildViewById(rootView, id);
      if (itemBookdetail2CoverTvEdit == null) {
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

      return new ItemRvBookdetail2BookListBinding((RelativeLayout) rootView,
          itemBookdetail2CoverIvSelectTag, itemBookdetail2CoverTvEdit, itemRvHome2CollecBookIvCover,
          itemRvRemedialPostHomeworkPicTvTag);
    }
    // Only reached by a break; the resource name of id, with its package and type, goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
