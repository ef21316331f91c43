/*
 * Holds typed references to the root FrameLayout and seven child views of the
 * item_rv_my_homework_book_other layout. Both inflate overloads inflate the layout and pass the
 * new root to bind. bind can also be called on a view inflated elsewhere. It builds the binding
 * only when every child is found, and otherwise reports the first missing ID in a
 * NullPointerException.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;

public final class ItemRvMyHomeworkBookOtherBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose FrameLayout return type narrows the View
   * declared by ViewBinding, so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView itemRvMyHomeworkBookCvBookcover;

  @NonNull
  public final ImageView itemRvMyHomeworkBookIvBookcover;

  @NonNull
  public final TextView itemRvMyHomeworkBookTvBookname;

  @NonNull
  public final LinearLayout itemRvMyHomeworkBookVContent;

  @NonNull
  public final ImageView itemRvMyHomeworkBookVDelete;

  @NonNull
  public final FrameLayout itemRvMyHomeworkBookVStateDoing;

  @NonNull
  public final TextView itemRvMyHomeworkBookVStatePassed;

  private ItemRvMyHomeworkBookOtherBinding(@NonNull FrameLayout rootView,
      @NonNull CardView itemRvMyHomeworkBookCvBookcover,
      @NonNull ImageView itemRvMyHomeworkBookIvBookcover,
      @NonNull TextView itemRvMyHomeworkBookTvBookname, @NonNull LinearLayout itemRvMyHomeworkBookVContent,
      @NonNull ImageView itemRvMyHomeworkBookVDelete,
      @NonNull FrameLayout itemRvMyHomeworkBookVStateDoing,
      @NonNull TextView itemRvMyHomeworkBookVStatePassed) {
    this.rootView = rootView;
    this.itemRvMyHomeworkBookCvBookcover = itemRvMyHomeworkBookCvBookcover;
    this.itemRvMyHomeworkBookIvBookcover = itemRvMyHomeworkBookIvBookcover;
    this.itemRvMyHomeworkBookTvBookname = itemRvMyHomeworkBookTvBookname;
    this.itemRvMyHomeworkBookVContent = itemRvMyHomeworkBookVContent;
    this.itemRvMyHomeworkBookVDelete = itemRvMyHomeworkBookVDelete;
    this.itemRvMyHomeworkBookVStateDoing = itemRvMyHomeworkBookVStateDoing;
    this.itemRvMyHomeworkBookVStatePassed = itemRvMyHomeworkBookVStatePassed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvMyHomeworkBookOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no LayoutParams from the root's layout_ attributes, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvMyHomeworkBookOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build LayoutParams suited to the parent's
    // type, while attaching is done separately below.
    View root = inflater.inflate(R.layout.item_rv_my_homework_book_other, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvMyHomeworkBookOtherBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Any null lookup breaks out of this labeled block, skipping the return and falling to the
    // throw. For example, if the card is found but item_rv_my_homework_book_iv_bookcover is not,
    // id still holds that second ID at the break, so it is the one named.
    missingId: {
      id = R.id.item_rv_my_homework_book_cv_bookcover;
      CardView itemRvMyHomeworkBookCvBookcover = ViewBindings.findChildViewById(rootView, id);
      if (itemRvMyHomeworkBookCvBookcover == null) {
        break missingId;
      }

      id = R.id.item_rv_my_homework_book_iv_bookcover;
      ImageView itemRvMyHomeworkBookIvBookcover = ViewBindings.findChildViewById(rootView, id);
      if (itemRvMyHomeworkBookIvBookcover == null) {
        break missingId;
      }

      id = R.id.item_rv_my_homework_book_tv_bookname;
      TextView itemRvMyHomeworkBookTvBookname = ViewBindings.findChildViewById(rootView, id);
      if (itemRvMyHomeworkBookTvBookname == null) {
        break missingId;
      }

      id = R.id.item_rv_my_homework_book_v_content;
      LinearLayout itemRvMyHomeworkBookVContent = ViewBindings.findChildViewById(rootView, id);
      if (itemRvMyHomeworkBookVContent == null) {
        break missingId;
      }

      id = R.id.item_rv_my_homework_book_v_delete;
      ImageView itemRvMyHomeworkBookVDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemRvMyHomeworkBookVDelete == null) {
        break missingId;
      }

      id = R.id.item_rv_my_homework_book_v_state_doing;
      FrameLayout itemRvMyHomeworkBookVStateDoing = ViewBindings.findChildViewById(rootView, id);
      if (itemRvMyHomeworkBookVStateDoing == null) {
        break missingId;
      }

      id = R.id.item_rv_my_homework_book_v_state_passed;
      TextView itemRvMyHomeworkBookVStatePassed = ViewBindings.findChildViewById(rootView, id);
      if (itemRvMyHomeworkBookVStatePassed == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; another root type throws
      // ClassCastException even when all children exist.
      return new ItemRvMyHomeworkBookOtherBinding((FrameLayout) rootView,
          itemRvMyHomeworkBookCvBookcover, itemRvMyHomeworkBookIvBookcover,
          itemRvMyHomeworkBookTvBookname, itemRvMyHomeworkBookVContent,
          itemRvMyHomeworkBookVDelete, itemRvMyHomeworkBookVStateDoing,
          itemRvMyHomeworkBookVStatePassed);
    }
    // getResourceName turns the int ID into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
