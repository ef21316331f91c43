/*
 * Binds the item_rv_child_qingdou_record layout, three TextViews under a LinearLayout root whose
 * ids end in tv_date, tv_desc and tv_qingdou. Inflating calls bind; bind finds the three views in
 * that order and only then constructs the binding, so every field of a returned instance is set. A
 * missing view ends bind with a NullPointerException naming the first id not found.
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

public final class ItemRvChildQingdouRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemRvChildQingdouRecordTvDate;

  @NonNull
  public final TextView itemRvChildQingdouRecordTvDesc;

  @NonNull
  public final TextView itemRvChildQingdouRecordTvQingdou;

  /**
   * Only reached from bind after all three views were found.
   */
  private ItemRvChildQingdouRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemRvChildQingdouRecordTvDate,
      @NonNull TextView itemRvChildQingdouRecordTvDesc,
      @NonNull TextView itemRvChildQingdouRecordTvQingdou) {
    this.rootView = rootView;
    this.itemRvChildQingdouRecordTvDate = itemRvChildQingdouRecordTvDate;
    this.itemRvChildQingdouRecordTvDesc = itemRvChildQingdouRecordTvDesc;
    this.itemRvChildQingdouRecordTvQingdou = itemRvChildQingdouRecordTvQingdou;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same root bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static ItemRvChildQingdouRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is returned unattached and without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvChildQingdouRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only drives layout parameters; the attach step is below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_child_qingdou_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvChildQingdouRecordBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Example: if only the desc view is missing, the date lookup passes, the second check breaks
      // with id set to item_rv_child_qingdou_record_tv_desc, and the qingdou lookup never runs.
      id = R.id.item_rv_child_qingdou_record_tv_date;
      TextView itemRvChildQingdouRecordTvDate = ViewBindings.findChildViewById(rootView, id);
      if (itemRvChildQingdouRecordTvDate == null) {
        break missingId;
      }

      id = R.id.item_rv_child_qingdou_record_tv_desc;
      TextView itemRvChildQingdouRecordTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemRvChildQingdouRecordTvDesc == null) {
        break missingId;
      }

      id = R.id.item_rv_child_qingdou_record_tv_qingdou;
      TextView itemRvChildQingdouRecordTvQingdou = ViewBindings.findChildViewById(rootView, id);
      if (itemRvChildQingdouRecordTvQingdou == null) {
        break missingId;
      }

      return new ItemRvChildQingdouRecordBinding((LinearLayout) rootView,
          itemRvChildQingdouRecordTvDate, itemRvChildQingdouRecordTvDesc,
          itemRvChildQingdouRecordTvQingdou);
    }
    // id is the failed lookup's id; its full resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
