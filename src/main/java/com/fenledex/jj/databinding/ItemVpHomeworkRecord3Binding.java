/*
 * Holds typed references to the views of the item_vp_homework_record3 layout, so callers reach
 * them without repeated id searches. Callers either go through inflate, which inflates the layout
 * and passes its root to bind, or call bind directly on a view they inflated themselves. bind
 * looks up fifteen child views in a fixed order and either builds the binding from all of them or
 * throws, naming the first id it could not find. Once built, the instance never changes: every
 * field is final and set once in the private constructor, and getRoot returns the view the search
 * started from.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.taltetia.common.homework.widget.AnswerViewLayout;
import com.jj.o5wang.bookinfo.widget.NestedWebView;
import com.taltetia.common.homework.widget.WebViewCompatibleDetectionView;

/**
 * The constructor is private, so bind is the only way to get an instance, and every instance
 * therefore passed all fifteen lookups.
 */
public final class ItemVpHomeworkRecord3Binding implements ViewBinding {
  /**
   * The view handed to bind, cast to FrameLayout; it is the only view here not found by id, so its
   * own id is never checked.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The reload text, error container and loading container use ids prefixed homework_record3
   * rather than item_vp_homework_record3, as the lookups in bind show.
   */
  @NonNull
  public final TextView homeworkRecord3EmptyTvReload;

  @NonNull
  public final LinearLayout homeworkRecord3VError;

  @NonNull
  public final RelativeLayout homeworkRecord3VLoading;

  @NonNull
  public final FrameLayout itemVpHomeworkRecord3FlError;

  @NonNull
  public final FrameLayout itemVpHomeworkRecord3FlTakePhoto;

  @NonNull
  public final LinearLayout itemVpHomeworkRecord3LlTakePhoto;

  @NonNull
  public final WebViewCompatibleDetectionView itemVpHomeworkRecord3NativeDv;

  @NonNull
  public final AnswerViewLayout itemVpHomeworkRecord3NativeFlAnswerContainer;

  @NonNull
  public final ImageView itemVpHomeworkRecord3NativeIvGif;

  @NonNull
  public final LinearLayout itemVpHomeworkRecord3NativeLlNotice;

  @NonNull
  public final ProgressBar itemVpHomeworkRecord3NativePbImageLoading;

  @NonNull
  public final PhotoView itemVpHomeworkRecord3NativePv;

  /**
   * Found by its own id inside the tree, so it is a different object from rootView even though
   * both are FrameLayouts; the id search covers only the root's descendants.
   */
  @NonNull
  public final FrameLayout itemVpHomeworkRecord3NativeRoot;

  @NonNull
  public final TextView itemVpHomeworkRecord3NativeTvNotice;

  @NonNull
  public final NestedWebView itemVpHomeworkRecord3WebView;

  private ItemVpHomeworkRecord3Binding(@NonNull FrameLayout rootView,
      @NonNull TextView homeworkRecord3EmptyTvReload, @NonNull LinearLayout homeworkRecord3VError,
      @NonNull RelativeLayout homeworkRecord3VLoading, @NonNull FrameLayout itemVpHomeworkRecord3FlError,
      @NonNull FrameLayout itemVpHomeworkRecord3FlTakePhoto,
      @NonNull LinearLayout itemVpHomeworkRecord3LlTakePhoto,
      @NonNull WebViewCompatibleDetectionView itemVpHomeworkRecord3NativeDv,
      @NonNull AnswerViewLayout itemVpHomeworkRecord3NativeFlAnswerContainer,
      @NonNull ImageView itemVpHomeworkRecord3NativeIvGif,
      @NonNull LinearLayout itemVpHomeworkRecord3NativeLlNotice,
      @NonNull ProgressBar itemVpHomeworkRecord3NativePbImageLoading,
      @NonNull PhotoView itemVpHomeworkRecord3NativePv,
      @NonNull FrameLayout itemVpHomeworkRecord3NativeRoot,
      @NonNull TextView itemVpHomeworkRecord3NativeTvNotice,
      @NonNull NestedWebView itemVpHomeworkRecord3WebView) {
    this.rootView = rootView;
    this.homeworkRecord3EmptyTvReload = homeworkRecord3EmptyTvReload;
    this.homeworkRecord3VError = homeworkRecord3VError;
    this.homeworkRecord3VLoading = homeworkRecord3VLoading;
    this.itemVpHomeworkRecord3FlError = itemVpHomeworkRecord3FlError;
    this.itemVpHomeworkRecord3FlTakePhoto = itemVpHomeworkRecord3FlTakePhoto;
    this.itemVpHomeworkRecord3LlTakePhoto = itemVpHomeworkRecord3LlTakePhoto;
    this.itemVpHomeworkRecord3NativeDv = itemVpHomeworkRecord3NativeDv;
    this.itemVpHomeworkRecord3NativeFlAnswerContainer = itemVpHomeworkRecord3NativeFlAnswerContainer;
    this.itemVpHomeworkRecord3NativeIvGif = itemVpHomeworkRecord3NativeIvGif;
    this.itemVpHomeworkRecord3NativeLlNotice = itemVpHomeworkRecord3NativeLlNotice;
    this.itemVpHomeworkRecord3NativePbImageLoading = itemVpHomeworkRecord3NativePbImageLoading;
    this.itemVpHomeworkRecord3NativePv = itemVpHomeworkRecord3NativePv;
    this.itemVpHomeworkRecord3NativeRoot = itemVpHomeworkRecord3NativeRoot;
    this.itemVpHomeworkRecord3NativeTvNotice = itemVpHomeworkRecord3NativeTvNotice;
    this.itemVpHomeworkRecord3WebView = itemVpHomeworkRecord3WebView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    // Returns the same object that was passed to bind, typed as FrameLayout so callers need no
    // cast.
    return rootView;
  }

