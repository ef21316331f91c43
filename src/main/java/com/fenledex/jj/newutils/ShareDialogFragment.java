/*
 * Shows a bottom-sheet dialog with four share options and a cancel control. onCreateView styles
 * the dialog window, inflates the layout and passes it to init, which attaches a click handler to
 * each option. Each handler reports its ShareTpye to the listener given to setOnClickListener, if
 * one is set, and then dismisses the dialog; cancel only dismisses.
 */
package com.fenledex.jj.newutils;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fenledex.jj.R;
import com.fenledex.jj.interf.OnItemClickListener;

public class ShareDialogFragment extends DialogFragment {

    public enum ShareTpye{
        QQ,QZONE,WX,WXMOMENT
    }

    private OnItemClickListener<ShareTpye> mListener;

    /**
     * The listener is read at click time, so it may be set or replaced after the dialog is shown.
     */
    public void setOnClickListener(OnItemClickListener<ShareTpye> linstener){
        this.mListener = linstener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Drops the dialog's built-in title bar so the layout alone fills the window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // Clearing the decor padding lets the MATCH_PARENT width below reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置窗口显示的位置   ★   在底部
        lp.gravity = Gravity.BOTTOM;
        //设置窗口动画   ★   底部弹出
        lp.windowAnimations = R.style.DialogBottomInAndOutStyle;
        //将属性设置给窗口
        window.setAttributes(lp);

        // An uncolored ColorDrawable is transparent, which leaves the layout to draw the sheet's
        // background.
        window.setBackgroundDrawable(new ColorDrawable());

        // With a null parent, the root's layout params in the XML are not applied; the size comes
        // from the window attributes set above.
        View contentView = inflater.inflate(R.layout.layout_dialog_fragment_share,null);

        init(contentView);

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Dismisses with state loss allowed, so clicks after the state is saved still close the
     * dialog, and swallows any exception so a failed dismiss does not propagate out of the click
     * handler.
     */
    private void dismissInternal(){
        try{
            dismissAllowingStateLoss();
        }catch (Exception e){}
    }

    private void init(View contentView) {
        View llQQ = contentView.findViewById(R.id.dialog_fragment_share_ll_qq);
        View llQzone = contentView.findViewById(R.id.dialog_fragment_share_ll_qzone);
        View llWXFriends = contentView.findViewById(R.id.dialog_fragment_share_ll_wx_friends);
        View llWXMonments = contentView.findViewById(R.id.dialog_fragment_share_ll_wx_moments);
        View ivClose = contentView.findViewById(R.id.dialog_fragment_share_tv_cancel);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissInternal();
            }
        });

        llQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 marks that no list position applies; the listener is null-checked because
                // setting it is optional.
                if(mListener!=null){
                    mListener.onItemClick(ShareTpye.QQ,-1);
                }
                dismissInternal();
            }
        });

        llQzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener!=null){
                    mListener.onItemClick(ShareTpye.QZONE,-1);
                }
                dismissInternal();
            }
        });
        llWXFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener!=null){
                    mListener.onItemClick(ShareTpye.WX,-1);
                }
                dismissInternal();
            }
        });
        llWXMonments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener!=null){
                    mListener.onItemClick(ShareTpye.WXMOMENT,-1);
                }
                dismissInternal();
            }
        });
    }
}
