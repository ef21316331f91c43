/*
 * Shows the user's questions as RecyclerView rows with a book name, text, image and an answer/edit
 * button, and fills in each row's date header and answer summary through an asynchronous request.
 * Binding sets the fixed fields at once. For questions with answers it calls getLastedAnswerTime,
 * which fetches the answers off the main thread and writes the results back on it. Because rows
 * are recycled, the question is stored as a tag on the header view and a response is applied only
 * if that tag still matches. Clicks on the row, the button and the book name all go to one
 * listener.
 */
package com.fenledex.jj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.helper.httphelper.Subject.Question.QuestionAnsterResult;
import com.fenledex.jj.helper.httphelper.Subject.Question.QuestionAnswer;
import com.fenledex.jj.helper.httphelper.Subject.Question.QuestionData;
import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.taltetia.common.base.utils.Subscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageQuizAdapter extends RecyclerView.Adapter<MessageQuizAdapter.MessageQuizViewHolder> {

    //进行分组悬浮标题用
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;
    public String mStickyString = "";
    private List<QuestionData> mDatas;
    private WeakReference<Context> mContextRefs;
    private List<String> mTestDatas;         //测试数据 title
    private OnItemClickListener mListener;
    public List<QuestionAnswer> mAnswerList;

    public MessageQuizAdapter(List<QuestionData> datas, Context mContext) {
        initDatas();
        mContextRefs = new WeakReference<>(mContext);
        mDatas = datas;
        mAnswerList = new ArrayList<>();
    }

    /**
     * Requests the question detail on the IO scheduler and delivers the result on the main thread.
     * Errors and completion are ignored, so on failure the row keeps whatever header and notice it
     * showed before.
     */
    private void getLastedAnswerTime(final QuestionData ques, final MessageQuizViewHolder holder) {
        HttpManager.getInstance().getHttpService().getQuestionDetail(ques.getId(),1,1024).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QuestionAnsterResult>() {
                    @Override
                    public void onCompleted(){}

                    @Override
                    public void onError(Throwable e){}

                    @Override
                    public void onNext(QuestionAnsterResult questionAnsterResult) {
                        // This identity check compares against the tag set in onBindViewHolder. If
                        // the holder has since been bound to another question, the late response
                        // would paint the wrong row, so it is dropped.
                        if (holder.mItemHeader.getTag(R.id.item_message_quiz_rv_header) != ques) {
                            return;
                        }
                        if(questionAnsterResult.status==1 ) {
                            if (questionAnsterResult != null && questionAnsterResult.data!=null) {
                                if (questionAnsterResult.data.answer != null) {
                                    List<QuestionAnswer> answerList = questionAnsterResult.data.answer;
                                    if (answerList.size()>0) {
                                        holder.mItemHeader.setVisibility(View.VISIBLE);
                                        // The header shows the date of the last answer in the
                                        // list: the part of created_at before the first space,
                                        // with hyphens turned into dots. A value shaped like
                                        // YYYY-MM-DD hh:mm:ss becomes YYYY.MM.DD.
                                        holder.mItemHeader.setText(answerList.get(answerList.size() - 1).getCreated_at().split(" ")[0].replaceAll("-","."));
                                        // Names are joined from the last answer back to the first
                                        // with 、 between them, and then the count is appended.
                                        // Example: answers by A, B, C give "C、B、A等3人回答了您的问题".
                                        StringBuffer abstArr=new StringBuffer();
                                        for(int i=answerList.size() - 1;i>=0;i--){
                                            QuestionAnswer answer=answerList.get(i);
                                            if(i>0){
                                                abstArr.append(answer.getUsername()+"、");
                                            }else {
                                                abstArr.append(answer.getUsername());
                                            }
                                        }
                                        abstArr.append("等"+answerList.size()+"人回答了您的问题");
                                        holder.mQuestionNotice.setText(abstArr.toString());
                                        holder.mQuestionNotice.setVisibility(View.VISIBLE);
                                    } else {
                                        holder.mQuestionNotice.setVisibility(View.GONE);
                                        holder.mItemHeader.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }

                });

    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mListener = listener;
    }

    /**
     * Swaps the list without notifying the RecyclerView, so the caller must trigger the refresh.
     */
    public void setDataSource(List<QuestionData> datas){
        mDatas =datas;
    }

    public List<QuestionData> getDatas(){
        return mDatas;
    }

    private void initDatas() {
        mTestDatas = new ArrayList<>();
        for (int i = 0; i < 25; i++) {
            if (i < 6) {
                mTestDatas.add("2017.12.19");
            } else if(i < 16){
                mTestDatas.add("2017.12.18");
            }else {
                mTestDatas.add("2017.12.17");
            }
        }
    }

    @Override
    public MessageQuizViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frag_quiz_rv, parent, false);
        return new MessageQuizViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MessageQuizViewHolder holder, int position) {
        final QuestionData question = mDatas.get(position);

        holder.mAnswerOrEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onEditClick(question);
                }

            }
        });

        holder.mBookName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onBookNameClick(question);
                }

            }
        });

        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(question);
                }

            }
        });

        // The tag must be set before the request starts so that the check in onNext sees the
        // current question.
        holder.mItemHeader.setTag(R.id.item_message_quiz_rv_header, question);
        // With no answers, no request is made and both views are hidden. Otherwise their
        // visibility is decided only when the response arrives, so until then they show what the
        // recycled view last had.
        if (question.getAnswer_num()==0) {
            holder.mQuestionNotice.setVisibility(View.GONE);
            holder.mItemHeader.setVisibility(View.GONE);
        } else {
            getLastedAnswerTime(question,holder);
        }
        // An answer status of 0 labels the button as edit, and any other value labels it as answer
        // now.
        holder.mAnswerOrEdit.setText(question.getAnswer_status()==0?"编辑":"立即回答");
        holder.mBookName.setText(question.getBookname());
        holder.mQuestionTitle.setText(question.getContent());
        // The image loads only while the weakly held Context is still alive.
        if (mContextRefs.get() != null) {
            Glide.with(mContextRefs.get()).load(question.getImg()).into(holder.mQuestionImg);
        }
    }

    private String dateFormat(String dateStr) {
        if (TextUtils.isEmpty(dateStr))
            return null;
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        if (dateStr.matches("[0-9]{1,}") == false) // non-numerical
            return null;

        String timeStr;
        if (dateStr.length() > 10)
            timeStr = fmt.format(new Date(Long.parseLong(dateStr))); // from a string format like "1388632549000"
        else
            timeStr = fmt.format(new Date(new Long(dateStr) * 1000L));  // from a string format like "1388632549"

        return timeStr;
    }
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDatas == null ? 0 : mDatas.size();
    }

    static class MessageQuizViewHolder extends RecyclerView.ViewHolder{
        public View mItemView;
        public TextView mBookName;
        public TextView mQuestionNotice;
        public TextView mAnswerOrEdit;
        public TextView mQuestionTitle;
        public ImageView mQuestionImg;
        public LinearLayout mLlAvatorContainer;
        public TextView mItemHeader;

        public MessageQuizViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mBookName = (TextView) itemView.findViewById(R.id.bookname);
            mQuestionNotice = (TextView) itemView.findViewById(R.id.question_notice);
            mAnswerOrEdit = (TextView) itemView.findViewById(R.id.answer);
            mQuestionTitle = (TextView) itemView.findViewById(R.id.question_title);
            mQuestionImg = (ImageView) itemView.findViewById(R.id.question_img);
            mLlAvatorContainer = (LinearLayout) itemView.findViewById(R.id.item_quiz_rv_ll_avatorContainer);
            mItemHeader = (TextView) itemView.findViewById(R.id.item_message_quiz_rv_header);
        }
    }

    /**
     * Each method receives the question bound to the row whose view was clicked.
     */
    public interface OnItemClickListener{
        void onItemClick(QuestionData questionData);
        void onEditClick(QuestionData questionData);
        void onBookNameClick(QuestionData questionData);
    }
}
