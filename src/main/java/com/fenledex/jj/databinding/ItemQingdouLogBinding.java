/*
 * Binds an item_qingdou_log view, whose root is a CardView, to three text fields named adddate,
 * qingdou and rulename. Both inflate overloads end in bind, which checks the children in that
 * order and only then creates the binding. As a result, each field is non-null for the object's
 * lifetime.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * A view binding class for the layout file {@code res/layout/item_qingdou_log.xml}.
 */
public final class ItemQingdouLogBinding implements ViewBinding {
  /**
   * The same object as the view passed to bind. getRoot exposes it as a CardView, so callers can
   * use card-specific methods without casting.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView adddate;

  @NonNull
  public final TextView qingdou;

  @NonNull
  public final TextView rulename;

  private ItemQingdouLogBinding(@NonNull CardView rootView, @NonNull TextView adddate,
      @NonNull TextView qingdou, @NonNull TextView rulename) {
    this.rootView = rootView;
    this.adddate = adddate;
    this.qingdou = qingdou;
    this.rulename = rulename;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQingdouLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQingdouLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so inflate returns the
    // card itself rather than the parent. The explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.item_qingdou_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQingdouLogBinding bind(@NonNull View rootView) {
    int id;
    // If, say, qingdou is absent, the block exits there and rulename is never looked up; the
    // message then names qingdou.
    missingId: {
      id = R.id.adddate;
      TextView adddate = ViewBindings.findChildViewById(rootView, id);
      if (adddate == null) {
        break missingId;
      }

      id = R.id.qingdou;
      TextView qingdou = ViewBindings.findChildViewById(rootView, id);
      if (qingdou == null) {
        break missingId;
      }

      id = R.id.rulename;
      TextView rulename = ViewBindings.findChildViewById(rootView, id);
      if (rulename == null) {
        break missingId;
      }

      return new ItemQingdouLogBinding((CardView) rootView, adddate, qingdou, rulename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
