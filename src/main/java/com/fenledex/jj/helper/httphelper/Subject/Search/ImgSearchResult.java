package com.fenledex.jj.helper.httphelper.Subject.Search;

import com.fenledex.jj.helper.httphelper.Subject.Search.ImgSearchInfo;
import java.util.List;

/**
 * The books found by a cover picture.
 */
public class ImgSearchResult {
    public int status;
    public String msg;
    public List<ImgSearchInfo> data;
}
