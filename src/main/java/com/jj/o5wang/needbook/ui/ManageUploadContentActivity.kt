/*
 * Shows the user's uploaded books in a three-column grid fetched from the server, and lets the
 * user open a book to keep uploading or delete it after confirming in a dialog. init wires the
 * toolbar, the error view and the edit toggles, then starts the first fetch. Each fetch result
 * either builds the adapter once or refreshes it in place. Edit mode is switched by swapping the
 * delete icon with the finish label, and item taps open the upload screen only outside edit mode.
 * A deleted book's row is removed locally once the server confirms, and an EventBus subscription
 * updates a book's progress when it changes elsewhere.
 */
package com.jj.o5wang.needbook.ui

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.utils.Coroutines
import com.jj.common.utils.gone
import com.jj.common.utils.onClick
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.common.widget.dialog.DialogFactory
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.ev.UploadedBookChangedEvent
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.jj.o5wang.needbook.adapter.UploadedBookAdapter
import com.jj.o5wang.needbook.adapter.UploadedBookContent
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangManageUploadContentBinding
import java.util.ArrayList
import net.pellazo.base.utils.msg
import net.pellazo.base.utils.visible
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ManageUploadContentActivity: BaseActivity<ActivityO5wangManageUploadContentBinding>() {

    private var uploadedBookAdapter: UploadedBookAdapter? = null
    /**
     * Starts at 1 and is never changed in this class, so every fetch asks for page 1.
     */
    private var page = 1

    /**
     * Set to true so that onBookChanged can receive UploadedBookChangedEvent posts.
     */
    override val registerEventBus = true

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangManageUploadContentBinding {
        return ActivityO5wangManageUploadContentBinding.inflate(layoutInflater)
    }

    override fun init() {
        onClick(binding.manageUploadContentToolbarIvBack) {
            finish()
        }
        // The retry callback refetches the list and returns true.
        binding.manageUploadContentVError.initError {
            fetchUploadedBooks()
            true
        }
        onClick(binding.manageUploadContentIvDelete) {
            // The adapter stays null until the first fetch succeeds, so a tap before then only
            // swaps the two controls.
            uploadedBookAdapter?.edit(true)
            gone(binding.manageUploadContentIvDelete)
            visible(binding.manageUploadContentTvFinish)
        }
        onClick(binding.manageUploadContentTvFinish) {
            uploadedBookAdapter?.edit(false)
            gone(binding.manageUploadContentTvFinish)
            visible(binding.manageUploadContentIvDelete)
        }
        fetchUploadedBooks()
    }

    private fun fetchUploadedBooks() {
        showLoading()
        Coroutines.async(this){
            HttpManager.getInstance().apiService().fetchNeedBooks(page).parse()
        }.onSuccess {
            // A null result becomes an empty list, so the adapter is still built and the grid
            // cleared; null and empty both lead to the empty state below.
            initUploadedBooks(it ?: ArrayList())
            if (it.isNullOrEmpty()) {
                visible(binding.manageUploadContentVError)
                binding.manageUploadContentVError.showEmpty()
                gone(binding.manageUploadContentVAction)
            } else {
                visible(binding.manageUploadContentVAction)
            }
            hideLoading()
        }.onError {
            toastCError("获取数据失败:${it.msg()}")
            visible(binding.manageUploadContentVError)
            binding.manageUploadContentVError.showError()
            gone(binding.manageUploadContentVAction)
            hideLoading()
        }.start()
    }

    private fun initUploadedBooks(books: List<UploadedBookContent>) {
        val data = books.toMutableList()
        // The first call builds the adapter, its two listeners and the grid layout; later calls
        // only replace the data and redraw, so listeners are never registered twice.
        if (uploadedBookAdapter == null) {
            uploadedBookAdapter = UploadedBookAdapter()
            uploadedBookAdapter?.setData(data)
            uploadedBookAdapter?.addOnSubViewClickListener(R.id.item_rv_upload_book_content_iv_delete, object : GenericAdapter.OnItemClickListener<UploadedBookContent>{
                override fun onItemClick(data: UploadedBookContent, pos: Int) {
                    deleteBook(data, pos)
                }

            })
            uploadedBookAdapter?.setOnItemClickListener(object : GenericAdapter.OnItemClickListener<UploadedBookContent>{
                override fun onItemClick(data: UploadedBookContent, pos: Int) {
                    // In edit mode a tap on the item body does nothing, so only the per-item
                    // delete icon acts.
                    if (uploadedBookAdapter?.inEditMode() != true) {
                        uploadBookContent(data)
                    }
                }
            })
            binding.manageUploadContentRvBookContent.layoutManager = GridLayoutManager(this, 3)
            binding.manageUploadContentRvBookContent.adapter = uploadedBookAdapter
        } else {
            uploadedBookAdapter?.setData(data)
            uploadedBookAdapter?.notifyDataSetChanged()
        }
    }

    private fun uploadBookContent(data: UploadedBookContent) {
        // The id and select_page travel under the keys "book_id" and "book_progress", which the
        // receiving screen has to read.
        startActivity(Intent(this, UploadBookContentActivity::class.java).apply {
            putExtra("book_id", data.id)
            putExtra("book_progress", data.select_page)
        })
    }

    // Keeps the listed book's progress in sync with the changed book
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookChanged(ev: UploadedBookChangedEvent) {
        // Items are changed in place and no notify call is made here, so a row redraws only when
        // the adapter next rebinds it. The next tap, though, already passes the new select_page.
        uploadedBookAdapter?.getDatas()?.forEachIndexed {i, content ->
            if (content.id == ev.bookid && content.select_page != ev.select_page) {
                content.select_page = ev.select_page
            }
        }
    }

    private fun deleteBook(data: UploadedBookContent, pos: Int) {
        DialogFactory.custom2()
            .layout(R.layout.dialog_o5wang_delete_uploaded_book)
            .cancelableOnTouchOutside(false)
            .addListener(R.id.dialog_delete_uploaded_book_tv_cancel, object : View.OnClickListener{
                // Cancel has no action of its own here.
                override fun onClick(v: View) {
                }

            })
            .addListener(R.id.dialog_delete_uploaded_book_tv_commit, object : View.OnClickListener{
                override fun onClick(v: View) {
                    // pos is the position captured when the delete icon was tapped.
                    deleteBookReal(data, pos)
                }
            })
            .backgroundColor(Color.TRANSPARENT)
            .show(this)
    }

    private fun deleteBookReal(data: UploadedBookContent, pos: Int) {
        showLoading("删除中")
        Coroutines.async(this){
            HttpManager.getInstance().apiService().deleteNeedBook(data.id).parse()
        }.onSuccess {
            // The row is removed by that captured position, and only after the server has
            // confirmed the delete.
            uploadedBookAdapter?.delete(pos)
            toastCSuccess("删除成功")
            hideLoading()
            if ((uploadedBookAdapter?.itemCount ?: 0) <= 0) {
                visible(binding.manageUploadContentVError)
                binding.manageUploadContentVError.showEmpty()
                // Clicking the finish label runs its handler to leave edit mode and show the
                // delete icon again.
                binding.manageUploadContentTvFinish.performClick()
                gone(binding.manageUploadContentVAction)
            }
        }.onError {
            // On failure the row stays and edit mode is left as it was.
            toastCError("删除失败:${it.msg()}")
            hideLoading()
        }.start()
    }
}
