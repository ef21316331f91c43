/*
 * Keeps per-item feedback counts in an in-memory map on one shared instance, keyed by item id and
 * type joined with an underscore. The int overloads turn the id into a string first, so both forms
 * reach the same entries. Counts are lost when the process ends.
 */
package com.fenledex.jj.newutils;

import com.fenledex.jj.util.Logger;

import java.util.HashMap;

public class FeedbackInfoProvider {

    private HashMap<String, Integer> mFeedbackInfos = new HashMap<>();

    private FeedbackInfoProvider() {

    }

    public void save(String cid, int type, int count) {
        // For example, cid 12 and type 3 give the key "12_3"; saving the same key again overwrites
        // the count.
        mFeedbackInfos.put((cid + "_" + type), count);
        Logger.d("FeedbackInfoProvider.SAVE:key=" + cid + "_" + type + ",value=" + count);
    }

    public void save(int cid, int type, int count) {
        save(Integer.toString(cid), type, count);
    }

    public boolean contains(String cid, int type) {
        return mFeedbackInfos.containsKey(cid + "_" + type);
    }

    public int getNumByBookId(String cid, int type) {
        Integer nums = mFeedbackInfos.get(cid + "_" + type);
        // Unknown keys give 0; use contains to tell a stored 0 from a missing entry.
        return nums == null ? 0 : nums;
    }

    public int getNumByBookId(int cid, int type) {
        return getNumByBookId(Integer.toString(cid), type);
    }

    private static class FeedbackInfoProviderHolder {
        private static FeedbackInfoProvider INSTANCE = new FeedbackInfoProvider();
    }

    public static FeedbackInfoProvider getInstance() {
        return FeedbackInfoProviderHolder.INSTANCE;
    }
}
