/*
 * Binds the item_busycler_by_user layout, giving typed access to a RecyclerView, a TextView and a
 * CircleImageView from the circleimageview library, all under a LinearLayout root. Every instance
 * comes from bind, which looks the three children up in the order pics, title, user_icon. It
 * builds the binding only when every one of them is found, and otherwise throws a
 * NullPointerException naming the missing view.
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

public final class ItemBusyclerByUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView pics;

  @NonNull
  public final TextView title;

  @NonNull
  public final CircleImageView userIcon;

  private ItemBusyclerByUserBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView pics,
      @NonNull TextView title, @NonNull CircleImageView userIcon) {
    this.rootView = rootView;
    this.pics = pics;
    this.title = title;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBusyclerByUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBusyclerByUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_busycler_by_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBusyclerByUserBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. If pics is found but title is not, the break leaves id at
    // R.id.title and the error names title.
    int id;
    missingId: {
      id = R.id.pics;
      RecyclerView pics = ViewBindings.findChildViewById(rootView, id);
      if (pics == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_icon;
      CircleImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root to be a LinearLayout.
      return new ItemBusyclerByUserBinding((LinearLayout) rootView, pics, title, userIcon);
    }
    // getResourceName supplies the readable name for the message, ending in id/ followed by the
    // missing view's entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
