/*
 * Requests a question list through QuestionModel with caller-supplied parameters and a refresh
 * flag, and forwards the outcome to QuestionView. A response with code 0 has its result wrapped in
 * a QuestionResult. Any other code and any transport error both call QuestionError with the same
 * refresh flag, so the view handles them alike. Each callback stage writes a debug log line.
 */
package com.fenledex.jj.presener;

import com.fenledex.jj.helper.httphelper.Subject.Question.QuestionData;
import com.fenledex.jj.helper.httphelper.Subject.Question.QuestionResult;
import com.fenledex.jj.helper.httphelper.entity.NewApiBaseEntity;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.model.QuestionModel;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.view.QuestionView;

import java.util.List;
import java.util.Map;

public class QuestionPressener {
    private QuestionModel model;
    private QuestionView questionView;

    public QuestionPressener(QuestionView questionView) {
        this.questionView = questionView;
        model = new QuestionModel();
    }

    /**
     * isRefresh is final so the listener can pass it back to the view unchanged.
     */
    public void getQuestionList(Map<String, String> hs, final boolean isRefresh) {

        HttpCallBack httpCallBack = new HttpCallBack<NewApiBaseEntity<List<QuestionData>>>(new HttpLisenter<NewApiBaseEntity<List<QuestionData>>>() {
            @Override
            public void beforeRequest() {
                Logger.d("QuestionPressener", "beforeRequest");
            }

            @Override
            public void onNext(NewApiBaseEntity<List<QuestionData>> listNewApiBaseEntity) {
                Logger.d("QuestionPressener", "onNext-before-QuestionSuccess");

                // Code 0 is the only success case, and every other code is reported as an error.
                if (listNewApiBaseEntity.getCode() == 0) {
                    QuestionResult result = new QuestionResult();
                    // Only the entity's result is copied, so the code and other entity fields do
                    // not reach the view.
                    result.data = listNewApiBaseEntity.getResult();
                    questionView.QuestionSuccess(result, isRefresh);

                    Logger.d("QuestionPressener", "onNext-after-QuestionSuccess");
                } else {
                    questionView.QuestionError(isRefresh);
                }
            }

            @Override
            public void onError(String exception) {
                Logger.d("QuestionPressener", "onError");
                questionView.QuestionError(isRefresh);
            }

            @Override
            public void onComplete() {
                Logger.d("QuestionPressener", "onComplete");
            }
        });

        // The model runs the request with the callback built above, and hs and isRefresh are
        // passed through as given.
        model.getQuestionList(hs, isRefresh, httpCallBack);
    }


}
