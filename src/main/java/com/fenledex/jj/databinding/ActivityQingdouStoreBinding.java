/*
 * Resolves the required child views of a LinearLayout-rooted layout once and keeps them as final
 * public fields, so callers reach each view directly. Creation goes through inflate, which builds
 * the tree and calls bind, or through bind on an existing tree; bind searches for each view in a
 * fixed order and calls the private constructor only after all are found. A missing view ends
 * binding with a NullPointerException naming its resource, so a layout edit that drops or renames
 * a view fails at bind time rather than later.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityQingdouStoreBinding implements ViewBinding {
  /**
   * Private; getRoot returns it with the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView qingdouStoreIvChildAvatar;

  @NonNull
  public final LinearLayout qingdouStoreLlSwitchChild;

  @NonNull
  public final RecyclerView qingdouStoreRvAwards;

  /**
   * The toolbar is a plain RelativeLayout, and its three image views are bound as separate fields
   * rather than reached through it.
   */
  @NonNull
  public final RelativeLayout qingdouStoreToolbar;

  @NonNull
  public final ImageView qingdouStoreToolbarIvBack;

  @NonNull
  public final ImageView qingdouStoreToolbarIvRecords;

  @NonNull
  public final ImageView qingdouStoreToolbarIvShare;

  @NonNull
  public final TextView qingdouStoreTvChildNickname;

  @NonNull
  public final TextView qingdouStoreTvQingdou;

  /**
   * Only bind constructs instances, passing nine views it has already checked for null.
   */
  private ActivityQingdouStoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView qingdouStoreIvChildAvatar,
      @NonNull LinearLayout qingdouStoreLlSwitchChild, @NonNull RecyclerView qingdouStoreRvAwards,
      @NonNull RelativeLayout qingdouStoreToolbar, @NonNull ImageView qingdouStoreToolbarIvBack,
      @NonNull ImageView qingdouStoreToolbarIvRecords,
      @NonNull ImageView qingdouStoreToolbarIvShare,
      @NonNull TextView qingdouStoreTvChildNickname, @NonNull TextView qingdouStoreTvQingdou) {
    this.rootView = rootView;
    this.qingdouStoreIvChildAvatar = qingdouStoreIvChildAvatar;
    this.qingdouStoreLlSwitchChild = qingdouStoreLlSwitchChild;
    this.qingdouStoreRvAwards = qingdouStoreRvAwards;
    this.qingdouStoreToolbar = qingdouStoreToolbar;
    this.qingdouStoreToolbarIvBack = qingdouStoreToolbarIvBack;
    this.qingdouStoreToolbarIvRecords = qingdouStoreToolbarIvRecords;
    this.qingdouStoreToolbarIvShare = qingdouStoreToolbarIvShare;
    this.qingdouStoreTvChildNickname = qingdouStoreTvChildNickname;
    this.qingdouStoreTvQingdou = qingdouStoreTvQingdou;
  }

  /**
   * Returns the same view that was passed to bind, now typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a tree with no parent and no attachment, delegating to the three-argument form.
   */
  @NonNull
  public static ActivityQingdouStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQingdouStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root; a supplied parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_qingdou_store, parent, false);
    // Attachment happens only here, after inflation; true with a null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but succeeds only for a LinearLayout root under which all nine ids are
   * found.
   */
  @NonNull
  public static ActivityQingdouStoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Each null check breaks out of this block to the throw; reaching the return means every view
    // was found.
    missingId: {
      id = R.id.qingdou_store_iv_child_avatar;
      ImageView qingdouStoreIvChildAvatar = ViewBindings.findChildViewById(rootView, id);
      if (qingdouStoreIvChildAvatar == null) {
        break missingId;
      }

      id = R.id.qingdou_store_ll_switch_child;
      LinearLayout qingdouStoreLlSwitchChild = ViewBindings.findChildViewById(rootView, id);
      if (qingdouStoreLlSwitchChild == null) {
        break missingId;
      }

      id = R.id.qingdou_store_rv_awards;
      RecyclerView qingdouStoreRvAwards = ViewBindings.findChildViewById(rootView, id);
      if (qingdouStoreRvAwards == null) {
        break missingId;
      }

      id = R.id.qingdou_store_toolbar;
      RelativeLayout qingdouStoreToolbar = ViewBindings.findChildViewById(rootView, id);
      if (qingdouStoreToolbar == null) {
        break missingId;
      }

      id = R.id.qingdou_store_toolbar_iv_back;
      ImageView qingdouStoreToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (qingdouStoreToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.qingdou_store_toolbar_iv_records;
      ImageView qingdouStoreToolbarIvRecords = ViewBindings.findChildViewById(rootView, id);
      if (qingdouStoreToolbarIvRecords == null) {
        break missingId;
      }

      id = R.id.qingdou_store_toolbar_iv_share;
      ImageView qingdouStoreToolbarIvShare = ViewBindings.findChildViewById(rootView, id);
      if (qingdouStoreToolbarIvShare == null) {
        break missingId;
      }

      id = R.id.qingdou_store_tv_child_nickname;
      TextView qingdouStoreTvChildNickname = ViewBindings.findChildViewById(rootView, id);
      if (qingdouStoreTvChildNickname == null) {
        break missingId;
      }

      id = R.id.qingdou_store_tv_qingdou;
      TextView qingdouStoreTvQingdou = ViewBindings.findChildViewById(rootView, id);
      if (qingdouStoreTvQingdou == null) {
        break missingId;
      }

      // Failing the LinearLayout cast here throws ClassCastException even after all lookups have
      // succeeded.
      return new ActivityQingdouStoreBinding((LinearLayout) rootView, qingdouStoreIvChildAvatar,
          qingdouStoreLlSwitchChild, qingdouStoreRvAwards, qingdouStoreToolbar,
          qingdouStoreToolbarIvBack, qingdouStoreToolbarIvRecords, qingdouStoreToolbarIvShare,
          qingdouStoreTvChildNickname, qingdouStoreTvQingdou);
    }
    // Example: in a tree where qingdou_store_toolbar_iv_share is the first absent id, the six
    // checks before it pass, id still holds that id at the break, and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
