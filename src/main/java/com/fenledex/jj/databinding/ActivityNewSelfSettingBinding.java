/*
 * Binds the views of the activity_new_self_setting layout to typed final fields, so callers can
 * reach them without looking each one up by id. A caller can inflate the layout through one of the
 * inflate methods, which both end in bind, or pass an already inflated root to bind directly. bind
 * finds every required child by id and stops at the first one that is absent, throwing an
 * exception that names that id. Otherwise it passes all the found views to the private
 * constructor. The resulting object holds only these references and the root, which getRoot
 * returns.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Final, and instances come only from bind because the constructor is private, so each public
 * field is set once and is non-null for the life of the instance.
 */
public final class ActivityNewSelfSettingBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, after bind cast it to RelativeLayout; it is kept
   * private and reached through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is named after its layout id in camel case, so id ll_mobilephone
   * becomes llMobilephone and id shool_text becomes shoolText.
   */
  @NonNull
  public final TextView birthday;

  @NonNull
  public final TextView gender;

  @NonNull
  public final LinearLayout llMobilephone;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final LinearLayout llRole;

  /**
   * Holds a nested binding rather than a raw View: bind finds the container by id and hands it to
   * ReuseableClSnackbarContainerBinding.bind, and this field stores what that returns.
   */
  @NonNull
  public final ReuseableClSnackbarContainerBinding newSellfSettingSnackbarContainer;

  /**
   * Typed as EditText, as is realname, so these two are the fields whose text the user can edit;
   * the other text fields are plain TextViews.
   */
  @NonNull
  public final EditText nickname;

  @NonNull
  public final TextView phone;

  /**
   * Typed as CircleImageView from the hdodenhof circleimageview library, so the layout element
   * with this id must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final LinearLayout rcode;

  @NonNull
  public final EditText realname;

  @NonNull
  public final LinearLayout school;

  @NonNull
  public final ImageView selfSetting2IvFemale;

  @NonNull
  public final ImageView selfSetting2IvMale;

  @NonNull
  public final ImageView selfSetting2ToolbarIvBack;

  @NonNull
  public final TextView selfSetting2ToolbarTvCommit;

  @NonNull
  public final TextView selfSetting2TvGender;

  @NonNull
  public final TextView selfSetting2TvGrade;

  @NonNull
  public final TextView selfSetting2TvManageChild;

  @NonNull
  public final TextView selfSetting2TvManageParent;

  @NonNull
  public final TextView selfSetting2TvPhone;

  @NonNull
  public final TextView selfSetting2TvRole;

  @NonNull
  public final TextView selfSetting2TvShool;

  @NonNull
  public final TextView selfSetting2TvWeixin;

  @NonNull
  public final LinearLayout selfSetting2VFemale;

  @NonNull
  public final LinearLayout selfSetting2VGender;

  @NonNull
  public final LinearLayout selfSetting2VGrade;

  @NonNull
  public final LinearLayout selfSetting2VMale;

  @NonNull
  public final LinearLayout selfSetting2VManageChild;

  @NonNull
  public final LinearLayout selfSetting2VManageParent;

  @NonNull
  public final LinearLayout selfSetting2VPhone;

  @NonNull
  public final LinearLayout selfSetting2VRole;

  @NonNull
  public final LinearLayout selfSetting2VShool;

  @NonNull
  public final LinearLayout selfSetting2VWeixin;

  @NonNull
  public final LinearLayout shengri;

  @NonNull
  public final TextView shoolText;

  @NonNull
  public final LinearLayout startSchool;

  /**
   * Typed as the app's NormalToolBar; like every field here, its class must match the layout
   * element or the assignment in bind fails.
   */
  @NonNull
  public final NormalToolBar toolBar;

  @NonNull
  public final TextView trueGrade;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView userName;

  @NonNull
  public final LinearLayout xingbie;

  /**
   * Only bind calls this, and only after every lookup has succeeded. The argument order in that
   * call must match these parameters exactly, because the many TextView and LinearLayout
   * parameters of the same type would still compile if two of them were swapped.
   */
  private ActivityNewSelfSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView birthday, @NonNull TextView gender, @NonNull LinearLayout llMobilephone,
      @NonNull LinearLayout llNickname, @NonNull LinearLayout llRole,
      @NonNull ReuseableClSnackbarContainerBinding newSellfSettingSnackbarContainer,
      @NonNull EditText nickname, @NonNull TextView phone, @NonNull CircleImageView profileImage,
      @NonNull LinearLayout rcode, @NonNull EditText realname, @NonNull LinearLayout school,
      @NonNull ImageView selfSetting2IvFemale, @NonNull ImageView selfSetting2IvMale,
      @NonNull ImageView selfSetting2ToolbarIvBack,
      @NonNull TextView selfSetting2ToolbarTvCommit, @NonNull TextView selfSetting2TvGender,
      @NonNull TextView selfSetting2TvGrade, @NonNull TextView selfSetting2TvManageChild,
      @NonNull TextView selfSetting2TvManageParent, @NonNull TextView selfSetting2TvPhone,
      @NonNull TextView selfSetting2TvRole, @NonNull TextView selfSetting2TvShool,
      @NonNull TextView selfSetting2TvWeixin, @NonNull LinearLayout selfSetting2VFemale,
      @NonNull LinearLayout selfSetting2VGender, @NonNull LinearLayout selfSetting2VGrade,
      @NonNull LinearLayout selfSetting2VMale, @NonNull LinearLayout selfSetting2VManageChild,
      @NonNull LinearLayout selfSetting2VManageParent, @NonNull LinearLayout selfSetting2VPhone,
      @NonNull LinearLayout selfSetting2VRole, @NonNull LinearLayout selfSetting2VShool,
      @NonNull LinearLayout selfSetting2VWeixin, @NonNull LinearLayout shengri,
      @NonNull TextView shoolText, @NonNull LinearLayout startSchool,
      @NonNull NormalToolBar toolBar, @NonNull TextView trueGrade, @NonNull TextView tvRole,
      @NonNull TextView userName, @NonNull LinearLayout xingbie) {
    // Stores each argument unchanged; nothing is configured here, so no text, listener or
    // visibility is set on any view.
    this.rootView = rootView;
    this.birthday = birthday;
    this.gender = gender;
    this.llMobilephone = llMobilephone;
    this.llNickname = llNickname;
    this.llRole = llRole;
    this.newSellfSettingSnackbarContainer = newSellfSettingSnackbarContainer;
    this.nickname = nickname;
    this.phone = phone;
    this.profileImage = profileImage;
    this.rcode = rcode;
    this.realname = realname;
    this.school = school;
    this.selfSetting2IvFemale = selfSetting2IvFemale;
    this.selfSetting2IvMale = selfSetting2IvMale;
    this.selfSetting2ToolbarIvBack = selfSetting2ToolbarIvBack;
    this.selfSetting2ToolbarTvCommit = selfSetting2ToolbarTvCommit;
    this.selfSetting2TvGender = selfSetting2TvGender;
    this.selfSetting2TvGrade = selfSetting2TvGrade;
    this.selfSetting2TvManageChild = selfSetting2TvManageChild;
    this.selfSetting2TvManageParent = selfSetting2TvManageParent;
    this.selfSetting2TvPhone = selfSetting2TvPhone;
    this.selfSetting2TvRole = selfSetting2TvRole;
    this.selfSetting2TvShool = selfSetting2TvShool;
    this.selfSetting2TvWeixin = selfSetting2TvWeixin;
    this.selfSetting2VFemale = selfSetting2VFemale;
    this.selfSetting2VGender = selfSetting2VGender;
    this.selfSetting2VGrade = selfSetting2VGrade;
    this.selfSetting2VMale = selfSetting2VMale;
    this.selfSetting2VManageChild = selfSetting2VManageChild;
    this.selfSetting2VManageParent = selfSetting2VManageParent;
    this.selfSetting2VPhone = selfSetting2VPhone;
    this.selfSetting2VRole = selfSetting2VRole;
    this.selfSetting2VShool = selfSetting2VShool;
    this.selfSetting2VWeixin = selfSetting2VWeixin;
    this.shengri = shengri;
    this.shoolText = shoolText;
    this.startSchool = startSchool;
    this.toolBar = toolBar;
    this.trueGrade = trueGrade;
    this.tvRole = tvRole;
    this.userName = userName;
    this.xingbie = xingbie;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewSelfSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSelfSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_self_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated tree. If the layout lacks a required id, the exception is
    // thrown after the root has already been added to parent in the attachToParent case.
    return bind(root);
  }

  @NonNull
  public static ActivityNewSelfSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error message.
    int id;
    // Only the first absent view in this order is reported. For example, with both gender and
    // phone absent, gender is checked first, so the message names gender and phone is never looked
    // up.
    missingId: {
      id = R.id.birthday;
      TextView birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.gender;
      TextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.ll_mobilephone;
      LinearLayout llMobilephone = ViewBindings.findChildViewById(rootView, id);
      if (llMobilephone == null) {
        break missingId;
      }

      id = R.id.llNickname;
      LinearLayout llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.ll_role;
      LinearLayout llRole = ViewBindings.findChildViewById(rootView, id);
      if (llRole == null) {
        break missingId;
      }

      id = R.id.new_sellf_setting_snackbarContainer;
      View newSellfSettingSnackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (newSellfSettingSnackbarContainer == null) {
        break missingId;
      }
      // The container is fetched as a plain View because it is handed straight to the nested
      // binding's bind. This happens before the remaining lookups, so any exception from that call
      // surfaces before later missing views are checked.
      ReuseableClSnackbarContainerBinding binding_newSellfSettingSnackbarContainer = ReuseableClSnackbarContainerBinding.bind(newSellfSettingSnackbarContainer);

      id = R.id.nickname;
      // One of two lookups assigned to EditText; a TextView in the layout under this id would fail
      // the cast, since EditText is the narrower type.
      EditText nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.profile_image;
      CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.rcode;
      LinearLayout rcode = ViewBindings.findChildViewById(rootView, id);
      if (rcode == null) {
        break missingId;
      }

      id = R.id.realname;
      EditText realname = ViewBindings.findChildViewById(rootView, id);
      if (realname == null) {
        break missingId;
      }

      id = R.id.school;
      LinearLayout school = ViewBindings.findChildViewById(rootView, id);
      if (school == null) {
        break missingId;
      }

      id = R.id.self_setting2_iv_female;
      ImageView selfSetting2IvFemale = ViewBindings.findChildViewById(rootView, id);
      if (selfSetting2IvFemale == null) {
        break missingId;
      }

      id = R.id.self_setting2_iv_male;
      ImageView selfSetting2IvMale = ViewBindings.findChildViewById(rootView, id);
      if (selfSetting2IvMale == null) {
        break missingId;
      }

      id = R.id.self_setting2_toolbar_iv_back;
      ImageView selfSetting2ToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (selfSetting2ToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.self_setting2_toolbar_tv_commit;
      TextView selfSetting2ToolbarTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (selfSetting2ToolbarTvCommit == null) {
        break missingId;
      }

      id = R.id.self_setting2_tv_gender;
      TextView selfSetting2TvGender = ViewBindings.findChildViewById(rootView, id);
      if (selfSetting2TvGender == null) {
        break missingId;
      }

      id = R.id.self_setting2_tv_grade;
      TextView selfSetting2TvGrade = ViewBindings.findChildViewById(rootView, id);
      if (selfSetting2TvGrade == null) {
        break missingId;
      }

      id = R.id.self_setting2_tv_manage_child;
      TextView selfSetting2TvManageChild = ViewBindings.findChildViewById(rootView, id);
      if (selfSetting2TvManageChild == null) {
        break missingId;
      }

      id = R.id.self_setting2_tv_manage_parent;
      TextView selfSetting2TvManageParent = ViewBindings.findChildViewById(rootView, id);
      if (selfSetting2TvManageParent == null) {
        break missingId;
      }

      id = R.id.self_setting2_tv_phone;
      TextView selfSetting2TvPhone = ViewBindings.findChildViewById(rootView, id);
      if (selfSetting2TvPhone == null) {
        break missingId;
      }

      id = R.id.self_setting2_tv_role;
      TextView selfSetting2TvRole = ViewBindings.findChildViewById(rootView, id);
      if (selfSetting2TvRole == null) {
        break missingId;
      }

      id = R.id.self_setting2_tv_shool;
      TextView selfSetting2TvShool = ViewBindings.findChildViewById(rootView, id);
      if (selfSetting2TvShool == null) {
        break missingId;
      }

      id = R.id.self_setting2_tv_weixin;
      TextView selfSetting2TvWeixin = ViewBindings.findChildViewById(rootView, id);
      if (selfSetting2TvWeixin == null) {
        break missingId;
      }

      id = R.id.self_setting2_v_female;
      LinearLayout selfSetting2VFemale = ViewBindings.findChildViewById(rootView, id);
      if (selfSetting2VFemale == null) {
        break missingId;
      }

      id = R.id.self_setting2_v_gender;
      LinearLayout selfSetting2VGender = ViewBindings.findChildViewById(rootView, id);
      if (selfSetting2VGender == null) {
        break missingId;
      }

      id = R.id.self_setting2_v_grade;
      LinearLayout selfSetting2VGrade = ViewBindings.findChildViewById(rootView, id);
      if (selfSetting2VGrade == null) {
        break missingId;
      }

      id = R.id.self_setting2_v_male;
      LinearLayout selfSetting2VMale = ViewBindings.findChildViewById(rootView, id);
      if (selfSetting2VMale == null) {
        break missingId;
      }

      id = R.id.self_setting2_v_manage_child;
      LinearLayout selfSetting2VManageChild = ViewBindings.findChildViewById(rootView, id);
      if (selfSetting2VManageChild == null) {
        break missingId;
      }

      id = R.id.self_setting2_v_manage_parent;
      LinearLayout selfSetting2VManageParent = ViewBindings.findChildViewById(rootView, id);
      if (selfSetting2VManageParent == null) {
        break missingId;
      }

      id = R.id.self_setting2_v_phone;
      LinearLayout selfSetting2VPhone = ViewBindings.findChildViewById(rootView, id);
      if (selfSetting2VPhone == null) {
        break missingId;
      }

      id = R.id.self_setting2_v_role;
      LinearLayout selfSetting2VRole = ViewBindings.findChildViewById(rootView, id);
      if (selfSetting2VRole == null) {
        break missingId;
      }

      id = R.id.self_setting2_v_shool;
      LinearLayout selfSetting2VShool = ViewBindings.findChildViewById(rootView, id);
      if (selfSetting2VShool == null) {
        break missingId;
      }

      id = R.id.self_setting2_v_weixin;
      LinearLayout selfSetting2VWeixin = ViewBindings.findChildViewById(rootView, id);
      if (selfSetting2VWeixin == null) {
        break missingId;
      }

      id = R.id.shengri;
      LinearLayout shengri = ViewBindings.findChildViewById(rootView, id);
      if (shengri == null) {
        break missingId;
      }

      id = R.id.shool_text;
      TextView shoolText = ViewBindings.findChildViewById(rootView, id);
      if (shoolText == null) {
        break missingId;
      }

      id = R.id.start_school;
      LinearLayout startSchool = ViewBindings.findChildViewById(rootView, id);
      if (startSchool == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      // NormalToolBar is held to the same cast-on-assignment rule as the framework widgets above.
      NormalToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.true_grade;
      TextView trueGrade = ViewBindings.findChildViewById(rootView, id);
      if (trueGrade == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.xingbie;
      // Last lookup; getting past it means every required view was found.
      LinearLayout xingbie = ViewBindings.findChildViewById(rootView, id);
      if (xingbie == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all the child lookups succeed, so a root of
      // any other class fails here with ClassCastException rather than with the missing-view
      // message.
      return new ActivityNewSelfSettingBinding((RelativeLayout) rootView, birthday, gender,
          llMobilephone, llNickname, llRole, binding_newSellfSettingSnackbarContainer, nickname,
          phone, profileImage, rcode, realname, school, selfSetting2IvFemale, selfSetting2IvMale,
          selfSetting2ToolbarIvBack, selfSetting2ToolbarTvCommit, selfSetting2TvGender,
          selfSetting2TvGrade, selfSetting2TvManageChild, selfSetting2TvManageParent,
          selfSetting2TvPhone, selfSetting2TvRole, selfSetting2TvShool, selfSetting2TvWeixin,
          selfSetting2VFemale, selfSetting2VGender, selfSetting2VGrade, selfSetting2VMale,
          selfSetting2VManageChild, selfSetting2VManageParent, selfSetting2VPhone,
          selfSetting2VRole, selfSetting2VShool, selfSetting2VWeixin, shengri, shoolText,
          startSchool, toolBar, trueGrade, tvRole, userName, xingbie);
    }
    // Reached only through a break, since every successful path returns above. getResourceName
    // turns the numeric id into its package:type/entry name, so the message shows the layout's id
    // name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
