/*
 * Connects the activity_third_user_bind_phone layout to typed, final references for its child
 * views, so callers avoid repeated id lookups and casts. The inflate overloads build the tree from
 * the layout resource, optionally add it to a parent, and then pass its root to bind. bind finds
 * each required child by id in a fixed order and feeds them all to the private constructor. If any
 * lookup comes back empty, it throws at once and names the first missing id. After construction
 * the fields never change, and getRoot hands back the top LinearLayout for use as the screen's
 * content.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.fenledex.jj.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityThirdUserBindPhoneBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object that was passed to
   * bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerPhone;

  @NonNull
  public final View dividerVcode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVcode;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView mesPhone;

  @NonNull
  public final TextView mesVcode;

  @NonNull
  public final CircleImageView thridUserBindPhoneCivAvator;

  @NonNull
  public final TextInputEditText thridUserBindPhoneTetPhone;

  @NonNull
  public final TextInputEditText thridUserBindPhoneTetVercode;

  @NonNull
  public final TextInputLayout thridUserBindPhoneTilPhone;

  @NonNull
  public final TextInputLayout thridUserBindPhoneTilVercode;

  @NonNull
  public final Toolbar thridUserBindPhoneToolbar;

  @NonNull
  public final TextView thridUserBindPhoneTvBind;

  @NonNull
  public final TextView thridUserBindPhoneTvGetVercode;

  @NonNull
  public final TextView thridUserBindPhoneTvNickname;

  @NonNull
  public final TextView thridUserBindPhoneTvSkip;

  @NonNull
  public final TextView vcode;

  /**
   * Private, so bind is the only way to build an instance, which means every field was found and
   * is non-null; arguments map one-to-one onto the fields in declaration order.
   */
  private ActivityThirdUserBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull View dividerPhone, @NonNull View dividerVcode, @NonNull EditText etPhone,
      @NonNull EditText etVcode, @NonNull LinearLayout ll, @NonNull LinearLayout llPhone,
      @NonNull TextView mesPhone, @NonNull TextView mesVcode,
      @NonNull CircleImageView thridUserBindPhoneCivAvator,
      @NonNull TextInputEditText thridUserBindPhoneTetPhone,
      @NonNull TextInputEditText thridUserBindPhoneTetVercode,
      @NonNull TextInputLayout thridUserBindPhoneTilPhone,
      @NonNull TextInputLayout thridUserBindPhoneTilVercode,
      @NonNull Toolbar thridUserBindPhoneToolbar, @NonNull TextView thridUserBindPhoneTvBind,
      @NonNull TextView thridUserBindPhoneTvGetVercode,
      @NonNull TextView thridUserBindPhoneTvNickname, @NonNull TextView thridUserBindPhoneTvSkip,
      @NonNull TextView vcode) {
    this.rootView = rootView;
    this.dividerPhone = dividerPhone;
    this.dividerVcode = dividerVcode;
    this.etPhone = etPhone;
    this.etVcode = etVcode;
    this.ll = ll;
    this.llPhone = llPhone;
    this.mesPhone = mesPhone;
    this.mesVcode = mesVcode;
    this.thridUserBindPhoneCivAvator = thridUserBindPhoneCivAvator;
    this.thridUserBindPhoneTetPhone = thridUserBindPhoneTetPhone;
    this.thridUserBindPhoneTetVercode = thridUserBindPhoneTetVercode;
    this.thridUserBindPhoneTilPhone = thridUserBindPhoneTilPhone;
    this.thridUserBindPhoneTilVercode = thridUserBindPhoneTilVercode;
    this.thridUserBindPhoneToolbar = thridUserBindPhoneToolbar;
    this.thridUserBindPhoneTvBind = thridUserBindPhoneTvBind;
    this.thridUserBindPhoneTvGetVercode = thridUserBindPhoneTvGetVercode;
    this.thridUserBindPhoneTvNickname = thridUserBindPhoneTvNickname;
    this.thridUserBindPhoneTvSkip = thridUserBindPhoneTvSkip;
    this.vcode = vcode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and attach off, so the returned root is detached and the caller must
   * place it, for example with setContentView.
   */
  @NonNull
  public static ActivityThirdUserBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdUserBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because with true the inflater returns
    // the parent instead of the layout root and bind would receive the wrong view; the parent, if
    // given, only lets the root's layout attributes be applied.
    View root = inflater.inflate(R.layout.activity_third_user_bind_phone, parent, false);
    // Attaching is done by hand after inflation; a null parent with attachToParent true throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only ones from inflate; each required child
   * is looked up under rootView and the first absent one aborts the whole bind.
   */
  @NonNull
  public static ActivityThirdUserBindPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // id is set before each lookup so that, on failure, it still holds the id that was not found
      // rather than the previous one.
      id = R.id.divider_phone;
      // findChildViewById returns null when no view under rootView has this id, which sends
      // control straight to the error path after the block.
      View dividerPhone = ViewBindings.findChildViewById(rootView, id);
      if (dividerPhone == null) {
        break missingId;
      }

      id = R.id.divider_vcode;
      View dividerVcode = ViewBindings.findChildViewById(rootView, id);
      if (dividerVcode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      // Assigning to EditText casts the looked-up view, so a view of another class under et_phone
      // fails with ClassCastException rather than the missing-view error.
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_vcode;
      EditText etVcode = ViewBindings.findChildViewById(rootView, id);
      if (etVcode == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.mes_phone;
      TextView mesPhone = ViewBindings.findChildViewById(rootView, id);
      if (mesPhone == null) {
        break missingId;
      }

      id = R.id.mes_vcode;
      TextView mesVcode = ViewBindings.findChildViewById(rootView, id);
      if (mesVcode == null) {
        break missingId;
      }

      id = R.id.thrid_user_bind_phone_civ_avator;
      CircleImageView thridUserBindPhoneCivAvator = ViewBindings.findChildViewById(rootView, id);
      if (thridUserBindPhoneCivAvator == null) {
        break missingId;
      }

      id = R.id.thrid_user_bind_phone_tet_phone;
      TextInputEditText thridUserBindPhoneTetPhone = ViewBindings.findChildViewById(rootView, id);
      if (thridUserBindPhoneTetPhone == null) {
        break missingId;
      }

      id = R.id.thrid_user_bind_phone_tet_vercode;
      TextInputEditText thridUserBindPhoneTetVercode = ViewBindings.findChildViewById(rootView, id);
      if (thridUserBindPhoneTetVercode == null) {
        break missingId;
      }

      id = R.id.thrid_user_bind_phone_til_phone;
      TextInputLayout thridUserBindPhoneTilPhone = ViewBindings.findChildViewById(rootView, id);
      if (thridUserBindPhoneTilPhone == null) {
        break missingId;
      }

      id = R.id.thrid_user_bind_phone_til_vercode;
      TextInputLayout thridUserBindPhoneTilVercode = ViewBindings.findChildViewById(rootView, id);
      if (thridUserBindPhoneTilVercode == null) {
        break missingId;
      }

      id = R.id.thrid_user_bind_phone_toolbar;
      Toolbar thridUserBindPhoneToolbar = ViewBindings.findChildViewById(rootView, id);
      if (thridUserBindPhoneToolbar == null) {
        break missingId;
      }

      id = R.id.thrid_user_bind_phone_tv_bind;
      TextView thridUserBindPhoneTvBind = ViewBindings.findChildViewById(rootView, id);
      if (thridUserBindPhoneTvBind == null) {
        break missingId;
      }

      id = R.id.thrid_user_bind_phone_tv_get_vercode;
      TextView thridUserBindPhoneTvGetVercode = ViewBindings.findChildViewById(rootView, id);
      if (thridUserBindPhoneTvGetVercode == null) {
        break missingId;
      }

      id = R.id.thrid_user_bind_phone_tv_nickname;
      TextView thridUserBindPhoneTvNickname = ViewBindings.findChildViewById(rootView, id);
      if (thridUserBindPhoneTvNickname == null) {
        break missingId;
      }

      id = R.id.thrid_user_bind_phone_tv_skip;
      TextView thridUserBindPhoneTvSkip = ViewBindings.findChildViewById(rootView, id);
      if (thridUserBindPhoneTvSkip == null) {
        break missingId;
      }

      // The last required lookup; reaching the constructor below means all nineteen children were
      // found.
      id = R.id.vcode;
      TextView vcode = ViewBindings.findChildViewById(rootView, id);
      if (vcode == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view whose top element is another class
      // throws ClassCastException after all child lookups have passed.
      return new ActivityThirdUserBindPhoneBinding((LinearLayout) rootView, dividerPhone,
          dividerVcode, etPhone, etVcode, ll, llPhone, mesPhone, mesVcode, thridUserBindPhoneCivAvator,
          thridUserBindPhoneTetPhone, thridUserBindPhoneTetVercode, thridUserBindPhoneTilPhone,
          thridUserBindPhoneTilVercode, thridUserBindPhoneToolbar, thridUserBindPhoneTvBind,
          thridUserBindPhoneTvGetVercode, thridUserBindPhoneTvNickname, thridUserBindPhoneTvSkip,
          vcode);
    }
    // Reached only through a break. For example, if divider_phone and divider_vcode are found but
    // et_phone is not, id equals R.id.et_phone here and its full resource name is built into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path; the views found so far are discarded and the caller gets
    // the exception instead of a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
