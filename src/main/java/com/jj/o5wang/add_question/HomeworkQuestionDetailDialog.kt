/*
 * Shows a bottom dialog with one pager page per rect of the current homework, each page loading a
 * configured web page into a WebView and then filling it with that question's detail. The caller
 * sets the homework, start index, rect images and callbacks before the view is built, because both
 * counts and the initial page read them from these fields. When a page finishes loading, the
 * adapter fetches the detail, or reuses it from questionDetailMaps, and pushes its html_data into
 * the page through the JavaScript function setData. Page script calls back through JSTool, which
 * is registered as "android". Those calls hop to the main thread and hand the selected question's
 * cached detail to the edit callbacks; the caller then reports the new text through
 * onPigaiInfoChanged or onWrongInfoChanged, which patch the cache and push it again.
 */
package com.jj.o5wang.add_question

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.jj.common.base.BottomFragmentDialog
import com.jj.common.utils.AppInfoProvider
import com.jj.common.utils.Coroutines
import com.jj.common.utils.json
import com.jj.common.utils.Logger
import com.jj.common.utils.toastCError
import com.jj.common.utils.visible
import com.jj.o5wang.add_question.widget.HomeworkCheckView2
import com.jj.o5wang.bookinfo.helper.HomeworkRecord3TakePhotoHelper
import com.jj.o5wang.bookinfo.widget.SafelyViewPager
import com.jj.o5wang.clazz.utils.ScreenUtil
import com.jj.o5wang.clazz.widget.CirclePagerTitleView
import com.jj.o5wang.manage.ConfigManager
import com.fenledex.jj.R

import java.io.File

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

import net.pellazo.base.utils.Toasts
import net.pellazo.base.utils.invisible
import net.pellazo.base.utils.visible
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * Acts as its own coroutine scope, so requests started with this dialog stop when release()
 * cancels it.
 */
class HomeworkQuestionDetailDialog :BottomFragmentDialog(),CoroutineScope{
    /**
     * The getter reads mainScope only when it is called, so mainScope being declared below it is
     * not a problem.
     */
    override val coroutineContext: CoroutineContext
        get() = mainScope.coroutineContext
    private val mainScope = MainScope()
    /**
     * Main-thread handler used to move JavaScript bridge calls and the delayed first page
     * selection onto the UI thread.
     */
    private val jsHandler = Handler(Looper.getMainLooper())
    /**
     * Headers sent with every page load; initQuestionWebview rewrites the VERA entry with the app
     * version code before each page is set up.
     */
    private val webHeaderParams =  mutableMapOf<String,String>()
    //当前的作答图
    private var currentHomework:Homework?  = null
    /**
     * Maps a rect id to an image file path; displayQuestionInfo reads the file, converts it to
     * base64 once and adds it to that question's html_data.
     */
    private val questionRectImages = mutableMapOf<String,String>()
    //标记好的所有框
    private val allBoxes = mutableListOf<HomeworkCheckView2.AnnotationBox>()

    /**
     * k:题目的ID，  v:题目的数据
     */
    internal val questionDetailMaps = mutableMapOf< String,QuestionDetailInfo>()

    private var viewPager2:SafelyViewPager?=null
    private var homeworkQuestionDetailAdapter:HomeworkQuestionDetailAdapter2? = null
    /**
     * Opaque grey used as the text colour of unselected indicator numbers; the selected number is
     * drawn white.
     */
    private val mIndicatorSelectedBgColor = Color.parseColor("#FF8E93A3")

    /**当前选中的题目的下标**/
    internal var currentQuestionIndex = -1

    /**
     * Drops both edit callbacks and cancels the coroutine scope, so a detail request still running
     * when the dialog goes away cannot deliver its result.
     */
    override fun release() {
        super.release()
        changeWrongInfoCallback = null
        changePigaiInfoCallback = null
        cancel()
    }

    /**
     * Must be called before init runs, because init captures this value once for the delayed
     * initial setCurrentItem.
     */
    fun index(index:Int){
        this.currentQuestionIndex = index
    }

