/*
 * Shows the user's uploaded books in a list where each entry can be renamed, deleted or opened to
 * upload content, and offers a button that starts UploadBookCoverAndCIPActivity to add a book.
 * init wires the toolbar and the edit-mode toggle, then fetchUploadedBooks loads the list into one
 * NewUploadedBookAdapter that is created once and refilled on later loads. Row clicks record the
 * chosen book and its position in fields, and the rename and delete requests read them back once
 * the server answers. A BookContentUploadedEvent arriving over the event bus reloads the list.
 */
package com.jj.o5wang.upload_content

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.utils.Coroutines
import com.jj.common.utils.gone
import com.jj.common.utils.onClick
import com.jj.common.utils.text
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.common.widget.dialog.CustomDialogBuilder
import com.jj.common.widget.dialog.DialogFactory
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.parse
import com.jj.o5wang.manage.ConfigManager
import com.jj.o5wang.needbook.adapter.UploadedBookContent
import com.jj.o5wang.needbook.ui.UploadBookCoverAndCIPActivity
import com.jj.o5wang.upload_content.adapter.NewUploadedBookAdapter
import com.jj.o5wang.upload_content.ev.BookContentUploadedEvent
import com.jj.o5wang.utils.joinQQGroup
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangUploadContentListBinding
import net.pellazo.base.utils.msg
import net.pellazo.base.utils.visible
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UploadContentListActivity :
    BaseActivity<ActivityO5wangUploadContentListBinding>() {
    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangUploadContentListBinding {
        return ActivityO5wangUploadContentListBinding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).apply {
            statusBarColor(R.color.pure_white)
            statusBarDarkFont(true)
            navigationBarColor(R.color.pure_white)
            fitsSystemWindows(true)
            init()
        }
    }

    /**
     * Must stay true for onBookChanged to receive events through the event bus.
     */
    override val registerEventBus: Boolean = true

    /**
     * Row chosen for deletion; deleteBookReal copies this and the position below before its
     * request starts.
     */
    private var pendingDeleteBookContent: UploadedBookContent? = null
    /**
     * -1 means the position is unknown, and deleteBookReal then finds the row by matching book id.
     */
    private var pendingDeleteBookContentPos = -1
    /**
     * Sent as the page number on each fetch; nothing here changes it.
     */
    private var page: Int = 1
    private var uploadedBookAdapter: NewUploadedBookAdapter? = null
    private var editBookNameDialog: AlertDialog? = null
    private var etBookName: EditText? = null
    private var tvBookNameCommmit: TextView? = null
    private var currentEditingBook: UploadedBookContent? = null
    /**
     * Adapter position of the book being renamed, used to refresh just that row after a successful
     * rename.
     */
    private var currentEditingBookIndex = 0

    override fun init() {
        binding.manageUploadContentToolbarIvBack.onClick { finish() }
        // The error view's retry action reloads the whole list.
        binding.manageUploadContentVError.initError { fetchUploadedBooks(); true }
        // Entering edit mode swaps the delete icon's container for the finish button; the finish
        // handler below reverses both steps.
        binding.manageUploadContentIvDelete.onClick {
            uploadedBookAdapter?.edit(true)
            (binding.manageUploadContentIvDelete.parent as View).gone()
            binding.manageUploadContentTvFinish.visible()
        }
        binding.manageUploadContentTvFinish.onClick {
            uploadedBookAdapter?.edit(false)
            binding.manageUploadContentTvFinish.gone()
            (binding.manageUploadContentIvDelete.parent as View).visible()
        }
        binding.uploadContentListTvUpload.onClick {
            startActivity(
                Intent(
                    this@UploadContentListActivity,
                    UploadBookCoverAndCIPActivity::class.java
                )
            )
        }
        binding.uploadContentIvAddQq.onClick { openQQGroup() }

        // The add button's container is shown only when the config exists and has a qqun value,
        // which is the same check openQQGroup makes before joining.
        ConfigManager.fetchConfigInternal().let {
            if (it?.qqun != null) {
                (binding.uploadContentIvAddQq.parent as View).visible()
            } else {
                (binding.uploadContentIvAddQq.parent as View).gone()
            }
        }
        fetchUploadedBooks()
    }

    private fun openQQGroup() {
        val config = ConfigManager.fetchConfigInternal()
        val validQQGroup = config?.qqun != null
        var key = ""
        if (validQQGroup) {
            // A null key becomes an empty string, so joinQQGroup always receives a non-null value.
            key = config?.qqun?.key.orEmpty()
        }

        if (validQQGroup) {
            joinQQGroup(this, key)
        }
    }

    private fun fetchUploadedBooks() {
        showLoading()
        Coroutines.async(this) {
            HttpManager.getInstance().apiService().fetchNeedBooks(page).parse()
        }.onSuccess {
            // A null result is handled like an empty list, so the adapter is still set up and the
            // empty state is shown.
            initUploadedBooks(it ?: arrayListOf())
            if (it.isNullOrEmpty()) {
                binding.manageUploadContentVError.visible()
                binding.manageUploadContentVError.showEmpty()
                binding.manageUploadContentVAction.gone()
            } else {
                binding.manageUploadContentVError.gone()
                binding.manageUploadContentVAction.visible()
            }
            hideLoading()
        }.onError {
            toastCError("获取数据失败:" + it.msg())
            binding.manageUploadContentVError.visible()
            binding.manageUploadContentVError.showError()
            binding.manageUploadContentVAction.gone()
            hideLoading()
        }.start()

    }

    /**
     * Delivered on the main thread, so the reload can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookChanged(ev: BookContentUploadedEvent) {
        fetchUploadedBooks()
    }

    private fun initUploadedBooks(bookContents: List<UploadedBookContent>) {
        // A mutable copy is handed to the adapter so that delete can remove rows from it.
        val bookContentsList = bookContents.toMutableList()
        // The first load creates the adapter and attaches it to the RecyclerView; later loads only
        // swap in the new data and redraw every row.
        if (uploadedBookAdapter == null) {
            uploadedBookAdapter = NewUploadedBookAdapter()
            uploadedBookAdapter?.apply {
                setData(bookContentsList)
                addOnSubViewClickListener(
                    R.id.item_rv_upload_book_content_iv_edit_name,
                    GenericAdapter.OnItemClickListener { data, pos ->
                        currentEditingBook = data
                        currentEditingBookIndex = pos
                        showEditBookNameDialog()
                    })
                addOnSubViewClickListener(
                    R.id.item_rv_upload_book_content_iv_delete,
                    GenericAdapter.OnItemClickListener { data, pos ->
                        pendingDeleteBookContent = data
                        pendingDeleteBookContentPos = pos
                        deleteBook()
                    })
                // Taps on a row are ignored while edit mode is active.
                setOnItemClickListener(GenericAdapter.OnItemClickListener { data, pos ->
                    if (uploadedBookAdapter?.inEditMode() != true) {
                        //取消编辑模式才能点击上传
                        uploadBookContent(data)
                    }
                })
                binding.manageUploadContentRvBookContent.layoutManager =
                    LinearLayoutManager(this@UploadContentListActivity)
                binding.manageUploadContentRvBookContent.adapter = this
            }
        } else {
            uploadedBookAdapter?.apply {
                setData(bookContentsList)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Each call builds a new dialog and stores it, so changeBookName dismisses the one currently
     * open; the text field is filled with the current name, or left empty when that is null.
     */
    private fun showEditBookNameDialog() {
        editBookNameDialog =
            DialogFactory.custom().layout(R.layout.dialog_o5wang_simple_edit)
                .cancelableOnTouchOutside(true).cancelableOnBackPress(true)
                .action<TextView>(R.id.dialog_simple_edit_tv_title) {
                    it?.text = "修改书名"
                }.action<EditText>(R.id.dialog_simple_edit_et) {
                    etBookName = it
                    etBookName?.setText(currentEditingBook?.bookname ?: "")
                }.action<TextView>(R.id.dialog_simple_edit_tv_commit) {
                    tvBookNameCommmit = it
                }.addListener(
                    R.id.dialog_simple_edit_tv_commit,
                    CustomDialogBuilder.OnClick { view ->
                        changeBookName(etBookName.text())
                        false
                    }).show(this)
    }

    private fun changeBookName(newName: String) {
        if (currentEditingBook == null) {
            toastCError("关键数据缺失，请重试！")
            return
        }
        // The id is read before the request starts, so a null book is caught here and never sent.
        val bookId = currentEditingBook!!.id
        showLoading("处理中")
        Coroutines.async(this) {
            HttpManager.getInstance().apiService().changeBookName(bookId, newName).parse()
        }.onSuccess {
            toastCSuccess("修改成功")
            hideLoading()
            // The name is changed on the list item itself, and only that row is redrawn, at the
            // index stored when the edit button was tapped.
            currentEditingBook?.bookname = newName
            uploadedBookAdapter?.notifyItemChanged(currentEditingBookIndex)
            DialogFactory.dismiss(editBookNameDialog)
        }.onError {
            toastCError("修改失败:" + it.msg())
            hideLoading()
        }.start()

    }

    /**
     * Asks for confirmation first; the cancel button has an empty handler, and only the confirm
     * button runs deleteBookReal.
     */
    private fun deleteBook() {
        DialogFactory.custom2().layout(R.layout.dialog_o5wang_delete_uploaded_book)
            .cancelableOnTouchOutside(false).addListener(
                R.id.dialog_delete_uploaded_book_tv_cancel
            ) { }.addListener(R.id.dialog_delete_uploaded_book_tv_commit) {
                deleteBookReal()
            }.backgroundColor(0).show(this@UploadContentListActivity)
    }

    private fun deleteBookReal() {
        // Local copies keep the values this request works on fixed while it runs.
        val currentBook = pendingDeleteBookContent
        val currentBookPos = pendingDeleteBookContentPos
        if (currentBook == null) {
            toastCError("数据异常，请重新打开当前页面!")
            return
        }
        showLoading("删除中")
        Coroutines.async(this) {
            HttpManager.getInstance().apiService()
                .deleteNeedBook(currentBook.id).parse()
        }.onSuccess {
            var deleteBookPos = currentBookPos
            // When the position is unknown, every row is checked, so the last row with a matching
            // id wins; for example pos -1 with the match at index 2 gives deleteBookPos 2.
            if(currentBookPos < 0) {
                //自己找
                uploadedBookAdapter?.datas?.forEachIndexed { index, bookContent ->
                    if(pendingDeleteBookContent?.id == bookContent.id) {
                        deleteBookPos = index
                    }
                }
            }
            // If no row matched, nothing is removed and no success toast is shown, but loading
            // still ends.
            if (deleteBookPos >= 0) {
                uploadedBookAdapter?.apply {
                    delete(deleteBookPos)
                }
                toastCSuccess("删除成功")
            }
            hideLoading()
            // Once the last row is gone, the empty state is shown, and the programmatic click on
            // the finish button leaves edit mode and brings back the delete icon before the action
            // bar is hidden.
            if((uploadedBookAdapter?.itemCount ?: 0) <= 0) {
                binding.manageUploadContentVError.visible()
                binding.manageUploadContentVError.showEmpty()
                binding.manageUploadContentTvFinish.performClick()
                binding.manageUploadContentVAction.gone()
            }
        }.onError {
            toastCError("删除失败:" + it.msg())
            hideLoading()
        }.start()

    }
    private fun uploadBookContent(data: UploadedBookContent) {
        val intent = Intent(this@UploadContentListActivity, UploadContentActivity::class.java)
        // The next screen reads the chosen book's id from the "book_id" extra.
        intent.putExtra("book_id", data.id)
        startActivity(intent)
    }
}
