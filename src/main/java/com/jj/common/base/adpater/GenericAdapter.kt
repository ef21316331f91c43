/*
 * Drives a RecyclerView from a list of DATA that subclasses render by supplying one layout and a
 * bind method. The *AndNotify methods change the list and then send the matching RecyclerView
 * notification, while setData, setDatas and datas swap the list with no notification. Click
 * listeners are kept per view id and attached on every full bind. Each reports the item and the
 * holder's position at click time. Recycled holders are cleared through GenericViewHolder.
 */
package com.jj.common.base.adpater

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jj.common.utils.onClick


abstract class GenericAdapter<DATA> : RecyclerView.Adapter<GenericViewHolder>() {


    /**
     * Held by reference: the caller's list is stored, not copied, so outside edits change what is
     * shown without any notify. Null means no items.
     */
    private var mDatas: MutableList<DATA>? = null

    /**
     * Keyed by view id; adding a second listener for the same id replaces the first.
     */
    private val mOnItemClickListeners = SparseArray<OnItemClickListener<DATA>>()

    fun addOnSubViewClickListener(resId: Int, listener: OnItemClickListener<DATA>) {
        this.mOnItemClickListeners.put(resId, listener)
    }

    // key -1 stands for the whole item view
    fun setOnItemClickListener(listener: OnItemClickListener<DATA>) {
        this.mOnItemClickListeners.put(-1, listener)
    }



    /**
     * Only swaps the list; the caller must notify the adapter itself.
     */
    fun setData(datas: MutableList<DATA>?) {
        mDatas = datas
    }

    fun setDatas(datas: MutableList<DATA>?) {
        mDatas = datas
    }

    fun getDatas(): MutableList<DATA>?{
        return mDatas;
    }

    /**
     * Property form of getDatas/setDatas for Kotlin callers.
     */
    var datas: MutableList<DATA>?
        @JvmName("datas") get() = mDatas
        @JvmName("datas") set(value) {
            mDatas = value
        }

    open fun deleteAndNotify(index:Int){
        // Out-of-range indices, including any index on a null list, are ignored.
        if(!checkIndexSafely(index))return
        mDatas!!.removeAt(index)
        notifyItemRemoved(index)
    }
    fun changeAndNotify(index:Int,data:DATA){
        // A null list is replaced by an empty one and nothing is set or notified, since no index
        // can be valid yet.
        if(mDatas==null){
            mDatas=ArrayList()
            return
        }
        if(!checkIndexSafely(index))return
        mDatas!!.set(index,data)
        notifyItemChanged(index)
    }

    fun changeAndNotify(index: Int){
        if(mDatas==null){
            mDatas=ArrayList()
            return
        }
        if(!checkIndexSafely(index))return
        notifyItemChanged(index)
    }

    fun insertAndNotify(index:Int,data:List<DATA>){
        if(data.isEmpty())return
        if(mDatas==null) {
            mDatas = ArrayList()
        }
        // An index equal to itemCount appends, a smaller valid index inserts before that position,
        // and anything else is dropped with no notify. With 3 items, index 3 adds at the end and
        // notifies a range starting at 3, while index 5 does nothing.
        val result =  if(index == itemCount){
            this.mDatas!!.addAll(data)
            true
        }else if(checkIndexSafely(index)){
            this.mDatas!!.addAll(index,data)
            true
        }else{
            false
        }
        if(!result) return
        notifyItemRangeInserted(index,data.size)
    }

    fun insertAndNotify(index:Int,data:DATA){
        // Null items are skipped when DATA is a nullable type.
        if(data==null)return
        if(mDatas==null){
            mDatas = ArrayList()
        }
        val result = if(index == itemCount){
            this.mDatas!!.add(data)
            true
        }else if(checkIndexSafely(index)){
            this.mDatas!!.add(index,data)
            true
        }else{
            false
        }
        if(!result) return
        notifyItemInserted(index)
    }
    fun appendAndNotify(newDatas:List<DATA>?){
        if(newDatas!= null && !newDatas.isEmpty()) {
            if(mDatas==null){
                mDatas = ArrayList()
            }
            // The old size is the first new position: with 4 items, appending 2 notifies positions
            // 4 and 5.
            val oldSize = this.mDatas!!.size
            this.mDatas!!.addAll(newDatas)
            notifyItemRangeInserted(oldSize, newDatas.size)
        }
    }

    fun appendAndNotify(newData:DATA){
        if(newData==null)return
        if(mDatas==null){
            mDatas = ArrayList()
        }
        val oldSize = this.mDatas!!.size
        this.mDatas!!.add(newData)
        notifyItemInserted(oldSize)
    }

    fun getItem(index:Int):DATA?{
        return if(checkIndexSafely(index))mDatas?.get(index) else null
    }

    fun checkIndexSafely(index:Int):Boolean{
        return  (index>=0) && (index<itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder {

        val v = LayoutInflater.from(parent.context)
                .inflate(getLayoutRes(), parent, false)
        return GenericViewHolder(v)
    }

    protected abstract fun getLayoutRes(): Int

    override fun onBindViewHolder(holder: GenericViewHolder, position: Int) {
        // RecyclerView binds only positions below itemCount, so the list is non-null here.
        val item = mDatas!![position]
        handleClickEvent(holder, item)
        bind(holder, item, position)
    }

    override fun onBindViewHolder(
        holder: GenericViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Empty payloads fall back to a full bind, which also reattaches click handlers. A bind
        // with payloads leaves the handlers from the last full bind in place.
        if(payloads.size == 0){
            super.onBindViewHolder(holder, position, payloads)
            return;
        }
        val item = mDatas!![position]
        bind(holder, item, position, payloads)
    }

    private fun handleClickEvent(holder: GenericViewHolder, item: DATA) {
        if (mOnItemClickListeners.size() > 0) {
            for (j in 0 until mOnItemClickListeners.size()) {
                val id = mOnItemClickListeners.keyAt(j)
                val listener = mOnItemClickListeners.valueAt(j)
                // Ids that resolve to no view are skipped, so a listener for an id absent from the
                // layout never fires.
                val view = if (id == -1) {
                    holder.itemView
                } else {
                    holder[id]
                }
                if (view != null) {
                    view.onClick {
                        // layoutPosition is read at click time, so it reflects moves made after
                        // binding.
                        listener.onItemClick(item, holder.layoutPosition)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mDatas?.size ?: 0
    }

    override fun onViewRecycled(holder: GenericViewHolder) {

        super.onViewRecycled(holder)
        // Drops the holder's extras before it is reused.
        holder.clearViewHolder()
    }

    fun interface OnItemClickListener<DATA> {
        fun onItemClick(data: DATA, pos: Int)
    }

    abstract fun bind(holder: GenericViewHolder, data: DATA, position: Int)

    /**
     * Partial bind for payload updates; the default does nothing.
     */
    protected open fun bind(
        holder: GenericViewHolder,
        data: DATA,
        position: Int,
        payloads: List<Any>
    ) {
    }
}
