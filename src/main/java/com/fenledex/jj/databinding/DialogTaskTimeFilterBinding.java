/*
 * Exposes the four required children of the dialog_task_time_filter layout as typed fields.
 * Inflation goes through inflate, which calls bind. bind looks up a FrameLayout and three
 * TextViews in a fixed order, stopping at the first one missing. It throws with that view's
 * resource name, or, when all four are present, builds an immutable binding over the root
 * LinearLayout.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogTaskTimeFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout that is distinct from the root. bind only requires it to exist and adds no
   * children to it.
   */
  @NonNull
  public final FrameLayout dialogTaskTimeFilterFlDateContainer;

  @NonNull
  public final TextView dialogTaskTimeFilterTvCancel;

  @NonNull
  public final TextView dialogTaskTimeFilterTvOk;

  @NonNull
  public final TextView dialogTaskTimeFilterTvTitle;

  /**
   * The constructor copies the references unchecked, because it is reachable only from bind after
   * every lookup has succeeded.
   */
  private DialogTaskTimeFilterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout dialogTaskTimeFilterFlDateContainer,
      @NonNull TextView dialogTaskTimeFilterTvCancel, @NonNull TextView dialogTaskTimeFilterTvOk,
      @NonNull TextView dialogTaskTimeFilterTvTitle) {
    this.rootView = rootView;
    this.dialogTaskTimeFilterFlDateContainer = dialogTaskTimeFilterFlDateContainer;
    this.dialogTaskTimeFilterTvCancel = dialogTaskTimeFilterTvCancel;
    this.dialogTaskTimeFilterTvOk = dialogTaskTimeFilterTvOk;
    this.dialogTaskTimeFilterTvTitle = dialogTaskTimeFilterTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskTimeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false is the only combination in which a null
    // parent is accepted.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskTimeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the layout root, which bind needs; a
    // true value would return parent.
    View root = inflater.inflate(R.layout.dialog_task_time_filter, parent, false);
    // A true flag with a null parent fails here with NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskTimeFilterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and reaching the throw with
    // id set to the failing lookup.
    missingId: {
      // The container is checked first, so if both it and tv_ok are missing, only the container is
      // reported.
      id = R.id.dialog_task_time_filter_fl_date_container;
      FrameLayout dialogTaskTimeFilterFlDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogTaskTimeFilterFlDateContainer == null) {
        break missingId;
      }

      id = R.id.dialog_task_time_filter_tv_cancel;
      TextView dialogTaskTimeFilterTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogTaskTimeFilterTvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_task_time_filter_tv_ok;
      TextView dialogTaskTimeFilterTvOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogTaskTimeFilterTvOk == null) {
        break missingId;
      }

      id = R.id.dialog_task_time_filter_tv_title;
      TextView dialogTaskTimeFilterTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTaskTimeFilterTvTitle == null) {
        break missingId;
      }

      // This line is reached only if all four views were found. The cast throws ClassCastException
      // when the root is not a LinearLayout.
      return new DialogTaskTimeFilterBinding((LinearLayout) rootView,
          dialogTaskTimeFilterFlDateContainer, dialogTaskTimeFilterTvCancel,
          dialogTaskTimeFilterTvOk, dialogTaskTimeFilterTvTitle);
    }
    // getResourceName gives the package:type/entry form, so the message identifies the exact
    // missing id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
