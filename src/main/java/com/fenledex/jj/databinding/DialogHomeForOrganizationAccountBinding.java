/*
 * Binds the dialog_home_for_organization_account layout, whose root must be a FrameLayout, to five
 * required child views. inflate turns the layout into a view tree and passes it to bind. bind
 * looks up each child by id in a fixed order and constructs the binding only when all are present,
 * so a caller either gets every field non-null or gets an exception. getRoot returns the
 * FrameLayout, and the public final fields give direct access to the children. A missing child
 * raises a NullPointerException carrying that child's resource name.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class DialogHomeForOrganizationAccountBinding implements ViewBinding {
  /**
   * Held as FrameLayout because bind casts the root to that type; the layout must keep a
   * FrameLayout at its top.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dialogHomeForOrganizationAccountIvClose;

  @NonNull
  public final LinearLayout dialogHomeForOrganizationAccountLlContent;

  @NonNull
  public final RecyclerView dialogHomeForOrganizationAccountRvContent;

  @NonNull
  public final TextView dialogHomeForOrganizationAccountTvCommit;

  @NonNull
  public final TextView dialogHomeForOrganizationAccountTvTitle;

  private DialogHomeForOrganizationAccountBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dialogHomeForOrganizationAccountIvClose,
      @NonNull LinearLayout dialogHomeForOrganizationAccountLlContent,
      @NonNull RecyclerView dialogHomeForOrganizationAccountRvContent,
      @NonNull TextView dialogHomeForOrganizationAccountTvCommit,
      @NonNull TextView dialogHomeForOrganizationAccountTvTitle) {
    this.rootView = rootView;
    this.dialogHomeForOrganizationAccountIvClose = dialogHomeForOrganizationAccountIvClose;
    this.dialogHomeForOrganizationAccountLlContent = dialogHomeForOrganizationAccountLlContent;
    this.dialogHomeForOrganizationAccountRvContent = dialogHomeForOrganizationAccountRvContent;
    this.dialogHomeForOrganizationAccountTvCommit = dialogHomeForOrganizationAccountTvCommit;
    this.dialogHomeForOrganizationAccountTvTitle = dialogHomeForOrganizationAccountTvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeForOrganizationAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from; attaching is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHomeForOrganizationAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than parent, and that root
    // is what bind expects. If attachToParent is true, the root is added to parent here, so parent
    // must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_home_for_organization_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeForOrganizationAccountBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup that returns null jumps out of this labeled block to the throw, with id left at
    // the failing view. For example, if the close icon and content layout are found but the
    // RecyclerView is not, the message names dialog_home_for_organization_account_rv_content.
    missingId: {
      id = R.id.dialog_home_for_organization_account_iv_close;
      ImageView dialogHomeForOrganizationAccountIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogHomeForOrganizationAccountIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_home_for_organization_account_ll_content;
      LinearLayout dialogHomeForOrganizationAccountLlContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogHomeForOrganizationAccountLlContent == null) {
        break missingId;
      }

      // The RecyclerView is only located here; this class sets no adapter or layout manager on it.
      id = R.id.dialog_home_for_organization_account_rv_content;
      RecyclerView dialogHomeForOrganizationAccountRvContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogHomeForOrganizationAccountRvContent == null) {
        break missingId;
      }

      id = R.id.dialog_home_for_organization_account_tv_commit;
      TextView dialogHomeForOrganizationAccountTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (dialogHomeForOrganizationAccountTvCommit == null) {
        break missingId;
      }

      id = R.id.dialog_home_for_organization_account_tv_title;
      TextView dialogHomeForOrganizationAccountTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogHomeForOrganizationAccountTvTitle == null) {
        break missingId;
      }

      // The cast makes bind depend on the root being a FrameLayout; a different root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new DialogHomeForOrganizationAccountBinding((FrameLayout) rootView,
          dialogHomeForOrganizationAccountIvClose, dialogHomeForOrganizationAccountLlContent,
          dialogHomeForOrganizationAccountRvContent, dialogHomeForOrganizationAccountTvCommit,
          dialogHomeForOrganizationAccountTvTitle);
    }
    // getResourceName maps the stored id back to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
