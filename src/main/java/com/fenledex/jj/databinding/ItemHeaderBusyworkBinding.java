/*
 * Binds a header layout whose FrameLayout root holds a text view, a round user icon, a message
 * image and two more text views. inflate builds the layout without attaching it, optionally adds
 * it to the parent, then bind resolves each child by ID in a fixed order and fails on the first
 * that is absent. The busyworkHead field is the root view itself, so it and getRoot refer to the
 * same FrameLayout.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemHeaderBusyworkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView all;

  /**
   * Same object as the root returned by getRoot, not a separate child; bind fills it from the root
   * cast.
   */
  @NonNull
  public final FrameLayout busyworkHead;

  @NonNull
  public final CircleImageView busyworkUserIcon;

  @NonNull
  public final ImageView imageMessage;

  @NonNull
  public final TextView qiuzhu;

  @NonNull
  public final TextView zhanshi;

  private ItemHeaderBusyworkBinding(@NonNull FrameLayout rootView, @NonNull TextView all,
      @NonNull FrameLayout busyworkHead, @NonNull CircleImageView busyworkUserIcon,
      @NonNull ImageView imageMessage, @NonNull TextView qiuzhu, @NonNull TextView zhanshi) {
    this.rootView = rootView;
    this.all = all;
    this.busyworkHead = busyworkHead;
    this.busyworkUserIcon = busyworkUserIcon;
    this.imageMessage = imageMessage;
    this.qiuzhu = qiuzhu;
    this.zhanshi = zhanshi;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBusyworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBusyworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout parameters from that
    // parent; attachToParent true then calls addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_header_busywork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBusyworkBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    // Lookups run in field order and stop at the first null, so with both qiuzhu and zhanshi
    // absent the error names only qiuzhu.
    missingId: {
      id = R.id.all;
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.busywork_user_icon;
      CircleImageView busyworkUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (busyworkUserIcon == null) {
        break missingId;
      }

      id = R.id.image_message;
      ImageView imageMessage = ViewBindings.findChildViewById(rootView, id);
      if (imageMessage == null) {
        break missingId;
      }

      id = R.id.qiuzhu;
      TextView qiuzhu = ViewBindings.findChildViewById(rootView, id);
      if (qiuzhu == null) {
        break missingId;
      }

      id = R.id.zhanshi;
      TextView zhanshi = ViewBindings.findChildViewById(rootView, id);
      if (zhanshi == null) {
        break missingId;
      }

      FrameLayout busyworkHead = (FrameLayout) rootView;

      return new ItemHeaderBusyworkBinding((FrameLayout) rootView, all, busyworkHead,
          busyworkUserIcon, imageMessage, qiuzhu, zhanshi);
    }
    // getResourceName turns the saved int ID into its package:type/entry name, so a missing all
    // view yields a message ending in id/all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
