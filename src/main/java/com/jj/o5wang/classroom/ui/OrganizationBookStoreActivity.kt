/*
 * Shows an organization's bookshelf and a list of uploaded book content as two panels, each a
 * three-column grid in a pull-to-refresh layout that loads pages from the HTTP API through
 * Coroutines.async. The flag currentIsShowOrganizationBookStoreLayout picks the active panel. The
 * flag inEdit gates delete mode, and the toolbar buttons, filter taps and back handling check both
 * flags before acting. Grade and subject dialogs set ids that feed the bookshelf request and
 * trigger a reload from page 1. Deletes go through a confirm dialog, then an API call, then
 * removal of the row from the adapter, while EventBus events from other screens trigger reloads or
 * patch rows in place.
 */
package com.jj.o5wang.classroom.ui

import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.utils.Coroutines
import com.jj.common.utils.EventBusHelper
import com.jj.common.utils.GSON
import com.jj.common.utils.Logger
import com.jj.common.utils.gone
import com.jj.common.utils.onClick
import com.jj.common.utils.stopImmediately
import com.jj.common.utils.toastCError
import com.jj.common.utils.toastCSuccess
import com.jj.common.widget.dialog.DialogFactory
import com.jj.o5wang.base.BaseActivity
import com.jj.o5wang.bookinfo.BookDetailActivity
import com.jj.o5wang.classroom.adapter.OrganizationBookAdapter
import com.jj.o5wang.ev.BookUploadedEvent
import com.jj.o5wang.ev.OnBookAddedEvent
import com.jj.o5wang.ev.OnBookDeletedEvent
import com.jj.o5wang.ev.UploadedBookChangedEvent
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.OrganizationBook2
import com.jj.o5wang.http.OrganizationBooks2
import com.jj.o5wang.http.parse
import com.jj.o5wang.needbook.adapter.UploadedBookAdapter
import com.jj.o5wang.needbook.adapter.UploadedBookContent
import com.jj.o5wang.needbook.ui.UploadBookContentActivity
import com.fenledex.jj.R
import com.fenledex.jj.databinding.ActivityO5wangOrganizationBookStoreBinding
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import net.pellazo.base.utils.msg
import net.pellazo.base.utils.visible
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class OrganizationBookStoreActivity : BaseActivity<ActivityO5wangOrganizationBookStoreBinding>() {
    override val registerEventBus = true
    /**
     * Starts false so that the first onOrganizationVisible call in init is not cut short by its
     * early return.
     */
    private var currentIsShowOrganizationBookStoreLayout = false
    /**
     * True while the active list shows delete icons; add, the filter taps, the back arrow and
     * onBackPressed all check it first.
     */
    private var inEdit = false
    private var subjectDialog: ChooseSubjectDialog? = null
    private var gradeDialog: ChooseGradeDialog? = null
    private var subjectName = ""
    private var gradeName = ""
    /**
     * An id of 0 means no filter; fetchOrganizationBooks only sends ids greater than 0.
     */
    private var subjectId = 0
    private var gradeId = 0
    private var organizationBookAdapter: OrganizationBookAdapter? = null
    /**
     * The next page to request; it is reset to 1 on refresh and advanced only when a page comes
     * back with rows.
     */
    private var organizationBookPage = 1
    private var organizationBookCount = 0
    /**
     * Server-reported shelf capacity; a value of 0 or less hides the count text entirely.
     */
    private var organizationBookCountLimit = 0
    private var uploadedBookAdapter: UploadedBookAdapter? = null
    /**
     * Follows the same paging rule as organizationBookPage, for the uploaded-content list.
     */
    private var uploadedBookPage = 1

    override fun viewBind(layoutInflater: LayoutInflater): ActivityO5wangOrganizationBookStoreBinding {
        return ActivityO5wangOrganizationBookStoreBinding.inflate(layoutInflater)
    }

    /**
     * Wires the toolbar, builds both panels, then selects the bookshelf panel; both adapters stay
     * null until their first fetch succeeds, which is why every adapter call elsewhere uses a safe
     * call or an itemCount fallback.
     */
    override fun init() {
        binding.organizationBookStoreToolbarIvBack.onClick {
            // In delete mode the back arrow only leaves that mode instead of closing the screen.
            if (inEdit) {
                exitEditState()
            } else {
                finish()
            }
        }
        binding.organizationBookStoreToolbarTvBookStore.onClick { onOrganizationVisible() }
        binding.organizationBookStoreToolbarTvUploadContent.onClick { onUploadedContentVisible() }
        binding.studentBookStoreIvEdit.onClick { delete() }
        binding.studentBookStoreIvAdd.onClick { add() }
        binding.organizationBookStoreVUploadContentFabAdd.onClick { add() }
        initOrganizationBookLayout()
        initUploadedContentLayout()
        binding.organizationBookStoreToolbarTvBookStore.visible()
        onOrganizationVisible()
        // The upload-content tab is hidden after the bookshelf is selected, so the toolbar offers
        // no visible way to switch to the other panel.
        binding.organizationBookStoreToolbarTvUploadContent.gone()
    }

    /**
     * Restyles the two tab titles so the chosen one is larger and bold, swaps panel visibility and
     * takes the hidden list out of delete mode; repeated taps on the active tab return early.
     */
    private fun onOrganizationVisible() {
        if (currentIsShowOrganizationBookStoreLayout) {
            return
        }
        binding.organizationBookStoreToolbarTvBookStore
            .setTextColor(Color.parseColor("#FF242939"))
        binding.organizationBookStoreToolbarTvBookStore
            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        binding.organizationBookStoreToolbarTvBookStore.paint.isFakeBoldText = true

        binding.organizationBookStoreToolbarTvUploadContent
            .setTextColor(Color.parseColor("#FF8E93A3"))
        binding.organizationBookStoreToolbarTvUploadContent
            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        binding.organizationBookStoreToolbarTvUploadContent.paint.isFakeBoldText = false
        currentIsShowOrganizationBookStoreLayout = true

        binding.organizationBookStoreVBookStore.visible()
        binding.organizationBookStoreVUploadContent.gone()
        // Clears delete mode on the list being hidden so it does not reappear with delete icons.
        uploadedBookAdapter?.edit(false)

        binding.organizationBookStoreVBookStoreRefresh.setEnableRefresh(true)
    }

    /**
     * Mirror of onOrganizationVisible for the uploaded-content panel; it returns early when that
     * panel is already shown.
     */
    private fun onUploadedContentVisible() {
        if (!currentIsShowOrganizationBookStoreLayout) {
            return
        }
        binding.organizationBookStoreToolbarTvUploadContent
            .setTextColor(Color.parseColor("#FF242939"))
        binding.organizationBookStoreToolbarTvUploadContent
            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        binding.organizationBookStoreToolbarTvUploadContent.paint.isFakeBoldText = true

        binding.organizationBookStoreToolbarTvBookStore
            .setTextColor(Color.parseColor("#FF8E93A3"))
        binding.organizationBookStoreToolbarTvBookStore
            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        binding.organizationBookStoreToolbarTvBookStore.paint.isFakeBoldText = false
        currentIsShowOrganizationBookStoreLayout = false

        binding.organizationBookStoreVBookStore.gone()
        binding.organizationBookStoreVUploadContent.visible()
        organizationBookAdapter?.edit(false)

        binding.organizationBookStoreVUploadContentRefresh.setEnableRefresh(true)
    }

    /**
     * Enters delete mode only for the active list, and only if it has rows; pull-to-refresh for
     * that list is disabled so it cannot reload while delete icons are showing.
     */
    private fun enterEditState() {
        if (currentIsShowOrganizationBookStoreLayout) {
            // A null adapter (no successful fetch yet) counts as 0 rows, so the error toast is
            // shown and nothing changes.
            val size = organizationBookAdapter?.itemCount ?: 0
            if (size <= 0) {
                toastCError("暂无可删除的书籍")
                return
            }
            organizationBookAdapter?.edit(true)
            inEdit = true
            binding.organizationBookStoreVBookStoreRefresh.setEnableRefresh(false)
            binding.organizationBookStoreVUploadContentFabAdd.gone()
        } else {
            val size = uploadedBookAdapter?.itemCount ?: 0
            if (size <= 0) {
                toastCError("暂无可删除的内容")
                return
            }
            uploadedBookAdapter?.edit(true)
            inEdit = true
            binding.organizationBookStoreVUploadContentRefresh.setEnableRefresh(false)
            binding.organizationBookStoreVUploadContentFabAdd.gone()
        }
    }

    /**
     * Resets only the active adapter but re-enables refresh on both layouts and shows the add
     * button again, undoing either branch of enterEditState.
     */
    private fun exitEditState() {
        if (currentIsShowOrganizationBookStoreLayout) {
            organizationBookAdapter?.edit(false)
        } else {
            uploadedBookAdapter?.edit(false)
        }
        binding.organizationBookStoreVBookStoreRefresh.setEnableRefresh(true)
        binding.organizationBookStoreVUploadContentRefresh.setEnableRefresh(true)
        inEdit = false
        binding.organizationBookStoreVUploadContentFabAdd.visible()
    }

    /**
     * The edit icon toggles delete mode on and off.
     */
    private fun delete() {
        if (inEdit) {
            exitEditState()
        } else {
            enterEditState()
        }
    }

    /**
     * Adding is refused during delete mode; otherwise the active panel decides which add path
     * runs.
     */
    private fun add() {
        if (inEdit) {
            toastCError("请先结束删除操作!")
            return
        }
        if (currentIsShowOrganizationBookStoreLayout) {
            addOrganizationBook()
        } else {
            uploadBoonContent()
        }
    }

    /**
     * System back behaves like the toolbar arrow: it first exits delete mode and only closes the
     * screen when not editing.
     */
    override fun onBackPressed() {
        if (inEdit) {
            exitEditState()
            return
        }
        super.onBackPressed()
    }

    private fun initOrganizationBookLayout() {
        // The error view's retry reloads the bookshelf from page 1.
        binding.organizationBookStoreVBookStoreVError.initError {
            fetchOrganizationBooks(true)
            true
        }
        binding.organizationBookStoreVBookStoreVError.initEmpty {
            addOrganizationBook()
            false
        }
        // The filter bar starts hidden; its grade and subject taps are still refused while in
        // delete mode.
        binding.organizationBookStoreVBookStoreVFilter.gone()
        binding.organizationBookStoreVBookStoreVFilterGrade.onClick {
            if (inEdit) {
                toastCError("请先结束删除操作!")
            } else {
                showGradeDialog()
            }
        }
        binding.organizationBookStoreVBookStoreVFilterSubject.onClick {
            if (inEdit) {
                toastCError("请先结束删除操作!")
            } else {
                showSubjectDialog()
            }
        }
        initOrganizationRefreshLayout()
    }

    private fun addOrganizationBook() {
    }

    /**
     * Content is disabled while refreshing or loading more, so taps cannot reach rows that are
     * about to change; autoRefresh at the end fires onRefresh, which performs the first bookshelf
     * fetch.
     */
    private fun initOrganizationRefreshLayout() {
        val refreshLayout = binding.organizationBookStoreVBookStoreRefresh
        refreshLayout.setEnableLoadmore(true)
        refreshLayout.setEnableHeaderTranslationContent(false)
        refreshLayout.setDisableContentWhenLoading(true)
        refreshLayout.setDisableContentWhenRefresh(true)
        refreshLayout.setEnableOverScrollBounce(false)
        val header = MaterialHeader(this)
        header.setShowBezierWave(false)
        header.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE)
        refreshLayout.setRefreshHeader(header)
        refreshLayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                fetchOrganizationBooks(false)
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                // Load-more is turned back on here because initOrganizationBooks switches it off
                // after an empty page.
                refreshLayout.setEnableLoadmore(true)
                fetchOrganizationBooks(true)
            }
        })
        refreshLayout.autoRefresh()
    }

    /**
     * The dialog and its commit callback are created once and reused; each call only preselects
     * the current subject and shows it again.
     */
    private fun showSubjectDialog() {
        if (subjectDialog == null) {
            subjectDialog = ChooseSubjectDialog(true)
            subjectDialog!!
                .commit {
                    subjectId = it.id
                    // Choosing id 0 resets the label to the placeholder, and
                    // fetchOrganizationBooks then omits subject_id.
                    subjectName = if (subjectId == 0) "科目" else it.name
                    initSubject()
                    // autoRefresh(0) starts the reload at once, so results restart from page 1
                    // with the new filter.
                    binding.organizationBookStoreVBookStoreRefresh.autoRefresh(0)
                }
        }
        // The current id is pushed in before show so that the dialog reflects the last commit.
        subjectDialog!!.select(subjectId)
        subjectDialog!!
            .show(supportFragmentManager, "dialog_organization_book_store_choose_subject")
    }

    private fun initSubject() {
        binding.organizationBookStoreVBookStoreTvFilterSubject.text = subjectName
    }

    private fun showGradeDialog() {
        if (gradeDialog == null) {
            gradeDialog = ChooseGradeDialog(true)
            gradeDialog!!
                .commit {
                    gradeId = it.id
                    // Same rule as the subject dialog: id 0 restores the placeholder label and
                    // drops grade_id from requests.
                    gradeName = if (gradeId == 0) "年级" else it.name
                    initGrade()
                    binding.organizationBookStoreVBookStoreRefresh.autoRefresh(0)
                }
        }
        gradeDialog!!.select(gradeId)
        gradeDialog!!
            .show(supportFragmentManager, "dialog_organization_book_store_choose_grade")
    }

    private fun initGrade() {
        binding.organizationBookStoreVBookStoreTvFilterGrade.text = gradeName
    }

    /**
     * With a limit of 50 and a count of 12, the text reads 书架容量50本·已上传12本; a limit of 0 hides the
     * view.
     */
    private fun organizationBookSizeChanged() {
        if (organizationBookCountLimit > 0) {
            binding.organizationBookStoreTvBookCount.text =
                "书架容量" + organizationBookCountLimit + "本·已上传" + organizationBookCount + "本"
            binding.organizationBookStoreTvBookCount.visible()
        } else {
            binding.organizationBookStoreTvBookCount.gone()
        }
    }

    /**
     * Builds page, grade and subject params. For example, page 3 with gradeId 4 and subjectId 0
     * sends only page=3 and grade_id=4. On success the adapter is updated first and the counters
     * second; the refresh spinner is stopped on both success and error.
     */
    private fun fetchOrganizationBooks(refresh: Boolean) {
        if (refresh) {
            organizationBookPage = 1
        }
        val params = LinkedHashMap<String, String>()
        params["page"] = organizationBookPage.toString()
        if (gradeId > 0) {
            params["grade_id"] = gradeId.toString()
        }
        if (subjectId > 0) {
            params["subject_id"] = subjectId.toString()
        }
        Coroutines.async(this) {
            parse(HttpManager.getInstance().apiService().getOrganizationBooks2(params))
        }.onSuccess { books ->
            initOrganizationBooks(books, refresh)
            // A null response body is treated as an empty page.
            val list = books?.books ?: arrayListOf()
            organizationBookCount = books?.bookCount ?: 0
            organizationBookCountLimit = books?.bookCountLimit ?: 0
            organizationBookSizeChanged()
            Logger.d("fetchOrganizationBooks[$refresh],count=${list.size}")
            // Only a non-empty page advances the counter, so a failed or empty load-more asks for
            // the same page next time.
            if (list.isNotEmpty()) {
                organizationBookPage++
                Logger.d("fetchOrganizationBooks gone()")
                binding.organizationBookStoreVBookStoreVError.gone()
            } else if (refresh) {
                Logger.d("fetchOrganizationBooks showEmpty()")
                binding.organizationBookStoreVBookStoreVError.showEmpty()
                binding.organizationBookStoreVBookStoreVError.visible()
            }
            binding.organizationBookStoreVBookStoreRefresh.stopImmediately()
        }.onError {
            // The error view's retry, set in initOrganizationBookLayout, reloads from page 1.
            toastCError("获取数据失败:${it.msg()}")
            binding.organizationBookStoreVBookStoreVError.visible()
            binding.organizationBookStoreVBookStoreVError.showError()
            binding.organizationBookStoreVBookStoreRefresh.stopImmediately()
        }.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only results with RESULT_OK are inspected here; any other result code goes to super.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10086) {
                // Scan result: search by the first scanned value
                val results = data?.getStringArrayListExtra("SCAN_RESULT2") ?: arrayListOf()
                Logger.d("Scan Result:" + GSON.toJson(results))
                // Both an empty result list and an empty first string end at the toast, so the
                // search screen is never opened with a blank key.
                val key = results.firstOrNull() ?: ""
                if (key.isEmpty()) {
                    toastCError("未扫描到内容!")
                    return
                }
                startActivity(Intent(this, SearchBookActivity::class.java).apply {
                    putExtra("search_key", key)
                })
            } else if (requestCode == 10088) {
                // Picked images: hand them over to the upload screen
                val photos = data?.getStringArrayListExtra("IMAGE_FILE_LIST") ?: arrayListOf()
                // With no picked photos nothing happens; otherwise the whole list is forwarded
                // under the photos extra.
                if (photos.isNotEmpty()) {
                    File(photos.first()).readBytes()
                    startActivity(Intent(this, UploadBookContentActivity::class.java).apply {
                        putStringArrayListExtra("photos", ArrayList(photos))
                    })
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Handles three cases: the first successful fetch builds the adapter, its listeners and the
     * three-column grid; a later refresh replaces the data; a load-more appends to it. Load-more
     * stays enabled only while pages keep returning rows.
     */
    private fun initOrganizationBooks(books: OrganizationBooks2?, refresh: Boolean) {
        val list = books?.books ?: emptyList()
        binding.organizationBookStoreVBookStoreRefresh.setEnableLoadmore(list.isNotEmpty())
        if (organizationBookAdapter == null) {
            organizationBookAdapter = OrganizationBookAdapter(true)
            organizationBookAdapter!!.setData(list.toMutableList())
            organizationBookAdapter!!
                .addOnSubViewClickListener(
                    R.id.item_rv_homework_book_iv_delete,
                    object : GenericAdapter.OnItemClickListener<OrganizationBook2> {
                        // The tapped book and its adapter position are kept in fields because the
                        // confirm dialog's commit callback reads them later through
                        // deleteOrganizationBookReal.
                        override fun onItemClick(data: OrganizationBook2, pos: Int) {
                            pendingDeleteOrganizationBook = data
                            pendingDeleteOrganizationBookPosition = pos
                            deleteOrganizationBook()
                        }

                    })
            organizationBookAdapter!!
                .setOnItemClickListener(object : GenericAdapter.OnItemClickListener<OrganizationBook2> {
                    override fun onItemClick(data: OrganizationBook2, pos: Int) {
                        // In delete mode, row taps are ignored so that removing a row never also
                        // opens its detail screen.
                        if (organizationBookAdapter?.isEditing() == true) {
                            return
                        }
                        val i = Intent(this@OrganizationBookStoreActivity, BookDetailActivity::class.java)
                        i.putExtra("onlyid", data.onlyid)
                        startActivity(i)
                    }
                })
            binding.organizationBookStoreVBookStoreRv.layoutManager =
                GridLayoutManager(this, 3)
            binding.organizationBookStoreVBookStoreRv.adapter = organizationBookAdapter
        } else if (refresh) {
            organizationBookAdapter!!.setData(list.toMutableList())
            organizationBookAdapter!!.notifyDataSetChanged()
        } else {
            organizationBookAdapter!!.appendAndNotify(list)
        }
    }

    /**
     * Holds the delete target between the row tap and the request; the position is an adapter
     * index and stays -1 until a delete icon is tapped.
     */
    private var pendingDeleteOrganizationBook: OrganizationBook2? = null
    private var pendingDeleteOrganizationBookPosition = -1
    private fun deleteOrganizationBook() {
        // Only the commit button starts the delete; the cancel listener runs nothing, and tapping
        // outside does not dismiss the dialog.
        DialogFactory.custom2()
            .layout(R.layout.dialog_o5wang_delete_organization_book)
            .cancelableOnTouchOutside(false)
            .addListener(R.id.dialog_delete_homework_tv_cancel) { }
            .addListener(R.id.dialog_delete_homework_tv_commit) {
                deleteOrganizationBookReal()
            }
            .backgroundColor(Color.TRANSPARENT)
            .show(this)
    }

    /**
     * On success it removes the row at the stored position, shows the empty state and leaves
     * delete mode once the list is empty, and posts OnBookDeletedEvent. hideLoading runs on both
     * paths to pair with showLoading.
     */
    private fun deleteOrganizationBookReal() {
        showLoading("删除中")
        Coroutines.async(this) {
            parse(
                HttpManager
                    .getInstance()
                    .apiService()
                    .deleteOrganizationBook2(pendingDeleteOrganizationBook!!.onlyid)
            )
        }.onSuccess {
            toastCSuccess("删除成功!")
            organizationBookAdapter?.deleteAndNotify(pendingDeleteOrganizationBookPosition)
            val size = organizationBookAdapter?.itemCount ?: 0
            if (size <= 0) {
                binding.organizationBookStoreVBookStoreVError.visible()
                binding.organizationBookStoreVBookStoreVError.showEmpty()
                exitEditState()
            }
            EventBusHelper.send(OnBookDeletedEvent())
            hideLoading()
        }.onError {
            toastCSuccess("删除失败:${it.msg()}")
            hideLoading()
        }.start()
    }

    /**
     * autoRefresh goes through onRefresh, so an added book reloads the shelf from page 1 and
     * re-enables load-more.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrganizationAdded(ev: OnBookAddedEvent) {
        binding.organizationBookStoreVBookStoreRefresh.autoRefresh()
    }


    /**
     * Only an error retry is wired here; the empty state of this panel has no tap action.
     */
    private fun initUploadedContentLayout() {
        binding.organizationBookStoreVUploadContentVError.initError {
            fetchUploadedBooks(true)
            true
        }
        initUploadContentRefreshLayout()
        binding.organizationBookStoreVUploadContentRefresh.autoRefresh()
    }

    private fun initUploadContentRefreshLayout() {
        val refreshLayout = binding.organizationBookStoreVUploadContentRefresh
        refreshLayout.setEnableLoadmore(true)
        refreshLayout.setEnableHeaderTranslationContent(false)
        refreshLayout.setDisableContentWhenLoading(true)
        refreshLayout.setDisableContentWhenRefresh(true)
        refreshLayout.setEnableOverScrollBounce(false)
        val header = MaterialHeader(this)
        header.setShowBezierWave(false)
        header.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE)
        refreshLayout.setRefreshHeader(header)
        refreshLayout.setOnRefreshLoadmoreListener(object : OnRefreshLoadmoreListener {
            override fun onLoadmore(refreshlayout: RefreshLayout) {
                fetchUploadedBooks(false)
            }

            override fun onRefresh(refreshlayout: RefreshLayout) {
                refreshLayout.setEnableLoadmore(true)
                fetchUploadedBooks(true)
            }
        })
        refreshLayout.autoRefresh()
    }

    /**
     * Sends only the page number. The response list goes to initUploadedBooks, which sets it as
     * the adapter's data. A non-empty page advances the counter, and an empty first page shows the
     * empty state.
     */
    private fun fetchUploadedBooks(refresh: Boolean) {
        if (refresh) {
            uploadedBookPage = 1
        }
        Coroutines.async(this) {
            parse(HttpManager.getInstance().apiService().fetchNeedBooks(uploadedBookPage))
        }.onSuccess {
            // A null body becomes an empty list, so it takes the same path as an empty page.
            val books = it ?: arrayListOf()
            initUploadedBooks(books)
            if (books.isNotEmpty()) {
                uploadedBookPage++
                binding.organizationBookStoreVUploadContentVError.gone()
            } else if (refresh) {
                binding.organizationBookStoreVUploadContentVError.visible()
                binding.organizationBookStoreVUploadContentVError.showEmpty()
            }
            binding.organizationBookStoreVUploadContentRefresh.stopImmediately()
        }.onError {
            toastCError("获取数据失败:${it.msg()}")
            binding.organizationBookStoreVUploadContentVError.visible()
            binding.organizationBookStoreVUploadContentVError.showError()
            binding.organizationBookStoreVUploadContentRefresh.stopImmediately()
        }.start()
    }

    /**
     * The first call builds the adapter, both listeners and the three-column grid; every later
     * call calls setData with this response and notifies a full redraw.
     */
    private fun initUploadedBooks(books: List<UploadedBookContent>) {
        val datas = books.toMutableList()
        if (uploadedBookAdapter == null) {
            uploadedBookAdapter = UploadedBookAdapter()
            uploadedBookAdapter!!.setData(datas)
            uploadedBookAdapter!!
                .addOnSubViewClickListener(R.id.item_rv_upload_book_content_iv_delete,
                    object : GenericAdapter.OnItemClickListener<UploadedBookContent> {
                        // Unlike the bookshelf list, the item and its position are passed straight
                        // into the dialog closure instead of being stored in fields.
                        override fun onItemClick(data: UploadedBookContent, pos: Int) {
                            deleteUploadedBook(data, pos)
                        }

                    })
            uploadedBookAdapter!!
                .setOnItemClickListener(object : GenericAdapter.OnItemClickListener<UploadedBookContent> {
                    override fun onItemClick(data: UploadedBookContent, pos: Int) {
                        // Tapping a row opens its upload screen, except in delete mode.
                        if (uploadedBookAdapter?.inEditMode() == true) {
                            return
                        }
                        uploadBookContent(data)
                    }
                })
            binding.organizationBookStoreVUploadContentRv.layoutManager =
                GridLayoutManager(this, 3)
            binding.organizationBookStoreVUploadContentRv.adapter = uploadedBookAdapter
        } else {
            uploadedBookAdapter!!.setData(datas)
            uploadedBookAdapter!!.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadedBookChanged(ev: UploadedBookChangedEvent) {
        // Matches rows by id and copies the event's select_page into each match whose value
        // differs; no new request is made.
        uploadedBookAdapter?.datas?.forEach {
            if (it.id == ev.bookid && it.select_page != ev.select_page) {
                it.select_page = ev.select_page
            }
        }
    }

    private fun deleteUploadedBook(data: UploadedBookContent, pos: Int) {
        // Only the commit button deletes; the closure captures the item and position that were
        // current when the delete icon was tapped.
        DialogFactory.custom2()
            .layout(R.layout.dialog_o5wang_delete_uploaded_book)
            .cancelableOnTouchOutside(false)
            .addListener(R.id.dialog_delete_uploaded_book_tv_cancel){
            }
            .addListener(R.id.dialog_delete_uploaded_book_tv_commit) {
                deleteUploadedBookReal(data, pos)
            }
            .backgroundColor(Color.TRANSPARENT)
            .show(this)
    }

    private fun deleteUploadedBookReal(data: UploadedBookContent, pos: Int) {
        showLoading("删除中")
        Coroutines.async(this) {
            // The request is keyed by the row's id, while the later removal uses the captured
            // adapter position.
            parse(HttpManager.getInstance().apiService().deleteNeedBook(data.id))
        }.onSuccess {
            uploadedBookAdapter?.delete(pos)
            toastCSuccess("删除成功")
            hideLoading()
            val size = uploadedBookAdapter?.itemCount ?: 0
            // Removing the last row shows the empty state and ends delete mode, just as on the
            // bookshelf side.
            if (size <= 0) {
                binding.organizationBookStoreVUploadContentVError.visible()
                binding.organizationBookStoreVUploadContentVError.showEmpty()
                exitEditState()
            }
        }.onError {
            toastCSuccess("删除失败:${it.msg()}")
            hideLoading()
        }.start()
    }


    private fun uploadBookContent(data: UploadedBookContent) {
        // Rows with status 2 are refused with an error toast instead of opening the upload screen.
        if (data.status == 2) {
            toastCError("该书已拍摄完成，无法继续添加编辑!")
            return
        }
        startActivity(Intent(this, UploadBookContentActivity::class.java).apply {
            putExtra("book_id", data.id)
            putExtra("book_name", data.bookname)
            // The row's current select_page is passed as the progress the upload screen starts
            // from.
            putExtra("book_progress", data.select_page)
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookUploaded(ev: BookUploadedEvent) {
        // A finished upload elsewhere reloads this list from page 1 through onRefresh.
        binding.organizationBookStoreVUploadContentRefresh.autoRefresh()
    }

    private fun uploadBoonContent() {}
}
