/*
 * Shows a bottom dialog that pairs a zoomable homework photo with a pager holding one web page per
 * marked question, plus a row of numbered circles above the pager. Callers hand in the homework,
 * the starting question index and the boxes before the dialog is built; init then loads the photo
 * with Glide, builds the indicator and pager, and after 200 ms jumps to the starting question.
 * Swiping, tapping a circle or tapping a box on the photo all end up in the pager, whose listener
 * updates the indicator, currentQuestionIndex, the page content and the highlighted box. Each
 * page's WebView loads a URL from the remote config and, once loaded, receives its question tip
 * through a setData script call. The page can call back through a bridge named android, whose
 * calls are posted to the main thread.
 */
package com.jj.o5wang.add_question

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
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
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.jj.common.base.BottomFragmentDialog
import com.jj.common.utils.AppInfoProvider
import com.jj.common.utils.Logger
import com.jj.common.utils.runSafely
import com.jj.common.utils.screenInfo
import com.jj.common.utils.toastCError
import com.jj.common.utils.visible
import com.jj.o5wang.add_question.widget.HomeworkCheckView2
import com.jj.o5wang.add_question.widget.SimpleHomeworkCheckView2
import com.jj.o5wang.app.App
import com.jj.o5wang.bookinfo.widget.SafelyViewPager
import com.jj.o5wang.clazz.utils.ScreenUtil
import com.jj.o5wang.clazz.widget.CirclePagerTitleView
import com.jj.o5wang.manage.ConfigManager
import com.fenledex.jj.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import net.pellazo.base.utils.Toasts
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import org.json.JSONObject

/**
 * Delegates CoroutineScope to MainScope, so coroutines started here run on the main thread until
 * release cancels the scope.
 */
class HomeworkQuestionDetail2Dialog : BottomFragmentDialog(), CoroutineScope by MainScope() {

    /**
     * Kept as a field so indicator title clicks can change the page; set in init.
     */
    private var viewPager2: SafelyViewPager? = null


    /**
     * Extra HTTP headers sent with each page's loadUrl; one map is shared by all pages, and
     * initQuestionWebview rewrites its VERA entry on every call.
     */
    private val webHeaderParams by lazy { mutableMapOf<String, String>() }

    /**
     * Despite the name, used as the text colour of unselected indicator circles; parsed once on
     * first use.
     */
    private val mIndicatorSelectedBgColor by lazy { Color.parseColor("#FF8E93A3") }

    /**
     * Supplies rects2, whose size sets both the indicator and pager counts, and imgPath2 for the
     * photo; null leaves the pager, the indicator and the photo empty.
     */
    private var currentHomework: Homework? = null
    private var allBoxes = mutableListOf<HomeworkCheckView2.AnnotationBox>()
    /**
     * Stays -1 until index() is called or a page is selected; after that the page listener keeps
     * it equal to the pager's current item, and the info-changed and JS edit handlers read it.
     */
    var currentQuestionIndex: Int = -1

    /**
     * Must be called before init runs, since init copies the value once into its delayed jump.
     */
    fun index(index: Int) {
        this.currentQuestionIndex = index

    }

    fun currentHomework(homework: Homework) {
        this.currentHomework = homework
    }

    /**
     * Copies the boxes instead of keeping the caller's list, so later changes to that list do not
     * reach this dialog.
     */
    fun allBoxes(boxes: List<HomeworkCheckView2.AnnotationBox>) {
        allBoxes.clear()
        allBoxes.addAll(boxes)
    }

    /**
     * Set through changePigaiInfo and dropped in release.
     */
    private var changePigaiInfoCallback: ((String, QuestionDetailInfo) -> Unit)? = null


    /**
     * Re-sends the current question's tip to its page; the id, image id and reason arguments are
     * not read, and nothing happens if that page is not instantiated.
     */
    fun onPigaiInfoChanged(questionId: String, imgId: Long, reason: String) {
        this.homeworkQuestionDetailAdapter?.displayQuestionInfo(this.currentQuestionIndex)
    }