    fun currentHomework(homework:Homework){
        this.currentHomework = homework
    }

    /**
     * Replaces the stored boxes rather than appending, so calling it twice with the same list does
     * not duplicate entries.
     */
    fun allBoxes(boxes:List<HomeworkCheckView2.AnnotationBox>){
        this.allBoxes.clear()
        this.allBoxes.addAll(boxes)
    }

    /**
     * Replaces the whole map; an image already converted into a cached html_data is kept, because
     * the conversion is skipped once "imgBase64" exists.
     */
    fun questionRectImages(rectImages:Map<String,String>){
        this.questionRectImages.clear()
        this.questionRectImages.putAll(rectImages)
    }

    /**
     * Receives the selected question's id and its cached detail when the page script asks to edit
     * the answer.
     */
    private var changePigaiInfoCallback:((reason:String,info:QuestionDetailInfo)->Unit)?=null
    fun changePigaiInfo(callback:(reason:String,info:QuestionDetailInfo)->Unit){
        this.changePigaiInfoCallback = callback
    }

    /**
     * 当批改结果有变化的时候需要进行改变
     */
    fun onPigaiInfoChanged(questionId:String,imgId:Long,reason:String){
        //修改存储好的
        this.questionDetailMaps[questionId]?.let{it->
            //修改批注信息
            it.html_data?.put("answer",reason)
        }
        // Re-sends the patched html_data to the page at currentQuestionIndex; the detail is looked
        // up by questionId, so the two should refer to the same question.
        this.homeworkQuestionDetailAdapter?.let {adapter->
            adapter.displayQuestionInfo(currentQuestionIndex,imgId,questionId)
        }
    }

    /**
     * 当错误原因批注有变化的时候需要调用
     */
    fun onWrongInfoChanged(questionId:String,imgId:Long,reason:String){
        //修改存储好的
        this.questionDetailMaps[questionId]?.let{it->
            //修改错误原因批注信息
            it.html_data?.put("wrong_reason",reason)
        }
        // Same re-push as in onPigaiInfoChanged; the "wrong_reason" key is the one changed here.
        this.homeworkQuestionDetailAdapter?.let {adapter->
            adapter.displayQuestionInfo(currentQuestionIndex,imgId,questionId)
        }
    }

    /**
     * Receives the selected question's id and its cached detail when the page script asks to edit
     * the wrong reason.
     */
    private var changeWrongInfoCallback:((reason:String,info:QuestionDetailInfo)->Unit)?=null
    fun changeWrongInfo(callback:(reason:String,info:QuestionDetailInfo)->Unit){
        this.changeWrongInfoCallback = callback
    }

    /**
     * Four fifths of the screen height, for example 2400 px gives 1920 px.
     */
    override fun getHeight(): Int {
        return (ScreenUtil.getScreenHeight()* 4.0f/5).toInt()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_o5wang_homework_question_detail
    }

