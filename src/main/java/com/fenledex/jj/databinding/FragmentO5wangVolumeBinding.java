/*
 * Inflates the fragment_o5wang_volume layout and keeps typed references to seven views found under
 * its LinearLayout root, so callers use final fields instead of repeated lookups. Both inflate
 * overloads end in bind, which can also be called on a view tree inflated elsewhere. bind looks up
 * each view in a fixed order and builds the object only when all seven exist. The first id not
 * found is turned into its resource name and reported in a NullPointerException. Every field is
 * set once in the private constructor and never changes.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class FragmentO5wangVolumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout volumeFragmentLlContents;

  @NonNull
  public final LinearLayout volumeFragmentLlError;

  @NonNull
  public final LinearLayout volumeFragmentLlNoticeWhenNoAnswer;

  @NonNull
  public final RelativeLayout volumeFragmentRlLoading;

  @NonNull
  public final RecyclerView volumeFragmentRvContents;

  @NonNull
  public final TextView volumeFragmentTvNoticeWhenNoAnswer;

  @NonNull
  public final TextView volumeFragmentTvReload;

  private FragmentO5wangVolumeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout volumeFragmentLlContents, @NonNull LinearLayout volumeFragmentLlError,
      @NonNull LinearLayout volumeFragmentLlNoticeWhenNoAnswer,
      @NonNull RelativeLayout volumeFragmentRlLoading,
      @NonNull RecyclerView volumeFragmentRvContents,
      @NonNull TextView volumeFragmentTvNoticeWhenNoAnswer,
      @NonNull TextView volumeFragmentTvReload) {
    this.rootView = rootView;
    this.volumeFragmentLlContents = volumeFragmentLlContents;
    this.volumeFragmentLlError = volumeFragmentLlError;
    this.volumeFragmentLlNoticeWhenNoAnswer = volumeFragmentLlNoticeWhenNoAnswer;
    this.volumeFragmentRlLoading = volumeFragmentRlLoading;
    this.volumeFragmentRvContents = volumeFragmentRvContents;
    this.volumeFragmentTvNoticeWhenNoAnswer = volumeFragmentTvNoticeWhenNoAnswer;
    this.volumeFragmentTvReload = volumeFragmentTvReload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentO5wangVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned unattached, and no layout params are built for it
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentO5wangVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root and not the
    // parent. A given parent is still used to build matching layout params. The root is then added
    // by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_o5wang_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentO5wangVolumeBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the view that was not found.
    // Checks stop at the first miss: if volume_fragment_ll_error is absent, the five later ids are
    // never looked up.
    int id;
    missingId: {
      id = R.id.volume_fragment_ll_contents;
      LinearLayout volumeFragmentLlContents = ViewBindings.findChildViewById(rootView, id);
      if (volumeFragmentLlContents == null) {
        break missingId;
      }

      id = R.id.volume_fragment_ll_error;
      LinearLayout volumeFragmentLlError = ViewBindings.findChildViewById(rootView, id);
      if (volumeFragmentLlError == null) {
        break missingId;
      }

      id = R.id.volume_fragment_ll_notice_when_no_answer;
      LinearLayout volumeFragmentLlNoticeWhenNoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (volumeFragmentLlNoticeWhenNoAnswer == null) {
        break missingId;
      }

      id = R.id.volume_fragment_rl_loading;
      RelativeLayout volumeFragmentRlLoading = ViewBindings.findChildViewById(rootView, id);
      if (volumeFragmentRlLoading == null) {
        break missingId;
      }

      id = R.id.volume_fragment_rv_contents;
      RecyclerView volumeFragmentRvContents = ViewBindings.findChildViewById(rootView, id);
      if (volumeFragmentRvContents == null) {
        break missingId;
      }

      id = R.id.volume_fragment_tv_notice_when_no_answer;
      TextView volumeFragmentTvNoticeWhenNoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (volumeFragmentTvNoticeWhenNoAnswer == null) {
        break missingId;
      }

      id = R.id.volume_fragment_tv_reload;
      TextView volumeFragmentTvReload = ViewBindings.findChildViewById(rootView, id);
      if (volumeFragmentTvReload == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast assumes the root is a LinearLayout
      // and throws ClassCastException otherwise.
      return new FragmentO5wangVolumeBinding((LinearLayout) rootView, volumeFragmentLlContents,
          volumeFragmentLlError, volumeFragmentLlNoticeWhenNoAnswer, volumeFragmentRlLoading,
          volumeFragmentRvContents, volumeFragmentTvNoticeWhenNoAnswer, volumeFragmentTvReload);
    }
    // getResourceName gives the full name, such as package:id/volume_fragment_ll_error, so the
    // message shows which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
