/*
 * Binds the dialog_check_userinfo layout to six views: two ImageViews, two LinearLayout containers
 * and two TextViews. inflate builds the view tree from the layout and passes its root to bind.
 * bind looks up each view by id in declaration order and gives them, with the root, to the private
 * constructor. The first absent id ends binding with a NullPointerException that names it, so a
 * returned binding never holds a null field.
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

public final class DialogCheckUserinfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogCheckUserinfoIvCancel;

  @NonNull
  public final ImageView dialogCheckUserinfoIvIcon;

  /**
   * Typed as LinearLayout because the lookup in bind assigns it to that type. If the layout
   * declared another view class under this id, the generic return of findChildViewById would throw
   * ClassCastException at that assignment.
   */
  @NonNull
  public final LinearLayout dialogCheckUserinfoLlCompletedInfoContainer;

  @NonNull
  public final LinearLayout dialogCheckUserinfoLlUnCompleteInfoContainer;

  @NonNull
  public final TextView dialogCheckUserinfoTvNoticelater;

  @NonNull
  public final TextView dialogCheckUserinfoTvToComplete;

  private DialogCheckUserinfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogCheckUserinfoIvCancel, @NonNull ImageView dialogCheckUserinfoIvIcon,
      @NonNull LinearLayout dialogCheckUserinfoLlCompletedInfoContainer,
      @NonNull LinearLayout dialogCheckUserinfoLlUnCompleteInfoContainer,
      @NonNull TextView dialogCheckUserinfoTvNoticelater,
      @NonNull TextView dialogCheckUserinfoTvToComplete) {
    this.rootView = rootView;
    this.dialogCheckUserinfoIvCancel = dialogCheckUserinfoIvCancel;
    this.dialogCheckUserinfoIvIcon = dialogCheckUserinfoIvIcon;
    this.dialogCheckUserinfoLlCompletedInfoContainer = dialogCheckUserinfoLlCompletedInfoContainer;
    this.dialogCheckUserinfoLlUnCompleteInfoContainer = dialogCheckUserinfoLlUnCompleteInfoContainer;
    this.dialogCheckUserinfoTvNoticelater = dialogCheckUserinfoTvNoticelater;
    this.dialogCheckUserinfoTvToComplete = dialogCheckUserinfoTvToComplete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params on the root element are not resolved against any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckUserinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so the inflater
    // always returns the new root itself and bind receives it. When parent is null, attachToParent
    // must be false.
    View root = inflater.inflate(R.layout.dialog_check_userinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckUserinfoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    // For example, if iv_cancel, iv_icon and both containers are found but tv_noticelater is not,
    // id equals tv_noticelater's id at the break, and tv_toComplete is never looked up.
    missingId: {
      id = R.id.dialog_check_userinfo_iv_cancel;
      ImageView dialogCheckUserinfoIvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCheckUserinfoIvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_check_userinfo_iv_icon;
      ImageView dialogCheckUserinfoIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogCheckUserinfoIvIcon == null) {
        break missingId;
      }

      id = R.id.dialog_check_userinfo_ll_completedInfoContainer;
      LinearLayout dialogCheckUserinfoLlCompletedInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogCheckUserinfoLlCompletedInfoContainer == null) {
        break missingId;
      }

      id = R.id.dialog_check_userinfo_ll_unCompleteInfoContainer;
      LinearLayout dialogCheckUserinfoLlUnCompleteInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogCheckUserinfoLlUnCompleteInfoContainer == null) {
        break missingId;
      }

      id = R.id.dialog_check_userinfo_tv_noticelater;
      TextView dialogCheckUserinfoTvNoticelater = ViewBindings.findChildViewById(rootView, id);
      if (dialogCheckUserinfoTvNoticelater == null) {
        break missingId;
      }

      id = R.id.dialog_check_userinfo_tv_toComplete;
      TextView dialogCheckUserinfoTvToComplete = ViewBindings.findChildViewById(rootView, id);
      if (dialogCheckUserinfoTvToComplete == null) {
        break missingId;
      }

      return new DialogCheckUserinfoBinding((LinearLayout) rootView, dialogCheckUserinfoIvCancel,
          dialogCheckUserinfoIvIcon, dialogCheckUserinfoLlCompletedInfoContainer,
          dialogCheckUserinfoLlUnCompleteInfoContainer, dialogCheckUserinfoTvNoticelater,
          dialogCheckUserinfoTvToComplete);
    }
    // Reached only after a break; getResourceName turns the id into package:type/entry text for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
