package com.jj.o5wang

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.jj.common.utils.AppInfoProvider
import com.jj.common.utils.Logger
import com.jj.common.utils.isNetworkConnected
import com.jj.common.utils.px
import com.jj.common.utils.screenHeight
import com.jj.common.utils.screenWidth
import com.jj.common.utils.toastCError
import com.jj.common.utils.sp.SpUtils
import com.jj.common.widget.dialog.DialogFactory
import com.jj.kt.utils.ConfigHelper
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.login.WebInfoActivity
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangSplashBinding
import com.taltetia.common.config.HttpConfig

import java.util.Calendar

class SplashActivity : BaseActivity<ActivityO5wangSplashBinding>(){
    /**
     * Runs the delayed move to the home page. Handler() binds to the looper of the thread that
     * builds the activity, so its callbacks run on the main thread.
     */
    private val mHandler = Handler()
    private var mDelayFinishHandler:Handler? = Handler()
    var mDefaultDelay = 5000

    /**
     * These view fields are filled from the binding in viewBind and are later dereferenced with
     * !!.
     */
    var mRlAd: RelativeLayout? = null
    var mIvDefaultOrAd: android.widget.ImageView? = null
    var mTvAppVersion: TextView? = null
    var mTvCopyright: TextView? = null
    var mVLoading: View? = null
    /**
     * Set before startActivity, so any later call to gotoHomePage, from a pending or a new
     * callback, returns without starting MainActivity again.
     */
    private var mHasGoneToHomeActivity = false


    /**
     * Clears pending callbacks first, so the 5000 ms post cannot fire after a direct call. It then
     * starts MainActivity once and closes the splash.
     */
    private fun gotoHomePage() {
        clearHandlerMessage()
        if (mHasGoneToHomeActivity) return
        mHasGoneToHomeActivity = true
        startActivity(Intent(this, MainActivity::class.java))
        this@SplashActivity.finish()
    }


     /**
      * Shows the loading view. Throws if called before viewBind has set mVLoading.
      */
     private fun showLoadingDialog() {
        Logger.d("showLoadingDialog")
        mVLoading!!.visibility = View.VISIBLE
    }


