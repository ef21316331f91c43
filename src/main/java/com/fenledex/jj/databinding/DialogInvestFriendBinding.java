/*
 * Wraps the inflated dialog_invest_friend layout, whose root is a RelativeLayout, exposing ten
 * required child views plus the root itself as typed final fields. Several children are
 * CircleImageView from the de.hdodenhof library rather than platform views. Both inflate methods
 * end in bind, which looks up the ten children by id in a fixed order. The first one missing ends
 * the labelled block, and a NullPointerException carries its resource name. The root is not looked
 * up but cast from the given view, so the public root field and getRoot refer to the same object.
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

import com.fenledex.jj.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogInvestFriendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancell;

  @NonNull
  public final CircleImageView iv2;

  @NonNull
  public final CircleImageView iv3;

  @NonNull
  public final CircleImageView iv4;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rl4;

  /**
   * Refers to the same RelativeLayout object that getRoot returns; it is filled from the root view
   * itself, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CircleImageView yuwen;

  private DialogInvestFriendBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancell,
      @NonNull CircleImageView iv2, @NonNull CircleImageView iv3, @NonNull CircleImageView iv4,
      @NonNull LinearLayout ll, @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2,
      @NonNull RelativeLayout rl3, @NonNull RelativeLayout rl4, @NonNull RelativeLayout root,
      @NonNull CircleImageView yuwen) {
    this.rootView = rootView;
    this.cancell = cancell;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.ll = ll;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rl4 = rl4;
    this.root = root;
    this.yuwen = yuwen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvestFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvestFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is done afterwards by
    // hand, so passing true with a null parent throws NullPointerException from addView.
    View root = inflater.inflate(R.layout.dialog_invest_friend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvestFriendBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    missingId: {
      // Lookups follow this order, so when several views are missing only the first one reached,
      // here the cancel TextView, appears in the exception message.
      id = R.id.cancell;
      TextView cancell = ViewBindings.findChildViewById(rootView, id);
      if (cancell == null) {
        break missingId;
      }

      id = R.id.iv2;
      CircleImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      CircleImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      CircleImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl3;
      RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.rl4;
      RelativeLayout rl4 = ViewBindings.findChildViewById(rootView, id);
      if (rl4 == null) {
        break missingId;
      }

      // The root comes from casting rootView instead of a lookup, because findChildViewById
      // searches only the children of the given view and would never return that view itself, so
      // no id is checked for it.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.yuwen;
      CircleImageView yuwen = ViewBindings.findChildViewById(rootView, id);
      if (yuwen == null) {
        break missingId;
      }

      // The first argument and root are the same cast object, so rootView and the public root
      // field always match; both casts require a RelativeLayout root or throw ClassCastException.
      return new DialogInvestFriendBinding((RelativeLayout) rootView, cancell, iv2, iv3, iv4, ll,
          rl1, rl2, rl3, rl4, root, yuwen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
