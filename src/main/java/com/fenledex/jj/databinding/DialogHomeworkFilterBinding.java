/*
 * Inflates and binds the dialog_homework_filter layout, giving typed access to eleven required
 * child views: three FrameLayout containers, a RadioGroup, three RadioButtons and four TextViews.
 * Both inflate overloads end in bind, which looks each view up by id in a fixed order and builds
 * the holder only when all of them are found. The first missing view ends the lookup with a
 * NullPointerException naming its resource id. Every field is final and set once in the private
 * constructor, so a binding keeps referring to the views found at bind time.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogHomeworkFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout homeworkFilterDialogFlDateContainer;

  @NonNull
  public final FrameLayout homeworkFilterDialogFlDateEndContainer;

  @NonNull
  public final FrameLayout homeworkFilterDialogFlDateStartContainer;

  /**
   * The three status buttons and homeworkFilterDialogRgStatus are each found by their own id. bind
   * does not check how the buttons relate to the group in the tree.
   */
  @NonNull
  public final RadioButton homeworkFilterDialogRbStatus1;

  @NonNull
  public final RadioButton homeworkFilterDialogRbStatus2;

  @NonNull
  public final RadioButton homeworkFilterDialogRbStatus3;

  @NonNull
  public final RadioGroup homeworkFilterDialogRgStatus;

  @NonNull
  public final TextView homeworkFilterDialogTvCancel;

  @NonNull
  public final TextView homeworkFilterDialogTvDateEnd;

  @NonNull
  public final TextView homeworkFilterDialogTvDateStart;

  @NonNull
  public final TextView homeworkFilterDialogTvOk;

  private DialogHomeworkFilterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout homeworkFilterDialogFlDateContainer,
      @NonNull FrameLayout homeworkFilterDialogFlDateEndContainer,
      @NonNull FrameLayout homeworkFilterDialogFlDateStartContainer,
      @NonNull RadioButton homeworkFilterDialogRbStatus1,
      @NonNull RadioButton homeworkFilterDialogRbStatus2,
      @NonNull RadioButton homeworkFilterDialogRbStatus3,
      @NonNull RadioGroup homeworkFilterDialogRgStatus, @NonNull TextView homeworkFilterDialogTvCancel,
      @NonNull TextView homeworkFilterDialogTvDateEnd,
      @NonNull TextView homeworkFilterDialogTvDateStart, @NonNull TextView homeworkFilterDialogTvOk) {
    this.rootView = rootView;
    this.homeworkFilterDialogFlDateContainer = homeworkFilterDialogFlDateContainer;
    this.homeworkFilterDialogFlDateEndContainer = homeworkFilterDialogFlDateEndContainer;
    this.homeworkFilterDialogFlDateStartContainer = homeworkFilterDialogFlDateStartContainer;
    this.homeworkFilterDialogRbStatus1 = homeworkFilterDialogRbStatus1;
    this.homeworkFilterDialogRbStatus2 = homeworkFilterDialogRbStatus2;
    this.homeworkFilterDialogRbStatus3 = homeworkFilterDialogRbStatus3;
    this.homeworkFilterDialogRgStatus = homeworkFilterDialogRgStatus;
    this.homeworkFilterDialogTvCancel = homeworkFilterDialogTvCancel;
    this.homeworkFilterDialogTvDateEnd = homeworkFilterDialogTvDateEnd;
    this.homeworkFilterDialogTvDateStart = homeworkFilterDialogTvDateStart;
    this.homeworkFilterDialogTvOk = homeworkFilterDialogTvOk;
  }

  /**
   * The LinearLayout root is returned with its concrete type, narrower than the View that
   * ViewBinding declares. This is the view to hand to whatever hosts the layout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeworkFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeworkFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is returned, while a non-null
    // parent still lets the inflater build matching layout params. When attachToParent is true,
    // parent must be non-null or the addView below throws.
    View root = inflater.inflate(R.layout.dialog_homework_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step is the same find-then-check pair, and their order decides which id is reported when
   * several views are missing. For example, with both tv_cancel and tv_ok absent the message names
   * tv_cancel, because it is checked first and the block is left before tv_ok is searched.
   */
  @NonNull
  public static DialogHomeworkFilterBinding bind(@NonNull View rootView) {
    // A missing view stores its id and jumps to the error below.
    int id;
    missingId: {
      // findChildViewById returns null rather than throwing when no view under rootView has the
      // id; that null is what routes control to the error path.
      FrameLayout homeworkFilterDialogFlDateContainer = ViewBindings.findChildViewById(rootView, R.id.homework_filter_dialog_fl_date_container);
      if (homeworkFilterDialogFlDateContainer == null) {
        id = R.id.homework_filter_dialog_fl_date_container;
        break missingId;
      }

      FrameLayout homeworkFilterDialogFlDateEndContainer = ViewBindings.findChildViewById(rootView, R.id.homework_filter_dialog_fl_date_end_container);
      if (homeworkFilterDialogFlDateEndContainer == null) {
        id = R.id.homework_filter_dialog_fl_date_end_container;
        break missingId;
      }

      FrameLayout homeworkFilterDialogFlDateStartContainer = ViewBindings.findChildViewById(rootView, R.id.homework_filter_dialog_fl_date_start_container);
      if (homeworkFilterDialogFlDateStartContainer == null) {
        id = R.id.homework_filter_dialog_fl_date_start_container;
        break missingId;
      }

      RadioButton homeworkFilterDialogRbStatus1 = ViewBindings.findChildViewById(rootView, R.id.homework_filter_dialog_rb_status_1);
      if (homeworkFilterDialogRbStatus1 == null) {
        id = R.id.homework_filter_dialog_rb_status_1;
        break missingId;
      }

      RadioButton homeworkFilterDialogRbStatus2 = ViewBindings.findChildViewById(rootView, R.id.homework_filter_dialog_rb_status_2);
      if (homeworkFilterDialogRbStatus2 == null) {
        id = R.id.homework_filter_dialog_rb_status_2;
        break missingId;
      }

      RadioButton homeworkFilterDialogRbStatus3 = ViewBindings.findChildViewById(rootView, R.id.homework_filter_dialog_rb_status_3);
      if (homeworkFilterDialogRbStatus3 == null) {
        id = R.id.homework_filter_dialog_rb_status_3;
        break missingId;
      }

      // The group is checked after its three buttons, so a layout lacking both a button and the
      // group reports the button.
      RadioGroup homeworkFilterDialogRgStatus = ViewBindings.findChildViewById(rootView, R.id.homework_filter_dialog_rg_status);
      if (homeworkFilterDialogRgStatus == null) {
        id = R.id.homework_filter_dialog_rg_status;
        break missingId;
      }

      TextView homeworkFilterDialogTvCancel = ViewBindings.findChildViewById(rootView, R.id.homework_filter_dialog_tv_cancel);
      if (homeworkFilterDialogTvCancel == null) {
        id = R.id.homework_filter_dialog_tv_cancel;
        break missingId;
      }

      TextView homeworkFilterDialogTvDateEnd = ViewBindings.findChildViewById(rootView, R.id.homework_filter_dialog_tv_date_end);
      if (homeworkFilterDialogTvDateEnd == null) {
        id = R.id.homework_filter_dialog_tv_date_end;
        break missingId;
      }

      TextView homeworkFilterDialogTvDateStart = ViewBindings.findChildViewById(rootView, R.id.homework_filter_dialog_tv_date_start);
      if (homeworkFilterDialogTvDateStart == null) {
        id = R.id.homework_filter_dialog_tv_date_start;
        break missingId;
      }

      TextView homeworkFilterDialogTvOk = ViewBindings.findChildViewById(rootView, R.id.homework_filter_dialog_tv_ok);
      if (homeworkFilterDialogTvOk == null) {
        id = R.id.homework_filter_dialog_tv_ok;
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new DialogHomeworkFilterBinding((LinearLayout) rootView,
          homeworkFilterDialogFlDateContainer, homeworkFilterDialogFlDateEndContainer,
          homeworkFilterDialogFlDateStartContainer, homeworkFilterDialogRbStatus1,
          homeworkFilterDialogRbStatus2, homeworkFilterDialogRbStatus3, homeworkFilterDialogRgStatus,
          homeworkFilterDialogTvCancel, homeworkFilterDialogTvDateEnd,
          homeworkFilterDialogTvDateStart, homeworkFilterDialogTvOk);
    }
    // Converts the int id into its full resource name, so the message shows text ending in
    // id/homework_filter_dialog_tv_ok rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
