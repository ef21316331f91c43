/*
 * Binds the tag-editing dialog layout. Unlike the other item bindings, its root is a
 * RelativeLayout, and it holds a TagLayout, an EditText, an ImageView, two LinearLayouts and three
 * TextViews. The inflate overloads hand the inflated root to bind, and bind may also be called on
 * an existing tree. bind looks up all eight ids in a fixed order and constructs the binding only
 * if each one is found. Otherwise it throws with the first missing id's resource name.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dl7.tag.TagLayout;
import com.fenledex.jj.R;

public final class ItemDialogTagsBinding implements ViewBinding {
  /**
   * Private root of type RelativeLayout, returned by getRoot. bind casts to this type, so a layout
   * with a different top element cannot be bound.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TagLayout itemDialogTagsContainer;

  @NonNull
  public final EditText itemDialogTagsEtTag;

  @NonNull
  public final ImageView itemDialogTagsIvClose;

  @NonNull
  public final LinearLayout itemDialogTagsLlAdd;

  @NonNull
  public final LinearLayout itemDialogTagsLlCommit;

  @NonNull
  public final TextView itemDialogTagsTvAddTag;

  @NonNull
  public final TextView itemDialogTagsTvCommit;

  @NonNull
  public final TextView itemDialogTagsTvEditTag;

  private ItemDialogTagsBinding(@NonNull RelativeLayout rootView,
      @NonNull TagLayout itemDialogTagsContainer, @NonNull EditText itemDialogTagsEtTag,
      @NonNull ImageView itemDialogTagsIvClose, @NonNull LinearLayout itemDialogTagsLlAdd,
      @NonNull LinearLayout itemDialogTagsLlCommit, @NonNull TextView itemDialogTagsTvAddTag,
      @NonNull TextView itemDialogTagsTvCommit, @NonNull TextView itemDialogTagsTvEditTag) {
    this.rootView = rootView;
    this.itemDialogTagsContainer = itemDialogTagsContainer;
    this.itemDialogTagsEtTag = itemDialogTagsEtTag;
    this.itemDialogTagsIvClose = itemDialogTagsIvClose;
    this.itemDialogTagsLlAdd = itemDialogTagsLlAdd;
    this.itemDialogTagsLlCommit = itemDialogTagsLlCommit;
    this.itemDialogTagsTvAddTag = itemDialogTagsTvAddTag;
    this.itemDialogTagsTvCommit = itemDialogTagsTvCommit;
    this.itemDialogTagsTvEditTag = itemDialogTagsTvEditTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialogTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and its layout parameters unresolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the dialog root that bind expects. A true
    // attachToParent triggers an explicit addView on the parent, which therefore must not be null.
    View root = inflater.inflate(R.layout.item_dialog_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogTagsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id is overwritten before each search and the block is left on the first null. The
    // reported id is therefore always that of the earliest missing view in this order. Example: if
    // the EditText and the commit text are both absent, only the EditText id appears in the
    // message.
    missingId: {
      id = R.id.item_dialog_tags_container;
      TagLayout itemDialogTagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogTagsContainer == null) {
        break missingId;
      }

      id = R.id.item_dialog_tags_et_tag;
      EditText itemDialogTagsEtTag = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogTagsEtTag == null) {
        break missingId;
      }

      id = R.id.item_dialog_tags_iv_close;
      ImageView itemDialogTagsIvClose = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogTagsIvClose == null) {
        break missingId;
      }

      id = R.id.item_dialog_tags_ll_add;
      LinearLayout itemDialogTagsLlAdd = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogTagsLlAdd == null) {
        break missingId;
      }

      id = R.id.item_dialog_tags_ll_commit;
      LinearLayout itemDialogTagsLlCommit = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogTagsLlCommit == null) {
        break missingId;
      }

      // The addTag and editTag ids keep mixed case in their resource names, and the field names
      // are derived from them as written.
      id = R.id.item_dialog_tags_tv_addTag;
      TextView itemDialogTagsTvAddTag = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogTagsTvAddTag == null) {
        break missingId;
      }

      id = R.id.item_dialog_tags_tv_commit;
      TextView itemDialogTagsTvCommit = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogTagsTvCommit == null) {
        break missingId;
      }

      id = R.id.item_dialog_tags_tv_editTag;
      TextView itemDialogTagsTvEditTag = ViewBindings.findChildViewById(rootView, id);
      if (itemDialogTagsTvEditTag == null) {
        break missingId;
      }

      // All eight lookups succeeded. The cast requires the supplied root to be a RelativeLayout
      // and throws ClassCastException otherwise.
      return new ItemDialogTagsBinding((RelativeLayout) rootView, itemDialogTagsContainer,
          itemDialogTagsEtTag, itemDialogTagsIvClose, itemDialogTagsLlAdd, itemDialogTagsLlCommit,
          itemDialogTagsTvAddTag, itemDialogTagsTvCommit, itemDialogTagsTvEditTag);
    }
    // Converts the failing id to its resource name and throws NullPointerException, so no binding
    // with a null field is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