  @NonNull
  public static ItemVpHomeworkRecord3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVpHomeworkRecord3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; passing parent still lets the inflater give the root layout params that suit the
    // parent's type.
    View root = inflater.inflate(R.layout.item_vp_homework_record3, parent, false);
    // Attaching is done by calling addView on parent, so attachToParent true needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVpHomeworkRecord3Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labelled block: a missing view exits it with break, which skips the return and falls through
    // to the throw while id still holds the failing lookup's id.
    missingId: {
      // Lookups run in this order and stop at the first null; if both this text view and the web
      // view were absent, only homework_record3_empty_tv_reload would be reported.
      id = R.id.homework_record3_empty_tv_reload;
      // findChildViewById searches the root's descendants and also returns null when rootView is
      // not a ViewGroup, in which case this first id is the one reported.
      TextView homeworkRecord3EmptyTvReload = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord3EmptyTvReload == null) {
        break missingId;
      }

      id = R.id.homework_record3_v_error;
      LinearLayout homeworkRecord3VError = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord3VError == null) {
        break missingId;
      }

      id = R.id.homework_record3_v_loading;
      RelativeLayout homeworkRecord3VLoading = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord3VLoading == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_record3_fl_error;
      FrameLayout itemVpHomeworkRecord3FlError = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkRecord3FlError == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_record3_fl_take_photo;
      FrameLayout itemVpHomeworkRecord3FlTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkRecord3FlTakePhoto == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_record3_ll_take_photo;
      LinearLayout itemVpHomeworkRecord3LlTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkRecord3LlTakePhoto == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_record3_native_dv;
      // The assignment casts the found view to the declared type, so a view with this id but
      // another class fails with ClassCastException instead of the missing-view error.
      WebViewCompatibleDetectionView itemVpHomeworkRecord3NativeDv = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkRecord3NativeDv == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_record3_native_fl_answer_container;
      AnswerViewLayout itemVpHomeworkRecord3NativeFlAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkRecord3NativeFlAnswerContainer == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_record3_native_iv_gif;
      ImageView itemVpHomeworkRecord3NativeIvGif = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkRecord3NativeIvGif == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_record3_native_ll_notice;
      LinearLayout itemVpHomeworkRecord3NativeLlNotice = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkRecord3NativeLlNotice == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_record3_native_pb_image_loading;
      ProgressBar itemVpHomeworkRecord3NativePbImageLoading = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkRecord3NativePbImageLoading == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_record3_native_pv;
      PhotoView itemVpHomeworkRecord3NativePv = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkRecord3NativePv == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_record3_native_root;
      FrameLayout itemVpHomeworkRecord3NativeRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkRecord3NativeRoot == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_record3_native_tv_notice;
      TextView itemVpHomeworkRecord3NativeTvNotice = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkRecord3NativeTvNotice == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_record3_webView;
      NestedWebView itemVpHomeworkRecord3WebView = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkRecord3WebView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root class throws
      // ClassCastException here, after all fifteen lookups have succeeded.
      return new ItemVpHomeworkRecord3Binding((FrameLayout) rootView, homeworkRecord3EmptyTvReload,
          homeworkRecord3VError, homeworkRecord3VLoading, itemVpHomeworkRecord3FlError,
          itemVpHomeworkRecord3FlTakePhoto, itemVpHomeworkRecord3LlTakePhoto,
          itemVpHomeworkRecord3NativeDv, itemVpHomeworkRecord3NativeFlAnswerContainer,
          itemVpHomeworkRecord3NativeIvGif, itemVpHomeworkRecord3NativeLlNotice,
          itemVpHomeworkRecord3NativePbImageLoading, itemVpHomeworkRecord3NativePv,
          itemVpHomeworkRecord3NativeRoot, itemVpHomeworkRecord3NativeTvNotice,
          itemVpHomeworkRecord3WebView);
    }
    // Reached only after a lookup failed; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
