/*
 * Binds the fragment_volume layout: a LinearLayout root plus seven required descendants, among
 * them a RecyclerView and a RelativeLayout, held in public final fields. The inflate overloads
 * inflate the layout and delegate to bind, which resolves each ID in a fixed order and either
 * builds the binding or throws naming the first ID it could not find. No view is shown, hidden or
 * filled here; the binding only hands the views to its caller.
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

public final class FragmentVolumeBinding implements ViewBinding {
  /**
   * The view returned by getRoot; bind obtains it by casting the passed view, not by an ID lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout volumeFragmentLlContents;

  /**
   * Found by its own ID like the other children; nothing here ties it to the other container
   * views.
   */
  @NonNull
  public final LinearLayout volumeFragmentLlError;

  @NonNull
  public final LinearLayout volumeFragmentLlNoticeWhenNoAnswer;

  /**
   * Typed RelativeLayout, unlike the LinearLayout containers around it, so the layout must declare
   * this ID on a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout volumeFragmentRlLoading;

  /**
   * Found and typed here, but no adapter or layout manager is set on it in this code.
   */
  @NonNull
  public final RecyclerView volumeFragmentRvContents;

  @NonNull
  public final TextView volumeFragmentTvNoticeWhenNoAnswer;

  @NonNull
  public final TextView volumeFragmentTvReload;

  /**
   * Private and called only by bind after all seven lookups succeed, so every field is non-null
   * once constructed.
   */
  private FragmentVolumeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout volumeFragmentLlContents,
      @NonNull LinearLayout volumeFragmentLlError,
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
  public static FragmentVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false), which leaves the root detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params from it;
    // attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVolumeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Leaving this block by break skips the return and lands on the error path with id unchanged,
    // so if both the error view and the reload text are missing only the error view, checked
    // first, is named.
    missingId: {
      id = R.id.volume_fragment_ll_contents;
      // findChildViewById searches the root's descendants, not the root itself, and yields null
      // when no view has this ID.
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
      // A view under this ID that is not a RecyclerView fails with ClassCastException on
      // assignment, not with the missing-ID error.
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
      // Last lookup; getting past this check means every one of the seven views exists.
      TextView volumeFragmentTvReload = ViewBindings.findChildViewById(rootView, id);
      if (volumeFragmentTvReload == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's root element is not a
      // LinearLayout.
      return new FragmentVolumeBinding((LinearLayout) rootView, volumeFragmentLlContents,
          volumeFragmentLlError, volumeFragmentLlNoticeWhenNoAnswer, volumeFragmentRlLoading,
          volumeFragmentRvContents, volumeFragmentTvNoticeWhenNoAnswer, volumeFragmentTvReload);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
