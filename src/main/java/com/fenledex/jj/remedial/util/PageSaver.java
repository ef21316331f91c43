/*
 * Keeps lists of selected page indexes in memory only, keyed first by book id and then by a second
 * int id (type or subject). One process-wide instance is built lazily through a holder class. save
 * replaces a whole list, while select and unselect edit a list in place and create empty book and
 * id entries on demand. isSelected and both loadSelectedPages methods only read. Lists passed to
 * save and lists found by loadSelectedPages are the stored objects themselves, so a caller's
 * changes to them show up here.
 */
package com.fenledex.jj.remedial.util;

import android.util.SparseArray;

import com.fenledex.jj.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class PageSaver {

    // bookid key
    private SparseArray<SparseArray<List<Integer>>> mSavedPages;

    private PageSaver() {
        mSavedPages = new SparseArray<>();
    }

    public static PageSaver getInstance() {
        return PageSaverHolder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built the first time getInstance runs, under the JVM's class-init
     * lock; the methods themselves take no lock.
     */
    private static class PageSaverHolder {
        private static final PageSaver INSTANCE = new PageSaver();
    }

    public void save(int bookid, int typeid, List<Integer> pages) {
        SparseArray<List<Integer>> list = null;
        if ((list = mSavedPages.get(bookid)) == null) {
            list = new SparseArray<>();
            mSavedPages.put(bookid, list);
        }
        // Stores the caller's list object, replacing any earlier list for this type.
        list.put(typeid, pages);
        Logger.d("save:bookid=" + bookid + ",typeid=" + typeid + ",pages=" + pages);
    }


    /**
     * Returns null when nothing was ever stored for the book.
     */
    public SparseArray<List<Integer>> loadSelectedPages(int bookid) {
        return mSavedPages.get(bookid);
    }



    public void select(int bookid, int subjectId, int index) {
        SparseArray<List<Integer>> arrays = mSavedPages.get(bookid);
        if(arrays==null){
            arrays=new SparseArray<>();
            mSavedPages.put(bookid,arrays);
        }
        List<Integer> savedPages= arrays.get(subjectId);
        if(savedPages==null){
            savedPages=new ArrayList<>();
            arrays.put(subjectId,savedPages);
        }
        // The contains check keeps each index at most once, so selecting twice does nothing.
        if(!savedPages.contains(index)){
            savedPages.add(index);
        }
    }

    public boolean isSelected(int bookid, int subjectId, int index) {
        SparseArray<List<Integer>> arrays = mSavedPages.get(bookid);
        if(arrays==null){
           return false;
        }
        List<Integer> savedPages= arrays.get(subjectId);
        if(savedPages==null){
            return false;
        }else{
            return savedPages.contains(index);
        }


    }

    public void unselect(int bookid, int subjectId, int index) {
        SparseArray<List<Integer>> arrays = mSavedPages.get(bookid);
        if(arrays==null){
            // Even for a book or id never seen, empty entries are created, so a later
            // loadSelectedPages(bookid) returns a non-null array.
            arrays=new SparseArray<>();
            mSavedPages.put(bookid,arrays);
        }
        List<Integer> savedPages= arrays.get(subjectId);
        if(savedPages==null){
            savedPages=new ArrayList<>();
            arrays.put(subjectId,savedPages);
        }
        if(savedPages.contains(index)){
            // Boxing picks remove(Object); remove(int) would treat the value as a position, e.g.
            // removing 3 from [7, 3] would throw instead of leaving [7].
            savedPages.remove(Integer.valueOf(index));
        }
    }

    public List<Integer> loadSelectedPages(int bookid, int typeid) {
        List<Integer> pages = null;
        SparseArray<List<Integer>> list = mSavedPages.get(bookid);
        if (list != null) {
            pages = list.get(typeid);
        }
        // A missing list yields a new empty list that is not stored, so adding to it changes
        // nothing here.
        if(pages==null){
            pages=new ArrayList<>();
        }
        Logger.d("loadSelectedPages:bookid=" + bookid + ",typeid=" + typeid + ",pages=" + pages);
        return pages;
    }


    public void delete(int bookid, int typeid) {
        SparseArray<List<Integer>> list = null;
        if ((list = mSavedPages.get(bookid)) == null) {
            return;
        }
        // Removing a type id that is not present leaves the array unchanged.
        list.remove(typeid);
    }

    public void delete(int bookid) {
        mSavedPages.remove(bookid);
    }
}
