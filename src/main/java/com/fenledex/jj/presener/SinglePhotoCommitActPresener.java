/*
 * Forwards an edit field's focus changes to the view: true shows the soft keyboard and false hides
 * it. No keyboard state is stored, so each call acts whatever the current state. The constructor
 * stores the view and context and creates a model.
 */
package com.fenledex.jj.presener;

import android.content.Context;

import com.fenledex.jj.adapter.VpSinglePhotoAdapter;
import com.fenledex.jj.model.SinglePhotoCommitActModel;
import com.fenledex.jj.view.SinglePhotoCommitActView;

public class SinglePhotoCommitActPresener {
    private Context context;
    private SinglePhotoCommitActView spv;
    private SinglePhotoCommitActModel spm;
    private VpSinglePhotoAdapter vsa;

    public SinglePhotoCommitActPresener(SinglePhotoCommitActView spv,Context context){
        this.context=context;
        this.spv=spv;
        spm=new SinglePhotoCommitActModel();
    }

    public void onFocusChange(boolean b){
        if (b) {
            spv.showSoftInput();
        }else {
            spv.hideSoftInput();
        }
    }

}
