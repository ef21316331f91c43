/*
 * Builds WeChat share requests for mini-program cards, web pages, images and files, plus a system
 * chooser for PDFs. Each WeChat function first gets the API from App.initWeixinSDK(), and shows an
 * error toast and returns if that is null or WeChat is not installed. Otherwise it wraps a media
 * object in a WXMediaMessage, puts that in a SendMessageToWX.Req with a transaction id and a
 * scene, and passes it to sendReq. Mini programs and files always go to a chat, while web pages
 * and images pick chat or timeline from a parameter. sharePdf uses an ACTION_SEND intent instead
 * of the SDK.
 */
package com.jj.o5wang.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.content.FileProvider
import com.jj.common.utils.AppInfoProvider
import com.jj.common.utils.Logger
import com.jj.common.utils.toastCError
import com.jj.o5wang.app.App
import com.fenledex.jj.R
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import java.io.File
import net.pellazo.base.utils.bytes
import net.pellazo.base.utils.msg

/**
 * Thumbnails are scaled to exactly this width and height in pixels, so a non-square source does
 * not keep its aspect ratio.
 */
private const val THUMB_SIZE = 150

private const val MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID"

/**
 * shareWxMiniProgram joins this with the code, e.g. code "A1" gives "pages/index/invite?code=A1";
 * shareHomework2Wx uses the same id with a different page.
 */
private const val MINI_PROGRAM_PATH = "pages/index/invite"

/**
 * 小程序分享
 * code 给小程序传递进去的参数
 * thumbData 缩略图数据
 */
fun shareWxMiniProgram(title: String, code: String, thumbData: ByteArray) {
    // run is inline, so this return leaves the whole function, and nothing is sent when the SDK is
    // unavailable.
    val api: IWXAPI = App.initWeixinSDK() ?: run {
        "微信分享SDK未能正常初始化,请尝试重新启动APP!".toastCError()
        return
    }
    if (!api.isWXAppInstalled) {
        "您还未安装微信客户端".toastCError()
        return
    }
    val target = WXMiniProgramObject()
    target.webpageUrl = "http://www.share-site.example"//网页版地址 低版本用
    target.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
    target.userName = MINI_PROGRAM_ID//ghid
    target.path = "$MINI_PROGRAM_PATH?code=$code"//地址
    val msg = WXMediaMessage(target)
    msg.title = title
    msg.thumbData = thumbData
    Logger.d("WxShare thumbData.size=${thumbData.size}")
    msg.description = title//描述
    val req = SendMessageToWX.Req().also {
        // The transaction is "miniProgram" followed by the current time in milliseconds.
        it.transaction = buildTransaction("miniProgram")
        it.message = msg
        // Mini-program cards are sent only to a chat, never to the timeline.
        it.scene = SendMessageToWX.Req.WXSceneSession
    }
    api.sendReq(req)
}

/**
 * 小程序分享
 */
fun shareWxMiniProgram2(
    title: String,
    miniProgramId: String,
    path: String,
    type: Int, thumbData: ByteArray
) {
    val api: IWXAPI = App.initWeixinSDK() ?: run {
        "微信分享SDK未能正常初始化,请尝试重新启动APP!".toastCError()
        return
    }
    if (!api.isWXAppInstalled) {
        "您还未安装微信客户端".toastCError()
        return
    }
    val target = WXMiniProgramObject()
    target.webpageUrl = "http://www.share-site.example"//网页版地址 低版本用
    target.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE//0

//小程序的状态，
//    •   0：正式版
//    •   1：测试版
//    •   2：体验版
    if (type in 0..2) {
        target.miniprogramType = type
    }
    target.userName = miniProgramId//ghid
    target.path = path//地址
    val msg = WXMediaMessage(target)
    msg.title = title
    msg.thumbData = thumbData
    Logger.d("WxShare thumbData.size=${thumbData.size}")

    msg.description = title//描述
    val req = SendMessageToWX.Req().also {
        it.transaction = buildTransaction("miniProgram")
        it.message = msg
        it.scene = SendMessageToWX.Req.WXSceneSession
    }
    api.sendReq(req)
}

/**
 * 小程序分享
 * code 给小程序传递进去的参数
 * thumbData 缩略图数据
 */
fun shareHomework2Wx(title: String, code: String, thumbData: ByteArray) {
    val api: IWXAPI = App.initWeixinSDK() ?: run {
        "微信分享SDK未能正常初始化,请尝试重新启动APP!".toastCError()
        return
    }
    if (!api.isWXAppInstalled) {
        "您还未安装微信客户端".toastCError()
        return
    }
    val target = WXMiniProgramObject()
    target.webpageUrl = "http://www.share-site.example"//网页版地址 低版本用
    target.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
    target.userName = MINI_PROGRAM_ID//ghid
    target.path = "pages/index/index2?code=$code"//地址
    val msg = WXMediaMessage(target)
    msg.title = title
    msg.thumbData = thumbData
    Logger.d("WxShare thumbData.size=${thumbData.size}")
    msg.description = title//描述
    val req = SendMessageToWX.Req().also {
        it.transaction = buildTransaction("miniProgram")
        it.message = msg
        it.scene = SendMessageToWX.Req.WXSceneSession
    }
    api.sendReq(req)
}

