package com.fenledex.jj.view;

import com.fenledex.jj.helper.httphelper.entity.bzda.BzdaResultEntity;

public interface BzdzActView {
    /**
     * replace is passed with each load, letting the view choose between replacing and appending.
     */
    void loadSuccess(boolean replace,BzdaResultEntity data);
     void loadError(String msg);
     void zdSuccess();
}
