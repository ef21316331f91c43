/*
 * Keeps a single process-wide stack of pending share records, each pairing a share type with a
 * URL. getInstance returns the instance, which the holder class creates on first use. addShareInfo
 * pushes a record and removeShareInfo discards the newest one, so records leave in reverse order
 * of adding.
 */
package com.fenledex.jj.newutils;

import java.util.Stack;

public class SharingInfoHelper {

    //待提交的分享信息
    private Stack<ShareInfo> mPendingShareInfo;

    private ShareInfo mShareInfo;

    private SharingInfoHelper(){
        mPendingShareInfo = new Stack<>();

        mShareInfo = new ShareInfo();
    }

    private static class SharingInfoHelperHolder{
        private static SharingInfoHelper INSTANCE = new SharingInfoHelper();
    }

    public static SharingInfoHelper getInstance(){
        return SharingInfoHelperHolder.INSTANCE;
    }

    public enum ShareType{
        QQ,QQZONE,WX,WXMOMENT
    }

    /**
     * Two records are equal when type and url match, with null urls matching each other; hashCode
     * combines the same fields, so for example (QQ, null) gives QQ's hash times 31.
     */
    public static class ShareInfo{

        public ShareType shareType;
        public String url ;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ShareInfo shareInfo = (ShareInfo) o;

            if (shareType != shareInfo.shareType) return false;
            return url != null ? url.equals(shareInfo.url) : shareInfo.url == null;
        }

        @Override
        public int hashCode() {
            int result = shareType != null ? shareType.hashCode() : 0;
            result = 31 * result + (url != null ? url.hashCode() : 0);
            return result;
        }
    }


    public void addShareInfo(ShareType type,String url){
        ShareInfo info = new ShareInfo();
        info.shareType = type;
        info.url = url;

        mPendingShareInfo.push(info);
    }

    public void removeShareInfo(){
        // Does nothing on an empty stack, instead of letting pop throw EmptyStackException.
        if(!mPendingShareInfo.empty()) mPendingShareInfo.pop();
    }

    public void commitShareInfo(String shareUrl,int articalOrTask){

    }

}
