/*
 * Binds the personal_center2_collect_rv_item layout, a RelativeLayout root with two required
 * ImageViews and four required TextViews. bind looks these six up one after another under the
 * root, and the first one missing stops it with an exception naming that ID. The seventh view
 * field is not looked up at all: it is the root itself, so it and getRoot return the same object.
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

public final class PersonalCenter2CollectRvItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView personalCenter2CollectRvItemBookimg;

  @NonNull
  public final ImageView personalCenter2CollectRvItemIvDelete;

  @NonNull
  public final TextView personalCenter2CollectRvItemTvColnumber;

  @NonNull
  public final TextView personalCenter2CollectRvItemTvGrade;

  @NonNull
  public final TextView personalCenter2CollectRvItemTvSubject;

  @NonNull
  public final TextView personalCenter2CollectTvItemBookname;

  /**
   * Same object as rootView; bind fills it by casting the root rather than by an ID lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final RelativeLayout personalCenter2CollectTvItemRoot;

  private PersonalCenter2CollectRvItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView personalCenter2CollectRvItemBookimg,
      @NonNull ImageView personalCenter2CollectRvItemIvDelete,
      @NonNull TextView personalCenter2CollectRvItemTvColnumber,
      @NonNull TextView personalCenter2CollectRvItemTvGrade,
      @NonNull TextView personalCenter2CollectRvItemTvSubject,
      @NonNull TextView personalCenter2CollectTvItemBookname,
      @NonNull RelativeLayout personalCenter2CollectTvItemRoot) {
    this.rootView = rootView;
    this.personalCenter2CollectRvItemBookimg = personalCenter2CollectRvItemBookimg;
    this.personalCenter2CollectRvItemIvDelete = personalCenter2CollectRvItemIvDelete;
    this.personalCenter2CollectRvItemTvColnumber = personalCenter2CollectRvItemTvColnumber;
    this.personalCenter2CollectRvItemTvGrade = personalCenter2CollectRvItemTvGrade;
    this.personalCenter2CollectRvItemTvSubject = personalCenter2CollectRvItemTvSubject;
    this.personalCenter2CollectTvItemBookname = personalCenter2CollectTvItemBookname;
    this.personalCenter2CollectTvItemRoot = personalCenter2CollectTvItemRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalCenter2CollectRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalCenter2CollectRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attach is passed as false; the addView below
    // does the attaching and throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.personal_center2_collect_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalCenter2CollectRvItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The six lookups run in this order and stop at the first null, so when several views are
      // missing only the earliest ID is named.
      id = R.id.personal_center2_collect_rv_item_bookimg;
      ImageView personalCenter2CollectRvItemBookimg = ViewBindings.findChildViewById(rootView, id);
      if (personalCenter2CollectRvItemBookimg == null) {
        break missingId;
      }

      // Each step reassigns id before its lookup, keeping id equal to the view that just failed
      // when the block is left.
      id = R.id.personal_center2_collect_rv_item_iv_delete;
      ImageView personalCenter2CollectRvItemIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (personalCenter2CollectRvItemIvDelete == null) {
        break missingId;
      }

      id = R.id.personal_center2_collect_rv_item_tv_colnumber;
      TextView personalCenter2CollectRvItemTvColnumber = ViewBindings.findChildViewById(rootView, id);
      if (personalCenter2CollectRvItemTvColnumber == null) {
        break missingId;
      }

      id = R.id.personal_center2_collect_rv_item_tv_grade;
      TextView personalCenter2CollectRvItemTvGrade = ViewBindings.findChildViewById(rootView, id);
      if (personalCenter2CollectRvItemTvGrade == null) {
        break missingId;
      }

      id = R.id.personal_center2_collect_rv_item_tv_subject;
      TextView personalCenter2CollectRvItemTvSubject = ViewBindings.findChildViewById(rootView, id);
      if (personalCenter2CollectRvItemTvSubject == null) {
        break missingId;
      }

      // Example: if the first five views exist but this TextView does not, the break leaves id as
      // R.id.personal_center2_collect_tv_item_bookname and the exception message ends with that
      // resource name.
      id = R.id.personal_center2_collect_tv_item_bookname;
      TextView personalCenter2CollectTvItemBookname = ViewBindings.findChildViewById(rootView, id);
      if (personalCenter2CollectTvItemBookname == null) {
        break missingId;
      }

      // The root is bound by a cast rather than a lookup; a root that is not a RelativeLayout
      // throws ClassCastException here, before the constructor runs.
      RelativeLayout personalCenter2CollectTvItemRoot = (RelativeLayout) rootView;

      return new PersonalCenter2CollectRvItemBinding((RelativeLayout) rootView,
          personalCenter2CollectRvItemBookimg, personalCenter2CollectRvItemIvDelete,
          personalCenter2CollectRvItemTvColnumber, personalCenter2CollectRvItemTvGrade,
          personalCenter2CollectRvItemTvSubject, personalCenter2CollectTvItemBookname,
          personalCenter2CollectTvItemRoot);
    }
    // Turns the failing ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
