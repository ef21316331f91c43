/*
 * Binds the dialog_tomato_choose_task layout's two TextViews and its RecyclerView to typed fields.
 * inflate creates the tree and passes the root to bind, which requires all three views. The first
 * view that cannot be found ends the lookups with a NullPointerException naming it. Otherwise, the
 * root is cast to LinearLayout and stored with the three views.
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

public final class DialogTomatoChooseTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tomatoChooseTaskDialogTvCancel;

  @NonNull
  public final TextView tomatoChooseTaskDialogTvOk;

  /**
   * The RecyclerView is only referenced here; this class attaches no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView tomatoChooseTaskRv;

  /**
   * The constructor stores references without null checks, because bind guarantees that all three
   * are present.
   */
  private DialogTomatoChooseTaskBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tomatoChooseTaskDialogTvCancel,
      @NonNull TextView tomatoChooseTaskDialogTvOk, @NonNull RecyclerView tomatoChooseTaskRv) {
    this.rootView = rootView;
    this.tomatoChooseTaskDialogTvCancel = tomatoChooseTaskDialogTvCancel;
    this.tomatoChooseTaskDialogTvOk = tomatoChooseTaskDialogTvOk;
    this.tomatoChooseTaskRv = tomatoChooseTaskRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTomatoChooseTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTomatoChooseTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.dialog_tomato_choose_task, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTomatoChooseTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any lookup leaves the block early, so the exception always names the failing
    // id.
    missingId: {
      id = R.id.tomato_choose_task_dialog_tv_cancel;
      TextView tomatoChooseTaskDialogTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tomatoChooseTaskDialogTvCancel == null) {
        break missingId;
      }

      id = R.id.tomato_choose_task_dialog_tv_ok;
      TextView tomatoChooseTaskDialogTvOk = ViewBindings.findChildViewById(rootView, id);
      if (tomatoChooseTaskDialogTvOk == null) {
        break missingId;
      }

      // The RecyclerView is checked last, so it is reported only when both TextViews were found.
      id = R.id.tomato_choose_task_rv;
      RecyclerView tomatoChooseTaskRv = ViewBindings.findChildViewById(rootView, id);
      if (tomatoChooseTaskRv == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new DialogTomatoChooseTaskBinding((LinearLayout) rootView,
          tomatoChooseTaskDialogTvCancel, tomatoChooseTaskDialogTvOk, tomatoChooseTaskRv);
    }
    // For example, if the RecyclerView is absent, the message ends in id/tomato_choose_task_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
