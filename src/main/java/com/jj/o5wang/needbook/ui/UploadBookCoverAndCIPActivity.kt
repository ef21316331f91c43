/*
 * Lets the user photograph a book's cover and its CIP page, shows each shot as a thumbnail that
 * can be previewed or deleted, then opens Homework2CameraActivity. Photo paths are stored with
 * setBookCover and setBookCip and read back with getBookCover and getBookCip. Two flags pick the
 * slot: currentIsTakingCover is set before takePhoto and read in onPhotoTaken once the camera
 * result arrives, and currentIsPreviewingCover is set before onPhotoClicked and read in
 * onPhotoRemoved when the preview's delete fires. Only cover changes enable or disable the next
 * button.
 */
package com.jj.o5wang.needbook.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.utils.invisible
import com.jj.common.utils.newHeight
import com.jj.common.utils.onClick
import com.jj.common.utils.toastCError
import com.jj.common.widget.dialog.Custom2DialogBuilder
import com.jj.common.widget.dialog.DialogFactory
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.ev.CloseActivityEvent
import com.jj.o5wang.utils.getBookCip
import com.jj.o5wang.utils.getBookCover
import com.jj.o5wang.utils.setBookCip
import com.jj.o5wang.utils.setBookCover
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangUploadBookCoverAndCipBinding

import net.pellazo.base.utils.PermissionManager
import net.pellazo.base.utils.visible
import net.pellazo.camera.ext.Homework2CameraActivity
import net.pellazo.camera.ext.TakePhotoActivity

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UploadBookCoverAndCIPActivity : BaseActivity<ActivityO5wangUploadBookCoverAndCipBinding>() {

    /**
     * Picks which slot the next camera result fills; it must be set before takePhoto, because
     * onPhotoTaken reads it only when the result comes back.
     */
    private var currentIsTakingCover: Boolean = false
    /**
     * Picks which photo the shared preview dialog shows and which slot its delete callback clears.
     */
    private var currentIsPreviewingCover: Boolean = false

    /**
     * One dialog serves both photos; it is created on first use and its callbacks are registered
     * once, so they read the flags at the moment they fire.
     */
    private var photoPreviewDialog: BookContentPhotoPreview1Fragment? = null

    // 首次拍摄CIP前是否先显示提示对话框
    private var needShowNotice = true

    /**
     * Registers this activity with the event bus so that close() receives CloseActivityEvent.
     */
    override val registerEventBus: Boolean = true

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangUploadBookCoverAndCipBinding {
        return ActivityO5wangUploadBookCoverAndCipBinding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.pure_white).statusBarDarkFont(true)
            .navigationBarColor(R.color.pure_white).fitsSystemWindows(true).init()
    }

    /**
     * Starts each visit with both stored paths empty before any clicks are wired.
     */
    override fun init() {
        setBookCover("")
        setBookCip("")

        binding.uploadBookCipToolbarIvBack.onClick {
            finish()
        }

        binding.uploadBookCoverAndCipVCover.onClick {
            currentIsTakingCover = true
            takePhoto()
        }

        binding.uploadBookCoverAndCipVCip.onClick {
            // The first CIP tap shows the notice dialog instead of the camera; the dialog's
            // confirm button then opens the camera for the CIP slot.
            if (needShowNotice) {
                showCipNoticeDialog()
            } else {
                currentIsTakingCover = false
                takePhoto()
            }
        }

        binding.uploadBookCoverAndCipIvCover.onClick {
            currentIsPreviewingCover = true
            onPhotoClicked()
        }

        binding.uploadBookCoverAndCipIvCip.onClick {
            currentIsPreviewingCover = false
            onPhotoClicked()
        }

        // Leaves this screen with action_type 4 and finishes it, so Back does not return here.
        binding.uploadBookCoverAndCipTvNext.onClick {
            val intent = Intent(this, Homework2CameraActivity::class.java)
            intent.putExtra("action_type", 4)
            startActivity(intent)
            finish()
        }

        // Skip reaches the same screen as Next without needing photos, but asks for camera
        // permission first; if it is denied, a toast is shown and the user stays here.
        findViewById<TextView>(R.id.iv_skip).setOnClickListener {
            PermissionManager.requestPermissionWithNotice(this,"拍摄书籍内容，用于录入您想要上传的书籍资料，需要开启<font color = '#FF0000'>相机权限</font>。",
                arrayOf(Manifest.permission.CAMERA),
                {
                    val intent = Intent(this, Homework2CameraActivity::class.java)
                    intent.putExtra("action_type", 4)
                    startActivity(intent)
                    finish()
                }, {
                    "拍作业需要授予相机权限!".toastCError()
                })
        }
    }

    private fun showCipNoticeDialog() {
        DialogFactory.custom2()
            .layout(R.layout.dialog_o5wang_upload_cip_notice)
            .cancelableOnTouchOutside(true)
            .addListener(R.id.dialog_upload_cip_notice_tv_commit, object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    currentIsTakingCover = false
                    this@UploadBookCoverAndCIPActivity.takePhoto()
                }
            })
            .action(R.id.dialog_upload_cip_notice_iv_cip, object :
                Custom2DialogBuilder.ViewAction<ImageView> {
                override fun call(imageView: ImageView?) {
                    // measuredWidth is zero until layout has run, so the height is set in a post.
                    // The height is width * 483 / 720, e.g. a width of 720 px gives 483 px.
                    imageView?.post {
                        val width = imageView.measuredWidth
                        val height = width * 1.0f * 483 / 720
                        imageView.newHeight(height.toInt())
                    }
                }
            }).show(this)
        // Cleared as soon as the dialog is shown, not on confirm, so later taps go straight to the
        // camera even if the dialog was dismissed by touching outside.
        needShowNotice = false
    }

    private fun onPhotoClicked() {
        if (photoPreviewDialog == null) {
            photoPreviewDialog = BookContentPhotoPreview1Fragment()
            photoPreviewDialog!!.whenContinue { }
            photoPreviewDialog!!.whenDelete { onPhotoRemoved() }
        }
        if (currentIsPreviewingCover) {
            photoPreviewDialog!!.photo(getBookCover())
        } else {
            photoPreviewDialog!!.photo(getBookCip())
        }
        photoPreviewDialog!!.show(supportFragmentManager, "dialog_upload_content_photo_preview")
    }

    /**
     * Clears the image, the stored path and the photo card for the slot chosen by
     * currentIsPreviewingCover, and shows the capture view again. Deleting the cover disables
     * Next; deleting the CIP leaves it unchanged.
     */
    private fun onPhotoRemoved() {
        if (currentIsPreviewingCover) {
            binding.uploadBookCoverAndCipIvCover.setImageBitmap(null)
            setBookCover("")
            binding.uploadBookCoverAndCipCvCover.invisible()
            binding.uploadBookCoverAndCipVCover.visible()
            binding.uploadBookCoverAndCipTvNext.isEnabled = false
        } else {
            binding.uploadBookCoverAndCipIvCip.setImageBitmap(null)
            setBookCip("")
            binding.uploadBookCoverAndCipCvCip.invisible()
            binding.uploadBookCoverAndCipVCip.visible()
        }
    }

    /**
     * Mirror of onPhotoRemoved: it stores the path, loads it into the thumbnail and swaps the
     * capture view for the photo card. A cover shot enables Next.
     */
    private fun onPhotoTaken(imageFilePath: String) {
        if (currentIsTakingCover) {
            setBookCover(imageFilePath)
            Glide.with(this).load(imageFilePath).into(binding.uploadBookCoverAndCipIvCover)
            binding.uploadBookCoverAndCipCvCover.visible()
            binding.uploadBookCoverAndCipVCover.invisible()
            binding.uploadBookCoverAndCipTvNext.isEnabled = true
        } else {
            setBookCip(imageFilePath)
            Glide.with(this).load(imageFilePath).into(binding.uploadBookCoverAndCipIvCip)
            binding.uploadBookCoverAndCipCvCip.visible()
            binding.uploadBookCoverAndCipVCip.invisible()
        }
    }

    /**
     * TakePhotoActivity is started only from the permission-granted callback.
     */
    private fun takePhoto() {
        PermissionManager.requestPermissionForCameraWithNoticeV2(this,
            "拍摄书籍封面/CIP版权页，识别书名、作者等信息，用于快速录入您想要上传的书籍资料，需要开启<font color = '#FF0000'>相机权限</font>。",
            "拍摄书籍信息") {
            startActivityForResult(Intent(this, TakePhotoActivity::class.java),
                REQUEST_CODE_CAMERA)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                REQUEST_CODE_CAMERA -> {
                    // Prefers the single IMAGE_FILE extra and falls back to the first entry of
                    // IMAGE_FILES, otherwise an empty string. A result with no data or an empty
                    // list is ignored, so the slot keeps its previous photo.
                    val imageFilePath = data?.getStringExtra("IMAGE_FILE") ?: data?.getStringArrayListExtra("IMAGE_FILES")?.firstOrNull() ?: ""
                    if (imageFilePath.isNotEmpty()) {
                        onPhotoTaken(imageFilePath)
                    }
                }
                else -> super.onActivityResult(requestCode, resultCode, data)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun close(ev: CloseActivityEvent) {
        // Close events name a target class; only an event naming this class finishes this
        // activity.
        if (UploadBookCoverAndCIPActivity::class.java == ev.act) {
            finish()
        }
    }

    companion object {
        /**
         * Ties the TakePhotoActivity launch to its branch in onActivityResult.
         */
        private const val REQUEST_CODE_CAMERA: Int = 10087
    }
}
