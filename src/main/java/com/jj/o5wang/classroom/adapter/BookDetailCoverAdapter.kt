/*
 * Shows book covers loaded through Glide and marks one selected position: a tag is shown and a
 * dimming layer is hidden. Each bind keeps a weak reference to the cover ImageView, keyed by
 * position, so getViewLocation can report where that view is in the window. A bind that carries a
 * Boolean payload only toggles the selection views and does not reload the image. onSelected
 * rebinds every row in full.
 */
package com.jj.o5wang.classroom.adapter

import android.graphics.drawable.Drawable
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.jj.common.base.adpater.GenericAdapter
import com.jj.common.base.adpater.GenericViewHolder
import com.jj.common.utils.Logger
import com.jj.common.utils.RequestListenerAdapter
import com.jj.o5wang.http.SimpleVersionBook
import com.fenledex.jj.R
import com.ralvevan.jj.newutils.glide.CustomGlideUrl
import com.ralvevan.jj.newutils.glide.GlideUrlTransfer
import net.pellazo.camera.inner.ExceptionUtil
import java.lang.ref.WeakReference

class BookDetailCoverAdapter : GenericAdapter<SimpleVersionBook>() {

    override fun getLayoutRes(): Int = R.layout.item_o5wang_bookdetail_cover

    private var mLastSelectedIndex = -1
    /**
     * -1 matches no position, so until onSelected is called every cover shows the layer and no
     * tag.
     */
    private var mSelectedIndex = -1

    override fun bind(holder: GenericViewHolder, book: SimpleVersionBook, position: Int) {

        val imgCover = holder.get<ImageView>(R.id.item_bookdetail_cover_iv_bookcover)

        // Both listener callbacks return false, so Glide still carries out its usual handling of
        // the failure or the loaded image; the listener only logs errors.
        Glide.with(holder.itemView.context)
                .load(GlideUrlTransfer.transfer(book.cover))
                .placeholder(R.drawable.o5wang_img_loading)
                .listener(object : RequestListenerAdapter<CustomGlideUrl, Drawable>() {
                    override fun onException(e: java.lang.Exception?, model: CustomGlideUrl?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        Logger.d("BookDetailCoverAdapter loadimage error=${ExceptionUtil.getMessageFromExceptionSafely(e)}")
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: CustomGlideUrl?, target: Target<Drawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
                        return false
                    }
                })
                .into(imgCover!!)

        // Tag and layer are always set to opposite states: the selected cover shows its tag
        // without the dimming layer.
        holder.get<View>(R.id.item_bookdetail_cover_iv_select_tag)?.visibility = if (mSelectedIndex == position) View.VISIBLE else View.GONE
        holder.get<View>(R.id.item_bookdetail_cover_v_layer)?.visibility = if (mSelectedIndex == position) View.GONE else View.VISIBLE

        holder.get<TextView>(R.id.item_bookdetail_cover_tv_desc)?.run {
            text = "${book.year}${book.volumes_name}"
        }
		// mRects is recreated if it is null, so the put below never fails.
		if(mRects==null){
			mRects=SparseArray()
		}
		// A weak reference avoids keeping views alive after their holders are dropped; a later
		// bind at the same position replaces the entry.
		mRects!!.put(position, WeakReference(imgCover))
    }
    private var mRects :SparseArray<WeakReference<ImageView>>?=SparseArray()

	/**
	 * Returns [x, y] in window coordinates, or null when no view is recorded for pos. Also null
	 * when the recorded view has been collected.
	 */
	fun getViewLocation(pos:Int):IntArray?{
		// The !! throws if mRects has been set to null and no bind has recreated it since.
		val weakRefVal = mRects!!.get(pos)

		if(weakRefVal!=null){
			val v=weakRefVal.get() ?: return null
			val pos=IntArray(2)
			v.getLocationInWindow(pos)
			return pos
		}

		return null
	}

	override fun onViewRecycled(holder: GenericViewHolder) {
		super.onViewRecycled(holder)
		// The entry is removed by the holder's current layoutPosition, which is the position the
		// view was recorded under only if the item has not moved since it was bound.
		mRects!!.remove(holder.layoutPosition)
		Logger.d("onViewRecycled:pos=${holder.layoutPosition}")
	}

	override fun onBindViewHolder(holder: GenericViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full bind, which goes through bind() and reloads the
        // cover.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        // Only the first payload is read, and only a Boolean changes anything, with true meaning
        // selected; any other payload leaves the row unchanged.
        val payload = payloads[0]
        if (payload is Boolean) {
            holder.get<View>(R.id.item_bookdetail_cover_iv_select_tag)?.visibility = if (payload) View.VISIBLE else View.GONE
            holder.get<View>(R.id.item_bookdetail_cover_v_layer)?.visibility = if (payload) View.GONE else View.VISIBLE
        }
    }

    fun onSelected(index: Int) {
        mSelectedIndex = index
        // Rebinds every row in full rather than sending a Boolean payload, so all covers go
        // through Glide again.
        notifyDataSetChanged()
    }


}
