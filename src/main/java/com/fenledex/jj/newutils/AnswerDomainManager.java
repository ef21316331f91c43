/*
 * Rewrites picture URLs by swapping one domain string for another. The pair is read once from the
 * app config, when the shared instance is first created. The constructor decides whether
 * replacement is on, and replace applies it to each URL and logs both forms.
 */
package com.fenledex.jj.newutils;

import android.text.TextUtils;

import com.fenledex.jj.bean.Config;
import com.fenledex.jj.bean.answer.AnswerPicDomain;
import com.fenledex.jj.provider.ConfigProvider;
import com.fenledex.jj.util.Logger;

public class AnswerDomainManager {
    private String from;
    private String to;

    private boolean replaceable = false;

    private AnswerDomainManager(){
        try{
            Config config = ConfigProvider.getInstance().getConfigInternal();
            if(config != null && config.pic != null){
                AnswerPicDomain picDomain = config.pic;
                from = picDomain.from;
                to = picDomain.to;
                // Replacement is on only when both strings are non-empty; a null config or pic
                // leaves it false.
                replaceable = !TextUtils.isEmpty(picDomain.from) && !TextUtils.isEmpty(picDomain.to);
            }
        }catch (Exception e){
            replaceable = false;
        }
    }

    private static class ManagerHolder{
        private static AnswerDomainManager INSTANCE = new AnswerDomainManager();
    }

    public static AnswerDomainManager getInstance(){
        return ManagerHolder.INSTANCE;
    }

    public String replace(String origin){
        String replaceUrl = origin;
        if(replaceable){
            try{
                replaceUrl = origin.replace(from, to);
            }catch (Exception e){
                replaceUrl = origin;
            }
        }
        Logger.d("AnswerDomainManager", "replaceable=" + replaceable);
        Logger.d("AnswerDomainManager", "originalUrl=" + origin + ",replacedUrl=" + replaceUrl);
        return replaceUrl;
    }
}