    fun changePigaiInfo(callback: (String, QuestionDetailInfo) -> Unit) {
        this.changePigaiInfoCallback = callback
    }

    private var changeWrongInfoCallback: ((String, QuestionDetailInfo) -> Unit)? = null
    /**
     * Like onPigaiInfoChanged: refreshes only the current question's page and ignores its
     * arguments.
     */
    fun onWrongInfoChanged(questionId: String, imgId: Long, reason: String) {
        this.homeworkQuestionDetailAdapter?.displayQuestionInfo(this.currentQuestionIndex)
    }

    fun changeWrongInfo(callback: (String, QuestionDetailInfo) -> Unit) {
        this.changeWrongInfoCallback = callback
    }

    /**
     * Passes -1 as the dialog height to the base class.
     */
    override fun getHeight(): Int {
        return -1
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_o5wang_homework_question_detail2
    }

    /**
     * Clears both callbacks so the dialog no longer holds the caller's lambdas, then cancels the
     * MainScope; a cancelled scope starts no new coroutines, so the instance is not meant to be
     * reused afterwards.
     */
    override fun release() {
        super.release()
        this.changeWrongInfoCallback = null
        this.changePigaiInfoCallback = null
        this.cancel()
    }

    /**
     * Highlights box index on the photo and pans it to the centre without changing zoom. Returns
     * early if that box is already highlighted or the view has no box for the index. relativeRect
     * is scaled by the source image size: a rect from 0.2 to 0.4 across a 1000 px wide source
     * gives centerX = 0.3 × 1000 = 300.
     */
    fun highlightQuestion(homeworkCheckView: SimpleHomeworkCheckView2, index: Int) {
        if (homeworkCheckView.currentHighlightIndex() == index) return
        val box = homeworkCheckView.targetQuestionBox(index) ?: return
        homeworkCheckView.highlightRect(index)
        val rect = box.relativeRect
        val sWidth = homeworkCheckView.sWidth
        val sHeight = homeworkCheckView.sHeight
        val centerX = (rect.left + rect.right) / 2 * sWidth
        val centerY = (rect.top + rect.bottom) / 2 * sHeight
        // Posted so the animation runs after pending layout; the safe calls skip it when the view
        // returns no animation builder, as happens before its image is ready.
        homeworkCheckView.post {
            homeworkCheckView
                    .animateScaleAndCenter(homeworkCheckView.scale, PointF(centerX, centerY))
                    ?.withDuration(200)
                    ?.start()
        }
    }


    /**
     * Builds the whole dialog from rootView and does nothing for a null root. The homework,
     * starting index and boxes have to be set before this runs, because the indicator, pager and
     * photo all read them here.
     */
    override fun init(rootView: View?) {
        rootView ?: return
        val homeworkCheckView = rootView.findViewById<SimpleHomeworkCheckView2>(R.id.homework_check_v_question_detail_hcv2)

        val magicIndicator = rootView.findViewById<MagicIndicator>(R.id.homework_check_v_question_detail_indicator)
        magicIndicator.setBackgroundColor(Color.WHITE)

        val commonNavigator = CommonNavigator(magicIndicator.context)
        commonNavigator.setTitleMargins(0, ScreenUtil.dp2px(8), 0, 0)
        // Keeps the selected circle scrolled to about 35% of the indicator width, and lets the
        // indicator track the finger while the pager is dragged.
        commonNavigator.scrollPivotX = 0.35f
        commonNavigator.isFollowTouch = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Same count as the pager adapter, so every circle has a page.
                return currentHomework?.rects2?.size ?: 0
            }

