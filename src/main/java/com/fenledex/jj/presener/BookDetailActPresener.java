/*
 * Loads a book's detail header and handles its collect toggle. Each network path first checks
 * connectivity with SplashUtils and calls showNetError when offline; otherwise it asks
 * BookDetailActModel to send the request and gets the reply through an HttpCallBack listener that
 * updates BookDetailActView. The model's collectFlag is the shared state: the header fetch seeds
 * it from the server, and each collect or delete reply rewrites it before the view's collect label
 * is redrawn from it.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.app.MyApp;
import com.fenledex.jj.helper.httphelper.Subject.BookDetailSubject;
import com.fenledex.jj.helper.httphelper.Subject.DeleteCollectSubject;
import com.fenledex.jj.helper.httphelper.Subject.UploadHomeWorkAnswerSubject;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.model.BookDetailActModel;
import com.fenledex.jj.util.SplashUtils;
import com.fenledex.jj.view.BookDetailActView;

public class BookDetailActPresener {
    private BookDetailActView bdv;
    private BookDetailActModel bdm;

    public BookDetailActPresener(BookDetailActView bdv) {
        this.bdv = bdv;
        this.bdm = new BookDetailActModel();
    }

    public void getRecommentDataFromDb(int bookid) {

    }

    public void getHeadDataFromNet(int bookid) {
        if (SplashUtils.checkedConnStates(MyApp.getAppContext())) {
            bdm.getHeadDataFromNet(bookid, new HttpCallBack<>(new HttpLisenter<BookDetailSubject>() {
                @Override
                public void beforeRequest() {

                }

                @Override
                public void onNext(BookDetailSubject bds) {
                    // Seeding collectFlag from is_collected means later add or delete replies and
                    // the label start from the server's view of the book.
                    bdm.collectFlag = bds.getIs_collected();
                    bdv.initHeadWithData(bds,false);
                }

                @Override
                public void onError(String errorMessage) {
                    bdv.showNetError();
                }

                @Override
                public void onComplete() {

                }
            }));
        } else {
            bdv.showNetError();
        }
    }

    public void getHeadDataFromDb(int bookid) {

    }

    public String switchIntToSubject(int subject_id) {
        return bdm.getSubjectFromInt(subject_id);
    }

    public String switchIntToGrade(int grade_id) {
        return bdm.getGradeFromInt(grade_id);
    }

    /**
     * is_collected picks the request: false adds bookcode to the collection and true deletes it. A
     * user who is not logged in is sent back to log in and no request is made. A failed request
     * runs an empty onError, so the flag and label keep their old values.
     */
    public void responceCollectClicked(boolean is_collected,final String bookcode) {
        if (MyApp.hasLogin) {
            if(!is_collected){
                if (SplashUtils.checkedConnStates(MyApp.getAppContext())){
                    bdm.addBookToCollect(bookcode, new HttpCallBack<>(new HttpLisenter<UploadHomeWorkAnswerSubject>() {
                        @Override
                        public void beforeRequest() {

                        }

                        @Override
                        public void onNext(UploadHomeWorkAnswerSubject uhwas) {
                            // Status 1 sets the flag to 1, redraws the label, and asks the view to
                            // insert into its database and save photos. Status 2 also sets 1 but
                            // only shows the already-collected toast, without redrawing. Status 4
                            // sets 0 and redraws. Any other status changes nothing.
                            switch (uhwas.status) {
                                case 1:
                                    bdm.collectFlag=1;
                                    bdv.changeCollectTvWithFlag(bdm.collectFlag);
                                    bdv.updataDataBaseInsert();
                                    bdv.saveTwoMorePhoto();
                                    break;
                                case 2:
                                    bdm.collectFlag=1;
                                    bdv.toastHasCollected();
                                    break;
                                case 4:
                                    bdm.collectFlag=0;
                                    bdv.changeCollectTvWithFlag(bdm.collectFlag);
                                    break;
                            }
                        }

                        @Override
                        public void onError(String errorMessage) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
                }else{
                    bdv.showNetError();
                }
            }else{
                if (SplashUtils.checkedConnStates(MyApp.getAppContext())){
                    bdm.deleteBookFromCollect(bookcode,new HttpCallBack<>(new HttpLisenter<DeleteCollectSubject>() {
                        @Override
                        public void beforeRequest() {

                        }

                        @Override
                        public void onNext(DeleteCollectSubject deleteCollectSubject) {
                            // Status 0 keeps the book marked as collected (flag 1), and any other
                            // status clears it to 0. In both cases the label is redrawn and the
                            // server's message is shown.
                            if(deleteCollectSubject.status==0){
                                bdm.collectFlag=1;
                            }else{
                                bdm.collectFlag=0;
                            }
                            bdv.changeCollectTvWithFlag(bdm.collectFlag);
                            bdv.toastDeleteMsg(deleteCollectSubject.message);
                        }

                        @Override
                        public void onError(String errorMessage) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
                }else{
                    bdv.showNetError();
                }
            }
        }else{
            // Reached only when MyApp.hasLogin is false.
            bdv.backToHomeToLogin();
        }
    }
}
