/*
 * Supplies one VolumeFragment for each volume to a pager, and keeps created fragments in an array
 * indexed by page so callers can fetch the live fragment for a position. setDatas must run with a
 * non-empty list before any page is requested, because it sizes that array. The other setters only
 * store values, and getItem copies all of them into the fragment each time it is asked. Only the
 * page that matches mCurrentItemIndex is told to start its pending init.
 */
package com.fenledex.jj.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenledex.jj.bean.bookdetail.BookInfo;
import com.fenledex.jj.bean.bookdetail.SimpleVersionBook;
import com.fenledex.jj.fragment.VolumeFragment;
import com.fenledex.jj.util.Logger;

import java.util.List;

public class VolumePagerAdapter extends FragmentStatePagerAdapter {

    private List<SimpleVersionBook> mVolumes;
    private String mOnlyid;
    private String mSearchKey;
    private BookInfo mBookInfo;
    private int mNeedLogin = 0;
    private List<String> mQQuns;
    private boolean needShowNewVersionBookDialog = true;
    private VolumeFragment[] mFragmentPool;
    /**
     * -1 matches no page, so no fragment gets peddingInit until setCurrentItemIndex is called.
     */
    private int mCurrentItemIndex = -1;

    public VolumePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public SimpleVersionBook getCurrentBook(int position) {
        // Returns null when no volumes are set or the position is at or past the end.
        if (mVolumes == null || mVolumes.size() <= position) {
            return null;
        }
        return mVolumes.get(position);
    }

    public void setQQuns(List<String> qQuns) {
        this.mQQuns = qQuns;
    }

    public void setDatas(List<SimpleVersionBook> volumes, String onlyid, BookInfo bookInfo) {
        mVolumes = volumes;
        mOnlyid = onlyid;
        mBookInfo = bookInfo;
        // A null or empty list leaves the earlier array, or null, in place.
        if ((volumes != null) && (volumes.size() > 0)) {
            mFragmentPool = new VolumeFragment[mVolumes.size()];
        }
    }

    public void setSearchKey(String searchKey) {
        mSearchKey = searchKey;
        Logger.d("VolumePagerAdapter.setSearchKey:" + searchKey);
    }

    public void needLogin(int needLogin) {
        mNeedLogin = needLogin;
    }

    public VolumeFragment getCurrentFragment(int position){
        if ((mFragmentPool != null ) && (position>=0) && (mFragmentPool.length > position)){
            return mFragmentPool[position];
        }
        return null;
    }

    public void needShowNewVersionBookDialog(boolean needShowNewVersionBookDialog) {
        this.needShowNewVersionBookDialog = needShowNewVersionBookDialog;
    }

    public void setCurrentItemIndex(int currentItemIndex) {
        mCurrentItemIndex = currentItemIndex;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Clearing the slot makes getCurrentFragment return null for the removed page, and getItem
        // creates a new fragment the next time that page is requested.
        if (mFragmentPool != null && position < mFragmentPool.length) mFragmentPool[position] = null;
    }

    @Override public Fragment getItem(int position) {
        final SimpleVersionBook volume = mVolumes.get(position);
        // Reuses the pooled fragment if one is still alive for this page.
        VolumeFragment fragment = mFragmentPool[position];
        if (fragment == null) {
            fragment = new VolumeFragment();
            mFragmentPool[position] = fragment;
        }
        fragment.setIndex(position);
        fragment.setOnlyId(mOnlyid);
        fragment.needLogin(mNeedLogin);
        fragment.needShowNewVersionBookDialog(needShowNewVersionBookDialog);
        fragment.setVolume(volume);
        fragment.setSearchKey(mSearchKey);
        fragment.setBookInfo(mBookInfo);
        fragment.setQquns(mQQuns);
        // Only the page the caller marked as current starts its pending init; for example, with
        // mCurrentItemIndex 2, only getItem(2) calls peddingInit.
        if(mCurrentItemIndex == position){
            Logger.d("VolumePagerAdapter:getItem:mCurrentItemIndex="+mCurrentItemIndex+",position="+position);
            fragment.peddingInit();
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mVolumes.get(position).volumes_name;
    }

    @Override
    public int getCount() {
        return mVolumes == null ? 0 : mVolumes.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Treating every page as gone makes the pager rebuild all fragments after
        // notifyDataSetChanged, so new volumes or settings reach them.
        return POSITION_NONE;
    }
}
