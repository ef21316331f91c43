/*
 * Binds the activity_o5wang_coin_record layout, whose root is a LinearLayout holding a
 * RecyclerView, a SmartRefreshLayout, toolbar back and count views and a no-data panel. inflate
 * builds the tree and passes its root to bind, which checks five child ids in order and throws on
 * the first one absent. The sixth field, main, is the root itself, so main and getRoot return the
 * same view.
 */
package com.fenledex.jj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityO5wangCoinRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView coinRecordRv;

  @NonNull
  public final SmartRefreshLayout coinRecordSrl;

  @NonNull
  public final ImageView coinRecordToolbarIvBack;

  @NonNull
  public final TextView coinRecordToolbarTvCount;

  @NonNull
  public final LinearLayout coinRecordVNoData;

  /**
   * Same object as rootView; it is the layout's root element and is obtained by a cast rather than
   * by a lookup.
   */
  @NonNull
  public final LinearLayout main;

  private ActivityO5wangCoinRecordBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView coinRecordRv, @NonNull SmartRefreshLayout coinRecordSrl,
      @NonNull ImageView coinRecordToolbarIvBack, @NonNull TextView coinRecordToolbarTvCount,
      @NonNull LinearLayout coinRecordVNoData, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.coinRecordRv = coinRecordRv;
    this.coinRecordSrl = coinRecordSrl;
    this.coinRecordToolbarIvBack = coinRecordToolbarIvBack;
    this.coinRecordToolbarTvCount = coinRecordToolbarTvCount;
    this.coinRecordVNoData = coinRecordVNoData;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityO5wangCoinRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityO5wangCoinRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the tree always reaches bind unattached; addView then
    // attaches it only when asked, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_o5wang_coin_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityO5wangCoinRecordBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it holds the id of the first missing
    // view.
    int id;
    missingId: {
      id = R.id.coin_record_rv;
      RecyclerView coinRecordRv = ViewBindings.findChildViewById(rootView, id);
      if (coinRecordRv == null) {
        break missingId;
      }

      id = R.id.coin_record_srl;
      SmartRefreshLayout coinRecordSrl = ViewBindings.findChildViewById(rootView, id);
      if (coinRecordSrl == null) {
        break missingId;
      }

      id = R.id.coin_record_toolbar_iv_back;
      ImageView coinRecordToolbarIvBack = ViewBindings.findChildViewById(rootView, id);
      if (coinRecordToolbarIvBack == null) {
        break missingId;
      }

      id = R.id.coin_record_toolbar_tv_count;
      TextView coinRecordToolbarTvCount = ViewBindings.findChildViewById(rootView, id);
      if (coinRecordToolbarTvCount == null) {
        break missingId;
      }

      id = R.id.coin_record_v_no_data;
      LinearLayout coinRecordVNoData = ViewBindings.findChildViewById(rootView, id);
      if (coinRecordVNoData == null) {
        break missingId;
      }

      // findChildViewById searches below the root, so the root's own id would not be found that
      // way; the cast gives the root directly and throws ClassCastException if it is not a
      // LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      return new ActivityO5wangCoinRecordBinding((LinearLayout) rootView, coinRecordRv,
          coinRecordSrl, coinRecordToolbarIvBack, coinRecordToolbarTvCount, coinRecordVNoData,
          main);
    }
    // getResourceName gives the full name, for example "com.fenledex.jj:id/coin_record_srl".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
