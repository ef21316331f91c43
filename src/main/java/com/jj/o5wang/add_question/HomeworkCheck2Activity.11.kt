package com.jj.o5wang.add_question

import android.annotation.SuppressLint
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jj.common.utils.AppInfoProvider
import com.jj.common.utils.Coroutines
import com.jj.common.utils.Logger
import com.jj.common.utils.toastCError
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.helper.ToastUtil
import com.jj.o5wang.manage.ConfigManager
import com.fenledex.jj.databinding.ActivityO5wangHomeworkCheck2Binding
import java.util.concurrent.atomic.AtomicBoolean
import net.pellazo.base.utils.gone
import net.pellazo.base.utils.visible

class HomeworkCheck2Activity : BaseActivity<ActivityO5wangHomeworkCheck2Binding>(){

    private var currentQuestionIndex = 0
    private var currentHomework: Homework? = null
    private var changePigaiInfoDialog:HomeworkCheckChangeWebInfoDialog?=null

    private val questionDetailMaps = mutableMapOf<String,QuestionDetailInfo>()
    private val webHeaderParams = mutableMapOf<String,String>()
    private var webviewInited = AtomicBoolean(false)

    private fun fetchQuestionDetail(imgId: Long, questionId: String,result:(QuestionDetailInfo?,String?)->Unit) {
        val cacheDetail = questionDetailMaps[questionId]
        if(cacheDetail!=null){
            result(cacheDetail,"")
        }else{
            binding.homeworkCheckVQuestionDetailLoading.visible()
            Coroutines.async(this){
                loadQuestionDetail(questionId, imgId)
            }.onSuccess {
                if(it!=null){
                    questionDetailMaps[questionId] = it
                    result(it,"")
                }else{
                    //数据异常
                    result(null,"NULL")
                }
                binding.homeworkCheckVQuestionDetailLoading.gone()
            }.onError {
                result(null, it.message)
                binding.homeworkCheckVQuestionDetailLoading.gone()
            }.start()
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    private fun initQuestionWebview(whenInited:()->Unit){
        //初始化js
        if(webviewInited.get()){
            binding.homeworkCheckVQuestionDetailLoading.gone()
            whenInited()
            return
        }
        webHeaderParams["VERA"] = AppInfoProvider.getInstance().versionCode().toString()
        binding.apply {
            homeworkCheckVQuestionDetailWebview.apply {
                webViewClient = object : WebViewClient(){
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                        view.loadUrl(url)
                        return true
                    }

                    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                        super.onReceivedHttpError(view, request, errorResponse)
                        val loadedUrl = request?.url?.toString()?: ""
                        Logger.d("WebView onReceivedHttpError:$loadedUrl,${errorResponse?.reasonPhrase}")
                    }

                    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                        super.onReceivedError(view, request, error)
                        Logger.d((error?.description ?: "ReceivedError").toString())
                    }
                    override fun onPageFinished(view: WebView, url: String) {
                        binding.homeworkCheckVQuestionDetailLoading.gone()
                        webviewInited.set(true)
                        whenInited()
                    }
                }
                settings.javaScriptEnabled = true
                settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                settings.javaScriptCanOpenWindowsAutomatically = true
                //设置webview缩放
                settings.builtInZoomControls = true
                settings.displayZoomControls = false
                settings.useWideViewPort= true
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                settings.loadWithOverviewMode = true
                settings.allowFileAccess = true
                settings.pluginState = WebSettings.PluginState.ON
                settings.textZoom = 100
                settings.cacheMode = WebSettings.LOAD_NO_CACHE
                // 禁止通过 file url 加载的 Javascript 读取本地文件
                settings.setAllowFileAccessFromFileURLs(false)
                settings.setAllowUniversalAccessFromFileURLs(false)
                addJavascriptInterface(JSTool(), "android") //二个参数:对象名
                setInitialScale(100)
            }
            val config = ConfigManager.fetchConfigInternal()
            var pageUrl = ""
            if (config?.tpl != null) {
                val pigaiUrl = config.tpl["timu_detail_pigai"]
                pageUrl = config.tpl["wrong_reason"] ?: ""
                Logger.d("服务端返回的URL:$pageUrl")
            }
            if(pageUrl.isNotEmpty()){
                binding.homeworkCheckVQuestionDetailLoading.visible()
                homeworkCheckVQuestionDetailWebview.loadUrl(pageUrl,webHeaderParams)
            }
        }
    }



    private fun showChangeWrongInfoDialog(){
        val homeworkRects = currentHomework?.rects
        val currentQusId = homeworkRects?.getOrNull(currentQuestionIndex)?.id
        if(currentQusId==null){
            toastCError("数据异常")
            return
        }
        val currentQuestionDetail = questionDetailMaps[currentQusId]
        if(currentQuestionDetail==null){
            toastCError("数据异常")
            return
        }
        if(changeWrongInfoDialog==null){
            changeWrongInfoDialog = HomeworkCheckChangeWebInfoDialog()
            val activity = this@HomeworkCheck2Activity
            changeWrongInfoDialog!!.onChangeAnswer { questionIndex, newContent ->
                val indexI = questionIndex.toInt()
                val rect = currentHomework?.rects?.getOrNull(indexI)
                val rectId = rect?.id
                if(rectId!=null){
                    activity.changeWrongInfoReal(rectId, currentHomework?.id ?: 0,newContent)
                }
            }
        }
        changeWrongInfoDialog!!.setInfo(currentQuestionDetail, currentQuestionIndex,true)
        changeWrongInfoDialog!!.show(supportFragmentManager, "dialog_change_wrong_info")
    }

    private var changeWrongInfoDialog:HomeworkCheckChangeWebInfoDialog?=null
    private fun changeWrongInfoReal(questionId: String, imgId: Long, reason: String){
        showLoading("处理中")
        Coroutines.async(this) {
            changeWrongInfoTask(questionId, imgId, reason)
        }.onSuccess {
            hideLoading()
            ToastUtil.toastCS("修改成功",true)
            questionDetailMaps[questionId]?.html_data?.put("wrong_reason",reason)
            displayQuestionInfo(imgId, questionId)
            kotlin.runCatching {
                changeWrongInfoDialog?.dismiss()
            }
        }.onError {
            hideLoading()
            ToastUtil.toastCS("修改失败:$it", false)
        }.start()
    }

    private fun showChangePigaiInfoDialog() {
        val homeworkRects = currentHomework?.rects
        val currentQusId = homeworkRects?.getOrNull(currentQuestionIndex)?.id
        if (currentQusId == null) {
            toastCError("数据异常")
            return
        }
        val currentQuestionDetail = questionDetailMaps[currentQusId]
        if (currentQuestionDetail == null) {
            toastCError("数据异常")
            return
        }
        if (changePigaiInfoDialog == null) {
            changePigaiInfoDialog = HomeworkCheckChangeWebInfoDialog()
            val activity = this@HomeworkCheck2Activity
            changePigaiInfoDialog!!.onChangeAnswer { questionIndex, newContent ->
                val indexI = questionIndex.toInt()
                val rect = currentHomework?.rects?.getOrNull(indexI)
                val rectId = rect?.id
                if (rectId != null) {
                    activity.changeAnswerReal(rectId, currentHomework?.id ?: 0, newContent)
                }
            }
        }
        changePigaiInfoDialog!!.setInfo(currentQuestionDetail, currentQuestionIndex,false)
        changePigaiInfoDialog!!.show(supportFragmentManager, "dialog_change_pigai_info")
    }


}
