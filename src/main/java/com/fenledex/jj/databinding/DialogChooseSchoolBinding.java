/*
 * Wraps the dialog_choose_school layout in a typed holder. Either inflate overload builds the view
 * tree and hands its root to bind. bind fetches one RecyclerView and four TextViews by id in a
 * fixed order, then calls the private constructor. Every field is final and set once, so a built
 * binding always holds all five child views and the LinearLayout root, which callers read
 * directly.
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

public final class DialogChooseSchoolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView dialogChooseSchoolRvDistrict;

  @NonNull
  public final TextView dialogChooseSchoolTvCancel;

  @NonNull
  public final TextView dialogChooseSchoolTvCity;

  @NonNull
  public final TextView dialogChooseSchoolTvOk;

  @NonNull
  public final TextView dialogChooseSchoolTvProvince;

  private DialogChooseSchoolBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView dialogChooseSchoolRvDistrict,
      @NonNull TextView dialogChooseSchoolTvCancel, @NonNull TextView dialogChooseSchoolTvCity,
      @NonNull TextView dialogChooseSchoolTvOk, @NonNull TextView dialogChooseSchoolTvProvince) {
    this.rootView = rootView;
    this.dialogChooseSchoolRvDistrict = dialogChooseSchoolRvDistrict;
    this.dialogChooseSchoolTvCancel = dialogChooseSchoolTvCancel;
    this.dialogChooseSchoolTvCity = dialogChooseSchoolTvCity;
    this.dialogChooseSchoolTvOk = dialogChooseSchoolTvOk;
    this.dialogChooseSchoolTvProvince = dialogChooseSchoolTvProvince;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching is done
    // separately below, so the inflater returns the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.dialog_choose_school, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseSchoolBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.dialog_choose_school_rv_district;
      RecyclerView dialogChooseSchoolRvDistrict = ViewBindings.findChildViewById(rootView, id);
      if (dialogChooseSchoolRvDistrict == null) {
        break missingId;
      }

      id = R.id.dialog_choose_school_tv_cancel;
      TextView dialogChooseSchoolTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogChooseSchoolTvCancel == null) {
        break missingId;
      }

      id = R.id.dialog_choose_school_tv_city;
      TextView dialogChooseSchoolTvCity = ViewBindings.findChildViewById(rootView, id);
      if (dialogChooseSchoolTvCity == null) {
        break missingId;
      }

      id = R.id.dialog_choose_school_tv_ok;
      TextView dialogChooseSchoolTvOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogChooseSchoolTvOk == null) {
        break missingId;
      }

      id = R.id.dialog_choose_school_tv_province;
      TextView dialogChooseSchoolTvProvince = ViewBindings.findChildViewById(rootView, id);
      if (dialogChooseSchoolTvProvince == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new DialogChooseSchoolBinding((LinearLayout) rootView, dialogChooseSchoolRvDistrict,
          dialogChooseSchoolTvCancel, dialogChooseSchoolTvCity, dialogChooseSchoolTvOk,
          dialogChooseSchoolTvProvince);
    }
    // Example: if the district list and the cancel text are found but the city text is not, id
    // still holds R.id.dialog_choose_school_tv_city. The message then ends with the name
    // getResourceName gives for it, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
