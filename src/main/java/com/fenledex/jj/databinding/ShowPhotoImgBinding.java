/*
 * Wraps an inflated layout rooted at a LinearLayout and exposes six children: a CheckBox, four
 * TextViews and a MyPhotoViewViewPager. Both inflate overloads end in bind, which resolves the
 * children in a fixed order and constructs the binding only when all six are found; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MyPhotoViewViewPager;

/**
 * A view binding type which allows you to reference the inflated layout
 * without using findViewById(int). Use the static `inflate` methods
 * defined in each binding to inflate a new layout or `bind` it to
 * existing views in an already-inflated layout.
 */
public final class ShowPhotoImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cb;

  @NonNull
  public final TextView select2no;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final MyPhotoViewViewPager vp;

  private ShowPhotoImgBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cb,
      @NonNull TextView select2no, @NonNull TextView tvAll, @NonNull TextView tvBack,
      @NonNull TextView tvDetail, @NonNull MyPhotoViewViewPager vp) {
    this.rootView = rootView;
    this.cb = cb;
    this.select2no = select2no;
    this.tvAll = tvAll;
    this.tvBack = tvBack;
    this.tvDetail = tvDetail;
    this.vp = vp;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowPhotoImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowPhotoImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the explicit addView below runs only when attachToParent
    // is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.show_photo_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowPhotoImgBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is cb, select2no, tv_all, tv_back, tv_detail, vp; each step reassigns id first,
    // so a break leaves the failing id behind.
    missingId: {
      id = R.id.cb;
      CheckBox cb = ViewBindings.findChildViewById(rootView, id);
      if (cb == null) {
        break missingId;
      }

      id = R.id.select2no;
      TextView select2no = ViewBindings.findChildViewById(rootView, id);
      if (select2no == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      // The pager is checked last, so if it and an earlier view are both missing, the earlier one
      // is reported.
      id = R.id.vp;
      MyPhotoViewViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires a LinearLayout root and
      // throws ClassCastException otherwise.
      return new ShowPhotoImgBinding((LinearLayout) rootView, cb, select2no, tvAll, tvBack,
          tvDetail, vp);
    }
    // getResourceName converts the leftover id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