    /**
     * Builds the numbered indicator and the pager, and links them both ways: a tap on a number
     * moves the pager, and a swipe updates the indicator.
     */
    override fun init(contentView: View?) {
        contentView?.let{view_->
            val indicator = view_.findViewById<MagicIndicator>(R.id.homework_check_v_question_detail_indicator)
            indicator.setBackgroundColor(Color.WHITE)
            val commonNavigator = CommonNavigator(indicator.context)
            commonNavigator.setTitleMargins(0,ScreenUtil.dp2px(8),0,0)
            // Sets where the selected title sits when the navigator scrolls, as a fraction of its
            // width (0.35 is a little left of centre).
            commonNavigator.scrollPivotX = 0.35f
            commonNavigator.setFollowTouch(true)
            commonNavigator.adapter = object :CommonNavigatorAdapter(){
                override fun getCount(): Int {
                    // One title per rect, the same count as the pager adapter; with no homework or
                    // no rects, no titles appear.
                    return this@HomeworkQuestionDetailDialog.currentHomework?.rects?.size?:0
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView? {
                    val result = CirclePagerTitleView(context)
                    // Titles are 1-based, so index 0 shows "1".
                    result.text = "${index + 1}"
                    val spSize = 16
                    // Target width is dp2px(32); the padding centres the text in it. For example,
                    // 96 px of width and 20 px of text give 38 px on each side; text wider than
                    // the target gets no padding instead of a negative value.
                    val lineWidth  = ScreenUtil.dp2px(spSize*2);
                    val realWidth = result.getContentRight() - result.getContentLeft();
                    var readPaddingLeft = (lineWidth - realWidth) / 2;
                    if(readPaddingLeft < 0){
                        readPaddingLeft = 0;
                    }
                    result.setPadding(readPaddingLeft, 0, readPaddingLeft, 0)
                    result.normalColor = mIndicatorSelectedBgColor
                    result.selectedColor = Color.WHITE
                    result.normalBgRes = R.drawable.o5wang_shape_circle_indicator_normal_3
                    result.selectedBgRes = R.drawable.o5wang_shape_circle_indicator_selected_2
                    // Updates the indicator at once, then moves the pager; the pager's own
                    // page-selected callback then updates the indicator and the adapter again.
                    result.setOnClickListener {
                        Logger.d("点击了${index+1}")
                        indicator.onPageSelected(index)
                        viewPager2?.setCurrentItem(index)
                    }
                    return result
                }

                override fun getIndicator(context: Context): IPagerIndicator? {
                    return null
                }

            }
            indicator.navigator = commonNavigator

            val viewPager = view_.findViewById<SafelyViewPager>(R.id.homework_check_v_question_detail_vp)
            viewPager2 = viewPager
            homeworkQuestionDetailAdapter = HomeworkQuestionDetailAdapter2()
            viewPager.adapter   = homeworkQuestionDetailAdapter!!
            // Only page selection matters: it records the index that the JavaScript edit handlers
            // use and tells the adapter to load that page's data.
            viewPager.addOnPageChangeListener(object :ViewPager.OnPageChangeListener{
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    this@HomeworkQuestionDetailDialog.currentQuestionIndex = position
                    indicator.onPageSelected(position)
                    homeworkQuestionDetailAdapter?.onPageSelected(position)
                }

            })
            // Copied into a local so the delayed call uses the index set before init, even if a
            // swipe changes the field within the delay.
            val currentIndex  = this@HomeworkQuestionDetailDialog.currentQuestionIndex
            // Delayed by 200 ms before jumping to the start page; selecting the page the pager
            // already shows fires no page-selected event, but each page also loads its data once
            // its web page finishes.
            jsHandler.postDelayed({
                viewPager.setCurrentItem(currentIndex)
            },200)

        }
    }

    /**
     * Runs on the main thread, posted from JSTool.toast.
     */
    private fun jsToast(content: String?) {
        Toasts.s("jsToast:$content")
    }

    private fun jsLog(content: String) {
        Logger.d("jsLog:$content")
    }

    private fun jsEditReason() {
        // The question is found by currentQuestionIndex, which follows the page the pager shows. It also
        // needs a cached detail for that rect.
        val currentQuestionId =  currentHomework?.rects?.getOrNull(currentQuestionIndex)?.id
        if(currentQuestionId == null){
            "数据异常".toastCError()
            return
        }
        val questionDetailInfo = this.questionDetailMaps[currentQuestionId]
        if(questionDetailInfo == null){
            "数据异常".toastCError()
            return
        }
        // Passes the question id and its cached detail; if no callback is set, nothing happens.
        changeWrongInfoCallback?.invoke(currentQuestionId,questionDetailInfo)
    }

    /**
     * Same lookup as jsEditReason, but hands the detail to the answer-edit callback.
     */
    private fun jsEditAnswer() {
        val currentQuestionId =  currentHomework?.rects?.getOrNull(currentQuestionIndex)?.id
        if(currentQuestionId == null){
            "数据异常".toastCError()
            return
        }
        val questionDetailInfo = this.questionDetailMaps[currentQuestionId]
        if(questionDetailInfo == null){
            "数据异常".toastCError()
            return
        }
        changePigaiInfoCallback?.invoke(currentQuestionId,questionDetailInfo)
    }

