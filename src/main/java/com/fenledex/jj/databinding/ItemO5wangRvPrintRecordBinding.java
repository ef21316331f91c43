/*
 * Binds a LinearLayout-rooted item layout to four required TextViews, so code filling a row can
 * set each text through a field. inflate creates the root and passes it to bind. bind resolves the
 * four IDs under that root in declaration order and builds the binding only if all are found;
 * otherwise it throws, naming the first absent ID.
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

public final class ItemO5wangRvPrintRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemRvPrintRecordTvCount;

  @NonNull
  public final TextView itemRvPrintRecordTvDate;

  @NonNull
  public final TextView itemRvPrintRecordTvPrintState;

  @NonNull
  public final TextView itemRvPrintRecordTvTitle;

  private ItemO5wangRvPrintRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemRvPrintRecordTvCount, @NonNull TextView itemRvPrintRecordTvDate,
      @NonNull TextView itemRvPrintRecordTvPrintState, @NonNull TextView itemRvPrintRecordTvTitle) {
    this.rootView = rootView;
    this.itemRvPrintRecordTvCount = itemRvPrintRecordTvCount;
    this.itemRvPrintRecordTvDate = itemRvPrintRecordTvDate;
    this.itemRvPrintRecordTvPrintState = itemRvPrintRecordTvPrintState;
    this.itemRvPrintRecordTvTitle = itemRvPrintRecordTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemO5wangRvPrintRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemO5wangRvPrintRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching at inflate time keeps the returned view as the item root, while parent is
    // still used for layout params.
    View root = inflater.inflate(R.layout.item_o5wang_rv_print_record, parent, false);
    // A null parent with attachToParent true fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemO5wangRvPrintRecordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every lookup share one failure path. Breaking out skips the
    // constructor call and falls through to the throw, with id left at the failing lookup.
    missingId: {
      id = R.id.item_rv_print_record_tv_count;
      TextView itemRvPrintRecordTvCount = ViewBindings.findChildViewById(rootView, id);
      if (itemRvPrintRecordTvCount == null) {
        break missingId;
      }

      id = R.id.item_rv_print_record_tv_date;
      TextView itemRvPrintRecordTvDate = ViewBindings.findChildViewById(rootView, id);
      if (itemRvPrintRecordTvDate == null) {
        break missingId;
      }

      id = R.id.item_rv_print_record_tv_print_state;
      TextView itemRvPrintRecordTvPrintState = ViewBindings.findChildViewById(rootView, id);
      if (itemRvPrintRecordTvPrintState == null) {
        break missingId;
      }

      id = R.id.item_rv_print_record_tv_title;
      TextView itemRvPrintRecordTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemRvPrintRecordTvTitle == null) {
        break missingId;
      }

      // All four TextViews have been found by this point; the root must also be a LinearLayout for
      // the cast.
      return new ItemO5wangRvPrintRecordBinding((LinearLayout) rootView, itemRvPrintRecordTvCount,
          itemRvPrintRecordTvDate, itemRvPrintRecordTvPrintState, itemRvPrintRecordTvTitle);
    }
    // For example, if the count and date views resolve but the print-state view does not, id holds
    // that third ID and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