/**
 * 分享网页到微信
 * @param context Activity
 * @param shareUrl String
 * @param flag Int 0为微信好友,其他为朋友圈
 */
fun share2Wx(
    context: Activity, shareUrl: String, flag: Int = 0,
    title: String = "学习助手",
    desc: String = "错题打印"
) {
    val api: IWXAPI = App.initWeixinSDK() ?: run {
        "微信分享SDK未能正常初始化,请尝试重新启动APP!".toastCError()
        return
    }
    if (!api.isWXAppInstalled) {
        "您还未安装微信客户端".toastCError()
        return
    }
    val webpage = WXWebpageObject()
    webpage.webpageUrl = shareUrl
    val msg = WXMediaMessage(webpage)

    msg.title = title
    msg.description = desc
    // The thumbnail always comes from the app's share logo, not from the page; its bytes are read
    // before the logo is recycled, because scaling may return the same object.
    val bmp = BitmapFactory.decodeResource(context.resources, R.mipmap.o5wang_logo_forshare)
    val thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true)
    msg.thumbData = thumbBmp.bytes()
    bmp.recycle()
    val req = SendMessageToWX.Req()
    // Unlike the mini-program functions, this transaction is only the millisecond time.
    req.transaction = System.currentTimeMillis().toString()
    req.message = msg
    // flag 0 sends to a chat; any other value, e.g. 1, posts to the timeline.
    req.scene =
        if (flag == 0) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
    api.sendReq(req)
}

/**
 * 分享图片到微信
 * @param bitmap Bitmap
 * @param wxfriends Boolean true为微信好友,false为朋友圈
 */
fun shareImage2Wx(bitmap: Bitmap, wxfriends: Boolean) {
    val api: IWXAPI = App.initWeixinSDK() ?: run {
        "微信分享SDK未能正常初始化,请尝试重新启动APP!".toastCError()
        return
    }
    if (!api.isWXAppInstalled) {
        "您还未安装微信客户端".toastCError()
        return
    }
    val imgObj = WXImageObject(bitmap)
    val msg = WXMediaMessage()
    msg.mediaObject = imgObj
    val thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true)
    // 缩放后可能是同一个对象，先取出数据再回收
    msg.thumbData = thumbBmp.bytes()
    // The caller's bitmap is recycled here, so the caller must not draw or reuse it after this
    // call.
    bitmap.recycle()
    val req = SendMessageToWX.Req().also {
        it.transaction = buildTransaction("img")
        it.message = msg
        it.scene =
            if (wxfriends) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
    }
    api.sendReq(req)
}

/**
 * Shares a file to a WeChat chat as a content URI rather than a raw path. The authority is the
 * package name plus ".fileprovider", and getUriForFile throws if the file lies outside that
 * provider's paths; unlike sharePdf, this function catches nothing, so the exception reaches the
 * caller.
 */
fun shareFile2Wx(context: Activity, pdfFile: File, title: String, desc: String) {
    val api: IWXAPI = App.initWeixinSDK() ?: run {
        "微信分享SDK未能正常初始化,请尝试重新启动APP!".toastCError()
        return
    }
    if (!api.isWXAppInstalled) {
        "您还未安装微信客户端".toastCError()
        return
    }
    val fileObj = WXFileObject()
    val attachmentUri = FileProvider.getUriForFile(
        context,
        AppInfoProvider.getInstance().packageName()+".fileprovider",
        pdfFile
    )
    // WeChat reads the file through the content URI, so its package gets read permission on that
    // URI before the request is sent.
    context.grantUriPermission("com.tencent.mm",attachmentUri,Intent.FLAG_GRANT_READ_URI_PERMISSION)
    fileObj.filePath = attachmentUri.toString()
    val message = WXMediaMessage()
    message.mediaObject = fileObj
    message.title = title
    message.description = desc
    val req = SendMessageToWX.Req()
    req.transaction = System.currentTimeMillis().toString()
    req.message = message
    req.scene = SendMessageToWX.Req.WXSceneSession
    api.sendReq(req)
}

/**
 * 用类型加当前时间生成事务标识，type 为空时只用当前时间。
 */
private fun buildTransaction(type: String?): String {
    // e.g. "img" gives "img" followed by the millisecond digits; null gives the digits alone.
    return if (type == null) System.currentTimeMillis()
        .toString() else type + System.currentTimeMillis()
}

/**
 * Hands a PDF to any app that accepts ACTION_SEND through the system chooser. Any exception, such
 * as a file outside the provider's paths, is printed and shown as a toast instead of reaching the
 * caller.
 */
fun sharePdf(
    context: Context,
    sourceFile: File,
    fileName: String = sourceFile.name,
    chooserTitle: String = "分享 PDF 到"
) {
    try {
        val childSchoolInfoUri = FileProvider.getUriForFile(
            context,
            context.packageName + ".fileprovider",  //与AndroidManifest.xml 中的声明一致
            sourceFile
        )
        val share = Intent(Intent.ACTION_SEND)
        share.type = "application/pdf" // 设置MIME类型为PDF
        share.putExtra(Intent.EXTRA_STREAM, childSchoolInfoUri)
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION) // 赋予文件访问权限
        context.startActivity(Intent.createChooser(share, chooserTitle)) // 显示分享选项
    } catch (e: Exception) {
        e.printStackTrace()
        "分享失败:${e.msg()}".toastCError()
    }
}
