/*
 * Binds the item_img_search layout: a CardView root with a book_cover ImageView and TextViews for
 * title, grade, subject, version and volumes names. Inflation goes through the three-argument
 * inflate, which hands the unattached root to bind. bind checks all six children in a fixed order
 * and builds the binding only when every one is found; otherwise it throws, naming the first
 * missing id. The binding sets no content on these views itself.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemImgSearchBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final TextView gradeName;

  @NonNull
  public final TextView subjectName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView versionName;

  @NonNull
  public final TextView volumesName;

  private ItemImgSearchBinding(@NonNull CardView rootView, @NonNull ImageView bookCover,
      @NonNull TextView gradeName, @NonNull TextView subjectName, @NonNull TextView tvTitle,
      @NonNull TextView versionName, @NonNull TextView volumesName) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.gradeName = gradeName;
    this.subjectName = subjectName;
    this.tvTitle = tvTitle;
    this.versionName = versionName;
    this.volumesName = volumesName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImgSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImgSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate never attaches here, so it returns the card root rather than parent, and bind always
    // receives that root. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_img_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImgSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Example: if grade_name is absent, book_cover has already been found, id now holds
    // grade_name, and subject_name through volumes_name are never searched.
    missingId: {
      id = R.id.book_cover;
      ImageView bookCover = ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.grade_name;
      TextView gradeName = ViewBindings.findChildViewById(rootView, id);
      if (gradeName == null) {
        break missingId;
      }

      id = R.id.subject_name;
      TextView subjectName = ViewBindings.findChildViewById(rootView, id);
      if (subjectName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.version_name;
      TextView versionName = ViewBindings.findChildViewById(rootView, id);
      if (versionName == null) {
        break missingId;
      }

      id = R.id.volumes_name;
      TextView volumesName = ViewBindings.findChildViewById(rootView, id);
      if (volumesName == null) {
        break missingId;
      }

      // This line is reached only after all six lookups succeed. A root that is not a CardView
      // throws ClassCastException here rather than the missing-view error.
      return new ItemImgSearchBinding((CardView) rootView, bookCover, gradeName, subjectName,
          tvTitle, versionName, volumesName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the package:type/entry form, so the message carries the full id
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
