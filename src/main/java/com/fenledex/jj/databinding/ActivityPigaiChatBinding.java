/*
 * Inflates the activity_pigai_chat layout, or wraps a view already inflated from it, and exposes
 * its toolbar, title, refresh layout, message list, input row, text field and send label as typed
 * fields. Callers reach an instance only through inflate or bind, because the constructor is
 * private. inflate always hands its new root to bind. bind resolves all seven children before
 * building the object, so a returned binding never holds a null view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityPigaiChatBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final EditText pigaiChatEtContent;

  @NonNull
  public final SmartRefreshLayout pigaiChatRefreshLayout;

  @NonNull
  public final RecyclerView pigaiChatRvMessages;

  @NonNull
  public final Toolbar pigaiChatToolbar;

  @NonNull
  public final TextView pigaiChatTvSend;

  @NonNull
  public final TextView pigaiChatTvTitle;

  private ActivityPigaiChatBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llInput,
      @NonNull EditText pigaiChatEtContent, @NonNull SmartRefreshLayout pigaiChatRefreshLayout,
      @NonNull RecyclerView pigaiChatRvMessages, @NonNull Toolbar pigaiChatToolbar,
      @NonNull TextView pigaiChatTvSend, @NonNull TextView pigaiChatTvTitle) {
    this.rootView = rootView;
    this.llInput = llInput;
    this.pigaiChatEtContent = pigaiChatEtContent;
    this.pigaiChatRefreshLayout = pigaiChatRefreshLayout;
    this.pigaiChatRvMessages = pigaiChatRvMessages;
    this.pigaiChatToolbar = pigaiChatToolbar;
    this.pigaiChatTvSend = pigaiChatTvSend;
    this.pigaiChatTvTitle = pigaiChatTvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPigaiChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPigaiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so it returns the layout's own root rather
    // than parent. The next lines attach it by hand when asked.
    View root = inflater.inflate(R.layout.activity_pigai_chat, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPigaiChatBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when the block is left early it still holds the id
    // that failed. Lookups run in the order of the fields, starting with ll_input and ending with
    // the title, and only the first missing view is reported.
    int id;
    missingId: {
      id = R.id.ll_input;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.pigai_chat_et_content;
      EditText pigaiChatEtContent = ViewBindings.findChildViewById(rootView, id);
      if (pigaiChatEtContent == null) {
        break missingId;
      }

      // The refresh layout and the message list are each searched from the root, not from one
      // another, so their nesting in the layout does not affect the lookup.
      id = R.id.pigai_chat_refreshLayout;
      SmartRefreshLayout pigaiChatRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pigaiChatRefreshLayout == null) {
        break missingId;
      }

      id = R.id.pigai_chat_rv_messages;
      RecyclerView pigaiChatRvMessages = ViewBindings.findChildViewById(rootView, id);
      if (pigaiChatRvMessages == null) {
        break missingId;
      }

      id = R.id.pigai_chat_toolbar;
      Toolbar pigaiChatToolbar = ViewBindings.findChildViewById(rootView, id);
      if (pigaiChatToolbar == null) {
        break missingId;
      }

      id = R.id.pigai_chat_tv_send;
      TextView pigaiChatTvSend = ViewBindings.findChildViewById(rootView, id);
      if (pigaiChatTvSend == null) {
        break missingId;
      }

      id = R.id.pigai_chat_tv_title;
      TextView pigaiChatTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (pigaiChatTvTitle == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found. A root that is not a
      // LinearLayout therefore throws ClassCastException here, not the missing-view exception.
      return new ActivityPigaiChatBinding((LinearLayout) rootView, llInput, pigaiChatEtContent,
          pigaiChatRefreshLayout, pigaiChatRvMessages, pigaiChatToolbar, pigaiChatTvSend,
          pigaiChatTvTitle);
    }
    // For example, a layout lacking pigai_chat_tv_send yields a message ending in the resource
    // name of that id, built by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
