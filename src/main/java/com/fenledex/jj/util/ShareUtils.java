/*
 * Sends content to WeChat (through IWXAPI) and QQ or QZone (through Tencent), and opens their mini
 * programs, from static helpers. Each helper first gets the SDK object from MyApp. If that object
 * is null, it shows a toast and returns; WeChat helpers also return when the client is not
 * installed. Otherwise the helper fills a WXMediaMessage or a Bundle and passes it to the SDK.
 * When a thumbnail comes from a URL, Glide loads it and the request is sent from Glide's callback,
 * so it goes out later, and two static busy flags each allow only one such share at a time. QQ
 * link and mini program shares pass the target URL to SharingInfoHelper before calling the SDK,
 * and postShareInfo reports a share to the server on RxJava's io scheduler.
 */
package com.fenledex.jj.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenledex.jj.R;
import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.newutils.ExceptionUtil;
import com.fenledex.jj.newutils.SharingInfoHelper;
import com.fenledex.jj.newutils.Util;
import com.taltetia.common.parent.utils.UserManager;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.braberia.compat.FileManager;

public class ShareUtils {
    /**
     * Share-type labels for callers. No method in this class reads them.
     */
    public static final String SHARE_TYPE_QQ = "QQ";
    public static final String SHARE_TYPE_WX = "Weixin";
    public static final String SHARE_TYPE_WXPYQ = "WeixinPyq";
    public static final String SHARE_TYPE_QQZone = "QZone";
    /**
     * Busy flag for the six-argument shareWithWx only. It is set before the Glide load and cleared
     * in each of its three callbacks. Because it is static, it blocks that share from every
     * activity while one load is pending.
     */
    private static boolean mSending2;
    /**
     * Busy flag for shareBook2Wxpyq, separate from mSending2. One share of each kind can be in
     * flight at the same time.
     */
    private static boolean mSending;
    /**
     * Edge length in pixels of the square thumbnails built for WeChat webpage shares.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Shares a webpage link to WeChat synchronously, using the app icon as the thumbnail. Nothing
     * is sent when the SDK is missing or the client is not installed; a toast says why in each
     * case.
     */
    public static void shareWithWx(final Activity activity, final int wxtype, final String url, final String title, final String desc) {
        IWXAPI iwxapi = MyApp.getAppContext().initWeixinSDK();
        if (null == iwxapi) {
            ToastUtil.toastCS("微信分享SDK未能正常初始化,请尝试重新启动APP!", false);
            return;
        }
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtil.toastCS("您还未安装微信客户端", false);
            return;
        }
        final WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = title;
        msg.description = desc;
        // The icon is decoded at its full resource size and scaled to 150x150 before being turned
        // into bytes. Only the unscaled source is recycled here.
        Bitmap thumb = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.icon);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = BitmapUtils.bitmap2Bytes(thumbBmp);
        thumb.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current millisecond count serves as the transaction id, so two calls within the same
        // millisecond get the same id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // A wxtype of 0 selects the chat (session) scene. Any other value, such as 1 or -1,
        // selects the timeline.
        req.scene = wxtype == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        iwxapi.sendReq(req);
    }

    /**
     * Same webpage share as above, but the thumbnail is fetched from thumburl, so sendReq runs
     * later, on Glide's callback, not before this method returns.
     */
    public static void shareWithWx(final Activity activity, final int wxtype, final String url, final String title, final String desc, final String thumburl) {
        IWXAPI iwxapi = MyApp.getAppContext().initWeixinSDK();
        if (null == iwxapi) {
            ToastUtil.toastCS("微信分享SDK未能正常初始化,请尝试重新启动APP!", false);
            return;
        }
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtil.toastCS("您还未安装微信客户端", false);
            return;
        }
        final WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = title;
        msg.description = desc;

        // The message is already built when this guard runs. A second call while a load is pending
        // shows a toast and drops its message.
        if (mSending2) {
            ToastUtil.toastCS("正在分享中!", false);
            return;
        }
        mSending2 = true;

        // Glide decodes the image, scales it to fit 150x150, and delivers it as encoded bytes,
        // which become thumbData directly.
        Glide.with(activity)
                .as(byte[].class)
                .override(THUMB_SIZE, THUMB_SIZE)
                .load(thumburl)
                .into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] data, Transition<? super byte[]> transition) {
                        // With null data nothing is sent, but the flag is still cleared below, so
                        // a later share is not blocked.
                        if (data != null) {
                            msg.thumbData = data;
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            req.scene = wxtype == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                            iwxapi.sendReq(req);
                        }
                        mSending2 = false;
                    }

                    // On a failed load, only the flag is reset. The user gets no message and
                    // nothing is sent.
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        mSending2 = false;
                    }

                    // Glide calls this when the target is cleared, for example when the activity's
                    // request is released. Resetting here keeps the flag from staying set after an
                    // abandoned load.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        super.onLoadCleared(placeholder);
                        mSending2 = false;
                    }
                });
    }

    /**
     * Despite its name, wxtype still chooses the scene exactly as in shareWithWx: 0 goes to chat
     * and anything else to the timeline. The guard runs before the message is built, and it uses
     * mSending, not mSending2.
     */
    public static void shareBook2Wxpyq(final Activity activity, final int wxtype, final String url, final String title, final String desc, final String thumburl) {
        IWXAPI iwxapi = MyApp.getAppContext().initWeixinSDK();
        if (null == iwxapi) {
            ToastUtil.toastCS("微信分享SDK未能正常初始化,请尝试重新启动APP!", false);
            return;
        }
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtil.toastCS("您还未安装微信客户端", false);
            return;
        }

        if(mSending){
            ToastUtil.toast("分享过于频繁!");
            return;
        }
        mSending = true;

        final WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = title;
        msg.description = desc;

        // There is no override here, so thumbData carries the image bytes at whatever size Glide
        // decodes, not the 150x150 used by shareWithWx.
        Glide.with(activity)
                .as(byte[].class)
                .load(thumburl)
                .into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] data, Transition<? super byte[]> transition) {
                        // A null result sends nothing but still frees mSending.
                        if (data != null) {
                            msg.thumbData = data;
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = String.valueOf(System.currentTimeMillis());
                            req.message = msg;
                            req.scene = wxtype == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                            iwxapi.sendReq(req);
                        }

                        mSending = false;
                    }

                    // This failure path both clears the flag and toasts. The toast is wrapped in
                    // try so that an exception it throws does not escape Glide's callback.
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        mSending = false;
                        try {
                            ToastUtil.toast("分享朋友圈失败");
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        super.onLoadCleared(placeholder);
                        mSending = false;
                    }
                });
    }

    /**
     * Uses the app's fixed title and description strings, then takes the icon-thumbnail path.
     */
    public static void shareWithWx(Activity activity, int wxtype, String url) {
        shareWithWx(activity, wxtype, url, "作业精灵", "作业精灵，作业答案，一网打尽");
    }

    /**
     * Shares a WeChat mini program card for an item identified by id. A cover loaded from
     * bookcover is padded to a 5:4 white canvas for the thumbnail. The page argument is accepted
     * but never read in this method.
     */
    public static void shareDianduWithWx(Activity activity, String url, int id, int page, String bookname, String bookcover) {
        IWXAPI iwxapi = MyApp.getAppContext().initWeixinSDK();
        if (null == iwxapi) {
            ToastUtil.toastCS("微信分享SDK未能正常初始化,请尝试重新启动APP!", false);
            return;
        }
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtil.toastCS("您还未安装微信客户端", false);
            return;
        }
        // The shared paint is created lazily on first use and reused after that. It applies
        // anti-aliasing, bitmap filtering and dithering when the cover is drawn.
        if (null == mBitmapPaint) {
            mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mBitmapPaint.setFilterBitmap(true);
            mBitmapPaint.setDither(true);
        }
        final WXMiniProgramObject wxWebpageObject = new WXMiniProgramObject();
        wxWebpageObject.webpageUrl = url;
        wxWebpageObject.miniprogramType = 0;
        // The mini program is addressed by the MINIPROGRESSID constant.
        wxWebpageObject.userName = MINIPROGRESSID;
        StringBuilder sb = new StringBuilder();
        // The path carries the item id, a fixed from tag and the uid. A signed-out user is sent as
        // uid 0; for example, id 12 gives "pages/clickDetail/clickDetail?id=12&from=zyjl&uid=0".
        sb.append("pages/clickDetail/clickDetail?id=").append(id).append("&from=").append("zyjl").append("&uid=");
        if (MyApp.hasLogin) {
            sb.append(UserManager.getInstance().getUid());
        } else {
            sb.append(0);
        }
        wxWebpageObject.path = sb.toString();
        final WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = bookname;
        msg.description = "作业精灵，作业一网打尽!";
        // Loaded as a Bitmap because the cover is redrawn onto a new canvas. There is no busy flag
        // here, so repeated taps each start a load.
        Glide.with(activity)
                .asBitmap()
                .load(bookcover)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            // The names are swapped: width holds the bitmap's height and height
                            // holds its width. The math below uses them that way.
                            int width = resource.getHeight();
                            int height = resource.getWidth();
                            if (width != 0 && height != 0) {
                                Config config = Config.RGB_565;
                                // The canvas is the cover's height tall and 5/4 of that height
                                // wide. For a cover 300 wide and 400 tall: width=400, height=300,
                                // newWidth=500, so the canvas is 500x400.
                                int newWidth = (int) (width * 1.0 / 4 * 5);  // 比例是4:5
                                Bitmap bm = Bitmap.createBitmap(newWidth, width, config);
                                bm.eraseColor(Color.WHITE);
                                Canvas c = new Canvas(bm);
                                int left = newWidth / 2 - height / 2;
                                // This is always 0, so the check below depends only on left. In
                                // the 300x400 example, left = 250 - 150 = 100, and the cover is
                                // centred horizontally with white bars of 100 on each side.
                                int top = width / 2 - width / 2;
                                // left is negative when the cover is wider than the canvas. For a
                                // 600x400 cover, newWidth=500 and left = 250 - 300 = -50, so the
                                // unpadded cover is sent instead.
                                if (left >= 0 && top >= 0) {
                                    c.drawBitmap(resource, left, top, mBitmapPaint);
                                    c.save();
                                    msg.setThumbImage(bm);
                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = buildTransaction("miniProgram");
                                    req.message = msg;
                                    // Scene 0 is the chat session, so this card always goes to a
                                    // chat, never to the timeline.
                                    req.scene = 0;
                                    iwxapi.sendReq(req);
                                } else {
                                    msg.setThumbImage(resource);
                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = buildTransaction("miniProgram");
                                    req.message = msg;
                                    req.scene = 0;
                                    iwxapi.sendReq(req);
                                }


                            }
                        }
                    }

                    // On a load failure, only a toast appears, guarded against exceptions. No card
                    // is sent without a thumbnail.
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        try {
                            ToastUtil.toast("分享失败");
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Shares a QQ mini program card. The book is identified by wxcode in the mini program path,
     * with thumburl as the image and url as the target link. The listener receives the SDK's
     * result callbacks.
     */
    public static void shareBookToQQMiniProgram(final Activity activity, IUiListener listener, String thumburl, String url, String bookname, String wxcode, String desc) {
        Tencent tencent = MyApp.getAppContext().initQQSdk();
        if (null == tencent) {
            ToastUtil.toastCS("QQ分享SDK未能正常初始化,请尝试重新启动APP!", false);
            return;
        }
        Bundle bundle = new Bundle();
        // The request type sent with every mini program share in this class. The SDK reads the
        // type and fills in the other keys.
        bundle.putInt("req_type", 7);
        bundle.putString("title", bookname);
        bundle.putString("summary", desc);
        bundle.putString("imageUrl", thumburl);
        bundle.putString("mini_program_appid", "YOUR_QQ_MINI_PROGRAM_APPID");
        bundle.putString("appName", activity.getResources().getString(R.string.app_name));
        bundle.putString("targetUrl", url);
        bundle.putString("mini_program_type", "3");
        // For example, wxcode "ab12" gives "/pages/home/home?goto=detail&onlyid=ab12". The value
        // is appended without encoding.
        bundle.putString("mini_program_path", "/pages/home/home?goto=detail&onlyid=" + wxcode);
        // The target URL goes to SharingInfoHelper before the SDK is called, so it is passed even
        // when the user then cancels.
        SharingInfoHelper.getInstance().addShareInfo(SharingInfoHelper.ShareType.QQ, url);
        tencent.shareToQQ(activity, bundle, listener);
    }

    /**
     * Shares a QQ mini program card that opens an answer page for item id at the given page.
     */
    public static void shareAnswerToQQMiniProgram(final Activity activity, IUiListener listener, String thumburl, String url, String bookname, int id, int page, String desc) {
        Tencent tencent = MyApp.getAppContext().initQQSdk();
        if (null == tencent) {
            ToastUtil.toastCS("QQ分享SDK未能正常初始化,请尝试重新启动APP!", false);
            return;
        }
        // Negative pages are clamped to 0 so the path below never shows a page below 1.
        if (page <= 0) {
            page = 0;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 7);
        bundle.putString("title", bookname);
        bundle.putString("summary", desc);
        bundle.putString("imageUrl", thumburl);
        bundle.putString("mini_program_appid", "YOUR_QQ_MINI_PROGRAM_APPID");
        bundle.putString("appName", activity.getResources().getString(R.string.app_name));
        bundle.putString("targetUrl", url);
        // The page is sent one-based. For example, page -3 becomes 0 and is sent as page=1, while
        // page 4 is sent as page=5. bookname is appended raw.
        bundle.putString("mini_program_path", "/pages/answer/answer?id=" + id + "&page=" + (page + 1) + "&bookname=" + bookname);
        SharingInfoHelper.getInstance().addShareInfo(SharingInfoHelper.ShareType.QQ, url);
        tencent.shareToQQ(activity, bundle, listener);
    }

    /**
     * WeChat mini program card for a book. The thumbnail handling matches shareDianduWithWx, but
     * the path is built from wxcode rather than from an id and uid.
     */
    public static void shareBookWithWx(Activity activity, final String url, String wxcode, String bookname, String thumburl) {
        IWXAPI iwxapi = MyApp.getAppContext().initWeixinSDK();
        if (null == iwxapi) {
            ToastUtil.toastCS("微信分享SDK未能正常初始化,请尝试重新启动APP!", false);
            return;
        }
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtil.toastCS("您还未安装微信客户端", false);
            return;
        }
        if (null == mBitmapPaint) {
            mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mBitmapPaint.setFilterBitmap(true);
            mBitmapPaint.setDither(true);
        }
        final WXMiniProgramObject wxWebpageObject = new WXMiniProgramObject();
        wxWebpageObject.webpageUrl = url;
        wxWebpageObject.miniprogramType = 0;
        wxWebpageObject.userName = MINIPROGRESSID;
        // The path is the same shape as the QQ book path in shareBookToQQMiniProgram, so both
        // platforms' mini programs get the same path.
        wxWebpageObject.path = "/pages/home/home?goto=detail&onlyid=" + wxcode;
        final WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = bookname;
        msg.description = "作业精灵，作业一网打尽!";
        Glide.with(activity)
                .asBitmap()
                .load(thumburl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            // As in shareDianduWithWx, width is the bitmap's height and height is
                            // its width. The same 5:4 padding and the same fallback to the raw
                            // cover apply.
                            int width = resource.getHeight();
                            int height = resource.getWidth();
                            if (width != 0 && height != 0) {
                                Config config = Config.RGB_565;
                                int newWidth = (int) (width * 1.0 / 4 * 5);  // 比例是4:5
                                Bitmap bm = Bitmap.createBitmap(newWidth, width, config);
                                bm.eraseColor(Color.WHITE);
                                Canvas c = new Canvas(bm);
                                int left = newWidth / 2 - height / 2;
                                int top = width / 2 - width / 2;
                                if (left >= 0 && top >= 0) {
                                    c.drawBitmap(resource, left, top, mBitmapPaint);
                                    c.save();
                                    msg.setThumbImage(bm);
                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = buildTransaction("miniProgram");
                                    req.message = msg;
                                    // Scene 0 sends the card to a chat session.
                                    req.scene = 0;
                                    iwxapi.sendReq(req);
                                } else {
                                    msg.setThumbImage(resource);
                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.transaction = buildTransaction("miniProgram");
                                    req.message = msg;
                                    req.scene = 0;
                                    iwxapi.sendReq(req);
                                }


                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        try {
                            ToastUtil.toast("分享失败");
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * Shares a link to QZone with a single image URL and a caller-supplied title and summary.
     */
    public static void shareQQzone2(Activity activity, IUiListener listener, String imageUrl, String titleUrl, String title, String desc) {
        Tencent tencent = MyApp.getAppContext().initQQSdk();
        if (null == tencent) {
            ToastUtil.toastCS("QQ分享SDK未能正常初始化,请尝试重新启动APP!", false);
            return;
        }
        Bundle bundle = new Bundle();
        // Request type 1 is used by every link share to QZone and QQ in this class.
        bundle.putInt("req_type", 1);
        bundle.putString("title", title);
        bundle.putString("targetUrl", titleUrl);
        ArrayList<String> imageUlrs = new ArrayList<>();
        imageUlrs.add(imageUrl);
        SharingInfoHelper.getInstance().addShareInfo(SharingInfoHelper.ShareType.QQZONE, titleUrl);
        bundle.putStringArrayList("imageUrl", imageUlrs);
        bundle.putString("summary", desc);
        tencent.shareToQzone(activity, bundle, listener);
    }

    /**
     * QZone link share that builds its image list from file names rather than full URLs.
     */
    public static void shareQQzone(final Activity activity, IUiListener listener, List<String> imageUrLs, String titleUrl, String title, String desc) {
        Tencent tencent = MyApp.getAppContext().initQQSdk();
        if (null == tencent) {
            ToastUtil.toastCS("QQ分享SDK未能正常初始化,请尝试重新启动APP!", false);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", title);
        bundle.putString("targetUrl", titleUrl);
        ArrayList<String> imageUlrs = new ArrayList<>();
        // A null list falls back to one fixed logo URL. An empty list leaves imageUlrs empty, so
        // no image is sent. Each name is wrapped with a fixed thumbnail host prefix and an "@80p"
        // suffix.
        if (imageUrLs != null) {
            for (String name : imageUrLs) {
                imageUlrs.add("http://thumb.homework-app.example/" + name + "@80p");
            }
        } else {
            imageUlrs.add("http://www.homework-app.example/html5new/2.0/images/logo.png");
        }
        SharingInfoHelper.getInstance().addShareInfo(SharingInfoHelper.ShareType.QQZONE, titleUrl);
        bundle.putStringArrayList("imageUrl", imageUlrs);
        bundle.putString("summary", desc);
        tencent.shareToQzone(activity, bundle, listener);
    }

    /**
     * Default title and summary, with the image list handled as in the full overload.
     */
    public static void shareQQzone(Activity activity, IUiListener listener, List<String> imageUrLs, String titleUrl) {
        shareQQzone(activity, listener, imageUrLs, titleUrl, "作业精灵", "作业精灵，作业答案，一网打尽");
    }

    /**
     * Builds the same Bundle as shareQQzone2, in the same key order.
     */
    public static void shareBook2QQzone(Activity activity, IUiListener listener, String imageUrl, String titleUrl, String title, String desc) {
        Tencent tencent = MyApp.getAppContext().initQQSdk();
        if (null == tencent) {
            ToastUtil.toastCS("QQ分享SDK未能正常初始化,请尝试重新启动APP!", false);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", title);
        bundle.putString("targetUrl", titleUrl);
        ArrayList<String> imageUlrs = new ArrayList<>();
        imageUlrs.add(imageUrl);
        SharingInfoHelper.getInstance().addShareInfo(SharingInfoHelper.ShareType.QQZONE, titleUrl);
        bundle.putStringArrayList("imageUrl", imageUlrs);
        bundle.putString("summary", desc);
        tencent.shareToQzone(activity, bundle, listener);

    }

    /**
     * QQ link share that always uses the fixed logo URL as its image.
     */
    public static void shareQQ(Activity activity, IUiListener listener, String url, String title, String desc) {
        Tencent tencent = MyApp.getAppContext().initQQSdk();
        if (null == tencent) {
            ToastUtil.toastCS("QQ分享SDK未能正常初始化,请尝试重新启动APP!", false);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", title);
        bundle.putString("summary", desc);
        bundle.putString("imageUrl", "http://www.homework-app.example/html5new/2.0/images/logo.png");
        bundle.putString("appName", activity.getResources().getString(R.string.app_name));
        bundle.putString("targetUrl", url);
        SharingInfoHelper.getInstance().addShareInfo(SharingInfoHelper.ShareType.QQ, url);
        tencent.shareToQQ(activity, bundle, listener);
    }

    /**
     * Same as the overload above, but with a caller-chosen image URL.
     */
    public static void shareQQ(Activity activity, IUiListener listener, String url, String title, String desc, String imageUrl) {
        Tencent tencent = MyApp.getAppContext().initQQSdk();
        if (null == tencent) {
            ToastUtil.toastCS("QQ分享SDK未能正常初始化,请尝试重新启动APP!", false);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", title);
        bundle.putString("summary", desc);
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("appName", activity.getResources().getString(R.string.app_name));
        bundle.putString("targetUrl", url);
        SharingInfoHelper.getInstance().addShareInfo(SharingInfoHelper.ShareType.QQ, url);
        tencent.shareToQQ(activity, bundle, listener);
    }

    /**
     * Uses the app's default title and description strings with the fixed logo.
     */
    public static void shareQQ(Activity activity, IUiListener listener, String url) {
        shareQQ(activity, listener, url, "作业精灵", "作业精灵，作业答案，一网打尽");
    }

    /**
     * The arguments come in the order url, bookCover, desc, title, which differs from shareQQ.
     * Callers must pass title last.
     */
    public static void shareBook2QQ(Activity activity, IUiListener listener, String url, String bookCover, String desc, String title) {
        Tencent tencent = MyApp.getAppContext().initQQSdk();
        if (null == tencent) {
            ToastUtil.toastCS("QQ分享SDK未能正常初始化,请尝试重新启动APP!", false);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", title);
        bundle.putString("summary", desc);
        bundle.putString("imageUrl", bookCover);
        bundle.putString("appName", activity.getResources().getString(R.string.app_name));
        bundle.putString("targetUrl", url);
        SharingInfoHelper.getInstance().addShareInfo(SharingInfoHelper.ShareType.QQ, url);
        tencent.shareToQQ(activity, bundle, listener);
    }

    /**
     * Returns the type prefix followed by the current millisecond count, for example "miniProgram"
     * plus the digits. A null type yields only the digits.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Reports a completed share to the server without blocking the caller. The result is only
     * logged, and no retry is made.
     */
    public static void postShareInfo(final String shareType, final String module, final String entryid) {
        // The service call receives entryid, shareType and module in that order, which is not the
        // order of this method's parameters.
        HttpManagerNew.getInstance()
                .getHttpService()
                .uploadShareInfos(entryid, shareType, module)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new CommonSubscriber<Object>() {
                    // Subscription, unsubscription and observation all run on Schedulers.io(), so
                    // these callbacks never run on the main thread and must not touch views.
                    @Override
                    protected void error(Throwable throwable) {
                        Logger.d("提交分享数据失败:" + throwable.getMessage());
                    }

                    @Override
                    protected void success(Object jsonObject) {
                        Logger.d("提交分享数据成功![module=" + module + ",moduleId=" + entryid + ",type=" + shareType + "]");
                    }
                });

    }

    /**
     * The mini program user name that every WeChat mini program share and launch in this class
     * addresses.
     */
    private static final String MINIPROGRESSID = "YOUR_WX_MINI_PROGRAM_ID";

    /**
     * Launches the WeChat mini program at a fixed answer path with literal x values and no real
     * id.
     */
    public static void openWXMiniProgram(Context activity) {
        IWXAPI iwxapi = MyApp.getAppContext().initWeixinSDK();
        if (null == iwxapi) {
            ToastUtil.toastCS("微信分享SDK未能正常初始化,请尝试重新启动APP!", false);
            return;
        }
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtil.toastCS("您还未安装微信客户端", false);
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MINIPROGRESSID; // 填小程序原始id
        req.path = "/pages/answer/answer?id=x&page=x&bookname=x";
        req.miniprogramType = 0;  // 正式版
        iwxapi.sendReq(req);
    }

    /**
     * Launches the WeChat mini program's answer page. The page is sent exactly as given, without
     * the +1 or the clamping that shareAnswerToQQMiniProgram applies.
     */
    public static void openWXMiniProgramAnswerPage(Context activity, String id, int page, String bookname) {
        IWXAPI iwxapi = MyApp.getAppContext().initWeixinSDK();
        if (null == iwxapi) {
            ToastUtil.toastCS("微信分享SDK未能正常初始化,请尝试重新启动APP!", false);
            return;
        }
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtil.toastCS("您还未安装微信客户端", false);
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = MINIPROGRESSID; // 填小程序原始id

        // For example, id "7", page 3 and bookname "Maths" give
        // "/pages/answer/answer?id=7&page=3&bookname=Maths". No value is URL-encoded.
        StringBuilder sb = new StringBuilder("/pages/answer/answer?");
        sb.append("id=").append(id).append("&page=").append(page);
        sb.append("&").append("bookname=").append(bookname);

        req.path = sb.toString();
        req.miniprogramType = 0;  // 正式版
        iwxapi.sendReq(req);
    }

    /**
     * Opens the QQ mini program's answer page directly rather than sharing it. The path matches
     * the WeChat launch, so page is again not shifted.
     */
    public static void openQQminiProgramAnswerPage(Activity activity, String id, int page, String bookname) {
        // Returns before the SDK is touched when Checker reports the activity as destroyed.
        if (Checker.assertActivityDestroyed(activity)) {
            return;
        }


        Tencent tencent = MyApp.getAppContext().initQQSdk();
        if (null == tencent) {
            ToastUtil.toastCS("QQ分享SDK未能正常初始化,请尝试重新启动APP!", false);
            return;
        }

         StringBuilder sb = new StringBuilder();
        sb.append("/pages/answer/answer?id=").append(id).append("&page=").append(page);
        sb.append("&").append("bookname=").append(bookname);
        int res = tencent.startMiniApp(activity,"YOUR_QQ_MINI_PROGRAM_APPID",sb.toString(),"release");
        // Only a result of -2 is shown to the user, as a prompt to get a newer QQ. Every other
        // result code is ignored.
        if(res == -2){
            ToastUtil.toast("打开QQ小程序失败:需下载新版QQ!");
        }
    }

    /**
     * Platform values for callers. No method in this class takes or returns this enum.
     */
    public enum ShareTpye {
        QQ, QZONE, WX, WXMOMENT
    }

    /**
     * Lazily created by the two mini program WeChat shares and then reused across calls. It is
     * static, so it lives as long as the class.
     */
    private static Paint mBitmapPaint;

    /**
     * Shares a Bitmap to QQ as a local image file. The bitmap is written to a temp file first
     * because the SDK takes a local path, not a Bitmap.
     */
    public static void shareImage2QQ(Activity activity, Bitmap image, final IUiListener listener) {
        Tencent tencent = MyApp.getAppContext().initQQSdk();
        if (null == tencent) {
            ToastUtil.toastCS("QQ分享SDK未能正常初始化,请尝试重新启动APP!", false);
            return;
        }
        // Logs the bitmap's pixel memory as row bytes times height. For example, a 100x50
        // ARGB_8888 bitmap has 400 row bytes, giving 20000.
        Logger.d("shareImage2QQ:pic size=" + (image.getRowBytes() * image.getHeight()));
        // If saving fails, the method ends with no toast and no listener callback.
        File file = FileManager.INSTANCE.saveToTempFile(image);
        if (file != null) {
            Bundle bundle = new Bundle();
            bundle.putString("imageLocalUrl", file.getAbsolutePath());
            bundle.putString("appName", "作业精灵");
            bundle.putInt("req_type", 5);
            bundle.putInt("cflag", 2);
            // The wrapper logs each outcome and forwards it to the caller's listener, if there is
            // one.
            tencent.shareToQQ(activity, bundle, new IUiListener() {
                @Override
                public void onCancel() {
                    Logger.d("shareImage2QQ:onCancel");

                    if (listener != null) {
                        listener.onCancel();
                    }
                }

                @Override
                public void onComplete(Object o) {
                    Logger.d("shareImage2QQ:onComplete");

                    if (listener != null) {
                        listener.onComplete(o);
                    }
                }

                @Override
                public void onError(UiError uiError) {
                    Logger.d("shareImage2QQ:onError");

                    if (listener != null) {
                        listener.onError(uiError);
                    }
                }

                // Warnings are neither logged nor forwarded to the caller's listener.
                @Override
                public void onWarning(int warningCode) {

                }
            });
        }
    }

    private static void deleteFromUri(Uri uri) {
        try {
            if (uri.toString().startsWith("content://")) {
                MyApp.getAppContext().getContentResolver().delete(uri, null, null);
                Logger.d("deleteFromUri-ContentResolver:删除文件成功!");
            } else {
                // An exception from a null or unresolvable path is caught by the Throwable handler
                // below.
                File file = new File(Util.getPath(MyApp.getAppContext(), uri));
                if (file.exists() && file.isFile()) {
                    // The success message is logged before delete runs, and delete's boolean
                    // result is not checked.
                    Logger.d("deleteFromUri-file:删除文件成功!!");
                    file.delete();
                }
            }
        } catch (Throwable throwable) {
            Logger.d("deleteFromUri:删除文件失败:" + ExceptionUtil.getMessageFromExceptionSafely(throwable));
        }
    }

    /**
     * Publishes a Bitmap to QZone as a local file, through publishToQzone rather than
     * shareToQzone.
     */
    public static void shareImage2QZone(Activity activity, Bitmap image, final IUiListener listener) {
        Tencent tencent = MyApp.getAppContext().initQQSdk();
        if (null == tencent) {
            ToastUtil.toastCS("QQ分享SDK未能正常初始化,请尝试重新启动APP!", false);
            return;
        }

        Logger.d("shareImage2QZone:pic size=" + (image.getRowBytes() * image.getHeight()));
        File file = FileManager.INSTANCE.saveToTempFile(image);
        if (file != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("req_type", 3);
            // The summary is a fixed string, whatever image is sent.
            bundle.putString("summary", "摘要");
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(file.getAbsolutePath());
            bundle.putStringArrayList("imageUrl", arrayList);
            // As in shareImage2QQ, each outcome is logged and passed on to the caller's listener
            // when it is not null.
            tencent.publishToQzone(activity, bundle, new IUiListener() {
                @Override
                public void onCancel() {
                    Logger.d("shareImage2QZone:onCancel");

                    if (listener != null) {
                        listener.onCancel();
                    }
                }

                @Override
                public void onComplete(Object o) {
                    Logger.d("shareImage2QZone:onComplete");

                    if (listener != null) {
                        listener.onComplete(o);
                    }

                }

                @Override
                public void onError(UiError uiError) {
                    Logger.d("shareImage2QZone:onError");

                    if (listener != null) {
                        listener.onError(uiError);
                    }

                }

                @Override
                public void onWarning(int warningCode) {

                }
            });
        }
    }

    /**
     * Sends a Bitmap as an image message to WeChat. True for wxfriends selects the chat session
     * and false selects the timeline.
     */
    public static void shareImage2Wx(Bitmap bitmap, final boolean wxfriends) {
        IWXAPI iwxapi = MyApp.getAppContext().initWeixinSDK();
        if (null == iwxapi) {
            ToastUtil.toastCS("微信分享SDK未能正常初始化,请尝试重新启动APP!", false);
            return;
        }
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtil.toastCS("您还未安装微信客户端", false);
            return;
        }


        WXImageObject imgObj = new WXImageObject(bitmap);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // This local copy hides the field of the same name and has the same value.
        int THUMB_SIZE = 150;
        //设置缩略图
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        // The caller's bitmap is recycled here, after the scaled thumbnail is made, so callers
        // must not draw or reuse it once this method returns.
        bitmap.recycle();
        msg.thumbData = BitmapUtils.bitmap2Bytes(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "img" followed by the current millisecond count.
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = wxfriends ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        iwxapi.sendReq(req);
    }

    /**
     * 分享图片到微信朋友圈
     */
    public static void shareImage2Wxmoment(Bitmap bitmap) {
        // Passing false selects the timeline scene in shareImage2Wx, so this method also recycles
        // the bitmap.
        shareImage2Wx(bitmap, false);
    }


}
