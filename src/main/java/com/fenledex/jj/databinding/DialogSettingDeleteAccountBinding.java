/*
 * Inflates the dialog_setting_delete_account layout and keeps references to its LinearLayout root,
 * a CheckBox, a RelativeLayout, a TextView and a WebView. inflate creates the tree and hands its
 * root to bind. bind finds the four children by ID and builds the binding only when all of them
 * are found. The fields are public and final, so the code holding the binding reaches these views
 * directly.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogSettingDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names here spell dailog to match the R.id names that bind looks up; renaming a field
   * does not change which ID is searched.
   */
  @NonNull
  public final CheckBox dailogSettingDeleteAccountCb;

  @NonNull
  public final RelativeLayout dailogSettingDeleteAccountRlLoading;

  @NonNull
  public final TextView dailogSettingDeleteAccountTvCommit;

  @NonNull
  public final WebView dailogSettingDeleteAccountWv;

  private DialogSettingDeleteAccountBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox dailogSettingDeleteAccountCb,
      @NonNull RelativeLayout dailogSettingDeleteAccountRlLoading,
      @NonNull TextView dailogSettingDeleteAccountTvCommit,
      @NonNull WebView dailogSettingDeleteAccountWv) {
    this.rootView = rootView;
    this.dailogSettingDeleteAccountCb = dailogSettingDeleteAccountCb;
    this.dailogSettingDeleteAccountRlLoading = dailogSettingDeleteAccountRlLoading;
    this.dailogSettingDeleteAccountTvCommit = dailogSettingDeleteAccountTvCommit;
    this.dailogSettingDeleteAccountWv = dailogSettingDeleteAccountWv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_* attributes are not applied until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the root, which bind then searches and
    // casts.
    View root = inflater.inflate(R.layout.dialog_setting_delete_account, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; the root is added after inflation and
      // before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingDeleteAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.dailog_setting_delete_account_cb;
      CheckBox dailogSettingDeleteAccountCb = ViewBindings.findChildViewById(rootView, id);
      if (dailogSettingDeleteAccountCb == null) {
        break missingId;
      }

      id = R.id.dailog_setting_delete_account_rl_loading;
      RelativeLayout dailogSettingDeleteAccountRlLoading = ViewBindings.findChildViewById(rootView, id);
      if (dailogSettingDeleteAccountRlLoading == null) {
        break missingId;
      }

      id = R.id.dailog_setting_delete_account_tv_commit;
      TextView dailogSettingDeleteAccountTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (dailogSettingDeleteAccountTvCommit == null) {
        break missingId;
      }

      // Last lookup; a layout missing only the WebView still fails, after the other three were
      // found.
      id = R.id.dailog_setting_delete_account_wv;
      WebView dailogSettingDeleteAccountWv = ViewBindings.findChildViewById(rootView, id);
      if (dailogSettingDeleteAccountWv == null) {
        break missingId;
      }

      return new DialogSettingDeleteAccountBinding((LinearLayout) rootView,
          dailogSettingDeleteAccountCb, dailogSettingDeleteAccountRlLoading,
          dailogSettingDeleteAccountTvCommit, dailogSettingDeleteAccountWv);
    }
    // For example, with the CheckBox and the loading layout found but the commit TextView missing,
    // id is R.id.dailog_setting_delete_account_tv_commit, and the message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
