/*
 * Binds the views of the activity_login layout to public final fields. inflate builds the tree and
 * hands its root to bind, which looks up each required id in turn. bind either throws naming the
 * first absent id or passes all found views to the private constructor, so every field of a
 * returned instance is non-null.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView findOut;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final EditText password;

  @NonNull
  public final ImageButton qqLogin;

  @NonNull
  public final TextView registorBtn;

  /**
   * The view under tool_bar must be the imported NormalToolBar class, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final NormalToolBar toolBar;

  @NonNull
  public final EditText username;

  @NonNull
  public final ImageButton weixinLogin;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView findOut,
      @NonNull Button loginBtn, @NonNull EditText password, @NonNull ImageButton qqLogin,
      @NonNull TextView registorBtn, @NonNull NormalToolBar toolBar, @NonNull EditText username,
      @NonNull ImageButton weixinLogin) {
    this.rootView = rootView;
    this.findOut = findOut;
    this.loginBtn = loginBtn;
    this.password = password;
    this.qqLogin = qqLogin;
    this.registorBtn = registorBtn;
    this.toolBar = toolBar;
    this.username = username;
    this.weixinLogin = weixinLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. The parent lends layout params during
   * inflation and the root is added afterwards, so bind always receives the inflated root.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // Lookups follow the id names alphabetically. For example, if password and username were
      // both missing, the message would name password because its check comes first.
      id = R.id.find_out;
      TextView findOut = ViewBindings.findChildViewById(rootView, id);
      if (findOut == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.qq_login;
      ImageButton qqLogin = ViewBindings.findChildViewById(rootView, id);
      if (qqLogin == null) {
        break missingId;
      }

      id = R.id.registor_btn;
      TextView registorBtn = ViewBindings.findChildViewById(rootView, id);
      if (registorBtn == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      NormalToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.weixin_login;
      ImageButton weixinLogin = ViewBindings.findChildViewById(rootView, id);
      if (weixinLogin == null) {
        break missingId;
      }

      // The cast requires the top element of activity_login to be a LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, findOut, loginBtn, password,
          qqLogin, registorBtn, toolBar, username, weixinLogin);
    }
    // Reached only through a break, with id still holding the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
