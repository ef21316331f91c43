/*
 * Binds a course list item whose RelativeLayout root holds an image, two course-name TextViews and
 * a plain View named layer. inflate creates the item unattached, attaches it only when asked, and
 * passes it to bind, which looks the four children up in a fixed order. Any missing child ends the
 * lookups and throws a NullPointerException naming that child, so a returned binding has every
 * field non-null.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemHomeCourseRvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemHomeCourseRvIv;

  @NonNull
  public final TextView itemHomeCourseRvTvCourseNameChs;

  @NonNull
  public final TextView itemHomeCourseRvTvCourseNameEng;

  /**
   * Typed only as View, so code using it gets no widget-specific methods without a cast.
   */
  @NonNull
  public final View layer;

  private ItemHomeCourseRvBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemHomeCourseRvIv, @NonNull TextView itemHomeCourseRvTvCourseNameChs,
      @NonNull TextView itemHomeCourseRvTvCourseNameEng, @NonNull View layer) {
    this.rootView = rootView;
    this.itemHomeCourseRvIv = itemHomeCourseRvIv;
    this.itemHomeCourseRvTvCourseNameChs = itemHomeCourseRvTvCourseNameChs;
    this.itemHomeCourseRvTvCourseNameEng = itemHomeCourseRvTvCourseNameEng;
    this.layer = layer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCourseRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCourseRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout parameters to the root without attaching it; with attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_home_course_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCourseRvBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID for the error message.
    int id;
    // Example: if layer is missing, the three earlier lookups succeed, id ends as R.id.layer, and
    // the message names id/layer.
    missingId: {
      id = R.id.item_home_course_rv_iv;
      ImageView itemHomeCourseRvIv = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeCourseRvIv == null) {
        break missingId;
      }

      id = R.id.item_home_course_rv_tv_courseNameChs;
      TextView itemHomeCourseRvTvCourseNameChs = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeCourseRvTvCourseNameChs == null) {
        break missingId;
      }

      id = R.id.item_home_course_rv_tv_courseNameEng;
      TextView itemHomeCourseRvTvCourseNameEng = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeCourseRvTvCourseNameEng == null) {
        break missingId;
      }

      id = R.id.layer;
      View layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      return new ItemHomeCourseRvBinding((RelativeLayout) rootView, itemHomeCourseRvIv,
          itemHomeCourseRvTvCourseNameChs, itemHomeCourseRvTvCourseNameEng, layer);
    }
    // Only reached through a break, so id always names a child that findChildViewById did not
    // return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
