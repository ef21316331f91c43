/*
 * Binds the twelve child views of the activity_clean_cache layout, under a LinearLayout root, to
 * typed final fields. The children are three LinearLayout groups, eight TextViews and a toolbar
 * ImageView. inflate builds the layout and hands its root to bind. bind looks up each child by id
 * in a fixed order, throws a NullPointerException naming the first id not found, and otherwise
 * passes the cast root and all children to the private constructor. The fields are final, so they
 * refer to the same views for the life of the instance.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot; each instance is tied
 * to the single view tree it was built from.
 */
public final class ActivityCleanCacheBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot; it is typed LinearLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cleanGlideCacheTvClean;

  @NonNull
  public final TextView cleanGlideCacheTvImage;

  @NonNull
  public final TextView cleanHttpCacheTvClean;

  @NonNull
  public final TextView cleanHttpCacheTvRead;

  /**
   * The three LinearLayout fields are children found by id like the others, not the root, which
   * stays private in rootView.
   */
  @NonNull
  public final LinearLayout cleanLlGlideCacheRoot;

  @NonNull
  public final LinearLayout cleanLlHttpCacheRoot;

  @NonNull
  public final LinearLayout cleanLlMtjRoot;

  @NonNull
  public final TextView cleanMtjTvAnswer;

  @NonNull
  public final TextView cleanMtjTvClean;

  @NonNull
  public final TextView cleanMtjTvJiexi;

  @NonNull
  public final TextView cleanMtjTvRead;

  @NonNull
  public final ImageView cleanToolbarIvBack;

  /**
   * Private, so instances come only from bind, which has already confirmed every argument is
   * non-null.
   */
  private ActivityCleanCacheBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cleanGlideCacheTvClean, @NonNull TextView cleanGlideCacheTvImage,
      @NonNull TextView cleanHttpCacheTvClean, @NonNull TextView cleanHttpCacheTvRead,
      @NonNull LinearLayout cleanLlGlideCacheRoot, @NonNull LinearLayout cleanLlHttpCacheRoot,
      @NonNull LinearLayout cleanLlMtjRoot, @NonNull TextView cleanMtjTvAnswer,
      @NonNull TextView cleanMtjTvClean, @NonNull TextView cleanMtjTvJiexi,
      @NonNull TextView cleanMtjTvRead, @NonNull ImageView cleanToolbarIvBack) {
    this.rootView = rootView;
    this.cleanGlideCacheTvClean = cleanGlideCacheTvClean;
    this.cleanGlideCacheTvImage = cleanGlideCacheTvImage;
    this.cleanHttpCacheTvClean = cleanHttpCacheTvClean;
    this.cleanHttpCacheTvRead = cleanHttpCacheTvRead;
    this.cleanLlGlideCacheRoot = cleanLlGlideCacheRoot;
    this.cleanLlHttpCacheRoot = cleanLlHttpCacheRoot;
    this.cleanLlMtjRoot = cleanLlMtjRoot;
    this.cleanMtjTvAnswer = cleanMtjTvAnswer;
    this.cleanMtjTvClean = cleanMtjTvClean;
    this.cleanMtjTvJiexi = cleanMtjTvJiexi;
    this.cleanMtjTvRead = cleanMtjTvRead;
    this.cleanToolbarIvBack = cleanToolbarIvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCleanCacheBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given a container's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCleanCacheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root is returned; parent, if given, still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_clean_cache, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the views are looked up in the tree the parent now holds.
    return bind(root);
  }

  @NonNull
  public static ActivityCleanCacheBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Any failed lookup breaks straight to the exception code after this block; the return runs
    // only when all twelve children were found.
    missingId: {
      // Setting id before each lookup keeps it pointing at the current view, so the exception
      // below can name it.
      id = R.id.clean_glide_cache_tv_clean;
      // The generic lookup result is assigned to TextView, so a view with this id but another
      // class throws ClassCastException here rather than the missing-view exception.
      TextView cleanGlideCacheTvClean = ViewBindings.findChildViewById(rootView, id);
      if (cleanGlideCacheTvClean == null) {
        break missingId;
      }

      id = R.id.clean_glide_cache_tv_image;
      TextView cleanGlideCacheTvImage = ViewBindings.findChildViewById(rootView, id);
      if (cleanGlideCacheTvImage == null) {
        break missingId;
      }

      id = R.id.clean_http_cache_tv_clean;
      TextView cleanHttpCacheTvClean = ViewBindings.findChildViewById(rootView, id);
      if (cleanHttpCacheTvClean == null) {
        break missingId;
      }

      id = R.id.clean_http_cache_tv_read;
      TextView cleanHttpCacheTvRead = ViewBindings.findChildViewById(rootView, id);
      if (cleanHttpCacheTvRead == null) {
        break missingId;
      }

      // The group layouts are looked up after the text views; this order only affects which absent
      // id is reported first.
      id = R.id.clean_ll_glide_cache_root;
      LinearLayout cleanLlGlideCacheRoot = ViewBindings.findChildViewById(rootView, id);
      if (cleanLlGlideCacheRoot == null) {
        break missingId;
      }

      id = R.id.clean_ll_http_cache_root;
      LinearLayout cleanLlHttpCacheRoot = ViewBindings.findChildViewById(rootView, id);
      if (cleanLlHttpCacheRoot == null) {
        break missingId;
      }

      id = R.id.clean_ll_mtj_root;
      LinearLayout cleanLlMtjRoot = ViewBindings.findChildViewById(rootView, id);
      if (cleanLlMtjRoot == null) {
        break missingId;
      }

      id = R.id.clean_mtj_tv_answer;
      TextView cleanMtjTvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (cleanMtjTvAnswer == null) {
        break missingId;
      }

      id = R.id.clean_mtj_tv_clean;
      TextView cleanMtjTvClean = ViewBindings.findChildViewById(rootView, id);
      if (cleanMtjTvClean == null) {
        break missingId;
      }

      id = R.id.clean_mtj_tv_jiexi;
      TextView cleanMtjTvJiexi = ViewBindings.findChildViewById(rootView, id);
      if (cleanMtjTvJiexi == null) {
        break missingId;
      }

      id = R.id.clean_mtj_tv_read;
      TextView cleanMtjTvRead = ViewBindings.findChildViewById(rootView, id);
      if (cleanMtjTvRead == null) {
        break missingId;
      }

      id = R.id.clean_toolbar_iv_back;
      ImageView cleanToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (cleanToolbarIvBack == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a LinearLayout throws ClassCastException even
      // when every child exists.
      return new ActivityCleanCacheBinding((LinearLayout) rootView, cleanGlideCacheTvClean,
          cleanGlideCacheTvImage, cleanHttpCacheTvClean, cleanHttpCacheTvRead,
          cleanLlGlideCacheRoot, cleanLlHttpCacheRoot, cleanLlMtjRoot, cleanMtjTvAnswer,
          cleanMtjTvClean, cleanMtjTvJiexi, cleanMtjTvRead, cleanToolbarIvBack);
    }
    // For example, if only clean_mtj_tv_jiexi is absent, the first nine lookups succeed, the tenth
    // breaks, and the message ends with id/clean_mtj_tv_jiexi; clean_mtj_tv_read and
    // clean_toolbar_iv_back are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
