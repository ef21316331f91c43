/*
 * Shows a bottom-anchored sheet of four share targets and reports the tapped one to a listener.
 * onCreateView first reshapes the dialog window: full width, content height, bottom gravity, an
 * animation style and a transparent background. It then inflates the layout and wires its buttons
 * in init. Each target click passes its ShareTpye with position -1 and then closes the sheet,
 * while Cancel only closes it.
 */
package com.taltetia.common.home.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.fenledex.jj.R;
import com.fenledex.jj.interf.OnItemClickListener;

public class ShareDialogFragment extends DialogFragment {
  private OnItemClickListener<ShareTpye> mListener;

  public ShareDialogFragment() {}

  public void setOnClickListener(OnItemClickListener<ShareTpye> listener) {
    mListener = listener;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Window features must be requested before the dialog's content is set, which happens after
    // onCreateView returns, so this step comes first.
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    Window window = getDialog().getWindow();
    // Clearing the decor padding lets the layout reach the screen edges at MATCH_PARENT width.
    window.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    lp.gravity = Gravity.BOTTOM;
    lp.windowAnimations = R.style.DialogBottomInAndOutStyle;
    window.setAttributes(lp);

    // 设置透明背景
    window.setBackgroundDrawable(new ColorDrawable());

    // Inflated with a null parent, so the size of the sheet comes from the window attributes set
    // above and not from a container.
    View rootView = inflater.inflate(R.layout.layout_dialog_fragment_share,null);
    init(rootView);
    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Swallows any exception thrown while dismissing, so the click handlers always return normally.
   */
  private void dismissInternal() {
    try {
      dismissAllowingStateLoss();
    } catch (Exception e) {}
  }

  private void init(View view) {
    View qqView = view.findViewById(R.id.dialog_fragment_share_ll_qq);
    View qzoneView = view.findViewById(R.id.dialog_fragment_share_ll_qzone);
    View wxFriendsView = view.findViewById(R.id.dialog_fragment_share_ll_wx_friends);
    View wxMomentsView = view.findViewById(R.id.dialog_fragment_share_ll_wx_moments);
    View cancelView = view.findViewById(R.id.dialog_fragment_share_tv_cancel);

    cancelView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismissInternal();
      }
    });

    qqView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The listener is optional; without one, the tap still closes the sheet, and -1 is passed
        // because there is no list position.
        if(mListener != null) mListener.onItemClick(ShareTpye.QQ, -1);
        dismissInternal();
      }
    });
    qzoneView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(mListener != null) mListener.onItemClick(ShareTpye.QZONE, -1);
        dismissInternal();
      }
    });
    wxFriendsView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(mListener != null) mListener.onItemClick(ShareTpye.WX, -1);
        dismissInternal();
      }
    });
    wxMomentsView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(mListener != null) mListener.onItemClick(ShareTpye.WXMOMENT, -1);
        dismissInternal();
      }
    });
  }

  public enum ShareTpye {
    QQ,   // QQ好友
    QZONE,// QQ空间
    WX,   // 微信好友
    WXMOMENT // 朋友圈
  }
}
