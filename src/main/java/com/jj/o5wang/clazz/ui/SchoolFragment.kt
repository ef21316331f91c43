/*
 * Shows details for one school: a horizontal school picker, a list of info blocks and a list of
 * tables. classResp must be called before init, or saved state must be restored, so that schoolId
 * is set. init then builds the picker and fetches details for that id. Each fetch result refills
 * the block and table adapters. Picking another school changes schoolId and fetches again.
 */
package com.jj.o5wang.clazz.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.utils.Coroutines
import com.jj.common.utils.GSON
import com.jj.common.utils.json
import com.jj.common.utils.toastCError
import com.jj.common.utils.visible
import com.jj.o5wang.base.BaseFragment
import com.jj.o5wang.clazz.adapter.CommonTableAdapter
import com.jj.o5wang.clazz.adapter.DataAdapter
import com.jj.o5wang.clazz.adapter.SchoolAdapter
import com.jj.o5wang.http.Blocks
import com.jj.o5wang.http.ClassResp
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.School
import com.jj.o5wang.http.Table
import com.jj.o5wang.http.parse
import com.fenledex.jj.databinding.FragmentO5wangSchoolBinding

class SchoolFragment : BaseFragment<FragmentO5wangSchoolBinding>() {

    /**
     * Id sent to getSchoolDetail. It stays empty when no school is known, and then init builds
     * nothing and fetches nothing.
     */
    private var schoolId: String = ""
    /**
     * Kept so it can be written to the saved state as JSON and read back by init after the
     * fragment is recreated.
     */
    private var classResp: ClassResp? = null
    private var classInfoAdapter: DataAdapter? = null
    private var tableAdapter: CommonTableAdapter? = null
    private var schoolAdapter: SchoolAdapter? = null

    override fun viewBind(inflater: LayoutInflater, container: ViewGroup?): FragmentO5wangSchoolBinding {
        return FragmentO5wangSchoolBinding.inflate(inflater, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only written when a response is held; init reads the same key.
        classResp?.let {
            outState.putString("class_resp_school", it.json())
        }
    }

    /**
     * Takes effect only if called before init. It picks the first school, so a response with an
     * empty school list leaves schoolId empty.
     */
    fun classResp(classResp: ClassResp) {
        this.classResp = classResp
        schoolId = classResp.school.getOrNull(0)?.id ?: ""
    }

    override fun init(savedInstanceState: Bundle?) {
        val string = savedInstanceState?.getString("class_resp_school")
        // Restored state overrides what classResp set. A restored response without schools is
        // ignored, which keeps the earlier values.
        if (!string.isNullOrEmpty()) {
            val resp = GSON.fromJson(string, ClassResp::class.java)
            if (resp != null && !resp.school.isNullOrEmpty()) {
                classResp = resp
                schoolId = resp.school.getOrNull(0)?.id ?: ""
            }
        }

        if (schoolId.isNotEmpty()) {
            initSchoolList()
            fetchSchoolInfo()
        }
        // The retry callback refetches with whatever schoolId holds at that moment.
        binding.schoolEael.initError {
            fetchSchoolInfo()
            true
        }
    }

    private fun fetchSchoolInfo() {
        Coroutines.async(this) {
            HttpManager.instance.apiService().getSchoolDetail(schoolId).parse()
        }.onSuccess {
            it?.let {
                // Empty blocks or tables leave the previous lists on screen, so a school with no
                // tables keeps showing the last school's tables.
                if (!it.blocks.isNullOrEmpty()) {
                    initSchoolInfo(it.blocks)
                }
                if (!it.tables.isNullOrEmpty()) {
                    initTables(it.tables)
                }
            }
        }.onError {
            "\u83b7\u53d6\u4fe1\u606f\u51fa\u9519".toastCError()
            // The error view is shown here, and its retry calls fetchSchoolInfo again.
            binding.schoolEael.showError()
            binding.schoolEael.visible()
        }.start()
    }

    private fun onSchoolChanged(school: School) {
        // schoolId must change before the fetch, because fetchSchoolInfo reads the field rather
        // than taking a parameter.
        this.schoolId = school.id
        fetchSchoolInfo()
    }

    private fun initSchoolList() {
        val list = mutableListOf<School>().apply {
            classResp?.school?.let { addAll(it) }
        }
        // The adapter and layout manager are set up only on the first call; later calls swap in
        // the new list and refresh.
        if (schoolAdapter == null) {
            schoolAdapter = SchoolAdapter().apply {
                setData(list)
                val id = classResp?.school?.firstOrNull()?.id

                if (!id.isNullOrEmpty()) {
                    // Marks the first school as chosen, to match the id used by the first fetch.
                    select(id, false)
                }
                setOnItemClickListener(object : GenericAdapter.OnItemClickListener<School> {
                    override fun onItemClick(data: School, pos: Int) {
                        onSchoolChanged(data)
                        // schoolAdapter is assigned before the list is attached, so it is non-null
                        // by the time a click arrives.
                        schoolAdapter!!.select(data.id, true)
                    }
                })
            }

            binding.schoolRvSchool.run {
                layoutManager = LinearLayoutManager(this@SchoolFragment.context, RecyclerView.HORIZONTAL, false)
                adapter = schoolAdapter
            }
        } else {
            schoolAdapter?.run {
                setData(list)
                notifyDataSetChanged()
            }
        }
    }


    private fun initSchoolInfo(blocks: List<Blocks>) {
        // Follows the same create-once-then-refill pattern as the school list, copying blocks into
        // a new mutable list each time.
        if (classInfoAdapter == null) {
            classInfoAdapter = DataAdapter().apply {
                setData(blocks.toMutableList())
            }

            binding.schoolRv.run {
                layoutManager = LinearLayoutManager(this@SchoolFragment.context)
                adapter = classInfoAdapter
            }
        } else {
            classInfoAdapter?.run {
                setData(blocks.toMutableList())
                notifyDataSetChanged()
            }
        }
    }

    private fun initTables(tables: List<Table>) {
        // Works like initSchoolInfo, but for the table rows shown in schoolRvTable.
        if (tableAdapter == null) {
            tableAdapter = CommonTableAdapter().apply {
                setData(tables.toMutableList())
            }

            binding.schoolRvTable.run {
                layoutManager = LinearLayoutManager(this@SchoolFragment.context)
                adapter = tableAdapter
            }
        } else {
            tableAdapter?.run {
                setData(tables.toMutableList())
                notifyDataSetChanged()
            }
        }
    }


}
