/*
 * Shows one class's details: a horizontal list of the classes in the first school of a ClassResp,
 * and the info blocks and tables fetched for the selected class id. The response and its default
 * class id come from classResp() or from saved state, and both must be in place before init()
 * runs, since only init() builds the list and starts the first fetch. fetchClassInfo() runs from
 * init(), from a class click and from the error-view retry, always with the current classId. A
 * successful fetch fills or refreshes the two detail adapters, and a failed one shows the error
 * view.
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
import com.jj.o5wang.clazz.adapter.ClassAdapter
import com.jj.o5wang.clazz.adapter.CommonTableAdapter
import com.jj.o5wang.clazz.adapter.DataAdapter
import com.jj.o5wang.http.Blocks
import com.jj.o5wang.http.ClassResp
import com.jj.o5wang.http.Clazz
import com.jj.o5wang.http.HttpManager
import com.jj.o5wang.http.MyClassResp
import com.jj.o5wang.http.Table
import com.jj.o5wang.http.parse
import com.fenledex.jj.databinding.FragmentO5wangClassBinding

class ClassFragment : BaseFragment<FragmentO5wangClassBinding>() {

    private var classResp: ClassResp? = null
    private var classId: String = ""

    private var classInfoAdapter: DataAdapter? = null
    private var tableAdapter: CommonTableAdapter? = null
    private var classAdapter: ClassAdapter? = null

    override fun viewBind(inflater: LayoutInflater, container: ViewGroup?): FragmentO5wangClassBinding =
        FragmentO5wangClassBinding.inflate(inflater, container, false)


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // With no response there is nothing to save, so the key stays absent and init() keeps
        // whatever state it already has.
        if (classResp == null) {
            return
        }
        outState.putString("class_resp_class", classResp?.json())
    }

    /**
     * Takes the first class of the first school as the default, e.g.
     * school=[{clazz=[{id="a"},{id="b"}]}] gives classId "a", and an empty school list gives "".
     * It does not touch any views, so it only has an effect if called before init().
     */
    fun classResp(classResp: ClassResp) {
        this.classResp = classResp
        val clazzList = classResp.school.getOrNull(0)
        classId = clazzList?.clazz?.getOrNull(0)?.id ?: ""
    }

    /**
     * Used by list clicks; the new id must be set before fetching, because fetchClassInfo() reads
     * the field.
     */
    fun onClassChanged(classId: String) {
        this.classId = classId
        fetchClassInfo()
    }

    override fun init(savedInstanceState: Bundle?) {
        // A restored response replaces any set earlier only when it has schools, and classId goes
        // back to its first class rather than the one selected before the save.
        val classRespJson = savedInstanceState?.getString("class_resp_class")
        if (!classRespJson.isNullOrEmpty()) {
            val classResp = GSON.fromJson(classRespJson, ClassResp::class.java)
            if (classResp != null && !classResp.school.isNullOrEmpty()) {
                this.classResp = classResp
                val clazzList = classResp.school.getOrNull(0)
                this.classId = clazzList?.clazz?.getOrNull(0)?.id ?: ""
            }
        }

        // With an empty id neither the list nor the fetch starts, leaving only the error view's
        // retry.
        if (classId.isNotEmpty()) {
            initClassList()
            fetchClassInfo()
        }

        binding.classEael.initError {
            fetchClassInfo()
            true
        }
    }

    /**
     * A null response becomes two empty lists, which clears both detail lists instead of keeping
     * stale rows.
     */
    private fun fetchClassInfo() {
        Coroutines.async(this) {
            parse(HttpManager.instance.apiService().getClassDetail(classId))
        }.onSuccess { resp: MyClassResp? ->
            initClassInfo(resp?.blocks.orEmpty())
            initTables(resp?.tables.orEmpty())
        }.onError {
            toastCError("获取信息出错")
            binding.classEael.visible()
            binding.classEael.showError()
        }.start()
    }

    /**
     * The first call creates the adapter and layout manager; later calls swap the data and redraw
     * the whole list.
     */
    private fun initClassInfo(blocks: List<Blocks>) {
        if (classInfoAdapter == null) {
            classInfoAdapter = DataAdapter()
            classInfoAdapter?.setData(blocks.toMutableList())
            binding.classRv.layoutManager = LinearLayoutManager(context)
            binding.classRv.adapter = classInfoAdapter
        } else {
            classInfoAdapter?.apply {
                setData(blocks.toMutableList())
                notifyDataSetChanged()
            }
        }
    }

    private fun initTables(tables: List<Table>) {
        if (tableAdapter == null) {
            tableAdapter = CommonTableAdapter()
            tableAdapter?.setData(tables.toMutableList())
            binding.classRvTable.layoutManager = LinearLayoutManager(context)
            binding.classRvTable.adapter = tableAdapter
        } else {
            tableAdapter?.apply {
                setData(tables.toMutableList())
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Rebuilt from classResp each time, so an absent school or class list yields an empty adapter.
     */
    private fun initClassList() {
        val classList = mutableListOf<Clazz>()
        classResp?.school?.getOrNull(0)?.clazz?.let { classList.addAll(it) }

        if (classAdapter == null) {
            classAdapter = ClassAdapter()
            classAdapter?.apply {
                setData(classList)
                // The first item is preselected, which matches the default classId chosen in
                // classResp() and init().
                classList.firstOrNull()?.id?.let { classId ->
                    if (classId.isNotEmpty()) {
                        select(classId, false)
                    }
                }
                setOnItemClickListener(object : GenericAdapter.OnItemClickListener<Clazz> {
                    override fun onItemClick(data: Clazz, pos: Int) {
                        onClassChanged(data.id)
                        classAdapter!!.select(data.id, true)
                    }
                })
            }
            binding.classRvClass.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.classRvClass.adapter = classAdapter
        } else {
            classAdapter?.apply {
                setData(classList)
                notifyDataSetChanged()
            }
        }
    }

}
