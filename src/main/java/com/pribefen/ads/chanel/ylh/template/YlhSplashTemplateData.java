/*
 * Holds splash template data for one channel: the jump-button position and the click-to-close flag
 * come from the inherited conf, and fall back to defaults when conf is null.
 */
package com.pribefen.ads.chanel.ylh.template;

import android.content.Context;

import com.pribefen.android.model.template.SplashTemplateData;
import com.pribefen.android.utils.ScreenUtil;

public class YlhSplashTemplateData extends SplashTemplateData {
    public YlhSplashTemplateData(String adn, boolean needOrder) {
        super(adn, needOrder);
    }

    /**
     * 获取跳转图标尺寸
     */
    private int[] getJmupSize(Context context, int cbshow) {
        if(cbshow==0){
            cbshow = 12;
        }
        int[] jumpHw = new int[3];
        int vHwDp = ScreenUtil.dip2px(context,cbshow);
        // vHwDp / 3 is integer division before it is widened to float, so 37 px gives a unit of
        // 12. The result is then {19, 10, 37}, since 1.6*12=19.2 and 0.9*12=10.8 are truncated.
        float unit = vHwDp / 3;
        jumpHw[0] = (int) (1.6F * unit);
        jumpHw[1] = (int) (unit * 0.9F);
        jumpHw[2] = vHwDp;
        return jumpHw;
    }


    /**
     * 跳转按钮的位置
     */
    public int getJumpLoc() {
        // When conf is null the position falls back to 2.
        return conf == null ? 2 : conf.cbp;
    }

    /**
     * 是否可点击关闭
     */
    public boolean isClickClose() {
        return conf == null ? false : conf.jc == 1;
    }
}
