/*
 * Runs the app's main screen: after login it fetches the user's class data, builds a two-page
 * ViewPager2 (StudentHomeFragment at 0, MeFragment at 1) and keeps the bottom tabs in step with
 * the page shown. The class response decides the next step: principals and teachers without a
 * bound phone get a phone-binding dialog with an SMS code countdown, and unauthenticated or
 * authenticating users are sent to the matching screens. EventBus events for login, auth, logout
 * and management changes drive refetching or resetting the pages. Every fetched response is stored
 * in both the companion's globalClassResp and the instance's tempClassResp. A server config is
 * also fetched, and it may open a questionnaire dialog.
 */
package com.jj.o5wang

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.Logger
import com.jj.common.utils.md5
import com.jj.common.utils.onClick
import com.jj.common.utils.showGlobalNetworkErrorToast
import com.jj.common.utils.toast
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.common.utils.visible
import com.jj.common.widget.dialog.Custom2DialogBuilder
import com.jj.common.widget.dialog.DialogFactory
import com.jj.kt.utils.ConfigHelper
import com.jj.kt.utils.loadBoolean
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.classroom.ui.StudentHomeFragment
import com.jj.o5wang.clazz.ui.MeFragment
import com.jj.o5wang.ev.AuthFinishedEvent
import com.jj.o5wang.ev.LoginSuccessEvent
import com.jj.o5wang.ev.LogoutEvent
import com.jj.o5wang.ev.ManagePageStateChanged
import com.jj.o5wang.ev.OnPhoneBindEvent
import com.jj.o5wang.home.HomeFragment
import com.jj.o5wang.http.ClassResp
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.Pop
import com.jj.o5wang.http.School
import com.jj.o5wang.http.Version
import com.jj.o5wang.http.parse
import com.jj.o5wang.login.ChooseRoleActivity
import com.jj.o5wang.login.LoginActivity
import com.jj.o5wang.login.OrganizationAuthActivity
import com.jj.o5wang.login.WebInfoActivity
import com.jj.o5wang.manage.ConfigManager
import com.jj.o5wang.manage.UserManager
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangMainBinding
import com.taltetia.image_processor.ImageProcessProxy
import net.pellazo.base.utils.exitApp
import net.pellazo.base.utils.gone
import net.pellazo.base.utils.msg
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseActivity<ActivityO5wangMainBinding>() {

    override val registerEventBus: Boolean = true

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangMainBinding =
        ActivityO5wangMainBinding.inflate(layoutInflater)

    /**
     * Only the key's presence matters: the stored true is never read, and it tells the restore
     * step that the pages must be rebuilt.
     */
    override fun onSaveData(savedInstanceState: Bundle) {
        super.onSaveData(savedInstanceState)
        savedInstanceState.putBoolean("key_need_refetch_classes", true)
    }

    override fun onRestoreSavedData(savedInstanceState: Bundle) {
        super.onRestoreSavedData(savedInstanceState)
        // Companion fields are not saved to the Bundle, so after recreation the class data is
        // fetched again and a fresh adapter is built instead of relying on globalClassResp.
        if (savedInstanceState.containsKey("key_need_refetch_classes")) {
            fetchClasses()
        }
    }

    /**
     * Process-wide static state shared with any code that reads MainActivity's companion; it lives
     * as long as the process and is not tied to one activity instance.
     */
    companion object {
        var globalClassResp: ClassResp? = null
        var currentTempSchool: School? = null

        /**
         * Updated by pageChangeCallback to the selected page: 0 for the home page, 1 for the Me
         * page.
         */
        var currentAdapterIndex: Int = 0
    }

    /**
     * Clears data cached for the previous account so a new login or a forced logout does not
     * expose it; tempClassResp is left alone here.
     */
    private fun clearTempDatas() {
        currentTempSchool = null
        globalClassResp = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(ev: LoginSuccessEvent) {
        Logger.d("loginSuccess")
        clearTempDatas()
        // The cached data is cleared for every LoginSuccessEvent, but a refetch happens only when
        // the event reports an actual login.
        if (ev.isLogin) {
            fetchClasses()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun authFinished(ev: AuthFinishedEvent) {
        Logger.d("authFinished")
        // After authentication finishes, the user's role and classes may have changed, so the
        // pages are rebuilt from a new response.
        fetchClasses()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun logout(ev: LogoutEvent) {
        Logger.d("logout")
        (binding.mainVp2.adapter as? FunctionFragmentAdapter)?.apply {
            // reset() empties the fragment list and notifies the adapter, so the pager shows no
            // pages until the next fetchClasses builds a new adapter.
            reset()
            Logger.d("adapter.reset()")
        }
        // MainActivity is not finished here; it stays in the back stack under LoginActivity and is
        // refilled on the LoginSuccessEvent.
        startActivity(Intent(this, LoginActivity::class.java))
    }

    /**
     * Time of the last back press on page 0; 0 means no pending exit press.
     */
    private var mExitTime: Long = 0

    /**
     * ARGB hex colours for the tab labels: normalTextColor for unselected tabs, selectedTextColor
     * for the active one.
     */
    private val normalTextColor = Color.parseColor("#FFCBD0E0")
    private val selectedTextColor = Color.parseColor("#FF0396FF")

    /**
     * Setup order: the image processor is initialised, the error view's retry is wired, a flagged
     * test account is logged out, then classes are fetched only if a user is logged in, and the
     * config fetch runs in every case.
     */
    override fun init() {

        val imageProcessProxyInited = ImageProcessProxy.init(assets)
        Logger.d("ImageProcessProxy.init ? ${imageProcessProxyInited}")
        val imageProcessProxyInited2 = ImageProcessProxy.init2(assets)
        Logger.d("ImageProcessProxy.inited2 ? ${imageProcessProxyInited2}")

        // The retry returns true after starting a new fetchClasses, which rebuilds the pages on
        // success.
        binding.mainEael.initError {
            fetchClasses()
            true
        }

        // A stored test_account flag forces a logout once; the key is removed so the next launch
        // does not repeat it.
        if (ConfigHelper.mmkv()?.loadBoolean("test_account", false) == true) {
            UserManager.logout()
            ConfigHelper.mmkv()?.removeValueForKey("test_account")
            clearTempDatas()
        }

        // With no login, LoginActivity is opened; class data then arrives through the
        // LoginSuccessEvent subscriber.
        if (!UserManager.isLogin()) {
            toastCError("请先登录!")
            startActivity(Intent(this, LoginActivity::class.java))
        } else {
            fetchClasses()
        }

        binding.mainV2Bottom onClick {

        }

        // On the home page the button hands off to StudentHomeFragment's photo capture, found by
        // checking the adapter's first fragment; on any other page homeworkCheck() is called.
        binding.mainV2HomeworkCheck onClick {
            StudentHomeFragment.sCurrentSchool?.clazz?.isEmpty()
            if (binding.mainVp2.currentItem == 0) {
                (binding.mainVp2.adapter as? FunctionFragmentAdapter)?.apply {
                    fragments.getOrNull(0)?.let {
                        if (it is StudentHomeFragment) {
                            return@let it
                        } else {
                            return@let null
                        }
                    }?.let { studentHomeFragment ->
                        studentHomeFragment.takeHomeworkPhotoOuter()
                    }
                }
            } else {
                homeworkCheck()
            }
        }

        fetchConfig()
    }

    /**
     * Logs each signing certificate of this package as a char string and as its md5 digest; a
     * missing package is only printed.
     */
    private fun testAppSign() {
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
            val signs = packageInfo.signatures ?: return
            for (sign in signs) {
                Logger.d("Signature:${sign.toCharsString()}")
                Logger.d("Signature(MD5):${sign.toCharsString().md5()}")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Held as one field so that initFragments can unregister the same instance before registering
     * it again.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            currentAdapterIndex = position
            onFragmentSelected(position)
        }
    }

    /**
     * Each call builds a new adapter with new fragment instances and stores resp in both
     * tempClassResp and globalClassResp, so both refer to the same object.
     */
    private fun initFragments(resp: ClassResp) {
        tempClassResp = resp
        globalClassResp = resp
        val adapter = FunctionFragmentAdapter(this)
        // Covers the case where initImmersionBar has not yet produced a positive height.
        if (statusBarHeight <= 0) {
            statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        }
        val studentHomeFragment = StudentHomeFragment().apply {
            classResp(resp)
            statusBarHeight(this@MainActivity.statusBarHeight)
        }
        adapter.addFragment(studentHomeFragment)
        val meFragment = MeFragment().apply {
            classResp(resp)
            statusBarHeight(this@MainActivity.statusBarHeight)
        }
        adapter.addFragment(meFragment)
        binding.mainVp2.adapter = adapter
        // fetchClasses can run several times (login, auth, restore, retry); unregistering first
        // keeps exactly one callback on the pager.
        binding.mainVp2.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.mainVp2.registerOnPageChangeCallback(pageChangeCallback)
        // Tab clicks move the pager, and the page callback then updates the tab styling.
        binding.mainV2Home onClick {
            binding.mainVp2.setCurrentItem(0, true)
        }
        binding.mainV2Me onClick {
            binding.mainVp2.setCurrentItem(1, true)
        }
    }

    /**
     * Switches the Me tab between selected (icon, blue text, highlight background) and normal
     * (grey text, no background).
     */
    private fun onMeSelectV2(select: Boolean) {
        if (select) {
            binding.mainV2MeIv.setImageResource(R.drawable.o5wang_icon_teacher_select_32)
            binding.mainV2MeTv.setTextColor(selectedTextColor)
            binding.mainV2Me.setBackgroundResource(R.drawable.o5wang_shape_home_title_bg)
        } else {
            binding.mainV2MeIv.setImageResource(R.drawable.o5wang_icon_teacher_normal_32)
            binding.mainV2MeTv.setTextColor(normalTextColor)
            binding.mainV2Me.background = null
        }
    }

    /**
     * Besides the styling, selecting the home tab tells the StudentHomeFragment at position 0 that
     * it is visible, if that fragment is present.
     */
    private fun onHomeSelectV2(select: Boolean) {
        if (select) {
            binding.mainV2HomeIv.setImageResource(R.drawable.o5wang_icon_room_select_32)
            binding.mainV2HomeTv.setTextColor(selectedTextColor)
            binding.mainV2Home.setBackgroundResource(R.drawable.o5wang_shape_home_title_bg)

            (binding.mainVp2.adapter as? FunctionFragmentAdapter)?.apply {
                fragments.getOrNull(0)?.let {
                    if (it is StudentHomeFragment) {
                        return@let it
                    } else {
                        return@let null
                    }
                }?.let { studentHomeFragment ->
                    studentHomeFragment.fragmentIsShowing()
                }
            }
        } else {
            binding.mainV2HomeIv.setImageResource(R.drawable.o5wang_icon_room_normal_32)
            binding.mainV2HomeTv.setTextColor(normalTextColor)
            binding.mainV2Home.background = null
        }
    }

    /**
     * Only positions 0 and 1 exist; any other position leaves both tabs unchanged.
     */
    private fun onFragmentSelected(position: Int) {
        when (position) {
            0 -> {
                onHomeSelectV2(true)
                onMeSelectV2(false)
            }
            1 -> {
                onHomeSelectV2(false)
                onMeSelectV2(true)
            }
        }
    }

    /**
     * 0 means not measured yet; initImmersionBar sets it, and initFragments falls back to
     * measuring it.
     */
    private var statusBarHeight = 0

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .keyboardEnable(false)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.home_nav_bg)
            .init()
        // The height is read after the bar is configured and is passed on to both fragments.
        statusBarHeight = ImmersionBar.getStatusBarHeight(this)
    }

    /**
     * From the Me page, back returns to the home page. On the home page, two presses within one
     * second exit: a press at 5000 ms shows the toast and stores 5000; a press at 5600 ms (600 ≤
     * 1000) exits; a press at 6500 ms instead (1500 > 1000) shows the toast again.
     */
    override fun onBackPressed() {
        if (binding.mainVp2.currentItem > 0) {
            binding.mainVp2.setCurrentItem(0)
        } else {
            if (System.currentTimeMillis() - mExitTime > 1000) {
                toast("再按一次退出程序")
                mExitTime = System.currentTimeMillis()
            } else {
                mExitTime = 0
                exitApp(this)
            }
        }
    }

    /**
     * @param allowClose 是否允许直接退出绑定
     */
    private fun showBindPhoneDialog(allowClose: Boolean = false) {
        // The dialog and its views are built once and cached in fields. allowClose is applied only
        // at that first build, and later calls simply show the cached dialog again.
        if (mBindPhoneDialog == null) {
            mBindPhoneContentView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_o5wang_selfsetting2_bind_phone, null)
            mEtBindPhoneNumber =
                mBindPhoneContentView!!.findViewById(R.id.dialog_selfsetting2_bind_phone_et_phone)
            mEtBindPhoneCapture =
                mBindPhoneContentView!!.findViewById(R.id.dialog_selfsetting2_bind_phone_et_capture)
            mTvBindPhoneGetCapture =
                mBindPhoneContentView!!.findViewById(R.id.dialog_selfsetting2_bind_phone_tv_capture)
            mTvBindPhoneCountDown =
                mBindPhoneContentView!!.findViewById(R.id.dialog_selfsetting2_bind_phone_tv_count_down)
            mBindPhoneContentView!!.findViewById<View>(R.id.dialog_selfsetting2_bind_phone_tv_commit) onClick {
                bindPhone()
            }
            mBindPhoneContentView!!.findViewById<View>(R.id.dialog_selfsetting2_bind_phone_tv_cancel)!!
                .apply {
                    setOnClickListener {
                        countDownCanceled()
                        DialogFactory.dismiss(mBindPhoneDialog)
                    }
                    if (!allowClose) {
                        gone()
                    }
                }
            // mCaptureCodeIsFetching blocks repeat requests until fetchCaptureCode's success or
            // error callback clears it.
            mTvBindPhoneGetCapture onClick {
                if (mCaptureCodeIsFetching) {
                    toastCError("正在获取验证码中...")
                } else {
                    // checkPhoneNumber saves the entered number into mPhoneNumber, and bindPhone
                    // later treats it as the number the code was sent to.
                    if (checkPhoneNumber()) {
                        mCaptureCodeIsFetching = true
                        fetchCaptureCode(mPhoneNumber)
                    } else {
                        if (mPhoneNumber.isNullOrEmpty()) {
                            toastCError("请输入手机号!")
                        } else {
                            toastCError("手机号不正确!")
                        }
                    }
                }
            }
            // Not cancelable, so the dialog closes only through the cancel button or a successful
            // bind.
            mBindPhoneDialog = DialogFactory.custom()
                .layout(mBindPhoneContentView)
                .cancelable(false)
                .show(this)
        } else if (!mBindPhoneDialog!!.isShowing) {
            mBindPhoneDialog!!.show()
        }
    }

    /**
     * Requires the dialog views to exist; every caller is reached only from inside the built
     * dialog.
     */
    private fun phoneNumber(): String = mEtBindPhoneNumber!!.text.toString().trim()

    /**
     * Only the length is checked: "13800001111" (11 chars) passes, a 10-char input fails, and
     * non-digits are not rejected.
     */
    private fun checkPhoneNumber(): Boolean {
        mPhoneNumber = phoneNumber()
        return !TextUtils.isEmpty(mPhoneNumber) && mPhoneNumber!!.length == 11
    }

    /**
     * 绑定手机,手机号需与获取验证码时的手机号一致.
     */
    private fun bindPhone() {
        val phone = phoneNumber()
        if (phone.isEmpty()) {
            toastCError("请输入手机号!")
            return
        }

        val verify = mEtBindPhoneCapture!!.text.toString().trim()
        if (verify.isEmpty()) {
            toastCError("验证码不能为空!")
            return
        }

        val mobile = mPhoneNumber
        /** 发送验证码的手机号和验证码中的手机号保持一致 */
        if (!TextUtils.equals(/** 送验证码的手机号 */
                mobile,
                /** 验证码中的手机号 */
                phoneNumber()
            )
        ) {
            toastCError("需要重新获取验证码!")
            return
        }
        Coroutines.async(this) {
            parse(
                HttpManager
                    .instance
                    .apiService()
                    .bindMobile(mobile!!, verify)
            )
        }.onSuccess {
            // Mutating tempClassResp also updates globalClassResp, since both hold the same object
            // after a fetch, so the bound state is visible without a refetch.
            tempClassResp?.has_bind = 1
            tempClassResp?.mobile = mobile!!
            EventBusHelper.send(OnPhoneBindEvent(mobile!!))
            // Stops any running countdown before dismissing so no pending tick touches the hidden
            // dialog.
            countDownCanceled()
            DialogFactory.dismiss(mBindPhoneDialog)
            toastCSuccess("绑定成功!")
        }.onError {
            showGlobalNetworkErrorToast()
        }.start()
    }

    private var mPhoneNumber: String? = null
    /**
     * On success the countdown replaces the get-code button; on error the button stays, so the
     * user can request again.
     */
    private fun fetchCaptureCode(phoneNumber: String?) {
        Coroutines.async(this) {
            parse(HttpManager.instance.apiService().verifyCode(phoneNumber!!))
        }.onSuccess {
            mCaptureCodeIsFetching = false
            countDown()
        }.onError {
            showGlobalNetworkErrorToast()
            mCaptureCodeIsFetching = false
        }.start()
    }

    /**
     * A main-looper handler used only by the countdown; countDownCanceled clears everything it has
     * queued.
     */
    private var mHandler: Handler? = Handler(Looper.getMainLooper())

    private var mWaittingTime = 59

    /**
     * A self-reposting Runnable. The first run is immediate and shows "59s"; each run decrements
     * and reposts after 1 s, so "1s" shows about 58 s later, and the next run (value 0) restores
     * the button. The text changes only while the dialog is showing, but the ticks continue when
     * it is hidden.
     */
    private fun countDown() {
        mTvBindPhoneCountDown!!.visibility = View.VISIBLE
        mTvBindPhoneGetCapture!!.visibility = View.GONE
        mWaittingTime = 59
        mHandler?.post(object : Runnable {
            override fun run() {
                if (mWaittingTime <= 0) {
                    countDownFinished()
                    return
                }
                if (mBindPhoneDialog != null && mBindPhoneDialog!!.isShowing) {
                    mTvBindPhoneCountDown!!.text = "${mWaittingTime}s"
                }
                mWaittingTime--
                mHandler?.postDelayed(this, 1000)
            }
        })
    }

    /**
     * Natural end of the countdown: no callback is pending any more, so only the views and the
     * counter are reset.
     */
    private fun countDownFinished() {
        mTvBindPhoneGetCapture!!.visibility = View.VISIBLE
        mTvBindPhoneCountDown!!.visibility = View.GONE
        mWaittingTime = 59
    }

    /**
     * Unlike countDownFinished, this also drops any pending tick, so a countdown stopped early
     * cannot later flip the views back.
     */
    private fun countDownCanceled() {
        mHandler?.removeCallbacksAndMessages(null)
        mTvBindPhoneGetCapture!!.visibility = View.VISIBLE
        mTvBindPhoneCountDown!!.visibility = View.GONE
        mWaittingTime = 59
    }

    /**
     * Same request and role handling as fetchClasses, but it keeps the existing adapter and pushes
     * the new response into its fragments instead of rebuilding. If no adapter exists yet, the
     * response is only stored.
     */
    private fun reFetchClasses() {
        Logger.d("reFetchClasses")
        showLoading()
        Coroutines.async(this) {
            parse(HttpManager.instance.apiService().getClasses())
        }.onSuccess {
            if (it != null) {
                // Roles not listed here skip the dialog and navigation but are still stored and
                // pushed to the fragments.
                when (it.role) {
                    "principal" -> {
                        checkForShowBindPhoneDialog(it)
                    }
                    "teacher" -> {
                        checkForShowBindPhoneDialog(it)
                    }
                    "unauth" -> {
                        toastCError("请先认证!")
                        val intent = Intent(this@MainActivity, ChooseRoleActivity::class.java)
                        startActivity(intent)
                    }
                    "authing" -> {
                        toastCError("认证中...")
                        val intent = Intent(this@MainActivity, OrganizationAuthActivity::class.java).apply {
                            putExtra("flag", "authing")
                        }
                        startActivity(intent)
                    }
                }
                tempClassResp = it
                globalClassResp = it
                (binding.mainVp2.adapter as? FunctionFragmentAdapter)?.apply {
                    // StudentHomeFragment takes the data through reClassResp, while the other
                    // fragment types use classResp; each then runs reInit.
                    fragments?.forEach { frag ->
                        if (frag is HomeFragment) {
                            frag.classResp(it)
                            frag.reInit()
                        } else if (frag is StudentHomeFragment) {
                            frag.reClassResp(it)
                            frag.reInit()
                        } else if (frag is MeFragment) {
                            frag.classResp(it)
                            frag.reInit()
                        }
                    }
                }
            }
            // Loading is hidden on success whether or not the body was null.
            hideLoading()
        }.onError {
            showGlobalNetworkErrorToast()
            // The error view's retry (set in init) calls fetchClasses, which rebuilds the pages
            // rather than updating them.
            binding.mainEael.showError()
            binding.mainEael.visible()
            Logger.d("获取数据失败:${it.msg()}")
            it.printStackTrace()
            hideLoading()
        }.start()
    }

    /**
     * Builds the pages from the response; a null body leaves the pager as it was and only hides
     * loading.
     */
    private fun fetchClasses() {
        Logger.d("fetchClasses")
        showLoading()
        Coroutines.async(this) {
            parse(HttpManager.instance.apiService().getClasses())
        }.onSuccess {
            if (it != null) {
                when (it.role) {
                    "principal" -> {
                        checkForShowBindPhoneDialog(it)
                    }
                    "teacher" -> {
                        checkForShowBindPhoneDialog(it)
                    }
                    "unauth" -> {
                        toastCError("请先认证!")
                        val intent = Intent(this@MainActivity, ChooseRoleActivity::class.java)
                        startActivity(intent)
                    }
                    "authing" -> {
                        toastCError("认证中...")
                        val intent = Intent(this@MainActivity, OrganizationAuthActivity::class.java).apply {
                            putExtra("flag", "authing")
                        }
                        startActivity(intent)
                    }
                }
                // Pages are built for every non-null response, including unauth and authing, even
                // after another screen has been started above this one.
                initFragments(it)
            }
            hideLoading()
        }.onError {
            Logger.d("error:${it.message}")
            it.printStackTrace()
            showGlobalNetworkErrorToast()
            binding.mainEael.showError()
            binding.mainEael.visible()
            hideLoading()
        }.start()
    }

    private var mBindPhoneContentView: View? = null
    private var mEtBindPhoneNumber: EditText? = null
    private var mEtBindPhoneCapture: EditText? = null
    private var mTvBindPhoneGetCapture: TextView? = null
    private var mTvBindPhoneCountDown: TextView? = null
    private var mBindPhoneDialog: AlertDialog? = null

    private var mCaptureCodeIsFetching = false

    private var tempClassResp: ClassResp? = null
    /**
     * has_bind of 0 or less means no phone is bound; allow_close above 0 lets the dialog's cancel
     * button stay visible.
     */
    private fun checkForShowBindPhoneDialog(resp: ClassResp) {
        if (resp.has_bind <= 0) {
            showBindPhoneDialog(resp.allow_close > 0)
        }
    }

    /**
     * Holds fragment instances created ahead of time; createFragment returns the stored instance
     * for the position, and the page count is the list size.
     */
    private class FunctionFragmentAdapter(ac: FragmentActivity) :
        FragmentStateAdapter(ac) {
        val fragments: MutableList<Fragment> = ArrayList()

        override fun getItemCount(): Int = fragments.size

        fun reset() {
            fragments.clear()
            notifyDataSetChanged()
        }

        /**
         * Does not notify the adapter; initFragments adds both fragments before the adapter is
         * attached to the pager.
         */
        fun addFragment(fragment: Fragment) {
            fragments.add(fragment)
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }
    }

    /**
     * Only raises a flag, so the refetch waits until this activity is resumed rather than running
     * while another screen is on top.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onManagePageStateChanged(ev: ManagePageStateChanged) {
        onManagePageStateChanged = true
    }

    private var onManagePageStateChanged = false

    override fun onResume() {
        super.onResume()
        // The flag is cleared after one refetch, so several events before a resume cause a single
        // request.
        if (onManagePageStateChanged) {
            reFetchClasses()
            onManagePageStateChanged = false
        }
    }

    private fun homeworkCheck() {

    }

    private fun checkUpdate(version: Version) {

    }

    /**
     * The config is stored even when it is null. Errors are only logged, with no toast and no
     * error view.
     */
    private fun fetchConfig() {
        Coroutines.async(this) {
            parse(HttpManager.instance.apiService().config())
        }.onSuccess {
            ConfigManager.liveConfig = it
            // The config's questionnaire pop-up shows only when it has a page to open.
            val pop = it?.pop
            if (pop != null && pop.url.isNotEmpty()) {
                showQuestionnaireDialog(pop)
            }
        }.onError {
            Logger.d("fetchConfig error:${it.msg()}")
        }.start()
    }

    /**
     * The dialog's title, description and OK actions read this field, not the pop passed in.
     */
    private var currentPop: Pop? = null

    /**
     * The dialog ignores outside touches and back presses; its OK button leads to toWebPage.
     */
    private fun showQuestionnaireDialog(pop: Pop) {
        currentPop = pop
        DialogFactory.custom2()
            .layout(R.layout.dialog_o5wang_questionnaire)
            .cancelableOnTouchOutside(false)
            .cancelableOnBackPress(false)
            .action(R.id.dialog_tv_title, Custom2DialogBuilder.ViewAction<TextView> {
                it?.also {
                    it.text = currentPop?.title
                }
            })
            .action(R.id.dialog_tv_desc, Custom2DialogBuilder.ViewAction<TextView> {
                it?.also {
                    it.text = currentPop?.des
                }
            })
            .addListener(R.id.dialog_iv_close, View.OnClickListener {

            })
            .addListener(R.id.dialog_tv_ok, View.OnClickListener {
                toWebPage()
            })
            .backgroundColor(Color.TRANSPARENT)
            .show(this)
    }

    /**
     * A missing pop or url falls back to "", which is caught by the empty check. The click is
     * reported after the web page is started, whether or not the page loads.
     */
    private fun toWebPage() {
        val url = currentPop?.url ?: ""
        val popId = currentPop?.id ?: ""
        if (url.isEmpty()) {
            toastCError("问卷地址为空!")
            return
        }
        val intent = Intent(this, WebInfoActivity::class.java).apply {
            putExtra("url", url)
        }
        startActivity(intent)
        postQuestionnaireId(popId)
    }

    /**
     * An empty id sends nothing; the request's result is only logged.
     */
    private fun postQuestionnaireId(id: String) {
        if (id.isEmpty()) return
        Coroutines.async(this) {
            parse(HttpManager.instance.apiService().popClick(id))
        }.onSuccess {
            Logger.d("popClick($id) success")
        }.onError {
            Logger.d("popClick($id) error:${it.msg()}")
        }.start()
    }
}
