/*
 * View binding for the answer chat screen, whose root is a LinearLayout, holding typed references
 * to seven child views: the send button, comment field, comment bar, photo button, list, refresh
 * layout and toolbar. Both inflate methods inflate the layout and hand it to bind. bind looks each
 * child up by id and either builds the binding or throws, so a returned binding always has every
 * field set.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.fenledex.jj.R;
import com.fenledex.jj.widget.Toolbars.NormalToolBar;

public final class ActivityAnswerChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final EditText commentEditView;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final RecyclerView recylerView;

  @NonNull
  public final TwinklingRefreshLayout refresh;

  @NonNull
  public final NormalToolBar toolBar;

  private ActivityAnswerChatBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSend,
      @NonNull EditText commentEditView, @NonNull LinearLayout commentLayout,
      @NonNull ImageView photo, @NonNull RecyclerView recylerView,
      @NonNull TwinklingRefreshLayout refresh, @NonNull NormalToolBar toolBar) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.commentEditView = commentEditView;
    this.commentLayout = commentLayout;
    this.photo = photo;
    this.recylerView = recylerView;
    this.refresh = refresh;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnswerChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because the root is added to it by hand.
   * It is inflated unattached first so that bind receives the layout root and not the parent.
   */
  @NonNull
  public static ActivityAnswerChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_answer_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnswerChatBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw, with id still holding the
    // view that was not found. For example, if photo is absent, the first three lookups succeed
    // and the message names R.id.photo.
    missingId: {
      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.comment_editView;
      EditText commentEditView = ViewBindings.findChildViewById(rootView, id);
      if (commentEditView == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.recylerView;
      RecyclerView recylerView = ViewBindings.findChildViewById(rootView, id);
      if (recylerView == null) {
        break missingId;
      }

      id = R.id.refresh;
      TwinklingRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      NormalToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of any other type fails here with a
      // ClassCastException.
      return new ActivityAnswerChatBinding((LinearLayout) rootView, btnSend, commentEditView,
          commentLayout, photo, recylerView, refresh, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
