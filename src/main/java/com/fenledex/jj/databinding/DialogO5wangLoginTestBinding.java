/*
 * Binds the three views of the dialog_o5wang_login_test layout, two EditText fields and a
 * TextView, under a RelativeLayout root. Both inflate methods end in bind, which looks each id up
 * in turn and throws NullPointerException naming the first one missing, so a returned binding
 * always has all three views.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogO5wangLoginTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText dialogLoginTestEtPassword;

  @NonNull
  public final EditText dialogLoginTestEtUsername;

  @NonNull
  public final TextView dialogLoginTestTvLogin;

  /**
   * Private so that only bind can build an instance, and only after all three lookups succeed.
   */
  private DialogO5wangLoginTestBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText dialogLoginTestEtPassword, @NonNull EditText dialogLoginTestEtUsername,
      @NonNull TextView dialogLoginTestTvLogin) {
    this.rootView = rootView;
    this.dialogLoginTestEtPassword = dialogLoginTestEtPassword;
    this.dialogLoginTestEtUsername = dialogLoginTestEtUsername;
    this.dialogLoginTestTvLogin = dialogLoginTestTvLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogO5wangLoginTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogO5wangLoginTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root for bind. Attaching
    // happens on the next lines, which require a non-null parent.
    View root = inflater.inflate(R.layout.dialog_o5wang_login_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogO5wangLoginTestBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return and leaves id at the lookup that failed. For example, if the
    // username field is missing, the search stops at the second check after password was found,
    // and the message names dialog_login_test_et_username.
    missingId: {
      id = R.id.dialog_login_test_et_password;
      EditText dialogLoginTestEtPassword = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoginTestEtPassword == null) {
        break missingId;
      }

      id = R.id.dialog_login_test_et_username;
      EditText dialogLoginTestEtUsername = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoginTestEtUsername == null) {
        break missingId;
      }

      id = R.id.dialog_login_test_tv_login;
      TextView dialogLoginTestTvLogin = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoginTestTvLogin == null) {
        break missingId;
      }

      // The cast requires the layout's top-level element to be a RelativeLayout.
      return new DialogO5wangLoginTestBinding((RelativeLayout) rootView, dialogLoginTestEtPassword,
          dialogLoginTestEtUsername, dialogLoginTestTvLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
