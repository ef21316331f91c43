/*
 * Binds the fragment_message_concern layout, whose root is a SmartRefreshLayout. bind resolves a
 * header sub-layout, a LinearLayout, a RecyclerView and a TextView in that order, and wraps the
 * header view in its own LayoutFragmentMessageRecyclerHeaderBinding before the later lookups run.
 * The refresh field is not looked up: it is the root itself, so it and getRoot() give the same
 * object. Any missing child ends the search and throws with that child's resource name.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

// Binding for concern message fragment including RecyclerView and empty state container.
public final class FragmentMessageConcernBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Holds the nested binding for the header, not the raw View; the header's children are reached
   * through it.
   */
  @NonNull
  public final LayoutFragmentMessageRecyclerHeaderBinding messageFragConcernHeader;

  @NonNull
  public final LinearLayout messageFragConcernLlNodata;

  /**
   * Always the same object as rootView, exposed under the refresh name.
   */
  @NonNull
  public final SmartRefreshLayout messageFragConcernRefresh;

  @NonNull
  public final RecyclerView messageFragConcernRv;

  @NonNull
  public final TextView messageFragConcernTvNodata;

  private FragmentMessageConcernBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LayoutFragmentMessageRecyclerHeaderBinding messageFragConcernHeader,
      @NonNull LinearLayout messageFragConcernLlNodata,
      @NonNull SmartRefreshLayout messageFragConcernRefresh,
      @NonNull RecyclerView messageFragConcernRv, @NonNull TextView messageFragConcernTvNodata) {
    this.rootView = rootView;
    this.messageFragConcernHeader = messageFragConcernHeader;
    this.messageFragConcernLlNodata = messageFragConcernLlNodata;
    this.messageFragConcernRefresh = messageFragConcernRefresh;
    this.messageFragConcernRv = messageFragConcernRv;
    this.messageFragConcernTvNodata = messageFragConcernTvNodata;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageConcernBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageConcernBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the SmartRefreshLayout root that bind casts;
    // attaching, when asked, goes through addView and needs parent.
    View root = inflater.inflate(R.layout.fragment_message_concern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageConcernBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_frag_concern_header;
      // The header is found as a plain View; its typing is left to the nested binding's bind,
      // called right after.
      View messageFragConcernHeader = ViewBindings.findChildViewById(rootView, id);
      if (messageFragConcernHeader == null) {
        break missingId;
      }
      // The nested bind runs before the no-data and list lookups, so a failure inside it surfaces
      // first and the later ids are never checked.
      LayoutFragmentMessageRecyclerHeaderBinding binding__messageFragConcernHeader = LayoutFragmentMessageRecyclerHeaderBinding.bind(messageFragConcernHeader);

      id = R.id.message_frag_concern_ll_nodata;
      LinearLayout messageFragConcernLlNodata = ViewBindings.findChildViewById(rootView, id);
      if (messageFragConcernLlNodata == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a child lookup, and no id is assigned for it, so it
      // can never be the name in the missing-view message.
      SmartRefreshLayout messageFragConcernRefresh = (SmartRefreshLayout) rootView;

      id = R.id.message_frag_concern_rv;
      RecyclerView messageFragConcernRv = ViewBindings.findChildViewById(rootView, id);
      if (messageFragConcernRv == null) {
        break missingId;
      }

      id = R.id.message_frag_concern_tv_nodata;
      TextView messageFragConcernTvNodata = ViewBindings.findChildViewById(rootView, id);
      if (messageFragConcernTvNodata == null) {
        break missingId;
      }

      // rootView is cast to SmartRefreshLayout here and above; the earlier cast already throws
      // ClassCastException for any other root type.
      return new FragmentMessageConcernBinding((SmartRefreshLayout) rootView,
          binding__messageFragConcernHeader, messageFragConcernLlNodata,
          messageFragConcernRefresh, messageFragConcernRv, messageFragConcernTvNodata);
    }
    // Reached only by break. id holds the last id assigned, for example message_frag_concern_rv
    // when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
