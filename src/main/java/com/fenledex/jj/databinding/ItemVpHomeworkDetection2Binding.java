/*
 * Binds the four required child views of the item_vp_homework_detection2 layout, together with its
 * FrameLayout root, to final fields. Callers either inflate the layout through inflate, which then
 * calls bind, or pass an existing view to bind directly. bind finds each child by ID and builds
 * the binding only if all four exist; otherwise it throws an exception that names the missing ID.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.taltetia.common.homework.widget.DetectionWithGifView;
import com.taltetia.common.homework.widget.QuestionViewLayout;

public final class ItemVpHomeworkDetection2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The four public fields are set once from bind's lookups and are never null once the binding
   * exists.
   */
  @NonNull
  public final DetectionWithGifView itemVpHomeworkDetection2Dv;

  @NonNull
  public final FrameLayout itemVpHomeworkDetection2Loading;

  @NonNull
  public final PhotoView itemVpHomeworkDetection2Pv;

  @NonNull
  public final QuestionViewLayout itemVpHomeworkDetection2Qvl;

  private ItemVpHomeworkDetection2Binding(@NonNull FrameLayout rootView,
      @NonNull DetectionWithGifView itemVpHomeworkDetection2Dv,
      @NonNull FrameLayout itemVpHomeworkDetection2Loading, @NonNull PhotoView itemVpHomeworkDetection2Pv,
      @NonNull QuestionViewLayout itemVpHomeworkDetection2Qvl) {
    this.rootView = rootView;
    this.itemVpHomeworkDetection2Dv = itemVpHomeworkDetection2Dv;
    this.itemVpHomeworkDetection2Loading = itemVpHomeworkDetection2Loading;
    this.itemVpHomeworkDetection2Pv = itemVpHomeworkDetection2Pv;
    this.itemVpHomeworkDetection2Qvl = itemVpHomeworkDetection2Qvl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied and the caller sets
   * layout params when adding the view.
   */
  @NonNull
  public static ItemVpHomeworkDetection2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent. The parent goes to the inflater only for
   * layout params, and the root is added to it afterwards so that the root stays the returned
   * view.
   */
  @NonNull
  public static ItemVpHomeworkDetection2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vp_homework_detection2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVpHomeworkDetection2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in field order. A null result breaks out of this block with id holding the
    // ID just searched, which skips the constructor.
    missingId: {
      id = R.id.item_vp_homework_detection2_dv;
      DetectionWithGifView itemVpHomeworkDetection2Dv = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkDetection2Dv == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_detection2_loading;
      FrameLayout itemVpHomeworkDetection2Loading = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkDetection2Loading == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_detection2_pv;
      PhotoView itemVpHomeworkDetection2Pv = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkDetection2Pv == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_detection2_qvl;
      QuestionViewLayout itemVpHomeworkDetection2Qvl = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkDetection2Qvl == null) {
        break missingId;
      }

      // Because of this cast, a root that is not a FrameLayout fails with ClassCastException after
      // all four children are found.
      return new ItemVpHomeworkDetection2Binding((FrameLayout) rootView,
          itemVpHomeworkDetection2Dv, itemVpHomeworkDetection2Loading, itemVpHomeworkDetection2Pv,
          itemVpHomeworkDetection2Qvl);
    }
    // For example, if itemVpHomeworkDetection2Dv is found but the loading frame is not, the
    // message ends with :id/item_vp_homework_detection2_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
