/*
 * Inflates or wraps the item_homework_rv layout and holds typed references to eleven views inside
 * it: two ImageViews, five TextViews, two RelativeLayouts and two LinearLayouts. Both inflate
 * overloads lead to bind, which looks up the eleven IDs in a fixed order and builds the holder
 * only when all are found. The first absent ID ends the lookup and is reported in a
 * NullPointerException; the root must be a LinearLayout.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

/**
 * All eleven view fields are public and final; callers read them directly after inflate or bind.
 */
public final class ItemHomeworkRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemHomeworkRvIvMsg;

  @NonNull
  public final ImageView itemHomeworkRvIvPic;

  @NonNull
  public final LinearLayout itemHomeworkRvLl;

  @NonNull
  public final RelativeLayout itemHomeworkRvPicAir;

  @NonNull
  public final TextView itemHomeworkRvPicCounter;

  @NonNull
  public final RelativeLayout itemHomeworkRvRlMsg;

  @NonNull
  public final TextView itemHomeworkRvTvBookname;

  @NonNull
  public final TextView itemHomeworkRvTvChecked;

  @NonNull
  public final TextView itemHomeworkRvTvTime;

  /**
   * itemHomeworkRvTvTimes and itemHomeworkRvTvTime are separate views with separate IDs,
   * item_homework_rv_tv_times and item_homework_rv_tv_time.
   */
  @NonNull
  public final TextView itemHomeworkRvTvTimes;

  /**
   * Looked up from R.id.item_homework_tv_need_teacher and typed as LinearLayout; a view of another
   * type under that ID would throw ClassCastException at the assignment in bind.
   */
  @NonNull
  public final LinearLayout itemHomeworkTvNeedTeacher;

  private ItemHomeworkRvBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemHomeworkRvIvMsg, @NonNull ImageView itemHomeworkRvIvPic,
      @NonNull LinearLayout itemHomeworkRvLl, @NonNull RelativeLayout itemHomeworkRvPicAir,
      @NonNull TextView itemHomeworkRvPicCounter, @NonNull RelativeLayout itemHomeworkRvRlMsg,
      @NonNull TextView itemHomeworkRvTvBookname, @NonNull TextView itemHomeworkRvTvChecked,
      @NonNull TextView itemHomeworkRvTvTime, @NonNull TextView itemHomeworkRvTvTimes,
      @NonNull LinearLayout itemHomeworkTvNeedTeacher) {
    this.rootView = rootView;
    this.itemHomeworkRvIvMsg = itemHomeworkRvIvMsg;
    this.itemHomeworkRvIvPic = itemHomeworkRvIvPic;
    this.itemHomeworkRvLl = itemHomeworkRvLl;
    this.itemHomeworkRvPicAir = itemHomeworkRvPicAir;
    this.itemHomeworkRvPicCounter = itemHomeworkRvPicCounter;
    this.itemHomeworkRvRlMsg = itemHomeworkRvRlMsg;
    this.itemHomeworkRvTvBookname = itemHomeworkRvTvBookname;
    this.itemHomeworkRvTvChecked = itemHomeworkRvTvChecked;
    this.itemHomeworkRvTvTime = itemHomeworkRvTvTime;
    this.itemHomeworkRvTvTimes = itemHomeworkRvTvTimes;
    this.itemHomeworkTvNeedTeacher = itemHomeworkTvNeedTeacher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeworkRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeworkRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and calling addView afterwards keeps one code path; parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_homework_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeworkRvBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups share one id variable; each assigns it before searching, so the break carries
    // the missing view's ID out of the block.
    missingId: {
      id = R.id.item_homework_rv_iv_msg;
      ImageView itemHomeworkRvIvMsg = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkRvIvMsg == null) {
        break missingId;
      }

      id = R.id.item_homework_rv_iv_pic;
      ImageView itemHomeworkRvIvPic = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkRvIvPic == null) {
        break missingId;
      }

      id = R.id.item_homework_rv_ll;
      LinearLayout itemHomeworkRvLl = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkRvLl == null) {
        break missingId;
      }

      // The ID here is item_homework_rv_picAir with a capital A; resource IDs are case-sensitive,
      // so the layout must use the same spelling.
      id = R.id.item_homework_rv_picAir;
      RelativeLayout itemHomeworkRvPicAir = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkRvPicAir == null) {
        break missingId;
      }

      id = R.id.item_homework_rv_pic_counter;
      TextView itemHomeworkRvPicCounter = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkRvPicCounter == null) {
        break missingId;
      }

      id = R.id.item_homework_rv_rl_msg;
      RelativeLayout itemHomeworkRvRlMsg = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkRvRlMsg == null) {
        break missingId;
      }

      id = R.id.item_homework_rv_tv_bookname;
      TextView itemHomeworkRvTvBookname = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkRvTvBookname == null) {
        break missingId;
      }

      id = R.id.item_homework_rv_tv_checked;
      TextView itemHomeworkRvTvChecked = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkRvTvChecked == null) {
        break missingId;
      }

      id = R.id.item_homework_rv_tv_time;
      TextView itemHomeworkRvTvTime = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkRvTvTime == null) {
        break missingId;
      }

      id = R.id.item_homework_rv_tv_times;
      TextView itemHomeworkRvTvTimes = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkRvTvTimes == null) {
        break missingId;
      }

      // Last lookup: if the ten views above are found and this one is not, the error names
      // item_homework_tv_need_teacher.
      id = R.id.item_homework_tv_need_teacher;
      LinearLayout itemHomeworkTvNeedTeacher = ViewBindings.findChildViewById(rootView, id);
      if (itemHomeworkTvNeedTeacher == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all eleven children are found, so a ViewGroup
      // root of another type fails with ClassCastException rather than the missing-ID error.
      return new ItemHomeworkRvBinding((LinearLayout) rootView, itemHomeworkRvIvMsg,
          itemHomeworkRvIvPic, itemHomeworkRvLl, itemHomeworkRvPicAir, itemHomeworkRvPicCounter,
          itemHomeworkRvRlMsg, itemHomeworkRvTvBookname, itemHomeworkRvTvChecked,
          itemHomeworkRvTvTime, itemHomeworkRvTvTimes, itemHomeworkTvNeedTeacher);
    }
    // getResourceName yields package:type/entry, so the message ends with id/ followed by the
    // missing entry, such as id/item_homework_rv_tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
