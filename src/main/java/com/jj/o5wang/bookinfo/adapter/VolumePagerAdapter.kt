/*
 * Pages one VolumeFragment per volume, handing each page the settings held here. setDatas must run
 * with a non-empty list before the pager asks for items, because getItem and getPageTitle
 * dereference the list and pool without checks. getItem reuses a pooled fragment or creates one,
 * then pushes the current settings into it. destroyItem empties that slot again. Returning
 * POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so changed flags or
 * data reach the fragments.
 */
package com.jj.o5wang.bookinfo.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.jj.o5wang.bookinfo.VolumeFragment
import com.jj.o5wang.http.BookInfo
import com.jj.o5wang.http.SimpleVersionBook

class VolumePagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
    private var mVolumes: List<SimpleVersionBook>? = null
    private var isCollected = true
    private var mCurrentItemIndex = -1
    private var mOnlyid: String? = null
    private var mBookInfo: BookInfo? = null
    /**
     * One slot per volume, filled in getItem and cleared in destroyItem, so callers can reach a
     * page that is currently alive.
     */
    private var mFragmentPool: Array<VolumeFragment?>? = null
    private var mSearchKey: String? = null
    private var mNeedLogin: Int = 0

    fun getCurrentBook(pos: Int): SimpleVersionBook? {
        if (mVolumes != null && mVolumes!!.size > pos) {
            return mVolumes!![pos]
        }
        return null
    }

    fun setDatas(volumes: List<SimpleVersionBook>?, onlyid: String?, bookInfo: BookInfo?) {
        mVolumes = volumes
        mOnlyid = onlyid
        mBookInfo = bookInfo
        // A null or empty list keeps the old pool; getCount still reports 0 for an empty or null
        // list.
        if (volumes != null && volumes.size > 0) {
            mFragmentPool = arrayOfNulls(volumes.size)
        }
    }

    fun isCollected(isCollected: Boolean) {
        this.isCollected = isCollected
    }

    fun setSearchKey(searchKey: String) {
        mSearchKey = searchKey
    }

    fun needLogin(needLogin: Int) {
        this.mNeedLogin = needLogin
    }

    fun getCurrentFragment(pos: Int): VolumeFragment? {
        return if (mFragmentPool == null) {
            null
        } else {
            // Returns null for negative or out-of-range positions and for pages the pager has
            // already destroyed.
            if (pos >= 0 && mFragmentPool!!.size > pos) mFragmentPool!![pos] else null
        }
    }

    fun setCurrentItemIndex(currentItemIndex: Int) {
        mCurrentItemIndex = currentItemIndex
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        val pool = mFragmentPool
        // Clearing the slot stops getCurrentFragment from handing out a fragment the pager has let
        // go.
        if (pool != null && position < pool.size) pool[position] = null
    }

    override fun getItem(position: Int): Fragment {
        val book = mVolumes!![position]
        var fragment = mFragmentPool!![position]
        if (fragment == null) {
            fragment = VolumeFragment()
            mFragmentPool!![position] = fragment
        }
        fragment.setIndex(position)
        fragment.isCollected(isCollected)
        fragment.setOnlyId(mOnlyid)
        fragment.needLogin(mNeedLogin)
        fragment.setVolume(book)
        fragment.setSearchKey(mSearchKey)
        fragment.setBookInfo(mBookInfo)
        // Only the page at the recorded index gets peddingInit. For example, with index 2 the page
        // at position 2 gets it and pages 0 and 1 do not.
        if (mCurrentItemIndex == position) {
            fragment.peddingInit()
        }
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mVolumes!![position].volumes_name
    }

    override fun getCount(): Int {
        return mVolumes?.size ?: 0
    }

    /**
     * Treating every page as changed rebuilds all pages on refresh.
     */
    override fun getItemPosition(obj: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
