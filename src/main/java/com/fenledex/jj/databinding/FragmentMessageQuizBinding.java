/*
 * Binds the fragment_message_quiz layout, whose SmartRefreshLayout root also serves as the refresh
 * field. bind checks a header view, a LinearLayout, a RecyclerView and a TextView, in that order,
 * beneath the root, and wraps the header in LayoutFragmentMessageRecyclerHeaderBinding as soon as
 * it is found. The binding is built only when all four lookups succeed; otherwise the first
 * missing id is reported by name in a NullPointerException.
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

// Binding for quiz message fragment containing header, list, and empty state.
public final class FragmentMessageQuizBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Nested binding for the header view rather than the View itself, so callers go through it to
   * reach the header's children.
   */
  @NonNull
  public final LayoutFragmentMessageRecyclerHeaderBinding messageFragQuizHeader;

  @NonNull
  public final LinearLayout messageFragQuizLlNodata;

  /**
   * Refers to the root, not to a separate child, so it is identical to getRoot().
   */
  @NonNull
  public final SmartRefreshLayout messageFragQuizRefresh;

  @NonNull
  public final RecyclerView messageFragQuizRv;

  @NonNull
  public final TextView messageFragQuizTvNodata;

  private FragmentMessageQuizBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull LayoutFragmentMessageRecyclerHeaderBinding messageFragQuizHeader,
      @NonNull LinearLayout messageFragQuizLlNodata,
      @NonNull SmartRefreshLayout messageFragQuizRefresh, @NonNull RecyclerView messageFragQuizRv,
      @NonNull TextView messageFragQuizTvNodata) {
    this.rootView = rootView;
    this.messageFragQuizHeader = messageFragQuizHeader;
    this.messageFragQuizLlNodata = messageFragQuizLlNodata;
    this.messageFragQuizRefresh = messageFragQuizRefresh;
    this.messageFragQuizRv = messageFragQuizRv;
    this.messageFragQuizTvNodata = messageFragQuizTvNodata;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root, not parent, depends on passing false; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_message_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageQuizBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.message_frag_quiz_header;
      // Fetched as View, then handed to the header binding's bind, which decides how that view is
      // typed and checked.
      View messageFragQuizHeader = ViewBindings.findChildViewById(rootView, id);
      if (messageFragQuizHeader == null) {
        break missingId;
      }
      // Runs before any later lookup, so if the header's own bind throws, ll_nodata, rv and
      // tv_nodata are not examined.
      LayoutFragmentMessageRecyclerHeaderBinding binding__messageFragQuizHeader = LayoutFragmentMessageRecyclerHeaderBinding.bind(messageFragQuizHeader);

      id = R.id.message_frag_quiz_ll_nodata;
      LinearLayout messageFragQuizLlNodata = ViewBindings.findChildViewById(rootView, id);
      if (messageFragQuizLlNodata == null) {
        break missingId;
      }

      // The root already is the refresh layout, so no lookup or id update is needed; a different
      // root type throws ClassCastException here.
      SmartRefreshLayout messageFragQuizRefresh = (SmartRefreshLayout) rootView;

      id = R.id.message_frag_quiz_rv;
      RecyclerView messageFragQuizRv = ViewBindings.findChildViewById(rootView, id);
      if (messageFragQuizRv == null) {
        break missingId;
      }

      id = R.id.message_frag_quiz_tv_nodata;
      TextView messageFragQuizTvNodata = ViewBindings.findChildViewById(rootView, id);
      if (messageFragQuizTvNodata == null) {
        break missingId;
      }

      // The root is cast again here; if execution gets this far, the earlier cast has already
      // succeeded.
      return new FragmentMessageQuizBinding((SmartRefreshLayout) rootView,
          binding__messageFragQuizHeader, messageFragQuizLlNodata, messageFragQuizRefresh,
          messageFragQuizRv, messageFragQuizTvNodata);
    }
    // Only a break gets here. Because id is reassigned before each search, a missing tv_nodata
    // yields a message naming message_frag_quiz_tv_nodata.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
