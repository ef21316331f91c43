/*
 * Binds the item_system_message_rv layout, a LinearLayout root holding a CircleImageView avatar
 * and two TextViews for content and time. Inflate builds the tree and passes it to bind, which
 * looks the three children up in the order avatar, content, time. The first missing view raises an
 * exception with its resource name. When all are found, they are stored with the root in final
 * fields.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemSystemMessageRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView systemMessageRvIvAvator;

  @NonNull
  public final TextView systemMessageRvTvContent;

  @NonNull
  public final TextView systemMessageRvTvTime;

  private ItemSystemMessageRvBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView systemMessageRvIvAvator, @NonNull TextView systemMessageRvTvContent,
      @NonNull TextView systemMessageRvTvTime) {
    this.rootView = rootView;
    this.systemMessageRvIvAvator = systemMessageRvIvAvator;
    this.systemMessageRvTvContent = systemMessageRvTvContent;
    this.systemMessageRvTvTime = systemMessageRvTvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSystemMessageRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSystemMessageRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params here. The add below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_system_message_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSystemMessageRvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.system_message_rv_iv_avator;
      // The result is cast to CircleImageView from the circleimageview library. A view with this
      // id of another class throws ClassCastException instead of the missing-view exception.
      CircleImageView systemMessageRvIvAvator = ViewBindings.findChildViewById(rootView, id);
      if (systemMessageRvIvAvator == null) {
        break missingId;
      }

      id = R.id.system_message_rv_tv_content;
      TextView systemMessageRvTvContent = ViewBindings.findChildViewById(rootView, id);
      if (systemMessageRvTvContent == null) {
        break missingId;
      }

      id = R.id.system_message_rv_tv_time;
      TextView systemMessageRvTvTime = ViewBindings.findChildViewById(rootView, id);
      if (systemMessageRvTvTime == null) {
        break missingId;
      }

      return new ItemSystemMessageRvBinding((LinearLayout) rootView, systemMessageRvIvAvator,
          systemMessageRvTvContent, systemMessageRvTvTime);
    }
    // This line is reached only by break. If only the time view is absent, id holds
    // R.id.system_message_rv_tv_time and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
