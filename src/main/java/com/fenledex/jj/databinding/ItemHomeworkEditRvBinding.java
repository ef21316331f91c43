/*
 * Inflates or wraps the item_homework_edit_rv layout, rooted in a RelativeLayout, and holds typed
 * references to two ImageViews, a TextView and a ProgressBar inside it. Both inflate overloads end
 * in bind, which resolves the four children one at a time and builds the holder only when all are
 * present. A missing child stops the lookup and raises a NullPointerException naming that child's
 * resource ID.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemHomeworkEditRvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemHomeworkEditRvIvDelete;

  @NonNull
  public final ImageView itemHomeworkEditRvIvPic;

  @NonNull
  public final TextView itemHomeworkEditRvTvIndex;

  /**
   * Unlike the other fields, its name comes from the plain progress ID, with no
   * item_homework_edit_rv prefix.
   */
  @NonNull
  public final ProgressBar progress;

  private ItemHomeworkEditRvBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemHomeworkEditRvIvDelete, @NonNull ImageView itemHomeworkEditRvIvPic,
      @NonNull TextView itemHomeworkEditRvTvIndex, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.itemHomeworkEditRvIvDelete = itemHomeworkEditRvIvDelete;
    this.itemHomeworkEditRvIvPic = itemHomeworkEditRvIvPic;
    this.itemHomeworkEditRvTvIndex = itemHomeworkEditRvTvIndex;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeworkEditRvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkEditRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_homework_edit_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeworkEditRvBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run delete, pic, index, progress; with pic absent, id still holds
    // R.id.item_homework_edit_rv_iv_pic at the break, so index and progress are never searched.
    missingId: {
      id = R.id.item_homework_edit_rv_iv_delete;
      ImageView itemHomeworkEditRvIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkEditRvIvDelete == null) {
        break missingId;
      }

      id = R.id.item_homework_edit_rv_iv_pic;
      ImageView itemHomeworkEditRvIvPic = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkEditRvIvPic == null) {
        break missingId;
      }

      id = R.id.item_homework_edit_rv_tv_index;
      TextView itemHomeworkEditRvTvIndex = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkEditRvTvIndex == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Throws ClassCastException when a ViewGroup root is not a RelativeLayout.
      return new ItemHomeworkEditRvBinding((RelativeLayout) rootView, itemHomeworkEditRvIvDelete,
          itemHomeworkEditRvIvPic, itemHomeworkEditRvTvIndex, progress);
    }
    // The message prefix is fixed; only the resource name appended by concat varies.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