            override fun getTitleView(context: Context?, index: Int): IPagerTitleView? {
                val pagerTitleView = CirclePagerTitleView(context!!)
                pagerTitleView.text = "${index + 1}"
                // Pads the label so the circle is 32 dp wide: with 32 dp = 96 px and 20 px of
                // text, each side gets (96 - 20) / 2 = 38 px; text wider than 32 dp gets zero
                // padding instead of a negative one.
                var padding = (ScreenUtil.dp2px(32) - (pagerTitleView.contentRight - pagerTitleView.contentLeft)) / 2
                if (padding < 0)
                    padding = 0
                pagerTitleView.setPadding(padding, 0, padding, 0)
                pagerTitleView.normalColor = mIndicatorSelectedBgColor
                pagerTitleView.selectedColor = Color.WHITE
                pagerTitleView.normalBgRes = R.drawable.o5wang_shape_circle_indicator_normal_3
                pagerTitleView.selectedBgRes = R.drawable.o5wang_shape_circle_indicator_selected_2

                // Updates the indicator at once and moves the pager; if the page really changes,
                // the pager listener does the rest of the syncing.
                pagerTitleView.setOnClickListener {
                    Logger.d("点击了${index + 1}")
                    magicIndicator.onPageSelected(index)
                    viewPager2?.currentItem = index
                }

                return pagerTitleView
            }

