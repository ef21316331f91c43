/*
 * Turns the fragment_reading_detail layout into an object whose final fields are the six
 * id-bearing views under its RelativeLayout root. Both inflate overloads end in bind, which can
 * also wrap a tree inflated elsewhere. bind looks up each id in a fixed order and builds the
 * binding only if every lookup found a view. The first id that finds nothing ends the scan and is
 * reported by resource name in a NullPointerException.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;

public final class FragmentReadingDetailBinding implements ViewBinding {
  /**
   * bind casts the root it receives to RelativeLayout, so a root of another class fails there with
   * a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView readingDetailIvHomework;

  @NonNull
  public final LinearLayout readingDetailLlError;

  @NonNull
  public final RelativeLayout readingDetailRlLoading;

  @NonNull
  public final RelativeLayout readingDetailRlMarkContainer;

  @NonNull
  public final TextView readingDetailTvReload;

  @NonNull
  public final TextView test;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so no field of a
   * constructed binding is ever null.
   */
  private FragmentReadingDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView readingDetailIvHomework, @NonNull LinearLayout readingDetailLlError,
      @NonNull RelativeLayout readingDetailRlLoading,
      @NonNull RelativeLayout readingDetailRlMarkContainer,
      @NonNull TextView readingDetailTvReload, @NonNull TextView test) {
    this.rootView = rootView;
    this.readingDetailIvHomework = readingDetailIvHomework;
    this.readingDetailLlError = readingDetailLlError;
    this.readingDetailRlLoading = readingDetailRlLoading;
    this.readingDetailRlMarkContainer = readingDetailRlMarkContainer;
    this.readingDetailTvReload = readingDetailTvReload;
    this.test = test;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than the parent, which
    // is what bind needs. parent must be non-null when attachToParent is true, since it is then
    // used for addView.
    View root = inflater.inflate(R.layout.fragment_reading_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadingDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // Example: with reading_detail_rl_loading absent, the first two lookups succeed and id is left
    // at R.id.reading_detail_rl_loading. Control then jumps to the throw, skipping the last three
    // lookups.
    missingId: {
      id = R.id.reading_detail_iv_homework;
      PhotoView readingDetailIvHomework = ViewBindings.findChildViewById(rootView, id);
      if (readingDetailIvHomework == null) {
        break missingId;
      }

      id = R.id.reading_detail_ll_error;
      LinearLayout readingDetailLlError = ViewBindings.findChildViewById(rootView, id);
      if (readingDetailLlError == null) {
        break missingId;
      }

      id = R.id.reading_detail_rl_loading;
      RelativeLayout readingDetailRlLoading = ViewBindings.findChildViewById(rootView, id);
      if (readingDetailRlLoading == null) {
        break missingId;
      }

      id = R.id.reading_detail_rl_mark_container;
      RelativeLayout readingDetailRlMarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (readingDetailRlMarkContainer == null) {
        break missingId;
      }

      id = R.id.reading_detail_tv_reload;
      TextView readingDetailTvReload = ViewBindings.findChildViewById(rootView, id);
      if (readingDetailTvReload == null) {
        break missingId;
      }

      id = R.id.test;
      TextView test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      return new FragmentReadingDetailBinding((RelativeLayout) rootView, readingDetailIvHomework,
          readingDetailLlError, readingDetailRlLoading, readingDetailRlMarkContainer,
          readingDetailTvReload, test);
    }
    // getResourceName turns the int id into a package:type/entry name, so the message identifies
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
