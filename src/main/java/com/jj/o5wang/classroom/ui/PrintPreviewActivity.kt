/*
 * Shows a server-rendered page of questions in a WebView so the user can preview it, pick a print
 * style, and share it as a PDF or a link. init reads the intent extras, wires the toolbar and
 * buttons, applies the stored style, and loads the page with a cover parameter. Both the share and
 * print buttons call share. share asks the server, through printOrShareCuoti, for a PDF link for
 * the URL currently shown, then downloads and shares the file, or shares the page link to WeChat
 * when no link comes back. The printPreviewRlLoading overlay blocks both buttons until a page
 * finishes loading.
 */
package com.jj.o5wang.classroom.ui

import android.text.TextUtils
import android.view.LayoutInflater
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.utils.Coroutines
import com.jj.common.utils.gone
import com.jj.common.utils.invisible
import com.jj.common.utils.onClick
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.common.utils.visible
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.jj.o5wang.student_task.SetPrintStyleDialog
import com.jj.o5wang.utils.sharePdf
import com.jj.o5wang.utils.share2Wx
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangPrintPreviewBinding
import net.pellazo.base.utils.msg
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrintPreviewActivity:BaseActivity<ActivityO5wangPrintPreviewBinding>() {
    private var webUrl:String = ""
    private var shareTitle:String = ""
    private var title:String = ""
    /**
     * Holds "0" here and is passed to SetPrintStyleDialog.defaultStyleId during init.
     */
    private var coverId:String = "0"
    private var count:Int = 0
    private var setPrintStyleDialog: SetPrintStyleDialog? = null
    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangPrintPreviewBinding {
        return ActivityO5wangPrintPreviewBinding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.pure_white).statusBarDarkFont(true).navigationBarColor(R.color.pure_white).fitsSystemWindows(true).init()
    }
    override fun init() {
        webUrl = intent.getStringExtra("url") ?: ""
        shareTitle = intent.getStringExtra("shareTitle") ?: ""
        title = intent.getStringExtra("title") ?: "打印预览"
        // The hide_func extra lets a caller drop the bottom function bar entirely.
        if(intent.getBooleanExtra("hide_func",false)){
            binding.printPreviewVFunc.gone()
        }else{
            binding.printPreviewVFunc.visible()
        }
        binding.printPreviewToolbarTvTitle.setText(title)
        count = intent.getIntExtra("count", 0)
        // A count of 12 gives "共12题". A count of 0 or less makes the label invisible, which,
        // unlike gone, keeps its layout space.
        if(count>0){
            binding.printPreviewToolbarTvCount.setText("共" + count + "题")
        }else{
            binding.printPreviewToolbarTvCount.invisible()
        }
        binding.printPreviewToolbarIvBack.onClick {
            finish()
        }
        binding.printPreviewTvShare.onClick {
            // The overlay is only removed in onPageFinished, so taps made before the first page
            // has loaded are ignored.
            if(binding.printPreviewRlLoading.isVisible)return@onClick
            share()
        }
        binding.printPreviewTvPrint.onClick {
            if(binding.printPreviewRlLoading.isVisible)return@onClick
            share()
        }
        // The default style is applied before currentStyleName is read, so the toolbar label
        // matches the style used for the first load.
        if(coverId.isNotEmpty()){
            SetPrintStyleDialog.defaultStyleId(coverId)
        }
        binding.printPreviewToolbarTvStyle.text = "打印风格·" + SetPrintStyleDialog.currentStyleName()

        binding.printPreviewToolbarTvStyle.onClick {
            showPrintStyleDialog()
        }
        initWebView()
    }

    private fun showPrintStyleDialog() {
        // The elvis-plus-invoke builds the dialog only on the first call. Later calls reuse the
        // same instance and its commit callback, and the !! below relies on this assignment.
        setPrintStyleDialog?:{
            setPrintStyleDialog = SetPrintStyleDialog().apply {
                this.commit {
                    // The chosen style is joined with &, so webUrl is expected to carry a query
                    // already: with webUrl "...?id=5" and choice 3, the page becomes
                    // "...?id=5&cover=3".
                    loadWebWithUrl("$webUrl&cover=$it")
                    binding.printPreviewToolbarTvStyle.text = "打印风格·" + SetPrintStyleDialog.currentStyleName()
                }
            }
        }.invoke()
        setPrintStyleDialog!!.show(supportFragmentManager, "dialog_set_print_style")
    }

    private fun share(){
        // The WebView's current URL includes the chosen cover, so the share matches what is on
        // screen. url is null before any load, in which case this falls back to webUrl.
        val tmpUrl = runCatching { binding.printPreviewToolbarWvContent.url }.getOrNull() ?: webUrl
        //分享加载
        showLoading("打印分享中")

        Coroutines.async {
            val api = HttpManager.instance.apiService()
            api.printOrShareCuoti(hasPrint = "1", url = tmpUrl).parse();
        }.onSuccess  {
            hideLoading()
            // A null result or a missing pdf_file key yields "", which routes to the WeChat link
            // share instead of a download.
            val pdfUrl = it?.get("pdf_file") ?: ""
            downloadPdfAndShare(pdfUrl,tmpUrl,shareTitle)
        }.onError {
            hideLoading()
            toastCError("打印分享失败:${it.msg()}")
        }.start()
    }

    private fun downloadPdfAndShare(pdfUrl: String,webUrl:String,title:String){
        if(pdfUrl.isEmpty()){
            share2Wx(this,webUrl,title = title, desc = "错题打印")
        }else{
            showLoading("处理中")
            val client = HttpManager.instance.okhttpClient()
            // Runs on the activity's coroutine scope: the network and file work happen on IO, and
            // every UI call switches back to Main.
            this.launch(Dispatchers.IO) {
                val request = Request.Builder()
                    .url(pdfUrl)
                    .build()
                try {
                // use closes the response on every path, including the early failure branches.
                client.newCall(request).execute().use {
                    if (it.isSuccessful) {
                        val bytes = it.body?.bytes()
                        // getExternalFilesDir can return null when external storage is
                        // unavailable; mkdirs is then skipped.
                        val externalFolder = getExternalFilesDir("forshare")
                        externalFolder?.mkdirs()
                        if (bytes != null && bytes.isNotEmpty()) {
                            // The millisecond suffix, as in "title_<millis>.pdf", keeps repeated
                            // shares of the same title from overwriting each other.
                            val file = File(externalFolder, "${title}_${System.currentTimeMillis()}" + ".pdf").apply {
                                createNewFile()
                            }
                            FileOutputStream(file).use { stream -> stream.write(bytes) }
                            withContext(Dispatchers.Main) {
                                sharePdf(this@PrintPreviewActivity,file,file.name, "错题打印")
                                hideLoading()
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                hideLoading()
                                toastCError("分享失败:pdf文件处理失败")
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            hideLoading()
                            toastCError("分享失败:${it.message}")
                        }
                    }
                }
                } catch (e: IOException) {
                    withContext(Dispatchers.Main) {
                        hideLoading()
                        toastCError("分享失败:${e.message}")
                    }
                }
            }
        }
    }

    /**
     * Unlike share, this posts the original webUrl rather than the WebView's current URL, and
     * reports success with only a toast.
     */
    private fun print(){
        //打印加载
        showLoading("打印中")
        Coroutines.async {
            val api = HttpManager.instance.apiService()
            api.printOrShareCuoti(hasPrint = "1", url = webUrl).parse();
        }.onSuccess {
            hideLoading()
            toastCSuccess("打印成功")
        }.onError {
            hideLoading()
            toastCError("打印失败:${it.msg()}")
        }.start()
    }
    private fun initWebView(){
        binding.printPreviewToolbarWvContent.apply {
            this.webViewClient = object : WebViewClient() {
                // Returning true after loading the URL itself keeps links inside this WebView
                // instead of handing them to an external browser.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    //设置点击网页里面的链接还是在当前的webview里跳转
                    view.loadUrl(url)
                    return true
                }
                override fun onPageFinished(view: WebView, url: String?) {
                    // This runs after every finished load, including reloads after a style change.
                    // Nothing shown here makes the overlay visible again.
                    binding.printPreviewRlLoading.gone()
                }

            }
            val webSettings = this.settings
            //支持js
            this.settings.javaScriptEnabled = true
            this.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            //允许js打开新的窗口
            this.settings.javaScriptCanOpenWindowsAutomatically = true
            //缩放按钮
            webSettings.builtInZoomControls = true
            webSettings.displayZoomControls = false
            //设置自适应屏幕，两者合用
            this.settings.useWideViewPort = true; //将图片调整到适合webview的大小
            // Compatibility mode lets some http resources load inside https pages.
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            this.settings.loadWithOverviewMode = true; //缩放至屏幕的大小
            //允许webview里面访问文件
            this.settings.allowFileAccess = true
            this.settings.pluginState = WebSettings.PluginState.ON //允许插件
            //设置字体缩放比例
            this.settings.textZoom = 100
            // Skipping the cache makes each cover reload fetch a fresh render from the server.
            this.settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
            // Local file access stays enabled, but scripts on file URLs cannot reach other files
            // or origins.
            this.settings.allowFileAccessFromFileURLs = false
            this.settings.allowUniversalAccessFromFileURLs = false
            this.settings.setDomStorageEnabled(true)
            this.settings.setDatabaseEnabled(true)
        }
        // With an empty URL nothing loads, so the overlay stays up and both buttons remain
        // blocked.
        if(!TextUtils.isEmpty(webUrl)){
            loadWebWithUrl(webUrl + "&cover=" + SetPrintStyleDialog.currentStyle())
        }

    }
    private fun loadWebWithUrl(url:String){
        binding.printPreviewToolbarWvContent.loadUrl(url)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
