/*
 * Gives typed access to the views of the dialog_answer_share layout, which is rooted in a
 * RelativeLayout. The inflate overloads inflate that layout and pass the root to bind. bind
 * requires each child id to be present, checking them in a fixed order, before the private
 * constructor stores the views in public final fields.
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

public final class DialogAnswerShareBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the RelativeLayout the layout is
   * rooted in.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dialogAnswerShareIvClose;

  @NonNull
  public final LinearLayout dialogAnswerShareLlQq;

  @NonNull
  public final LinearLayout dialogAnswerShareLlQzone;

  @NonNull
  public final LinearLayout dialogAnswerShareLlShareForAnswer;

  @NonNull
  public final LinearLayout dialogAnswerShareLlWx;

  @NonNull
  public final LinearLayout dialogAnswerShareLlWxMoment;

  @NonNull
  public final TextView dialogAnswerShareTvDesc;

  /**
   * Called only from bind once every lookup has returned a view, so all fields are non-null from
   * construction on.
   */
  private DialogAnswerShareBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView dialogAnswerShareIvClose, @NonNull LinearLayout dialogAnswerShareLlQq,
      @NonNull LinearLayout dialogAnswerShareLlQzone,
      @NonNull LinearLayout dialogAnswerShareLlShareForAnswer,
      @NonNull LinearLayout dialogAnswerShareLlWx,
      @NonNull LinearLayout dialogAnswerShareLlWxMoment, @NonNull TextView dialogAnswerShareTvDesc) {
    this.rootView = rootView;
    this.dialogAnswerShareIvClose = dialogAnswerShareIvClose;
    this.dialogAnswerShareLlQq = dialogAnswerShareLlQq;
    this.dialogAnswerShareLlQzone = dialogAnswerShareLlQzone;
    this.dialogAnswerShareLlShareForAnswer = dialogAnswerShareLlShareForAnswer;
    this.dialogAnswerShareLlWx = dialogAnswerShareLlWx;
    this.dialogAnswerShareLlWxMoment = dialogAnswerShareLlWxMoment;
    this.dialogAnswerShareTvDesc = dialogAnswerShareTvDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching; the returned root has no
   * parent.
   */
  @NonNull
  public static DialogAnswerShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnswerShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the code below rather than by the inflater; parent, when given,
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_answer_share, parent, false);
    // A true flag with a null parent fails here, since addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order and stops at the first absence, so only one missing id is
   * reported even when several are missing.
   */
  @NonNull
  public static DialogAnswerShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.dialog_answer_share_iv_close;
      ImageView dialogAnswerShareIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogAnswerShareIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_answer_share_ll_qq;
      LinearLayout dialogAnswerShareLlQq = ViewBindings.findChildViewById(rootView, id);
      if (dialogAnswerShareLlQq == null) {
        break missingId;
      }

      id = R.id.dialog_answer_share_ll_qzone;
      LinearLayout dialogAnswerShareLlQzone = ViewBindings.findChildViewById(rootView, id);
      if (dialogAnswerShareLlQzone == null) {
        break missingId;
      }

      // This id has camel case inside its name, so the resource must be declared with exactly this
      // spelling for the lookup to match.
      id = R.id.dialog_answer_share_ll_shareForAnswer;
      LinearLayout dialogAnswerShareLlShareForAnswer = ViewBindings.findChildViewById(rootView, id);
      if (dialogAnswerShareLlShareForAnswer == null) {
        break missingId;
      }

      id = R.id.dialog_answer_share_ll_wx;
      LinearLayout dialogAnswerShareLlWx = ViewBindings.findChildViewById(rootView, id);
      if (dialogAnswerShareLlWx == null) {
        break missingId;
      }

      id = R.id.dialog_answer_share_ll_wx_moment;
      LinearLayout dialogAnswerShareLlWxMoment = ViewBindings.findChildViewById(rootView, id);
      if (dialogAnswerShareLlWxMoment == null) {
        break missingId;
      }

      id = R.id.dialog_answer_share_tv_desc;
      TextView dialogAnswerShareTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogAnswerShareTvDesc == null) {
        break missingId;
      }

      // A rootView that is not a RelativeLayout raises ClassCastException here, after all children
      // were found.
      return new DialogAnswerShareBinding((RelativeLayout) rootView, dialogAnswerShareIvClose,
          dialogAnswerShareLlQq, dialogAnswerShareLlQzone, dialogAnswerShareLlShareForAnswer,
          dialogAnswerShareLlWx, dialogAnswerShareLlWxMoment, dialogAnswerShareTvDesc);
    }
    // Turns the numeric id of the failed lookup into its resource name for the message; for
    // example, if the first four lookups succeed but the ll_wx one does not, the message names
    // dialog_answer_share_ll_wx.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
