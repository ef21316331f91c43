/*
 * Pairs a SeeAnswerDetailPicView with a SeeAnswerDetailPicModel created in the constructor, and
 * defines nothing further.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.model.SeeAnswerDetailPicModel;
import com.fenledex.jj.view.SeeAnswerDetailPicView;

public class SeeAnswerDetailPicPresener {
    private SeeAnswerDetailPicView spv;
    private SeeAnswerDetailPicModel spm;

    public SeeAnswerDetailPicPresener(SeeAnswerDetailPicView spv){
        this.spv=spv;
        spm=new SeeAnswerDetailPicModel();
    }

}
