/*
 * Wraps a row view, looking up child views by id and keeping caller-attached extra values under
 * integer keys, which clearViewHolder empties.
 */
package com.jj.common.base.adpater

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GenericViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var mViewHolder: SparseArray<View>? = null
    private val mExtraHolder = SparseArray<Any>()
    fun putExtra(key: Int, extra: Any?) {
        mExtraHolder.put(key, extra)
    }

    fun getExtra(key: Int): Any? {
        return mExtraHolder[key]
    }

    /**
     * The cast to T is unchecked, so asking for the wrong view type fails where the caller uses
     * the result; an id with no matching view yields null.
     */
    operator fun <T : View?> get(resId: Int): T {
        var view = mViewHolder?.get(resId)
        if (view == null) {
            view = itemView.findViewById(resId)
            mViewHolder?.put(resId, view)
        }
        return view as T
    }

    /**
     * The view under resId, for callers that name no view type.
     */
    @JvmName("getView")
    operator fun get(resId: Int): View? = get<View?>(resId)

    fun clearViewHolder() {
        if (mViewHolder != null) {
            mViewHolder!!.clear()
        }
        mExtraHolder.clear()
    }
}
