/*
 * Holds typed references to the LinearLayout root, a RecyclerView and a TextView of the
 * item_rv_new_daily_homework layout, built through inflate or directly through bind, which throws
 * if either child ID is missing.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemRvNewDailyHomeworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The list is only located here; no adapter or layout manager is set on it, so the caller must
   * supply both before it shows rows.
   */
  @NonNull
  public final RecyclerView itemRvNewDailyHomeworkRvHomeworks;

  @NonNull
  public final TextView itemRvNewDailyHomeworkTvDay;

  private ItemRvNewDailyHomeworkBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView itemRvNewDailyHomeworkRvHomeworks,
      @NonNull TextView itemRvNewDailyHomeworkTvDay) {
    this.rootView = rootView;
    this.itemRvNewDailyHomeworkRvHomeworks = itemRvNewDailyHomeworkRvHomeworks;
    this.itemRvNewDailyHomeworkTvDay = itemRvNewDailyHomeworkTvDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvNewDailyHomeworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvNewDailyHomeworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; the view is attached, if at all, by the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_rv_new_daily_homework, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvNewDailyHomeworkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // The list is looked up first and the day text second, so if both are missing the message
    // names the RecyclerView ID.
    missingId: {
      id = R.id.item_rv_new_daily_homework_rv_homeworks;
      RecyclerView itemRvNewDailyHomeworkRvHomeworks = ViewBindings.findChildViewById(rootView, id);
      if (itemRvNewDailyHomeworkRvHomeworks == null) {
        break missingId;
      }

      id = R.id.item_rv_new_daily_homework_tv_day;
      TextView itemRvNewDailyHomeworkTvDay = ViewBindings.findChildViewById(rootView, id);
      if (itemRvNewDailyHomeworkTvDay == null) {
        break missingId;
      }

      // Casting to LinearLayout means bind fails with ClassCastException for a root of any other
      // type.
      return new ItemRvNewDailyHomeworkBinding((LinearLayout) rootView,
          itemRvNewDailyHomeworkRvHomeworks, itemRvNewDailyHomeworkTvDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