    //region j-s
    inner class JSTool {
        /**
         * WebView runs bridge methods off the UI thread, so each one only posts its work to
         * jsHandler.
         */
        @JavascriptInterface
        fun toast(msg: String?) {
            jsHandler.post{jsToast(msg)}
        }
        @JavascriptInterface
        fun log(log: String) {
            jsHandler.post{jsLog(log)}
        }
        @JavascriptInterface
        fun editAnswer(){
            Logger.d("js editAnswer")
            jsHandler.post{jsEditAnswer()}
        }
        @JavascriptInterface
        fun editReason(){
            Logger.d("js editReason")
            jsHandler.post{jsEditReason()}
        }
    }
    //endregion


    //region adapter
    inner class HomeworkQuestionDetailAdapter2:PagerAdapter(){
        /**
         * Per-page view holders are kept by position and removed in destroyItem, so lookups for
         * pages that are off screen or destroyed return null.
         */
        private var startX = 0f
        private var startY = 0f
        private var wrongBitmap:Bitmap?=null
        private var rightBitmap:Bitmap?=null
        val layoutRes = R.layout.vp_o5wang_homework_question_detail
        /**
         * Returns null for positions the pager has not instantiated or has already destroyed.
         */
        private fun viewHolder(index:Int):ViewHolder?{
            return viewHolders[index]
        }

        /**
         * Called both when the pager selects a page and when that page's web content finishes
         * loading, so it can run more than once per page; later runs hit the cache.
         */
        fun onPageSelected(index: Int){
            loadQuestionRectImage(index)
            fetchQuestionInfo(index)
        }

        /**获取题目信息**/
        private fun fetchQuestionInfo(index:Int){
            // The homework id is what is passed on as imgId to the detail request.
            val homeworkId =  this@HomeworkQuestionDetailDialog.currentHomework?.id
            val questionRectId =  this@HomeworkQuestionDetailDialog.currentHomework?.rects?.getOrNull(index)?.id
            if(homeworkId != null && questionRectId!=null){
                fetchQuestionDetail(index,homeworkId,questionRectId){questionDetailInfo, errMsg->
                    if(questionDetailInfo!=null){
                        displayQuestionInfo(index,homeworkId,questionRectId)
                    }else{
                        errMsg.toastCError()
                    }
                }
            }
        }
        /**
         * 获取题目详情
         */
        private fun fetchQuestionDetail(index:Int,imgId:Long,questionId:String,result: (data:QuestionDetailInfo?,errMsg:String)->Unit){
            //已经有了缓存的了，就不再重新去获取
            val cache = this@HomeworkQuestionDetailDialog.questionDetailMaps[questionId]
            // A cache hit answers at once with an empty message and makes no request.
            Logger.d("fetchQuestionDetail[$index]")
             if(cache!=null){
                 result(cache,"")
                 Logger.d("fetchQuestionDetail[$index],已缓存完毕")
                 return
             }
            // With no live holder for the index, the call ends without calling result.
            val viewHolder = viewHolder(index)?:return
            viewHolder.vLoading?.visible()
            Logger.d("fetchQuestionDetail[$index],开始请求数据")
            // The dialog is passed as the scope; the cache is filled only on success, so a second
            // call made while the first is still running sends another request.
            Coroutines.async(this@HomeworkQuestionDetailDialog){
                ApiManager.instance.fetchQuestionDetail(imgId,questionId)
            }.onSuccess { data ->
                viewHolder.vLoading?.invisible()
                // A response counts as found only when it reports success and carries data;
                // otherwise the message and code are joined, for example "msg:错误码:500".
                if(data.isSuccess && data.data!=null){
                    this@HomeworkQuestionDetailDialog.questionDetailMaps[questionId] = data.data as QuestionDetailInfo
                    Logger.d("fetchQuestionDetail[$index],${data.json()}")
                    result(data.data as QuestionDetailInfo,data.msg)
                }else{
                    result(null,"${data.msg}:错误码:${data.code}")
                }
            }.onError { exception ->
                result(null,exception.realMsg())
                Logger.d("fetchQuestionDetail[$index],${exception.exceptionStr()}")
                viewHolder.vLoading?.invisible()
            }.start()
        }


        /**
         * Needs both a cached detail and a live holder for the index; if either is missing it
         * returns without touching the page. The imgId argument is not read here.
         */
        fun displayQuestionInfo(index: Int,imgId:Long,questionRectId:String){
            val questionDetail = this@HomeworkQuestionDetailDialog.questionDetailMaps[questionRectId]?:return
            val viewHolder = viewHolder(index)?:return
            val questionId = this@HomeworkQuestionDetailDialog.currentHomework?.rects?.getOrNull(index)?.id?:""
            val realImgBase64 = this@HomeworkQuestionDetailDialog.questionRectImages[questionId]
            // The image is added only once per cached detail; later pushes reuse the stored
            // "imgBase64" value.
            if(!realImgBase64.isNullOrEmpty() && !questionDetail.html_data.containsKey("imgBase64")){
                val res  = HomeworkRecord3TakePhotoHelper.run { File(realImgBase64).photoFile2Base64() }
                kotlin.runCatching {
                    questionDetail.html_data.put("imgBase64",res)
                }
            }
            // Serialises the whole html_data map to JSON as the argument of the page's setData;
            // the result of the call is ignored.
            viewHolder.webview?.let {webview->
                webview.evaluateJavascript("javascript:setData(${questionDetail.html_data.json()})") { value: String? ->
                }
            }
        }



        /**
         * 生成错误的状态的图标
         */
        private fun createWrongStateIcon(){
            // Decoded at most once per adapter; inScaled=false keeps the bitmap at the resource's
            // own pixel size, without density scaling.
            if(wrongBitmap!=null){
                return
            }
            val option = BitmapFactory.Options()
            option.inScaled = false
            wrongBitmap = BitmapFactory.decodeResource(this@HomeworkQuestionDetailDialog.resources, R.drawable.o5wang_icon_wrong_red_24_v2,option)
        }

        /**
         * 生成正确的图标状态的图标
         */
        private fun createRightStateIcon(){
            // Same single decode, without scaling, as the wrong-state icon.
            if(rightBitmap!=null){
                return
            }
            val option = BitmapFactory.Options()
            option.inScaled = false
            rightBitmap = BitmapFactory.decodeResource(this@HomeworkQuestionDetailDialog.resources, R.drawable.o5wang_icon_correct_green_24_v2,option)
        }

        private fun loadQuestionRectImage(index:Int){
            viewHolder(index)
        }

        private val viewHolders = mutableMapOf<Int,ViewHolder>()

        /**
         * The holder is stored before initQuestionWebview runs, because that method looks the
         * holder up by position and returns early if it is missing.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflate = LayoutInflater.from(container.context).inflate(layoutRes, null)
            val viewHolder = ViewHolder()
            val vQuestionImg = inflate.findViewById<View>(R.id.homework_check_v_question_detail_v_question)
            val ivQuestionImg = inflate.findViewById<ImageView>(R.id.homework_check_v_question_detail_iv_question)
            val flQuestionImg = inflate.findViewById<FrameLayout>(R.id.homework_check_v_question_detail_fl_question)
            val webview = inflate.findViewById<WebView>(R.id.homework_check_v_question_detail_webview)
            val vLoading = inflate.findViewById<View>(R.id.homework_check_v_question_detail_loading)
            viewHolder.root = inflate
            viewHolder.vQuestionImgRoot = vQuestionImg
            viewHolder.ivQuestionImg = ivQuestionImg
            viewHolder.flQuestionImg = flQuestionImg
            viewHolder.webview = webview
            viewHolder.vLoading = vLoading
            viewHolders[position] = viewHolder
             viewHolder.vLoading.visible()
            // The page's data is fetched only after its web content finishes loading, so setData
            // is never called on a page that is not ready; neighbouring pages load their data too.
            initQuestionWebview(position){
                onPageSelected(position)
            }
            container.addView(inflate)
            return inflate
        }

        private fun initQuestionWebview(index:Int,whenInited:()->Unit){
            webHeaderParams["VERA"] = AppInfoProvider.getInstance().versionCode().toString()
            val viewHolder = this.viewHolders[index]
            // Set-up is skipped unless every view was found in the inflated layout.
            if(viewHolder == null || !viewHolder.valid()){
                return
            }
            viewHolder.webview?.let {
                // Hides the spinner and starts the data fetch on every page-finished event for
                // this WebView.
                it.webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        viewHolder.vLoading?.invisible()
                        whenInited()
                    }
                }
                it.settings.run {
                    javaScriptEnabled = true
                    //布局算法 --》单列布局 SINGLE_COLUMN
                    layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
                    javaScriptCanOpenWindowsAutomatically = true
                    //设置是否支持变焦
                    setBuiltInZoomControls(true)
                    setDisplayZoomControls(false)
                    setUseWideViewPort(true)
                    mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                    setLoadWithOverviewMode(true)
                    allowFileAccess = true
                    pluginState = WebSettings.PluginState.ON //启动插件
                    textZoom = 100
                    //不使用缓存
                    cacheMode = WebSettings.LOAD_NO_CACHE
                    allowFileAccessFromFileURLs = false
                    allowUniversalAccessFromFileURLs = false
                }
                //支持JSTool本地工具--和JS交互传输的接口
                it.addJavascriptInterface(JSTool(), "android")
                it.setInitialScale(100)
                // The page URL comes from the "timu_detail_pigai" entry of the config templates;
                // if it is missing or empty, nothing is loaded, onPageFinished never fires and the
                // page gets no data.
                val tpl = ConfigManager.fetchConfigInternal()?.tpl
                var wapURL = ""
                if(tpl != null){
                    wapURL = tpl["timu_detail_pigai"]?:""
                    Logger.d("服务端返回的URL:${wapURL}")
                }
                if(wapURL.isEmpty()){
                    return
                }
                viewHolder.vLoading.visible()
                // Loaded after addJavascriptInterface, because WebView injects a registered bridge
                // only into pages loaded after it is added.
                it.loadUrl(wapURL,webHeaderParams)
            }
         }

        /**
         * Must match the indicator's count so each numbered title maps to a page.
         */
        override fun getCount(): Int {
            return this@HomeworkQuestionDetailDialog.currentHomework?.rects?.size?:0
        }

        /**
         * The inflated root view serves as the page's key object, as returned by instantiateItem.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        /**
         * Clears the holder so late callbacks, such as a pending fetch, find no views, then
         * removes the page and destroys its WebView.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            this.viewHolders.remove(position)?.run {
                clean()
            }
            val webview = (`object` as View).findViewById<WebView>(R.id.homework_check_v_question_detail_webview)
            container.removeView(`object` as View?)
            webview?.destroy()
        }
        //region help class
        inner class ViewHolder{
            /**
             * Every field is nullable so that clean() can drop the view references once the page
             * is destroyed.
             */
            var root:View?=null
            var vQuestionImgRoot:View?=null
            var ivQuestionImg:ImageView?=null
            var flQuestionImg:FrameLayout?=null
            var webview:WebView?=null
            var vLoading:View?=null
            fun clean(){
                root = null
                vQuestionImgRoot = null
                ivQuestionImg = null
                flQuestionImg = null
                webview = null
                vLoading = null
            }
            /**
             * True only when every view was found; initQuestionWebview uses it to skip pages that
             * did not inflate fully.
             */
            fun valid():Boolean{
              return root!=null && vQuestionImgRoot!=null &&ivQuestionImg!=null && flQuestionImg!=null
                      && webview!=null&& vLoading!=null
            }
        }
        //endregion
    }

    //endregion
}
