/*
 * Gives typed access to the list, back icon and two text views of the activity_manage_homework_pic
 * layout. inflate creates the tree and bind checks each id under the root, throwing a
 * NullPointerException that names the first one it cannot find. Otherwise bind builds the binding,
 * so all four view fields are non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ActivityManageHomeworkPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind only finds this RecyclerView; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView manageHomeworkPicRvHomeworkList;

  @NonNull
  public final ImageView manageHomeworkPicToolbarIvBack;

  @NonNull
  public final TextView manageHomeworkPicTvContinue;

  @NonNull
  public final TextView manageHomeworkPicTvDetect;

  private ActivityManageHomeworkPicBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView manageHomeworkPicRvHomeworkList,
      @NonNull ImageView manageHomeworkPicToolbarIvBack,
      @NonNull TextView manageHomeworkPicTvContinue, @NonNull TextView manageHomeworkPicTvDetect) {
    this.rootView = rootView;
    this.manageHomeworkPicRvHomeworkList = manageHomeworkPicRvHomeworkList;
    this.manageHomeworkPicToolbarIvBack = manageHomeworkPicToolbarIvBack;
    this.manageHomeworkPicTvContinue = manageHomeworkPicTvContinue;
    this.manageHomeworkPicTvDetect = manageHomeworkPicTvDetect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageHomeworkPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageHomeworkPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params while attachToRoot stays false. Adding to the
    // parent happens below only when attachToParent is true, and a null parent in that case makes
    // addView throw.
    View root = inflater.inflate(R.layout.activity_manage_homework_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityManageHomeworkPicBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // Checked first, so if this list is missing it is reported even when the other three ids are
      // missing too.
      id = R.id.manage_homework_pic_rv_homework_list;
      RecyclerView manageHomeworkPicRvHomeworkList = ViewBindings.findChildViewById(rootView, id);
      if (manageHomeworkPicRvHomeworkList == null) {
        break missingId;
      }

      id = R.id.manage_homework_pic_toolbar_iv_back;
      ImageView manageHomeworkPicToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (manageHomeworkPicToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.manage_homework_pic_tv_continue;
      TextView manageHomeworkPicTvContinue = ViewBindings.findChildViewById(rootView, id);
      if (manageHomeworkPicTvContinue == null) {
        break missingId;
      }

      id = R.id.manage_homework_pic_tv_detect;
      TextView manageHomeworkPicTvDetect = ViewBindings.findChildViewById(rootView, id);
      if (manageHomeworkPicTvDetect == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the layout's top element
      // to be a LinearLayout.
      return new ActivityManageHomeworkPicBinding((LinearLayout) rootView,
          manageHomeworkPicRvHomeworkList, manageHomeworkPicToolbarIvBack,
          manageHomeworkPicTvContinue, manageHomeworkPicTvDetect);
    }
    // id still holds the value assigned just before the failed lookup, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