            // No underline indicator; the selected state shows only through the title view's own
            // colours and backgrounds.
            override fun getIndicator(context: Context?): IPagerIndicator? {
                return null
            }
        }
        magicIndicator.navigator = commonNavigator

        val viewPager2 = rootView.findViewById<SafelyViewPager>(R.id.homework_check_v_question_detail_vp)
        this.viewPager2 = viewPager2
        val qAdapter = HomeworkQuestionDetailAdapter2()
        this.homeworkQuestionDetailAdapter = qAdapter
        viewPager2.adapter = qAdapter

        // keep the indicator, the current index and the highlighted box in step with the pager
        viewPager2.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            // Every page change, whether swiped, from a circle or from a photo box, passes here
            // and updates indicator, index, page content and highlight in that order.
            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
                currentQuestionIndex = position
                homeworkQuestionDetailAdapter?.onPageSelected(position)
                highlightQuestion(homeworkCheckView, position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }
        })


        // Captured now so the delayed jump uses the starting index even if a page change alters
        // the field within the 200 ms.
        val currentIndex = this.currentQuestionIndex
        // The highlight is also called directly, because setting the pager to the item it already
        // shows, such as 0, fires no onPageSelected.
        jsHandler.postDelayed(
                {
                    viewPager2.currentItem = currentIndex
                    highlightQuestion(homeworkCheckView, currentIndex)
                }
                , 200
        )

        val currentHomework = this.currentHomework

        val (screenWidth, _) = screenInfo(App.appContext)
        val imgPath = currentHomework?.imgPath2
        // An empty DefaultOnImageEventListener, so no image event is handled here.
        homeworkCheckView.setOnImageEventListener(object : SubsamplingScaleImageView.DefaultOnImageEventListener() {
        })

        // A box tap turns its position into an Int and moves the pager, which syncs the rest
        // through the page listener.
        homeworkCheckView
                .onQuestionClicked { v, position ->
                    viewPager2.setCurrentItem(position.toInt())
                }
        homeworkCheckView
                .onDismiss {
                    // dismissAllowingStateLoss avoids the exception a plain dismiss throws once
                    // the host's state is saved; runSafely wraps the call.
                    runSafely { dismissAllowingStateLoss() }
                }


        // Decodes the photo fresh on every open, bypassing Glide's disk and memory caches, as a
        // non-hardware bitmap sized to the screen width with no height limit, then hands it to the
        // photo view as a bitmap source.
        Glide.with(homeworkCheckView)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .disallowHardwareConfig()
                .skipMemoryCache(true)
                .load(imgPath)
                .override(screenWidth, Target.SIZE_ORIGINAL)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        homeworkCheckView.setImage(ImageSource.bitmap(resource))
                    }

                    // Left empty, so the photo view is not reset when Glide clears the request.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
    }

    private var homeworkQuestionDetailAdapter: HomeworkQuestionDetailAdapter2? = null

    /**
     * One page per entry of rects2. Each page's views are held in viewHolders by position from
     * instantiateItem until destroyItem, so displayQuestionInfo reaches only pages the ViewPager
     * currently keeps alive.
     */
    inner class HomeworkQuestionDetailAdapter2 : PagerAdapter() {
        private val viewHolders = mutableMapOf<Int, ViewHolder>()
        private fun viewHolder(index: Int) = this.viewHolders[index]
        val layoutRes = R.layout.vp_o5wang_homework_question_detail


        /**
         * instantiateItem returns the page's root view as its key, so comparing the two is enough.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        inner class ViewHolder {
            var root: View? = null
            var vQuestionImgRoot: View? = null
            var ivQuestionImg: ImageView? = null
            var flQuestionImg: FrameLayout? = null
            var webview: WebView? = null
            var vLoading: View? = null


            /**
             * Drops every view reference when the page is destroyed.
             */
            fun clean() {
                root = null
                vQuestionImgRoot = null
                ivQuestionImg = null
                flQuestionImg = null
                webview = null
                vLoading = null
            }

            /**
             * True only if every view was found in the inflated layout; initQuestionWebview skips
             * the page otherwise.
             */
            fun valid(): Boolean =
                    root != null &&
                            vQuestionImgRoot != null &&
                            ivQuestionImg != null &&
                            flQuestionImg != null &&
                            webview != null &&
                            vLoading != null

        }

        private var startX = 0F
        private var startY = 0F

        fun onPageSelected(index: Int) {
            this.displayQuestionInfo(index)
        }

        /**
         * Sends the tip of question index to that page by calling its setData function, and
         * returns quietly if the index is outside rects2 or the page is not instantiated.
         * JSONObject.quote turns the tip into a JS string literal, so a double quote inside it
         * arrives escaped; a null tip arrives as the text null.
         */
        fun displayQuestionInfo(index: Int) {
            val question = currentHomework?.rects2?.getOrNull(index) ?: return
            val viewHolder = viewHolder(index) ?: return
            Logger.d("javascript:setData(${question.tip})")
            viewHolder.webview?.evaluateJavascript("javascript:setData(${JSONObject.quote("${question.tip}")})") { }
        }

        /**
         * Inflates without a parent and adds the view to the container itself. The holder is
         * stored first because initQuestionWebview looks it up by position. The loading view stays
         * up until the page finishes loading; then this position's tip is sent whether or not it
         * is the current page, so preloaded neighbours are filled too.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(container.context).inflate(layoutRes, null)

            val vQuestionImgRoot = view.findViewById<View>(R.id.homework_check_v_question_detail_v_question)
            val ivQuestionImg = view.findViewById<ImageView>(R.id.homework_check_v_question_detail_iv_question)
            val flQuestionImg = view.findViewById<FrameLayout>(R.id.homework_check_v_question_detail_fl_question)
            val webview = view.findViewById<WebView>(R.id.homework_check_v_question_detail_webview)
            val vLoading = view.findViewById<View>(R.id.homework_check_v_question_detail_loading)
            val viewHolder = ViewHolder()
            viewHolder.root = view
            viewHolder.vQuestionImgRoot = vQuestionImgRoot
            viewHolder.ivQuestionImg = ivQuestionImg
            viewHolder.flQuestionImg = flQuestionImg
            viewHolder.webview = webview
            viewHolder.vLoading = vLoading
            viewHolders[position] = viewHolder
            vLoading.visible()
            initQuestionWebview(position) {
                this.onPageSelected(position)
            }

            container.addView(view)
            return view
        }

        /**
         * Configures the page's WebView and loads the URL from the wrong_reason entry of the
         * config template. whenInited runs only from onPageFinished, so after an early return, for
         * an incomplete holder or a missing or empty URL, it never runs and the loading view stays
         * visible.
         */
        private fun initQuestionWebview(index: Int, whenInited: () -> Unit) {
            webHeaderParams["VERA"] = AppInfoProvider.instance.versionCode().toString()
            val viewHolder = viewHolders[index]
            if (viewHolder == null || !viewHolder.valid()) return
            // hide the loading view and show the question once the page has loaded
            viewHolder.webview!!.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    viewHolder.vLoading?.visibility = View.GONE
                    whenInited()
                }
            }
            // ws and wss are the same settings object.
            val ws = viewHolder.webview!!.settings
            val wss = viewHolder.webview!!.settings
            // JavaScript is needed for setData and for the android bridge below.
            wss.setJavaScriptEnabled(true)
            viewHolder.webview?.settings?.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN)
            viewHolder.webview?.settings?.setJavaScriptCanOpenWindowsAutomatically(true)
            ws.builtInZoomControls = true
            ws.displayZoomControls = false
            viewHolder.webview?.settings?.setUseWideViewPort(true)
            ws.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            viewHolder.webview?.settings?.setLoadWithOverviewMode(true)
            viewHolder.webview?.settings?.setAllowFileAccess(true)
            viewHolder.webview?.settings?.setPluginState(WebSettings.PluginState.ON)
            viewHolder.webview?.settings?.textZoom = 100
            viewHolder.webview?.settings?.setCacheMode(WebSettings.LOAD_NO_CACHE)

            // File URLs may not read other files or other origins, while plain file access stays
            // on.
            wss.allowFileAccessFromFileURLs = false
            wss.allowUniversalAccessFromFileURLs = false
            // Exposes JSTool to page scripts as window.android.
            viewHolder.webview?.addJavascriptInterface(JSTool(), "android");

            val config = ConfigManager.fetchConfigInternal()
            val tpl = config?.tpl
            var existWrongInfo = ""
            if (tpl != null) {
                val path = tpl.get("timu_detail_pigai") as String?
                existWrongInfo = tpl.get("wrong_reason") as String? ?: ""
                Logger.d("服务端返回的URL:${existWrongInfo}")
            }
            if (existWrongInfo.isEmpty()) return
            viewHolder.vLoading.visible()
            viewHolder.webview?.loadUrl(existWrongInfo, this@HomeworkQuestionDetail2Dialog.webHeaderParams)
        }

        /**
         * Same count as the indicator; 0 when there is no homework or no rects2.
         */
        override fun getCount(): Int = currentHomework?.rects2?.size ?: 0


        /**
         * Removes and clears the holder, then detaches the page before destroying its WebView,
         * since WebView.destroy expects a view already out of the hierarchy.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            viewHolders.remove(position)?.clean()
            val webview = (`object` as View).findViewById<WebView>(R.id.homework_check_v_question_detail_webview)
            container.removeView(`object` as View)
            webview?.destroy()
        }

    }

    /**
     * Main-thread handler used for the delayed first jump in init and to move bridge calls onto
     * the UI thread.
     */
    private val jsHandler by lazy { Handler(Looper.getMainLooper()) }

    inner class JSTool {
        @JavascriptInterface
        fun toast(msg: String?) {
            jsHandler.post { jsToast(msg) }
        }

        @JavascriptInterface
        fun log(log: String) {
            jsHandler.post { jsLog(log) }
        }

        @JavascriptInterface
        fun editAnswer() {
            Logger.d("js editAnswer")
            jsHandler.post { jsEditAnswer() }
        }

        @JavascriptInterface
        fun editReason() {
            Logger.d("js editReason")
            jsHandler.post { jsEditReason() }
        }
    }

    /**
     * Shows the script's message as a short toast with a jsToast prefix.
     */
    private fun jsToast(msg: String?) {
        Toasts.s("jsToast:${msg}")
    }

    private fun jsLog(msg: String) {
        Logger.d("jsLog:${msg}")
    }


    /**
     * Looks up the id of the current question; if there is no homework or currentQuestionIndex is
     * out of range, shows an error toast and returns.
     */
    private fun jsEditReason() {
        // 修改\查看错因
        val id = currentHomework?.rects2?.getOrNull(currentQuestionIndex)?.id
                ?: return toastCError("数据异常")
    }

    /**
     * Same lookup as jsEditReason, with the same error toast when the current question is missing.
     */
    private fun jsEditAnswer() {
        val id = currentHomework?.rects2?.getOrNull(currentQuestionIndex)?.id
                ?: return toastCError("数据异常")
    }


}
