/*
 * Binds item_photo_display_pager2, a RelativeLayout root holding a QuestionView, a PhotoView from
 * the chrisbanes PhotoView library and a ProgressBar. bind checks the ids mark, photo and progress
 * in that order. It constructs the binding only when all three are found; otherwise it throws a
 * NullPointerException with the missing id's resource name.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.fenledex.jj.widget.QuestionView;

public final class ItemPhotoDisplayPager2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as QuestionView, so the view under id mark must be that class for the assignment in
   * bind to succeed.
   */
  @NonNull
  public final QuestionView mark;

  @NonNull
  public final PhotoView photo;

  @NonNull
  public final ProgressBar progress;

  private ItemPhotoDisplayPager2Binding(@NonNull RelativeLayout rootView,
      @NonNull QuestionView mark, @NonNull PhotoView photo, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.mark = mark;
    this.photo = photo;
    this.progress = progress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoDisplayPager2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoDisplayPager2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the RelativeLayout root, not parent, is returned and passed to
    // bind.
    View root = inflater.inflate(R.layout.item_photo_display_pager2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoDisplayPager2Binding bind(@NonNull View rootView) {
    int id;
    // R.id.progress is also looked up by ItemPhotoDisplayPagerBinding; each lookup is confined to
    // its own rootView, so the two layouts do not clash.
    missingId: {
      id = R.id.mark;
      QuestionView mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.photo;
      PhotoView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws ClassCastException here.
      return new ItemPhotoDisplayPager2Binding((RelativeLayout) rootView, mark, photo, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
