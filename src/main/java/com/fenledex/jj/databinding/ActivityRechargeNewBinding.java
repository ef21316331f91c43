/*
 * Binds the recharge layout's views to typed fields, so callers can use them without their own
 * lookups. inflate builds the tree from R.layout.activity_recharge_new and passes it to bind. bind
 * looks up six required child views by id. It either returns a binding holding them with the root,
 * or throws, naming the first id it could not find. All fields are final and are set once in the
 * private constructor, so a binding keeps pointing at the tree it was built from.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.xm.weidongjian.progressbuttonlib.ProgressButton;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class ActivityRechargeNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton alipay;

  @NonNull
  public final EditText jine;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final ProgressButton submit;

  @NonNull
  public final NormalToolBar toolBar;

  @NonNull
  public final RadioButton wxpay;

  private ActivityRechargeNewBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton alipay, @NonNull EditText jine, @NonNull RadioGroup radioGroup,
      @NonNull ProgressButton submit, @NonNull NormalToolBar toolBar, @NonNull RadioButton wxpay) {
    this.rootView = rootView;
    this.alipay = alipay;
    this.jine = jine;
    this.radioGroup = radioGroup;
    this.submit = submit;
    this.toolBar = toolBar;
    this.wxpay = wxpay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout params are not resolved against any container and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the adding happens in the next step. If attachToParent is true and parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_recharge_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.alipay;
      // Views are checked in a fixed order, alipay first and wxpay last. If several are absent,
      // only the earliest one is named.
      RadioButton alipay = ViewBindings.findChildViewById(rootView, id);
      if (alipay == null) {
        break missingId;
      }

      id = R.id.jine;
      EditText jine = ViewBindings.findChildViewById(rootView, id);
      if (jine == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.submit;
      ProgressButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      NormalToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.wxpay;
      RadioButton wxpay = ViewBindings.findChildViewById(rootView, id);
      if (wxpay == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type fails here with
      // ClassCastException, not with the missing-view message.
      return new ActivityRechargeNewBinding((LinearLayout) rootView, alipay, jine, radioGroup,
          submit, toolBar, wxpay);
    }
    // getResourceName turns the numeric id into the form package:id/name, so the message shows a
    // readable name such as one ending in id/jine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
