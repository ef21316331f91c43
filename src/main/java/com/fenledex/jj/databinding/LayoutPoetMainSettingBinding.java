/*
 * Inflates the poet main setting layout and binds its LinearLayout root to two inner LinearLayouts
 * and six TextViews, three in each of two groups. Callers get a binding from either inflate
 * overload or by passing an existing view to bind. All paths end in bind, which checks the eight
 * IDs in declared order and throws on the first one absent, so a returned instance never holds a
 * null field.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class LayoutPoetMainSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout poetMainSettingLlBeisong;

  @NonNull
  public final LinearLayout poetMainSettingLlTextSize;

  @NonNull
  public final TextView poetMainSettingTvBeisongHard;

  @NonNull
  public final TextView poetMainSettingTvBeisongNormal;

  @NonNull
  public final TextView poetMainSettingTvBeisongSimple;

  @NonNull
  public final TextView poetMainSettingTvSizeLarge;

  @NonNull
  public final TextView poetMainSettingTvSizeMedium;

  @NonNull
  public final TextView poetMainSettingTvSizeSmall;

  /**
   * Holds views that bind has already checked; it does no validation of its own and can only be
   * reached through bind.
   */
  private LayoutPoetMainSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout poetMainSettingLlBeisong,
      @NonNull LinearLayout poetMainSettingLlTextSize, @NonNull TextView poetMainSettingTvBeisongHard,
      @NonNull TextView poetMainSettingTvBeisongNormal,
      @NonNull TextView poetMainSettingTvBeisongSimple,
      @NonNull TextView poetMainSettingTvSizeLarge, @NonNull TextView poetMainSettingTvSizeMedium,
      @NonNull TextView poetMainSettingTvSizeSmall) {
    this.rootView = rootView;
    this.poetMainSettingLlBeisong = poetMainSettingLlBeisong;
    this.poetMainSettingLlTextSize = poetMainSettingLlTextSize;
    this.poetMainSettingTvBeisongHard = poetMainSettingTvBeisongHard;
    this.poetMainSettingTvBeisongNormal = poetMainSettingTvBeisongNormal;
    this.poetMainSettingTvBeisongSimple = poetMainSettingTvBeisongSimple;
    this.poetMainSettingTvSizeLarge = poetMainSettingTvSizeLarge;
    this.poetMainSettingTvSizeMedium = poetMainSettingTvSizeMedium;
    this.poetMainSettingTvSizeSmall = poetMainSettingTvSizeSmall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPoetMainSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form returns a detached root whose XML layout_ attributes are dropped,
    // since no parent is there to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPoetMainSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. When a parent is given, it still supplies layout
    // params, and attaching is done below so the same root goes to bind.
    View root = inflater.inflate(R.layout.layout_poet_main_setting, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPoetMainSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The two LinearLayouts are checked before the six TextViews. For example, if
    // poet_main_setting_ll_text_size and poet_main_setting_tv_size_small are both missing, id
    // holds the first at the break and only that ID is reported.
    missingId: {
      id = R.id.poet_main_setting_ll_beisong;
      // The assignment casts the found view to LinearLayout, so a view of another class at this ID
      // throws ClassCastException instead of counting as missing.
      LinearLayout poetMainSettingLlBeisong = ViewBindings.findChildViewById(rootView, id);
      if (poetMainSettingLlBeisong == null) {
        break missingId;
      }

      id = R.id.poet_main_setting_ll_text_size;
      LinearLayout poetMainSettingLlTextSize = ViewBindings.findChildViewById(rootView, id);
      if (poetMainSettingLlTextSize == null) {
        break missingId;
      }

      id = R.id.poet_main_setting_tv_beisong_hard;
      TextView poetMainSettingTvBeisongHard = ViewBindings.findChildViewById(rootView, id);
      if (poetMainSettingTvBeisongHard == null) {
        break missingId;
      }

      id = R.id.poet_main_setting_tv_beisong_normal;
      TextView poetMainSettingTvBeisongNormal = ViewBindings.findChildViewById(rootView, id);
      if (poetMainSettingTvBeisongNormal == null) {
        break missingId;
      }

      id = R.id.poet_main_setting_tv_beisong_simple;
      TextView poetMainSettingTvBeisongSimple = ViewBindings.findChildViewById(rootView, id);
      if (poetMainSettingTvBeisongSimple == null) {
        break missingId;
      }

      id = R.id.poet_main_setting_tv_size_large;
      TextView poetMainSettingTvSizeLarge = ViewBindings.findChildViewById(rootView, id);
      if (poetMainSettingTvSizeLarge == null) {
        break missingId;
      }

      id = R.id.poet_main_setting_tv_size_medium;
      TextView poetMainSettingTvSizeMedium = ViewBindings.findChildViewById(rootView, id);
      if (poetMainSettingTvSizeMedium == null) {
        break missingId;
      }

      id = R.id.poet_main_setting_tv_size_small;
      TextView poetMainSettingTvSizeSmall = ViewBindings.findChildViewById(rootView, id);
      if (poetMainSettingTvSizeSmall == null) {
        break missingId;
      }

      // Six TextView arguments sit next to each other, so swapping two would compile and bind the
      // wrong views; the order must match the constructor.
      return new LayoutPoetMainSettingBinding((LinearLayout) rootView, poetMainSettingLlBeisong,
          poetMainSettingLlTextSize, poetMainSettingTvBeisongHard, poetMainSettingTvBeisongNormal,
          poetMainSettingTvBeisongSimple, poetMainSettingTvSizeLarge, poetMainSettingTvSizeMedium,
          poetMainSettingTvSizeSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
