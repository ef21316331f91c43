/*
 * Binds the item_book_gen_du layout, a LinearLayout root with two TextViews and an ImageView,
 * either by inflating it or by wrapping an existing view through bind, which finds the three
 * children by id and throws if any is missing.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemBookGenDuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView enTitle;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView zhTitle;

  private ItemBookGenDuBinding(@NonNull LinearLayout rootView, @NonNull TextView enTitle,
      @NonNull ImageView imageView2, @NonNull TextView zhTitle) {
    this.rootView = rootView;
    this.enTitle = enTitle;
    this.imageView2 = imageView2;
    this.zhTitle = zhTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookGenDuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookGenDuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. With attachToParent true the view is added here, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_book_gen_du, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookGenDuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Order is en_title, imageView2, zh_title, and id keeps the value of the first lookup that
    // returned null, for example R.id.imageView2 when only the image is missing.
    missingId: {
      id = R.id.en_title;
      TextView enTitle = ViewBindings.findChildViewById(rootView, id);
      if (enTitle == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.zh_title;
      TextView zhTitle = ViewBindings.findChildViewById(rootView, id);
      if (zhTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a LinearLayout.
      return new ItemBookGenDuBinding((LinearLayout) rootView, enTitle, imageView2, zhTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
