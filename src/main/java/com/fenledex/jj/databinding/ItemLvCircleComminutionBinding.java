/*
 * Binds the item_lv_circle_comminution layout, with its LinearLayout root and eight required child
 * views, one of them an EditText. The inflate methods produce the view tree and delegate to bind.
 * bind checks for each view by ID in declaration order and builds the binding only when all are
 * present. A missing view ends bind with a NullPointerException naming its resource ID, so no
 * instance with an absent view can exist.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemLvCircleComminutionBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commit;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView huifu;

  /**
   * Declared as EditText, so the element with ID replay_edit must be an EditText or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final EditText replayEdit;

  @NonNull
  public final RelativeLayout replayFrame;

  @NonNull
  public final TextView replaySure;

  @NonNull
  public final TextView repley;

  @NonNull
  public final FrameLayout zhanwei;

  /**
   * Private, so every instance comes from bind. The argument order here must match the call at the
   * end of bind.
   */
  private ItemLvCircleComminutionBinding(@NonNull LinearLayout rootView, @NonNull TextView commit,
      @NonNull TextView content, @NonNull TextView huifu, @NonNull EditText replayEdit,
      @NonNull RelativeLayout replayFrame, @NonNull TextView replaySure, @NonNull TextView repley,
      @NonNull FrameLayout zhanwei) {
    this.rootView = rootView;
    this.commit = commit;
    this.content = content;
    this.huifu = huifu;
    this.replayEdit = replayEdit;
    this.replayFrame = replayFrame;
    this.replaySure = replaySure;
    this.repley = repley;
    this.zhanwei = zhanwei;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLvCircleComminutionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching. Any layout_ attributes on the root are dropped until a
    // caller sets layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLvCircleComminutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params of the parent's type for the root. The
    // false flag keeps the returned view the layout's own root.
    View root = inflater.inflate(R.layout.item_lv_circle_comminution, parent, false);
    if (attachToParent) {
      // Needs a non-null parent. With attachToParent true and a null parent, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLvCircleComminutionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break therefore carries the failing ID
    // out of the block, and the first missing view in this order is the one reported.
    missingId: {
      id = R.id.commit;
      // Yields null if no descendant of the root has this ID. Yields ClassCastException if the
      // view found is not a TextView.
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.huifu;
      TextView huifu = ViewBindings.findChildViewById(rootView, id);
      if (huifu == null) {
        break missingId;
      }

      id = R.id.replay_edit;
      EditText replayEdit = ViewBindings.findChildViewById(rootView, id);
      if (replayEdit == null) {
        break missingId;
      }

      id = R.id.replay_frame;
      RelativeLayout replayFrame = ViewBindings.findChildViewById(rootView, id);
      if (replayFrame == null) {
        break missingId;
      }

      id = R.id.replay_sure;
      TextView replaySure = ViewBindings.findChildViewById(rootView, id);
      if (replaySure == null) {
        break missingId;
      }

      id = R.id.repley;
      TextView repley = ViewBindings.findChildViewById(rootView, id);
      if (repley == null) {
        break missingId;
      }

      id = R.id.zhanwei;
      FrameLayout zhanwei = ViewBindings.findChildViewById(rootView, id);
      if (zhanwei == null) {
        break missingId;
      }

      // Reached only once all eight views were found. The root cast throws ClassCastException if
      // the layout's top element is not a LinearLayout.
      return new ItemLvCircleComminutionBinding((LinearLayout) rootView, commit, content, huifu,
          replayEdit, replayFrame, replaySure, repley, zhanwei);
    }
    // For example, a layout without the zhanwei view gives com.fenledex.jj:id/zhanwei, which the
    // next line appends to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
