/*
 * Recognizes invitation QR contents by a fixed prefix and sends scan results and invitation
 * acceptances to the server. The instance comes from a lazy holder, while the two string helpers
 * are static and need no instance. Both requests run on the io scheduler and call back on the main
 * thread. A not-logged-in response becomes the failure message "#errorForUnlogin", so callers can
 * tell it apart from other failures.
 */
package com.taltetia.common.parent.utils;

import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.taltetia.common.interf.OnRequestListener;
import com.taltetia.common.parent.bean.ScanInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ScanInfoManager {

    /**
     * The instance is created on the first getInstance call, when this nested class loads.
     */
    private static class ScanInfoManagerHolder {
        private static final ScanInfoManager INSTANCE = new ScanInfoManager();
    }

    private ScanInfoManager() {

    }

    public static ScanInfoManager getInstance() {
        return ScanInfoManagerHolder.INSTANCE;
    }

    /**
     * Null gives false; only strings that begin with the invite prefix count.
     */
    public static boolean isInviteQr(String scanInfo) {
        return scanInfo != null && scanInfo.startsWith("zyjl#");
    }

    /**
     * 邀请二维码解析
     */
    public static String parseQr(String qr) {
        // Removes every occurrence of the prefix, not just the leading one; a null qr throws
        // NullPointerException.
        return qr.replace("zyjl#", "");
    }

    /**
     * Sends the raw scanned text to fetchScanInfo and passes the parsed ScanInfo to the listener.
     */
    public void scanInfo(String info, final OnRequestListener<ScanInfo> listener) {
        HttpManagerNew.getInstance().getHttpService()
                .fetchScanInfo(info)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<ScanInfo>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }
                    }

                    @Override
                    public void errorForUnlogin() {
                        super.errorForUnlogin();
                        if (listener != null) {
                            listener.onFailure("#errorForUnlogin");
                        }
                    }

                    @Override
                    protected void success(ScanInfo data) {
                        if (listener != null) {
                            listener.onSuccess(data);
                        }
                    }
                });
    }

    /**
     * Same flow as scanInfo using acceptInvitation; the success payload is passed to the listener
     * unchanged.
     */
    public void acceptInvitation(String info, final OnRequestListener<Object> listener) {
        HttpManagerNew.getInstance().getHttpService()
                .acceptInvitation(info)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<Object>() {
                    @Override
                    protected void error(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(ExceptionUtil.getMessageFromExceptionSafely(e));
                        }
                    }

                    @Override
                    public void errorForUnlogin() {
                        super.errorForUnlogin();
                        if (listener != null) {
                            listener.onFailure("#errorForUnlogin");
                        }
                    }

                    @Override
                    protected void success(Object ignore) {
                        if (listener != null) {
                            listener.onSuccess(ignore);
                        }
                    }
                });
    }
}
