/*
 * Provides one lazily created shared instance through a holder class; the class declares no other
 * members.
 */
package com.fenledex.jj.newutils;

public class DonwloadManager {

    private DonwloadManager(){

    }

    public static DonwloadManager getInstance(){
        return DownloadManagerHolder.INSTANCE;
    }


    private static class DownloadManagerHolder{
        private static DonwloadManager INSTANCE = new DonwloadManager();
    }

}
