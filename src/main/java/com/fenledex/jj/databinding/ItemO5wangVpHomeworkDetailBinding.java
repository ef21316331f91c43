/*
 * Wraps the item_o5wang_vp_homework_detail layout. Its FrameLayout root holds a PigaiLayout, two
 * PhotoViews and two FrameLayouts, and each is exposed as a final field. inflate creates the views
 * and delegates to bind. bind resolves the five ids in order and throws on the first missing one,
 * so every binding it returns is complete.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.jj.o5wang.clazz.widget.PigaiLayout;
import com.fenledex.jj.R;

/**
 * Instances exist only through bind. The fields pair up by name, each photo view with its content
 * frame and an answer counterpart, but the binding itself sets no relation between them.
 */
public final class ItemO5wangVpHomeworkDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PigaiLayout itemVpHomeworkDetailDecalView;

  @NonNull
  public final PhotoView itemVpHomeworkDetailPhotoView;

  @NonNull
  public final PhotoView itemVpHomeworkDetailPhotoViewAnswer;

  @NonNull
  public final FrameLayout itemVpHomeworkDetailVContent;

  @NonNull
  public final FrameLayout itemVpHomeworkDetailVContentAnswer;

  private ItemO5wangVpHomeworkDetailBinding(@NonNull FrameLayout rootView,
      @NonNull PigaiLayout itemVpHomeworkDetailDecalView,
      @NonNull PhotoView itemVpHomeworkDetailPhotoView,
      @NonNull PhotoView itemVpHomeworkDetailPhotoViewAnswer,
      @NonNull FrameLayout itemVpHomeworkDetailVContent,
      @NonNull FrameLayout itemVpHomeworkDetailVContentAnswer) {
    this.rootView = rootView;
    this.itemVpHomeworkDetailDecalView = itemVpHomeworkDetailDecalView;
    this.itemVpHomeworkDetailPhotoView = itemVpHomeworkDetailPhotoView;
    this.itemVpHomeworkDetailPhotoViewAnswer = itemVpHomeworkDetailPhotoViewAnswer;
    this.itemVpHomeworkDetailVContent = itemVpHomeworkDetailVContent;
    this.itemVpHomeworkDetailVContentAnswer = itemVpHomeworkDetailVContentAnswer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemO5wangVpHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemO5wangVpHomeworkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns this layout's root. A supplied
    // parent contributes layout params, and attachment is done separately below.
    View root = inflater.inflate(R.layout.item_o5wang_vp_homework_detail, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemO5wangVpHomeworkDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // The same id names also appear in the detail_new binding. Each binding searches only the
      // tree it is given and casts to its own field types.
      id = R.id.item_vp_homework_detail_decalView;
      // The generic return is cast on assignment. If the view under this id is not a PigaiLayout,
      // a ClassCastException is thrown instead of the missing-view exception.
      PigaiLayout itemVpHomeworkDetailDecalView = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkDetailDecalView == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_detail_photoView;
      PhotoView itemVpHomeworkDetailPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkDetailPhotoView == null) {
        break missingId;
      }

      // The answer photo view is looked up separately from the main one, so a layout holding only
      // one of the two PhotoViews fails here with this id in the message.
      id = R.id.item_vp_homework_detail_photoView_answer;
      PhotoView itemVpHomeworkDetailPhotoViewAnswer = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkDetailPhotoViewAnswer == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_detail_v_content;
      FrameLayout itemVpHomeworkDetailVContent = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkDetailVContent == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_detail_v_content_answer;
      FrameLayout itemVpHomeworkDetailVContentAnswer = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkDetailVContentAnswer == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ItemO5wangVpHomeworkDetailBinding((FrameLayout) rootView,
          itemVpHomeworkDetailDecalView, itemVpHomeworkDetailPhotoView,
          itemVpHomeworkDetailPhotoViewAnswer, itemVpHomeworkDetailVContent,
          itemVpHomeworkDetailVContentAnswer);
    }
    // id holds whichever of the five ids was being searched when the break happened;
    // getResourceName renders it as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
