/*
 * Wraps the item_o5wang_vp_homework_detail_new layout. Its FrameLayout root holds a PigaiLayout2,
 * a plain ImageView for the main photo, a PhotoView for the answer and two content FrameLayouts.
 * inflate builds the tree and calls bind, which resolves the five ids in order and throws at the
 * first one missing. The ids match those in the detail binding, but the expected types differ for
 * the decal view and the main photo.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.jj.o5wang.clazz.widget.PigaiLayout2;
import com.fenledex.jj.R;

/**
 * Instances are made only by bind; getRoot and the public fields return views fixed at
 * construction.
 */
public final class ItemO5wangVpHomeworkDetailNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PigaiLayout2 itemVpHomeworkDetailDecalView;

  @NonNull
  public final ImageView itemVpHomeworkDetailPhotoView;

  @NonNull
  public final PhotoView itemVpHomeworkDetailPhotoViewAnswer;

  @NonNull
  public final FrameLayout itemVpHomeworkDetailVContent;

  @NonNull
  public final FrameLayout itemVpHomeworkDetailVContentAnswer;

  private ItemO5wangVpHomeworkDetailNewBinding(@NonNull FrameLayout rootView,
      @NonNull PigaiLayout2 itemVpHomeworkDetailDecalView,
      @NonNull ImageView itemVpHomeworkDetailPhotoView,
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
  public static ItemO5wangVpHomeworkDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless overload: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemO5wangVpHomeworkDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; the optional parent still
    // shapes the root's layout params before any addView.
    View root = inflater.inflate(R.layout.item_o5wang_vp_homework_detail_new, parent, false);
    // Asking for attachment without a parent fails in addView, so true must come with a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemO5wangVpHomeworkDetailNewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.item_vp_homework_detail_decalView;
      // Must resolve to a PigaiLayout2. A PigaiLayout under this id, as the other detail binding
      // expects, throws ClassCastException on assignment here.
      PigaiLayout2 itemVpHomeworkDetailDecalView = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkDetailDecalView == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_detail_photoView;
      // Declared as ImageView, so any ImageView subclass under this id is accepted, including a
      // PhotoView.
      ImageView itemVpHomeworkDetailPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkDetailPhotoView == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_detail_photoView_answer;
      // The answer view must still be a PhotoView; a plain ImageView here fails the assignment
      // cast.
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

      // Throws ClassCastException unless the view given to bind is a FrameLayout.
      return new ItemO5wangVpHomeworkDetailNewBinding((FrameLayout) rootView,
          itemVpHomeworkDetailDecalView, itemVpHomeworkDetailPhotoView,
          itemVpHomeworkDetailPhotoViewAnswer, itemVpHomeworkDetailVContent,
          itemVpHomeworkDetailVContentAnswer);
    }
    // Reached only by a break, with id left at the first unresolved view, whose name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
