/*
 * Gives typed access to the views of the activity_test layout, whose root must be a
 * RelativeLayout. The inflate overloads create the tree and defer to bind. bind resolves
 * twenty-four required children by id in field order, stopping at the first absent one and
 * throwing with its resource name. Only when all are found does it call the private constructor,
 * so every public field of a returned binding is non-null and belongs to the tree returned by
 * getRoot.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.fenledex.jj.dict.widget.BeisongView;
import com.fenledex.jj.dict.widget.EnclosureShapeView;
import com.fenledex.jj.dict2.widget.UprightAddView;
import com.fenledex.jj.dict2.widget.UprightDivisionView;
import com.fenledex.jj.dict2.widget.UprightMultiplicationView;
import com.fenledex.jj.dict2.widget.UprightSubView;
import com.fenledex.jj.widget.QuadrilateralView;
import com.taltetia.common.homework.widget.DecalLayout;

public final class ActivityTestBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot; it must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnDrag;

  @NonNull
  public final Button custom;

  @NonNull
  public final ImageView ivDrag;

  @NonNull
  public final Button loading;

  @NonNull
  public final Button notice;

  @NonNull
  public final Button notify;

  @NonNull
  public final Button testBtnAddDecal;

  @NonNull
  public final BeisongView testBv;

  @NonNull
  public final EnclosureShapeView testEsv;

  @NonNull
  public final ImageView testIvDecrypt;

  @NonNull
  public final LinearLayout testLlDatePickerContainer;

  @NonNull
  public final PhotoView testLlPv;

  /**
   * Declared as DecalLayout from com.taltetia.common.homework.widget; the layout must use that
   * class for the typed lookup to succeed.
   */
  @NonNull
  public final DecalLayout testLlStickerLayout;

  @NonNull
  public final QuadrilateralView testQv;

  /**
   * Declared as the androidx appcompat Toolbar; if the layout declares android.widget.Toolbar
   * instead, the typed lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final Toolbar testToolbar;

  @NonNull
  public final TextView testTvBackground;

  @NonNull
  public final TextView testTvEnclosure;

  @NonNull
  public final TextView testTvGradient;

  @NonNull
  public final TextView testTvMeasure;

  @NonNull
  public final UprightAddView testUav;

  @NonNull
  public final UprightDivisionView testUdv;

  @NonNull
  public final UprightMultiplicationView testUmv;

  @NonNull
  public final UprightSubView testUsv;

  /**
   * Typed as plain View, so any class of view under test_v_background satisfies the lookup; only
   * its absence can make bind fail here.
   */
  @NonNull
  public final View testVBackground;

  /**
   * Several parameters share a type: five Buttons, and TextViews for btnDrag and the testTv
   * fields. Swapping two of them at the call in bind would compile yet bind the wrong views.
   */
  private ActivityTestBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnDrag,
      @NonNull Button custom, @NonNull ImageView ivDrag, @NonNull Button loading,
      @NonNull Button notice, @NonNull Button notify, @NonNull Button testBtnAddDecal,
      @NonNull BeisongView testBv, @NonNull EnclosureShapeView testEsv,
      @NonNull ImageView testIvDecrypt, @NonNull LinearLayout testLlDatePickerContainer,
      @NonNull PhotoView testLlPv, @NonNull DecalLayout testLlStickerLayout,
      @NonNull QuadrilateralView testQv, @NonNull Toolbar testToolbar,
      @NonNull TextView testTvBackground, @NonNull TextView testTvEnclosure,
      @NonNull TextView testTvGradient, @NonNull TextView testTvMeasure,
      @NonNull UprightAddView testUav, @NonNull UprightDivisionView testUdv,
      @NonNull UprightMultiplicationView testUmv, @NonNull UprightSubView testUsv,
      @NonNull View testVBackground) {
    this.rootView = rootView;
    this.btnDrag = btnDrag;
    this.custom = custom;
    this.ivDrag = ivDrag;
    this.loading = loading;
    this.notice = notice;
    this.notify = notify;
    this.testBtnAddDecal = testBtnAddDecal;
    this.testBv = testBv;
    this.testEsv = testEsv;
    this.testIvDecrypt = testIvDecrypt;
    this.testLlDatePickerContainer = testLlDatePickerContainer;
    this.testLlPv = testLlPv;
    this.testLlStickerLayout = testLlStickerLayout;
    this.testQv = testQv;
    this.testToolbar = testToolbar;
    this.testTvBackground = testTvBackground;
    this.testTvEnclosure = testTvEnclosure;
    this.testTvGradient = testTvGradient;
    this.testTvMeasure = testTvMeasure;
    this.testUav = testUav;
    this.testUdv = testUdv;
    this.testUmv = testUmv;
    this.testUsv = testUsv;
    this.testVBackground = testVBackground;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers get the root with its
   * concrete type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached for the caller to attach.
   */
  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params and is never attached here, because LayoutInflater
    // with attach true would return the parent rather than the RelativeLayout that bind expects.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    // attachToParent true needs a non-null parent; addView on null throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup searches the descendants of rootView and yields null when no view carries the
    // id. The first null ends the block with id still set to that lookup's id, so later views are
    // never checked. For example, if notice is absent, checking stops after loading, and the
    // message names notice even when test_uav is missing too.
    missingId: {
      id = R.id.btn_drag;
      TextView btnDrag = ViewBindings.findChildViewById(rootView, id);
      if (btnDrag == null) {
        break missingId;
      }

      id = R.id.custom;
      Button custom = ViewBindings.findChildViewById(rootView, id);
      if (custom == null) {
        break missingId;
      }

      id = R.id.iv_drag;
      ImageView ivDrag = ViewBindings.findChildViewById(rootView, id);
      if (ivDrag == null) {
        break missingId;
      }

      id = R.id.loading;
      Button loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.notice;
      Button notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.notify;
      Button notify = ViewBindings.findChildViewById(rootView, id);
      if (notify == null) {
        break missingId;
      }

      id = R.id.test_btn_add_decal;
      Button testBtnAddDecal = ViewBindings.findChildViewById(rootView, id);
      if (testBtnAddDecal == null) {
        break missingId;
      }

      id = R.id.test_bv;
      BeisongView testBv = ViewBindings.findChildViewById(rootView, id);
      if (testBv == null) {
        break missingId;
      }

      id = R.id.test_esv;
      EnclosureShapeView testEsv = ViewBindings.findChildViewById(rootView, id);
      if (testEsv == null) {
        break missingId;
      }

      id = R.id.test_iv_decrypt;
      ImageView testIvDecrypt = ViewBindings.findChildViewById(rootView, id);
      if (testIvDecrypt == null) {
        break missingId;
      }

      // The R.id constant keeps the id's mixed case exactly, so the layout must use
      // test_ll_datePicker_container as written.
      id = R.id.test_ll_datePicker_container;
      LinearLayout testLlDatePickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (testLlDatePickerContainer == null) {
        break missingId;
      }

      id = R.id.test_ll_pv;
      PhotoView testLlPv = ViewBindings.findChildViewById(rootView, id);
      if (testLlPv == null) {
        break missingId;
      }

      id = R.id.test_ll_stickerLayout;
      DecalLayout testLlStickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (testLlStickerLayout == null) {
        break missingId;
      }

      id = R.id.test_qv;
      QuadrilateralView testQv = ViewBindings.findChildViewById(rootView, id);
      if (testQv == null) {
        break missingId;
      }

      id = R.id.test_toolbar;
      Toolbar testToolbar = ViewBindings.findChildViewById(rootView, id);
      if (testToolbar == null) {
        break missingId;
      }

      id = R.id.test_tv_background;
      TextView testTvBackground = ViewBindings.findChildViewById(rootView, id);
      if (testTvBackground == null) {
        break missingId;
      }

      id = R.id.test_tv_enclosure;
      TextView testTvEnclosure = ViewBindings.findChildViewById(rootView, id);
      if (testTvEnclosure == null) {
        break missingId;
      }

      id = R.id.test_tv_gradient;
      TextView testTvGradient = ViewBindings.findChildViewById(rootView, id);
      if (testTvGradient == null) {
        break missingId;
      }

      id = R.id.test_tv_measure;
      TextView testTvMeasure = ViewBindings.findChildViewById(rootView, id);
      if (testTvMeasure == null) {
        break missingId;
      }

      id = R.id.test_uav;
      UprightAddView testUav = ViewBindings.findChildViewById(rootView, id);
      if (testUav == null) {
        break missingId;
      }

      id = R.id.test_udv;
      UprightDivisionView testUdv = ViewBindings.findChildViewById(rootView, id);
      if (testUdv == null) {
        break missingId;
      }

      id = R.id.test_umv;
      UprightMultiplicationView testUmv = ViewBindings.findChildViewById(rootView, id);
      if (testUmv == null) {
        break missingId;
      }

      id = R.id.test_usv;
      UprightSubView testUsv = ViewBindings.findChildViewById(rootView, id);
      if (testUsv == null) {
        break missingId;
      }

      id = R.id.test_v_background;
      View testVBackground = ViewBindings.findChildViewById(rootView, id);
      if (testVBackground == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups returned a view. The cast of rootView happens
      // here, so a wrong root type is only caught after the children are found.
      return new ActivityTestBinding((RelativeLayout) rootView, btnDrag, custom, ivDrag, loading,
          notice, notify, testBtnAddDecal, testBv, testEsv, testIvDecrypt,
          testLlDatePickerContainer, testLlPv, testLlStickerLayout, testQv, testToolbar,
          testTvBackground, testTvEnclosure, testTvGradient, testTvMeasure, testUav, testUdv,
          testUmv, testUsv, testVBackground);
    }
    // getResourceName converts the kept id into its package:type/entry form, so a missing notice
    // view yields a message ending in id/notice.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: a missing view always ends in this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
