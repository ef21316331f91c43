/*
 * Inflates or wraps the item_homework_detail_replay layout, whose root must be a LinearLayout, and
 * holds typed references to its four child views data, lv, name and photo. Both inflate overloads
 * delegate to bind, which finds the children in that order and stops at the first one absent.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemHomeworkDetailReplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView data;

  /**
   * A RecyclerView nested inside this item; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView lv;

  @NonNull
  public final TextView name;

  @NonNull
  public final CircleImageView photo;

  private ItemHomeworkDetailReplayBinding(@NonNull LinearLayout rootView, @NonNull TextView data,
      @NonNull RecyclerView lv, @NonNull TextView name, @NonNull CircleImageView photo) {
    this.rootView = rootView;
    this.data = data;
    this.lv = lv;
    this.name = name;
    this.photo = photo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeworkDetailReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkDetailReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_homework_detail_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeworkDetailReplayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.data;
      TextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.lv;
      RecyclerView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.photo;
      CircleImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      // A ViewGroup root that is not a LinearLayout throws ClassCastException here, after all four
      // lookups succeed.
      return new ItemHomeworkDetailReplayBinding((LinearLayout) rootView, data, lv, name, photo);
    }
    // Reached only via break; getResourceName turns the stored integer ID into a readable
    // package:type/entry name for the message, for example one ending in id/lv when the
    // RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
