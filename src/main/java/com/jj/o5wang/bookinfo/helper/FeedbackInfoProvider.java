/*
 * Keeps an in-memory number per book page in one shared, lazily created instance. Keys join the
 * book id and page with an underscore, so the int overloads reach the same entry: book 12 or "12"
 * with page 3 both use "12_3".
 */
package com.jj.o5wang.bookinfo.helper;

import java.util.HashMap;

public class FeedbackInfoProvider {
    private HashMap<String,Integer> mFeedbackInfos=new HashMap<>();

    private FeedbackInfoProvider(){

    }

    public void save(String bookid,int page,int num){
        mFeedbackInfos.put(bookid+"_"+page,num);
    }

    public void save(int bookid,int page,int num){
        save(Integer.toString(bookid),page,num);
    }

    public boolean contains(String bookid,int page){
        return mFeedbackInfos.containsKey(bookid+"_"+page);
    }

    public int getNumByBookId(String bookid,int page){
        Integer r= mFeedbackInfos.get(bookid+"_"+page);
        // A page never saved reads as 0, so use contains to tell it apart from a stored 0.
        return r==null?0:r;
    }

    public int getNumByBookId(int bookid,int page){
        return getNumByBookId(Integer.toString(bookid),page);
    }

    public static FeedbackInfoProvider getInstance(){
        return FeedbackInfoProviderHolder.INSTANCE;
    }

    private static class FeedbackInfoProviderHolder{
        private static FeedbackInfoProvider INSTANCE=new FeedbackInfoProvider();
    }
}
