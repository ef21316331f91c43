/*
 * Holds typed references to the views of the item_book_new layout, so callers can reach them
 * without repeated lookups. Both inflate overloads create the layout and end in bind, and bind can
 * also wrap a root that was inflated elsewhere. bind looks up nine child views in a fixed order
 * and passes them with the root to the private constructor, so every field of a returned binding
 * is set. getRoot returns the LinearLayout that holds the whole layout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemBookNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; its LinearLayout type matches the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView gradeInfo;

  @NonNull
  public final RelativeLayout rlUpdate;

  @NonNull
  public final TextView setting;

  @NonNull
  public final TextView subjectName;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView volumes;

  private ItemBookNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView bookCover,
      @NonNull ImageView delete, @NonNull TextView gradeInfo, @NonNull RelativeLayout rlUpdate,
      @NonNull TextView setting, @NonNull TextView subjectName, @NonNull TextView tips,
      @NonNull TextView title, @NonNull TextView volumes) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.delete = delete;
    this.gradeInfo = gradeInfo;
    this.rlUpdate = rlUpdate;
    this.setting = setting;
    this.subjectName = subjectName;
    this.tips = tips;
    this.title = title;
    this.volumes = volumes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent with attachToRoot false, so it can build layout params without
    // adding the view. Attaching happens separately below, so a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_book_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookNewBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the first view
    // that was missing.
    int id;
    missingId: {
      id = R.id.book_cover;
      ImageView bookCover = ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.grade_info;
      TextView gradeInfo = ViewBindings.findChildViewById(rootView, id);
      if (gradeInfo == null) {
        break missingId;
      }

      id = R.id.rl_update;
      RelativeLayout rlUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdate == null) {
        break missingId;
      }

      id = R.id.setting;
      TextView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.subject_name;
      TextView subjectName = ViewBindings.findChildViewById(rootView, id);
      if (subjectName == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.volumes;
      TextView volumes = ViewBindings.findChildViewById(rootView, id);
      if (volumes == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of a missing-view error.
      return new ItemBookNewBinding((LinearLayout) rootView, bookCover, delete, gradeInfo,
          rlUpdate, setting, subjectName, tips, title, volumes);
    }
    // getResourceName turns the numeric id into a package:type/entry name; for example, a missing
    // title view gives a message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
