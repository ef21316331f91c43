/*
 * Holds typed references to the fourteen child views of the dialog_purchase_analysis_video layout,
 * whose root is a LinearLayout. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each child by id in a fixed order and constructs the binding only when every
 * one is found; on the first miss it throws, naming that id. After construction the object does no
 * further work: every field is final and set once by the private constructor, so callers read
 * views straight from the fields instead of searching the tree.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogPurchaseAnalysisVideoBinding implements ViewBinding {
  /**
   * The view bind received, narrowed to LinearLayout; getRoot hands it out so callers can attach
   * or show the whole tree.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogPurchaseAnalysisIvAlipay;

  @NonNull
  public final ImageView dialogPurchaseAnalysisIvJindou;

  @NonNull
  public final ImageView dialogPurchaseAnalysisIvWechat;

  @NonNull
  public final TextView dialogPurchaseAnalysisTvBookName;

  @NonNull
  public final TextView dialogPurchaseAnalysisTvCancel;

  @NonNull
  public final TextView dialogPurchaseAnalysisTvChargeJindou;

  @NonNull
  public final TextView dialogPurchaseAnalysisTvCost;

  @NonNull
  public final TextView dialogPurchaseAnalysisTvDesc;

  @NonNull
  public final TextView dialogPurchaseAnalysisTvJindouCount;

  @NonNull
  public final TextView dialogPurchaseAnalysisTvOk;

  /**
   * The four FrameLayout fields fix the class the layout must use for their ids: findChildViewById
   * returns an unchecked generic result, so a view of another class fails with ClassCastException
   * at the assignment in bind rather than returning null.
   */
  @NonNull
  public final FrameLayout dialogPurchaseAnalysisVAlipay;

  @NonNull
  public final FrameLayout dialogPurchaseAnalysisVJindou;

  @NonNull
  public final FrameLayout dialogPurchaseAnalysisVJindouNotEnough;

  @NonNull
  public final FrameLayout dialogPurchaseAnalysisVWechat;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after all fourteen
   * lookups succeed; it just stores the references.
   */
  private DialogPurchaseAnalysisVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogPurchaseAnalysisIvAlipay, @NonNull ImageView dialogPurchaseAnalysisIvJindou,
      @NonNull ImageView dialogPurchaseAnalysisIvWechat, @NonNull TextView dialogPurchaseAnalysisTvBookName,
      @NonNull TextView dialogPurchaseAnalysisTvCancel,
      @NonNull TextView dialogPurchaseAnalysisTvChargeJindou, @NonNull TextView dialogPurchaseAnalysisTvCost,
      @NonNull TextView dialogPurchaseAnalysisTvDesc,
      @NonNull TextView dialogPurchaseAnalysisTvJindouCount, @NonNull TextView dialogPurchaseAnalysisTvOk,
      @NonNull FrameLayout dialogPurchaseAnalysisVAlipay,
      @NonNull FrameLayout dialogPurchaseAnalysisVJindou,
      @NonNull FrameLayout dialogPurchaseAnalysisVJindouNotEnough,
      @NonNull FrameLayout dialogPurchaseAnalysisVWechat) {
    this.rootView = rootView;
    this.dialogPurchaseAnalysisIvAlipay = dialogPurchaseAnalysisIvAlipay;
    this.dialogPurchaseAnalysisIvJindou = dialogPurchaseAnalysisIvJindou;
    this.dialogPurchaseAnalysisIvWechat = dialogPurchaseAnalysisIvWechat;
    this.dialogPurchaseAnalysisTvBookName = dialogPurchaseAnalysisTvBookName;
    this.dialogPurchaseAnalysisTvCancel = dialogPurchaseAnalysisTvCancel;
    this.dialogPurchaseAnalysisTvChargeJindou = dialogPurchaseAnalysisTvChargeJindou;
    this.dialogPurchaseAnalysisTvCost = dialogPurchaseAnalysisTvCost;
    this.dialogPurchaseAnalysisTvDesc = dialogPurchaseAnalysisTvDesc;
    this.dialogPurchaseAnalysisTvJindouCount = dialogPurchaseAnalysisTvJindouCount;
    this.dialogPurchaseAnalysisTvOk = dialogPurchaseAnalysisTvOk;
    this.dialogPurchaseAnalysisVAlipay = dialogPurchaseAnalysisVAlipay;
    this.dialogPurchaseAnalysisVJindou = dialogPurchaseAnalysisVJindou;
    this.dialogPurchaseAnalysisVJindouNotEnough = dialogPurchaseAnalysisVJindouNotEnough;
    this.dialogPurchaseAnalysisVWechat = dialogPurchaseAnalysisVWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes null and false, so the inflated root gets no layout params from a parent and is
   * attached nowhere.
   */
  @NonNull
  public static DialogPurchaseAnalysisVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the view itself, so the returned root is always this
   * layout's LinearLayout; inflate with attachToRoot true would return parent instead. When
   * attachToParent is true, parent must be non-null, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static DialogPurchaseAnalysisVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed so the inflater can create layout params for root that suit the
    // parent's type.
    View root = inflater.inflate(R.layout.dialog_purchase_analysis_video, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind throws, root is left inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree; the search covers the views under rootView. rootView
   * itself must be a LinearLayout, or the cast before construction throws ClassCastException.
   */
  @NonNull
  public static DialogPurchaseAnalysisVideoBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id that was not found.
    int id;
    // The labeled block is the single failure exit: a null lookup breaks to the code after it,
    // skipping the return, while the success path returns from inside and never reaches the throw.
    missingId: {
      // Lookups run in this order and stop at the first miss, so if both iv_alipay and iv_wechat
      // are absent, only iv_alipay is reported.
      id = R.id.dialog_purchase_analysis_iv_alipay;
      ImageView dialogPurchaseAnalysisIvAlipay = ViewBindings.findChildViewById(rootView, id);
      if (dialogPurchaseAnalysisIvAlipay == null) {
        break missingId;
      }

      id = R.id.dialog_purchase_analysis_iv_jindou;
      ImageView dialogPurchaseAnalysisIvJindou = ViewBindings.findChildViewById(rootView, id);
      if (dialogPurchaseAnalysisIvJindou == null) {
        break missingId;
      }

      id = R.id.dialog_purchase_analysis_iv_wechat;
      ImageView dialogPurchaseAnalysisIvWechat = ViewBindings.findChildViewById(rootView, id);
      if (dialogPurchaseAnalysisIvWechat == null) {
        break missingId;
      }

      id = R.id.dialog_purchase_analysis_tv_book_name;
      TextView dialogPurchaseAnalysisTvBookName = ViewBindings.findChildViewById(rootView, id);
      if (dialogPurchaseAnalysisTvBookName == null) {
        break missingId;
      }

      id = R.id.dialog_purchase_analysis_tv_cancel;
      TextView dialogPurchaseAnalysisTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogPurchaseAnalysisTvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_purchase_analysis_tv_charge_jindou;
      TextView dialogPurchaseAnalysisTvChargeJindou = ViewBindings.findChildViewById(rootView, id);
      if (dialogPurchaseAnalysisTvChargeJindou == null) {
        break missingId;
      }

      id = R.id.dialog_purchase_analysis_tv_cost;
      TextView dialogPurchaseAnalysisTvCost = ViewBindings.findChildViewById(rootView, id);
      if (dialogPurchaseAnalysisTvCost == null) {
        break missingId;
      }

      id = R.id.dialog_purchase_analysis_tv_desc;
      TextView dialogPurchaseAnalysisTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (dialogPurchaseAnalysisTvDesc == null) {
        break missingId;
      }

      id = R.id.dialog_purchase_analysis_tv_jindou_count;
      TextView dialogPurchaseAnalysisTvJindouCount = ViewBindings.findChildViewById(rootView, id);
      if (dialogPurchaseAnalysisTvJindouCount == null) {
        break missingId;
      }

      id = R.id.dialog_purchase_analysis_tv_ok;
      TextView dialogPurchaseAnalysisTvOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogPurchaseAnalysisTvOk == null) {
        break missingId;
      }

      id = R.id.dialog_purchase_analysis_v_alipay;
      FrameLayout dialogPurchaseAnalysisVAlipay = ViewBindings.findChildViewById(rootView, id);
      if (dialogPurchaseAnalysisVAlipay == null) {
        break missingId;
      }

      id = R.id.dialog_purchase_analysis_v_jindou;
      FrameLayout dialogPurchaseAnalysisVJindou = ViewBindings.findChildViewById(rootView, id);
      if (dialogPurchaseAnalysisVJindou == null) {
        break missingId;
      }

      id = R.id.dialog_purchase_analysis_v_jindou_not_enough;
      FrameLayout dialogPurchaseAnalysisVJindouNotEnough = ViewBindings.findChildViewById(rootView, id);
      if (dialogPurchaseAnalysisVJindouNotEnough == null) {
        break missingId;
      }

      id = R.id.dialog_purchase_analysis_v_wechat;
      FrameLayout dialogPurchaseAnalysisVWechat = ViewBindings.findChildViewById(rootView, id);
      if (dialogPurchaseAnalysisVWechat == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. Arguments must follow the
      // constructor's parameter order; many neighbouring parameters share a type, so a swap would
      // still compile.
      return new DialogPurchaseAnalysisVideoBinding((LinearLayout) rootView,
          dialogPurchaseAnalysisIvAlipay, dialogPurchaseAnalysisIvJindou, dialogPurchaseAnalysisIvWechat,
          dialogPurchaseAnalysisTvBookName, dialogPurchaseAnalysisTvCancel,
          dialogPurchaseAnalysisTvChargeJindou, dialogPurchaseAnalysisTvCost, dialogPurchaseAnalysisTvDesc,
          dialogPurchaseAnalysisTvJindouCount, dialogPurchaseAnalysisTvOk, dialogPurchaseAnalysisVAlipay,
          dialogPurchaseAnalysisVJindou, dialogPurchaseAnalysisVJindouNotEnough, dialogPurchaseAnalysisVWechat);
    }
    // Turns the int id into its full resource name for the message, so a missing tv_ok view is
    // reported by a name ending in id/dialog_purchase_analysis_tv_ok.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning a binding with null fields keeps the @NonNull promise on
    // every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
