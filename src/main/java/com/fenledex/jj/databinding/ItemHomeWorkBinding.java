/*
 * Inflates or wraps the item_home_work layout and holds typed references to its seven child views.
 * Both inflate overloads end in bind, which looks up each child by ID in a fixed order. It either
 * returns a holder with every field set or throws, naming the first ID it could not find. The root
 * view must be a CardView, because bind casts it.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fields are final and set once by the private constructor, so instances come only from inflate or
 * bind.
 */
public final class ItemHomeWorkBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView bookname;

  @NonNull
  public final TextView data;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RecyclerView gv;

  @NonNull
  public final TextView name;

  @NonNull
  public final CircleImageView photo;

  private ItemHomeWorkBinding(@NonNull CardView rootView, @NonNull TextView bookname,
      @NonNull TextView data, @NonNull ImageView delete, @NonNull TextView desc,
      @NonNull RecyclerView gv, @NonNull TextView name, @NonNull CircleImageView photo) {
    this.rootView = rootView;
    this.bookname = bookname;
    this.data = data;
    this.delete = delete;
    this.desc = desc;
    this.gv = gv;
    this.name = name;
    this.photo = photo;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view by hand, so one path serves both cases; parent still
    // supplies layout params, and must be non-null when attachToParent is true or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_home_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeWorkBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it holding the missing view's ID: if
    // bookname is found but data is not, the error names data and later views go unchecked.
    missingId: {
      id = R.id.bookname;
      TextView bookname = ViewBindings.findChildViewById(rootView, id);
      if (bookname == null) {
        break missingId;
      }

      id = R.id.data;
      TextView data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.gv;
      RecyclerView gv = ViewBindings.findChildViewById(rootView, id);
      if (gv == null) {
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

      // Throws ClassCastException if rootView is a ViewGroup other than a CardView.
      return new ItemHomeWorkBinding((CardView) rootView, bookname, data, delete, desc, gv, name,
          photo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
