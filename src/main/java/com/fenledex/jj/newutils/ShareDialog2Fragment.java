/*
 * Shows a bottom-sheet dialog with a title, two share options and a cancel control. onCreateView
 * styles the dialog window, inflates the layout and hands it to init, which writes the title and
 * wires the clicks. A chosen option is reported as a ShareTpye to the listener set through
 * setOnClickListener, and then the dialog dismisses itself.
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fenledex.jj.R;
import com.fenledex.jj.interf.OnItemClickListener;

public class ShareDialog2Fragment extends DialogFragment {

    public enum ShareTpye{
        QQ,WX
    }

    private OnItemClickListener<ShareTpye> mListener;

    public void setOnClickListener(OnItemClickListener<ShareTpye> linstener){
        this.mListener = linstener;
    }

    //标题 用 来描述分享的是什么东西
    private String title = "分享";

    /**
     * Must be called before the view is created, because init reads the title only once, when the
     * layout is inflated.
     */
    public void setTitle(String title){
        this.title = title;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes the dialog's own title bar so that only the layout's title shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // Zero decor padding lets the content reach both screen edges once the width below is set
        // to MATCH_PARENT.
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

        // A ColorDrawable with no color is transparent, so only the inflated layout's own
        // background is visible.
        window.setBackgroundDrawable(new ColorDrawable());

        View contentView = inflater.inflate(R.layout.layout_dialog_fragment_share2,null);

        init(contentView);

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Uses dismissAllowingStateLoss so that a tap arriving after the host has saved its state does
     * not fail; any exception is ignored.
     */
    private void dismissInternal(){
        try{
            dismissAllowingStateLoss();
        }catch (Exception e){}
    }

    private void init(View contentView) {


        TextView tvTitle = contentView.findViewById(R.id.dialog_fragment_share_tv_title);
        tvTitle.setText(title);

        View llQQ = contentView.findViewById(R.id.dialog_fragment_share_ll_qq);
        View llWXFriends = contentView.findViewById(R.id.dialog_fragment_share_ll_wx_friends);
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
                // The position is -1 because the options are not list items; with no listener, the
                // tap only closes the dialog.
                if(mListener!=null){
                    mListener.onItemClick(ShareTpye.QQ,-1);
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
    }
}
