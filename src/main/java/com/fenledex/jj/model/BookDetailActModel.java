package com.fenledex.jj.model;

import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.helper.httphelper.Subject.BookDetailSubject;
import com.fenledex.jj.helper.httphelper.Subject.DeleteCollectSubject;
import com.fenledex.jj.helper.httphelper.Subject.UploadHomeWorkAnswerSubject;
import com.fenledex.jj.provider.GradeProvider;
import com.taltetia.common.base.utils.Subscriber;

/**
 * A book's detail page: its details, adding it to / removing it from the collection, and the
 * names of its subject and grade.
 */
public class BookDetailActModel {

    /** Whether the book is in the user's collection (1) or not (0). */
    public int collectFlag;

    public void getHeadDataFromNet(int bookId, Subscriber<BookDetailSubject> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().getBookDetailInfo(bookId, 0), callBack);
    }

    public void addBookToCollect(String bookCode, Subscriber<UploadHomeWorkAnswerSubject> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().addOneOfCollect("addcollect", bookCode), callBack);
    }

    public void deleteBookFromCollect(String bookCode, Subscriber<DeleteCollectSubject> callBack) {
        Requests.send(HttpManager.getInstance().getHttpService().deleteOneOfCollect(bookCode), callBack);
    }

    /** Subject ids as the app numbers them: 2 语文, 4 数学, 8 英语, 16 其他. */
    public String getSubjectFromInt(int subjectId) {
        switch (subjectId) {
            case 2:
                return "语文";
            case 4:
                return "数学";
            case 8:
                return "英语";
            case 16:
                return "其他";
            default:
                return "";
        }
    }

    public String getGradeFromInt(int gradeId) {
        return GradeProvider.getInstance().getGradeByPosition(gradeId);
    }
}