    /**
     * Builds and shows the first agreement dialog: a notice with two link spans, a checkbox row
     * and OK/Cancel buttons. Always returns false, and initView does not use the result.
     */
    private fun showAggrements2(): Boolean {
        var activity = this
        val customDialog: AlertDialog
        val contentView: View = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_o5wang_home_show_aggrement2, null)
        val llLayout = contentView.findViewById<View>(R.id.home_show_aggress_ll_aggrement_root)
        val contentTv = contentView.findViewById<TextView>(R.id.home_show_aggress_ll_aggrement_tv_content)
        //"请您在使用零五网APP服务之前，务必认真阅读
        //《零五网用户协议》、《零五网用户隐私政策》。
        //请您知悉，您同意隐私政策仅代表您已了解应用提供的功能，以及功能运行所需的必要个人信息，并不代表您已同意我们可以收集非必要个人信息，非必要个人信息会根据您使用过程中的授权情况单独征求您的同意。";
        val spannableString1 = SpannableStringBuilder()
        spannableString1.append("请您在使用零五网APP服务之前，务必认真阅读")
        val linkColor = Color.parseColor("#1778ef")
        val tranparentrColor = Color.parseColor("#00000000")
        val darkColor = Color.parseColor("#333333")
        spannableString1.append("《零五网用户协议》")
                .append("、")
                .append("《零五网用户隐私政策》")
                .append("。")
        spannableString1.append("请您知悉，您同意隐私政策仅代表您已了解应用提供的功能，以及功能运行所需的必要个人信息，" +
                "并不代表您已同意我们可以收集非必要个人信息，非必要个人信息会根据您使用过程中的授权情况单独征求您的同意。")
        // The notice starts after the 22-char prefix, the 9- and 11-char titles and their
        // separators: 22 + 9 + 1 + 11 + 1 = 44. Its 95 chars run to the final full stop, so start1
        // + 95 equals the builder length, 139. A longer end would make setSpan throw.
        var start1: Int = spannableString1.toString().indexOf("请您知悉，您同意隐私政策仅代表您已了解应用提供的功能");
        if (start1 > 0) {
            // An UnderlineSpan subclass used only for styling. It paints the notice dark and bold
            // with underlining turned off.
            spannableString1.setSpan(object : UnderlineSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = darkColor
                    ds.isFakeBoldText = true //加粗
                    ds.isUnderlineText = false
                }
            }, start1, start1 + 95, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Here the user-agreement title starts at 22 and the privacy title at 22 + 9 + 1 = 32. The
        // span ends add 9 and 11, the lengths of the two titles, so editing a title means changing
        // that number too. indexOf gives -1 when a title is missing, and the > 0 tests then skip
        // the span.
        var indexUserAgreementLink1 = spannableString1.toString().indexOf("《零五网用户协议》")
        var indexPrivacyPolicyLink = spannableString1.toString().indexOf("《零五网用户隐私政策》");
        if (indexUserAgreementLink1 > 0) {
            // Opens WebInfoActivity with a title and the user-agreement URL. The highlight is set
            // to transparent so the tapped link shows no colored selection background.
            spannableString1.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val textV: TextView = widget as TextView
                    textV.setHighlightColor(tranparentrColor)
                    val toInfoActivity = Intent(activity, WebInfoActivity::class.java)
                    toInfoActivity.putExtra("title", "用户协议")
                    toInfoActivity.putExtra("url", HttpConfig.userAgreement())
                    activity.startActivity(toInfoActivity)
                }
            }, indexUserAgreementLink1, indexUserAgreementLink1 + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // Covers the same range as the clickable span. It colors the title with linkColor and
            // draws it without an underline.
            spannableString1.setSpan(object : UnderlineSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = linkColor
                    ds.isUnderlineText = false
                }
            }, indexUserAgreementLink1, indexUserAgreementLink1 + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (indexPrivacyPolicyLink > 0) {
            spannableString1.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val textV: TextView = widget as TextView
                    textV.setHighlightColor(tranparentrColor)
                    val toInfoActivity = Intent(activity, WebInfoActivity::class.java)
                    toInfoActivity.putExtra("title", "隐私政策")
                    // The privacy URL has the installed version code appended to it.
                    toInfoActivity.putExtra("url", HttpConfig.privacyAgreement() + AppInfoProvider.getInstance().versionCode())
                    activity.startActivity(toInfoActivity)
                }
            }, indexPrivacyPolicyLink, indexPrivacyPolicyLink + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            spannableString1.setSpan(object : UnderlineSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = linkColor
                    ds.isUnderlineText = false
                }
            }, indexPrivacyPolicyLink, indexPrivacyPolicyLink + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // LinkMovementMethod routes taps to the ClickableSpan onClick handlers. Without it the
        // titles are styled but do nothing when tapped.
        contentTv.movementMethod = LinkMovementMethod.getInstance()
        contentTv.text = spannableString1

        val cbAggrement = contentView.findViewById<CheckBox>(R.id.home_show_aggress_cb_aggrement)
        val spAggrement = contentView.findViewById<TextView>(R.id.home_show_aggress_tv_aagreements)
        // This is the short label beside the checkbox. After the 2-char prefix, the user-agreement
        // title sits at 2 and the privacy title at 2 + 9 + 1 = 12.
        val spannableString = SpannableStringBuilder()
        spannableString.append("同意")
        spannableString.append("《零五网用户协议》")
                .append("、")
        spannableString.append("《零五网用户隐私政策》")
        var start = spannableString.toString().indexOf("《零五网用户协议》");
        val privacyStart = spannableString.toString().indexOf("《零五网用户隐私政策》");
        if (start > 0) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val textV: TextView = widget as TextView
                    textV.setHighlightColor(tranparentrColor)
                    val toInfoActivity = Intent(activity, WebInfoActivity::class.java)
                    toInfoActivity.putExtra("title", "用户协议")
                    toInfoActivity.putExtra("url", HttpConfig.userAgreement())
                    activity.startActivity(toInfoActivity)
                }
            }, start, start + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            spannableString.setSpan(object : UnderlineSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = linkColor
                    ds.isUnderlineText = false
                }
            }, start, start + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (privacyStart > 0) {
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val textV: TextView = widget as TextView
                    textV.setHighlightColor(tranparentrColor)
                    val toInfoActivity = Intent(activity, WebInfoActivity::class.java)
                    toInfoActivity.putExtra("title", "隐私政策")
                    toInfoActivity.putExtra("url", HttpConfig.privacyAgreement() + AppInfoProvider.getInstance().versionCode())
                    activity.startActivity(toInfoActivity)
                }
            }, privacyStart, privacyStart + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            spannableString.setSpan(object : UnderlineSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = linkColor
                    ds.isUnderlineText = false
                }
            }, privacyStart, privacyStart + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        spAggrement.movementMethod = LinkMovementMethod.getInstance()
        spAggrement.text = spannableString

        // These separate views in the layout open the same two pages as the spans.
        contentView.findViewById<View>(R.id.home_show_aggress_tv_privacy_aagreement).setOnClickListener {
            val toInfoActivity = Intent(activity, WebInfoActivity::class.java)
            toInfoActivity.putExtra("title", "隐私政策")
            toInfoActivity.putExtra("url", HttpConfig.privacyAgreement() + AppInfoProvider.getInstance().versionCode())
            activity.startActivity(toInfoActivity)
        }
        contentView.findViewById<View>(R.id.home_show_aggress_tv_aggrement).setOnClickListener {
            val toInfoActivity = Intent(activity, WebInfoActivity::class.java)
            toInfoActivity.putExtra("title", "用户协议")
            toInfoActivity.putExtra("url", HttpConfig.userAgreement())
            activity.startActivity(toInfoActivity)
        }

        val tvOk = contentView.findViewById<TextView>(R.id.home_show_aggress_tv_ok)
        val tvCancel = contentView.findViewById<TextView>(R.id.home_show_aggress_tv_cancel)
        // Tapping anywhere on the row flips the checkbox, and OK is dimmed to 0.2 alpha while
        // unchecked. The dimming is visual only: the OK handler checks isChecked itself.
        llLayout.setOnClickListener {
            if (null != cbAggrement) {
                cbAggrement.isChecked = !cbAggrement.isChecked
                if (cbAggrement.isChecked) {
                    tvOk.alpha = 1f

                } else {
                    tvOk.alpha = 0.2f
                }
            }
        }
        // The dialog width is five sixths of the screen, e.g. 1080 * 5 / 6 = 900 px.
        // cancelable(false) keeps back presses and outside taps from closing it.
        customDialog = DialogFactory.custom().width(screenWidth(this) * 5 / 6)
                .cancelable(false).layout(contentView).show(activity)
        // Cancel does not close the screen here; it swaps to the follow-up dialog.
        tvCancel.setOnClickListener {
            DialogFactory.dismiss(customDialog)
            activity.showAgreementDialogAgain()
        }
        tvOk.setOnClickListener {
            //确认，则标志用户已同意，然后检查网络并跳转
            if (null != cbAggrement && cbAggrement.isChecked) {
                DialogFactory.dismiss(customDialog)
                val currentAppVersionCode = AppInfoProvider.getInstance().versionCode()
                // Records acceptance: the version code is stored under its own decimal string,
                // e.g. key "120" = 120, and as LAST_APP_CODE, which checkForFirstOrUpdatedStart
                // compares against on the next start. Passing true then starts the same 5000 ms
                // path as a normal launch.
                SpUtils.putInt(currentAppVersionCode.toString(), currentAppVersionCode)
                SpUtils.putInt("LAST_APP_CODE", currentAppVersionCode)
                checkNetworkBeforeFetchDatas(true)
            } else {
                toastCError("您需要先勾选《隐私政策》及《用户协议》")
            }
        }


        return false
    }


    /**
     * initView calls this wrapper, which forwards to showAggrements2.
     */
    private fun showAggrements(): Boolean {
        return showAggrements2()
    }

    /**
     * A second chance after declining, with the same link styling but no checkbox. OK records
     * acceptance like the first dialog and continues; Cancel closes the splash through finish().
     */
    fun showAgreementDialogAgain() {
        var activity: Activity = this
        val customDialog: AlertDialog
        val contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_o5wang_home_show_aggrement_again, null)
        val contentTv = contentView.findViewById<TextView>(R.id.home_show_aggress_tv_content)
        val tvOk = contentView.findViewById<View>(R.id.home_show_aggress_again_tv_ok)
        val tvCancel = contentView.findViewById<View>(R.id.home_show_aggress_again_tv_cancel)
        val spannableString1 = SpannableStringBuilder()
        val linkColor = Color.parseColor("#1778ef")
        val tranparentrColor = Color.parseColor("#00000000")
        val darkColor = Color.parseColor("#333333")
        spannableString1.append("请您再认真阅读一下《零五网用户协议》、《零五网用户隐私政策》。")
        // The titles follow a 9-char prefix, so the user-agreement link is at 9 and the privacy
        // link at 9 + 9 + 1 = 19.
        var indexUserAgreementLink = spannableString1.toString().indexOf("《零五网用户协议》")
        var indexPrivacyPolicyLink = spannableString1.toString().indexOf("《零五网用户隐私政策》")
        if (indexUserAgreementLink > 0) {
            spannableString1.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val textV: TextView = widget as TextView
                    textV.setHighlightColor(tranparentrColor)
                    val toInfoActivity = Intent(activity, WebInfoActivity::class.java)
                    toInfoActivity.putExtra("title", "用户协议")
                    toInfoActivity.putExtra("url", HttpConfig.userAgreement())
                    activity.startActivity(toInfoActivity)
                }
            }, indexUserAgreementLink, indexUserAgreementLink + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            spannableString1.setSpan(object : UnderlineSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = linkColor
                    ds.isUnderlineText = false
                }
            }, indexUserAgreementLink, indexUserAgreementLink + 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (indexPrivacyPolicyLink > 0) {
            spannableString1.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val textV: TextView = widget as TextView
                    textV.setHighlightColor(tranparentrColor)
                    val toInfoActivity = Intent(activity, WebInfoActivity::class.java)
                    toInfoActivity.putExtra("title", "隐私政策")
                    toInfoActivity.putExtra("url", HttpConfig.privacyAgreement() + AppInfoProvider.getInstance().versionCode())
                    activity.startActivity(toInfoActivity)
                }
            }, indexPrivacyPolicyLink, indexPrivacyPolicyLink + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            spannableString1.setSpan(object : UnderlineSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = linkColor
                    ds.isUnderlineText = false
                }
            }, indexPrivacyPolicyLink, indexPrivacyPolicyLink + 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        contentTv.movementMethod = LinkMovementMethod.getInstance()
        contentTv.text = spannableString1
        // This dialog is also non-cancelable, so the user can leave it only through its two
        // buttons.
        customDialog = DialogFactory.custom().width(screenWidth(this) * 5 / 6).cancelable(false).layout(contentView).show(activity)
        tvCancel.setOnClickListener {
            DialogFactory.dismiss(customDialog)
            finish()
        }
        tvOk.setOnClickListener {
            DialogFactory.dismiss(customDialog)
            //标志已经同意用户协议和隐私政策
            val currentAppVersionCode = AppInfoProvider.getInstance().versionCode()
            SpUtils.putInt(currentAppVersionCode.toString(), currentAppVersionCode)
            SpUtils.putInt("LAST_APP_CODE", currentAppVersionCode)
            checkNetworkBeforeFetchDatas(true)
        }
    }

    private fun initView(){
        //全屏
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        //设置版本名称
        val appVersionName = AppInfoProvider.getInstance().versionName()
        val mmkv = ConfigHelper.mmkv()
        // Saves the version name in the store from ConfigHelper. The call is skipped when mmkv()
        // returns null.
        mmkv?.encode("versionName", appVersionName)
        // True on a fresh install or after a version-code increase. The value is read once and
        // reused below, so at launch either the dialog shows or the timer starts, never both.
        val checkForFirstOrUpdatedStart = checkForFirstOrUpdatedStart()
        if (checkForFirstOrUpdatedStart) {
            showAggrements();
        }
        showVersionName()
        // Glide loads the bundled splash drawable asynchronously. The image is set only if the
        // view could be resized first.
        Glide.with(this)
                .load(R.drawable.o5wang_img_splash4)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        var adjustAdImage = adjustAdImage(resource,false)
                        if (adjustAdImage) {
                            mIvDefaultOrAd!!.setImageDrawable(resource)
                        }
                    }
                })

        // Only reached without a pending agreement dialog; accepting the dialog starts the same
        // path. checkAdStatus then moves to the home page after 5000 ms.
        if (!checkForFirstOrUpdatedStart) {
            checkNetworkBeforeFetchDatas(false)
        }

    }


    /**
     * Whether or not a network is connected, the same two steps run, so the flow does not depend
     * on connectivity.
     */
    fun checkNetworkBeforeFetchDatas(afterAgreement: Boolean) {
        Logger.d("checkNetworkBeforeFetchDatas afterAgreement:$afterAgreement")
        if (isNetworkConnected()) {
            showLoadingDialog()
            initFinal(afterAgreement)
        } else {
            showLoadingDialog()
            initFinal(afterAgreement)
        }
    }

    /**
     * 最终调整逻辑 checkAdStatus
     */
    fun initFinal(afterAgreement: Boolean) {
        Logger.d("initFinal afterAgreement:$afterAgreement")
        // Both paths reach checkAdStatus, so accepting the agreement also moves on to the home page.
        if (afterAgreement) {
            Logger.d("initFinal[$afterAgreement]")
        }
        checkAdStatus()
    }

    /**
     * Sizes the image view to the full screen width, keeping the drawable's aspect ratio, and caps
     * the height at the screen height minus 80.px(). Example: a 720x1280 drawable on a 1080-wide
     * screen gives 1080 / 720 * 1280 = 1920. If the available height is 1800, the view gets 1080 x
     * 1800. Returns false with no changes when the view has no layout params yet.
     */
    private fun adjustAdImage(drawable: Drawable, adjustAdContainer: Boolean): Boolean {
        val mDrawable = drawable.getCurrent()
        //获取图片的宽度
        val bitmapWidth: Int = mDrawable.getIntrinsicWidth()
        //获取图片的高度
        val bitmapHeight: Int = mDrawable.getIntrinsicHeight()
        val screenWidth: Int = screenWidth(this@SplashActivity)
        // Float division keeps the ratio before truncation. A zero intrinsic width yields
        // Infinity, which toInt turns into Int.MAX_VALUE, and the cap then lowers it.
        var viewHeight = (screenWidth * 1.0f / bitmapWidth * bitmapHeight).toInt()
        val screenHeight: Int = screenHeight(this@SplashActivity)
        val screenHeightAvailable = screenHeight - 80.px()
        val isUseScaleTypeHeight = viewHeight > screenHeightAvailable
        if (isUseScaleTypeHeight) {
            viewHeight = screenHeightAvailable
        }
        val layoutParams = mIvDefaultOrAd!!.layoutParams
        if (layoutParams != null) {
            layoutParams.width = screenWidth
            layoutParams.height = viewHeight
            mIvDefaultOrAd!!.layoutParams = layoutParams
            // Resizes the ad container only when asked; the Glide callback passes false.
            if (adjustAdContainer) {
                val rlAdParams = mRlAd!!.layoutParams
                if (rlAdParams != null) {
                    rlAdParams.width = screenWidth
                    rlAdParams.height = viewHeight
                    mRlAd!!.layoutParams = rlAdParams
                }
            }
            return true
        }
        return false
    }

    /**
     * 检查版本，决定是否需要显示协议弹窗
     */
    private fun checkForFirstOrUpdatedStart(): Boolean {
        // LAST_APP_CODE defaults to 0, so a first install with any positive version code shows the
        // dialog. Equal codes mean the agreement was already accepted for this version.
        val currentAppVersionCode = AppInfoProvider.getInstance().versionCode()
        val lastAppVersionCode = SpUtils.getInt("LAST_APP_CODE", 0)
        return currentAppVersionCode > lastAppVersionCode
    }

    /**
     * Schedules gotoHomePage 5000 ms later on mHandler. clearHandlerMessage or onDestroy removes
     * it if it is still pending.
     */
    private fun checkAdStatus() {
        Logger.d("checkAdStatus")
        mHandler?.postDelayed({ gotoHomePage() }, 5000)
    }

    private fun clearHandlerMessage() {
        Logger.d("clearHandlerMessage")
        // A null token removes every callback and message on mHandler, including the pending
        // gotoHomePage.
        mHandler?.removeCallbacksAndMessages(null)
    }


    /**
     * A zero delay opens the home page at once; any other value posts it on mHandler, e.g. 3000
     * runs it after three seconds. Either way, the guard in gotoHomePage limits it to one start.
     */
    private fun toHomeActivityWithDelay(delay: Int) {
        Logger.d("toHomeActivityWithDelay delay:$delay")
        if (delay == 0) {
            gotoHomePage()
        } else {
            mHandler.postDelayed({ gotoHomePage() }, delay.toLong())
        }
    }

    //显示版本名称
    private fun showVersionName() {
        var versionName = AppInfoProvider.getInstance().versionName()
        mTvAppVersion!!.text = "零五网 $versionName"
        try {
            val year = Calendar.getInstance()[Calendar.YEAR]
            mTvCopyright!!.text = "示例企业 ©$year"
        } catch (e: Exception) {
        }
    }

    /**
     * Supplies the view binding inflated from the splash layout.
     */
    override fun viewBind(inflate: LayoutInflater) = ActivityO5wangSplashBinding.inflate(inflate)


    /**
     * Removing the pending 5000 ms callback means gotoHomePage cannot start MainActivity after
     * this screen is destroyed, e.g. after Cancel in the second dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Both handlers are cleared here. Setting mDelayFinishHandler to null makes any later call
        // through it do nothing.
        clearHandlerMessage()
        mDelayFinishHandler?.removeCallbacksAndMessages(null)
        mDelayFinishHandler = null
    }

    /**
     * The body is left empty and super is not called, so the back key does not finish the splash.
     * Within this class, the screen ends only through gotoHomePage or the follow-up dialog's
     * Cancel.
     */
    override fun onBackPressed() {
        //屏蔽取消(启动返回键默认finish 启动页)
    }

    /**
     * Copies views from the binding into the nullable fields that the rest of the class
     * dereferences with !!.
     */
    private fun viewBind(){
        mRlAd = binding.splashRlAd
        mIvDefaultOrAd = binding.splashIvDefaultOrAd
        mTvAppVersion = binding.splashTvAppversion
        mTvCopyright = binding.splashTvCopyright
        mVLoading = binding.splashVLoading
    }

    /**
     * viewBind must run before initView. initView, the Glide callback and showVersionName use
     * those fields with !! and would throw if they were still null.
     */
    override fun init() {
        viewBind()
        initView()
    }

    /**
     * Returns the same layout that ActivityO5wangSplashBinding inflates.
     */
    protected fun getLayoutRes(): Int = R.layout.activity_o5wang_splash
}
