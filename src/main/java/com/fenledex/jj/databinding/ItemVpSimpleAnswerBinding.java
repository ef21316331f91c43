/*
 * Binds the item_vp_simple_answer layout. inflate builds it from the resource, and bind finds five
 * views below the FrameLayout root: a reload TextView, error and loading containers, an error
 * frame and a NestedWebView. bind stores them in public final fields and throws if any is absent.
 * Four of its ids are the same homework_record3 constants that ItemVpNewHomeworkDetailBinding
 * looks up. The web view uses item_vp_homework_record3_webView instead of that class's state12 web
 * view id.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.jj.o5wang.bookinfo.widget.NestedWebView;

public final class ItemVpSimpleAnswerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Shares its R.id constant with the field of the same name in ItemVpNewHomeworkDetailBinding, so
   * a view tree from either layout satisfies this lookup.
   */
  @NonNull
  public final TextView homeworkRecord3EmptyTvReload;

  @NonNull
  public final LinearLayout homeworkRecord3VError;

  @NonNull
  public final RelativeLayout homeworkRecord3VLoading;

  @NonNull
  public final FrameLayout itemVpHomeworkRecord3FlError;

  /**
   * Found by item_vp_homework_record3_webView, whose mixed-case entry name must match the layout's
   * id exactly.
   */
  @NonNull
  public final NestedWebView itemVpHomeworkRecord3WebView;

  private ItemVpSimpleAnswerBinding(@NonNull FrameLayout rootView,
                                    @NonNull TextView homeworkRecord3EmptyTvReload,
                                    @NonNull LinearLayout homeworkRecord3VError,
                                    @NonNull RelativeLayout homeworkRecord3VLoading,
                                    @NonNull FrameLayout itemVpHomeworkRecord3FlError,
                                    @NonNull NestedWebView itemVpHomeworkRecord3WebView) {
    this.rootView = rootView;
    this.homeworkRecord3EmptyTvReload = homeworkRecord3EmptyTvReload;
    this.homeworkRecord3VError = homeworkRecord3VError;
    this.homeworkRecord3VLoading = homeworkRecord3VLoading;
    this.itemVpHomeworkRecord3FlError = itemVpHomeworkRecord3FlError;
    this.itemVpHomeworkRecord3WebView = itemVpHomeworkRecord3WebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVpSimpleAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVpSimpleAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. When attachToParent is true, parent.addView attaches it,
    // which fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_vp_simple_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVpSimpleAnswerBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup returning null breaks out with id still holding that view's id. For
    // example, if only the web view is missing, the four earlier lookups succeed and the exception
    // names item_vp_homework_record3_webView.
    missingId: {
      id = R.id.homework_record3_empty_tv_reload;
      TextView homeworkRecord3EmptyTvReload = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord3EmptyTvReload == null) {
        break missingId;
      }

      id = R.id.homework_record3_v_error;
      LinearLayout homeworkRecord3VError = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord3VError == null) {
        break missingId;
      }

      id = R.id.homework_record3_v_loading;
      RelativeLayout homeworkRecord3VLoading = ViewBindings.findChildViewById(rootView, id);
      if (homeworkRecord3VLoading == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_record3_fl_error;
      FrameLayout itemVpHomeworkRecord3FlError = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkRecord3FlError == null) {
        break missingId;
      }

      id = R.id.item_vp_homework_record3_webView;
      // The result is cast to NestedWebView on assignment, so a view of another type under this id
      // throws ClassCastException rather than reaching the null check.
      NestedWebView itemVpHomeworkRecord3WebView = ViewBindings.findChildViewById(rootView, id);
      if (itemVpHomeworkRecord3WebView == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The root must be a FrameLayout or this
      // cast throws.
      return new ItemVpSimpleAnswerBinding((FrameLayout) rootView, homeworkRecord3EmptyTvReload,
          homeworkRecord3VError, homeworkRecord3VLoading, itemVpHomeworkRecord3FlError,
          itemVpHomeworkRecord3WebView);
    }
    // Runs only after a break, turning the failing numeric id into a resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
