/*
 * Binds the fragment_message_system_msg layout, which has a SmartRefreshLayout root, a
 * RecyclerView and a TextView. inflate feeds the new tree to bind. bind finds the RecyclerView,
 * takes the refresh layout from the root itself, then finds the TextView. If either child is
 * missing it throws with that child's resource name; otherwise it returns a binding whose refresh
 * field and root are the same object.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// Binding for system message fragment with RecyclerView and notice text.
public final class FragmentMessageSystemMsgBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView messageFragSystemMsgRecyclerview;

  /**
   * Same object as rootView, set by casting the root rather than by searching for a child.
   */
  @NonNull
  public final SmartRefreshLayout messageFragSystemMsgRefresh;

  @NonNull
  public final TextView messageFragSystemMsgTvNotice;

  private FragmentMessageSystemMsgBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView messageFragSystemMsgRecyclerview,
      @NonNull SmartRefreshLayout messageFragSystemMsgRefresh,
      @NonNull TextView messageFragSystemMsgTvNotice) {
    this.rootView = rootView;
    this.messageFragSystemMsgRecyclerview = messageFragSystemMsgRecyclerview;
    this.messageFragSystemMsgRefresh = messageFragSystemMsgRefresh;
    this.messageFragSystemMsgTvNotice = messageFragSystemMsgTvNotice;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageSystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageSystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate hand back the layout root rather than parent; a non-null parent is then
    // needed only for addView.
    View root = inflater.inflate(R.layout.fragment_message_system_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageSystemMsgBinding bind(@NonNull View rootView) {
    int id;
    // Each search sets id first, so when a search returns null, id holds exactly that view's id
    // for the throw below.
    missingId: {
      id = R.id.message_frag_system_msg_recyclerview;
      RecyclerView messageFragSystemMsgRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (messageFragSystemMsgRecyclerview == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a root of the wrong type throws
      // ClassCastException before the TextView is searched for.
      SmartRefreshLayout messageFragSystemMsgRefresh = (SmartRefreshLayout) rootView;

      id = R.id.message_frag_system_msg_tv_notice;
      TextView messageFragSystemMsgTvNotice = ViewBindings.findChildViewById(rootView, id);
      if (messageFragSystemMsgTvNotice == null) {
        break missingId;
      }

      // Reached only when both lookups found their view.
      return new FragmentMessageSystemMsgBinding((SmartRefreshLayout) rootView,
          messageFragSystemMsgRecyclerview, messageFragSystemMsgRefresh,
          messageFragSystemMsgTvNotice);
    }
    // With the RecyclerView present but the notice TextView absent, id is
    // message_frag_system_msg_tv_notice and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
