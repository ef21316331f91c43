/*
 * Binds the item_arithmetic_setting_numer_rule layout: a root LinearLayout with two EditTexts, two
 * NiceSpinner widgets and one TextView. Callers get an instance from an inflate overload, or from
 * bind on an existing view. bind resolves all five children by ID in field order and either
 * returns the binding or throws a NullPointerException naming the first ID it could not find. The
 * binding holds only view references and no state of its own, so reading the entered values is
 * left to the caller.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.MySpinner.NiceSpinner;

public final class ItemArithmeticSettingNumerRuleBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText arithmeticSettingEtNumberRuleNumberFrom;

  @NonNull
  public final EditText arithmeticSettingEtNumberRuleNumberTo;

  @NonNull
  public final NiceSpinner arithmeticSettingSpNumberRule;

  @NonNull
  public final NiceSpinner arithmeticSettingSpNumberRuleSymbol;

  @NonNull
  public final TextView arithmeticSettingTvNumberRuleNumberIndex;

  /**
   * Private; bind is the only caller and passes only views that were found.
   */
  private ItemArithmeticSettingNumerRuleBinding(@NonNull LinearLayout rootView,
      @NonNull EditText arithmeticSettingEtNumberRuleNumberFrom,
      @NonNull EditText arithmeticSettingEtNumberRuleNumberTo,
      @NonNull NiceSpinner arithmeticSettingSpNumberRule,
      @NonNull NiceSpinner arithmeticSettingSpNumberRuleSymbol,
      @NonNull TextView arithmeticSettingTvNumberRuleNumberIndex) {
    this.rootView = rootView;
    this.arithmeticSettingEtNumberRuleNumberFrom = arithmeticSettingEtNumberRuleNumberFrom;
    this.arithmeticSettingEtNumberRuleNumberTo = arithmeticSettingEtNumberRuleNumberTo;
    this.arithmeticSettingSpNumberRule = arithmeticSettingSpNumberRule;
    this.arithmeticSettingSpNumberRuleSymbol = arithmeticSettingSpNumberRuleSymbol;
    this.arithmeticSettingTvNumberRuleNumberIndex = arithmeticSettingTvNumberRuleNumberIndex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArithmeticSettingNumerRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArithmeticSettingNumerRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call so that the root still receives the parent's
    // layout parameters. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_arithmetic_setting_numer_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArithmeticSettingNumerRuleBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is written to id before its lookup, so after a break id names the failing view. For
    // instance, a layout with both EditTexts but without arithmetic_setting_sp_number_rule stops
    // at the third check and leaves the last two unchecked.
    missingId: {
      id = R.id.arithmetic_setting_et_number_rule_number_from;
      EditText arithmeticSettingEtNumberRuleNumberFrom = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticSettingEtNumberRuleNumberFrom == null) {
        break missingId;
      }

      id = R.id.arithmetic_setting_et_number_rule_number_to;
      EditText arithmeticSettingEtNumberRuleNumberTo = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticSettingEtNumberRuleNumberTo == null) {
        break missingId;
      }

      id = R.id.arithmetic_setting_sp_number_rule;
      // findChildViewById is generic and casts to the variable's type without checking. A view
      // with this ID that is not a NiceSpinner therefore throws ClassCastException at this
      // assignment instead of taking the break.
      NiceSpinner arithmeticSettingSpNumberRule = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticSettingSpNumberRule == null) {
        break missingId;
      }

      id = R.id.arithmetic_setting_sp_number_rule_symbol;
      NiceSpinner arithmeticSettingSpNumberRuleSymbol = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticSettingSpNumberRuleSymbol == null) {
        break missingId;
      }

      id = R.id.arithmetic_setting_tv_number_rule_number_index;
      TextView arithmeticSettingTvNumberRuleNumberIndex = ViewBindings.findChildViewById(rootView, id);
      if (arithmeticSettingTvNumberRuleNumberIndex == null) {
        break missingId;
      }

      return new ItemArithmeticSettingNumerRuleBinding((LinearLayout) rootView,
          arithmeticSettingEtNumberRuleNumberFrom, arithmeticSettingEtNumberRuleNumberTo,
          arithmeticSettingSpNumberRule, arithmeticSettingSpNumberRuleSymbol,
          arithmeticSettingTvNumberRuleNumberIndex);
    }
    // Builds the package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
