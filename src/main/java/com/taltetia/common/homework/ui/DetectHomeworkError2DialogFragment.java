/*
 * Shows a bottom dialog when a photographed homework does not belong to the current workbook. If
 * the record carries a matched extra book, the dialog shows that book's cover and name and offers
 * to add the homework to it. Otherwise it shows a retake panel instead. Both states also offer
 * adding the homework without a book and searching. Choices reach the listener as "retake" or
 * "search", and as "finish" once an activity has been started. setDatas has to run before the view
 * is built, because init reads the record only once.
 */
package com.taltetia.common.homework.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.base.BottomFragmentDialog;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.homework.bean.HomeworkRecord;
import com.taltetia.common.homework.utils.HomeworkRecordHelper;
import com.taltetia.common.interf.OnRequestListener;

import java.util.ArrayList;

public class DetectHomeworkError2DialogFragment extends BottomFragmentDialog {


    /**
     * A back press is reported to the listener as a retake request before true is returned to the
     * base dialog's back handling.
     */
    @Override
    protected boolean onBackPressedDisable() {
        if (mListener != null) {
            mListener.onItemClick("retake", 0);
        }
        return true;
    }

    @Override
    protected boolean canceledOnTouchOutside() {
        return false;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_take_homework_photo_error2;
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Receives the action strings, always with position 0. When it is null, every button still
     * works locally but nothing is reported.
     */
    private OnItemClickListener<String> mListener;
    /**
     * Holds the record being placed. Its extraBook decides which panel init shows.
     */
    private HomeworkRecord mHomeworkRecord;

    public void setDatas(HomeworkRecord pHomeworkRecord) {
        mHomeworkRecord = pHomeworkRecord;
    }

    public void setOnItemClickListener(OnItemClickListener<String> pItemClickListener) {
        mListener = pItemClickListener;
    }

    /**
     * This is reached only from the add-book button, and init wires that button only when
     * extraBook was present. So extraBook can be read here without a check, while the record
     * itself is checked again.
     */
    private void addBook() {
        if (mHomeworkRecord == null) {
            ToastUtil.toastCS("数据丢失，请关闭弹窗重新拍照吧!", false);

            return;
        }

        HomeworkRecordHelper.getInstance().addHomeworkToBook(mHomeworkRecord.id, mHomeworkRecord.extraBook.bookid, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object pObject) {
                ToastUtil.toastCS("添加成功!", true);
                // On success it opens the record screen for the matched book. Its non-zero id
                // makes the screen receive the record and the check flag.
                toHomeworkRecordActivity(mHomeworkRecord.extraBook.bookid, mHomeworkRecord.extraBook.typeid);
            }

            @Override
            public void onFailure(String pCode) {
                ToastUtil.toastCS("添加失败:" + pCode, false);
            }
        });
    }

    /**
     * A book id of 0 means no book. show_check and extra_homework are added only for a real book
     * with a record. "finish" is sent after the activity starts. Once the dialog is dismissed or
     * its screen is gone, a late answer opens nothing.
     */
    private void toHomeworkRecordActivity(int pBookId, int pTypeId) {
        if (!isAdded()) {
            return;
        }
        Intent lIntent = new Intent(getActivity(), HomeworkRecord3Activity.class);
        lIntent.putExtra("type_id", pTypeId);
        lIntent.putExtra("book_id", pBookId);
        if (pBookId != 0 && mHomeworkRecord != null) {
            lIntent.putExtra("show_check", 1);
            lIntent.putExtra("extra_homework", mHomeworkRecord);
        }
        startActivity(lIntent);
        if (mListener != null) {
            mListener.onItemClick("finish", 0);
        }
    }

    /**
     * Opens the detection screen for the given book and type, passing a one-element list that
     * holds the current record. It then reports "finish" so the caller can close its flow.
     */
    public void toHomeworkDetectionActivity(int pBookId, int pTypeId) {
        Intent lIntent = new Intent(getActivity(), HomeworkDetection2Activity.class);
        lIntent.putExtra("type_id", pTypeId);
        lIntent.putExtra("book_id", pBookId);
        ArrayList<HomeworkRecord> lHomeworkRecordList = new ArrayList<>();
        lHomeworkRecordList.add(mHomeworkRecord);
        lIntent.putParcelableArrayListExtra("homework_records", lHomeworkRecordList);
        startActivity(lIntent);
        if (mListener != null) {
            mListener.onItemClick("finish", 0);
        }
    }

    private void addHomework() {
        if (mHomeworkRecord == null) {
            ToastUtil.toastCS("数据丢失，请关闭弹窗重新拍照吧!", false);

            return;
        }
        // A book id of 0 adds the homework without attaching it to any book.
        HomeworkRecordHelper.getInstance().addHomeworkToBook(mHomeworkRecord.id, 0, new OnRequestListener<Object>() {
            @Override
            public void onSuccess(Object pObject) {
                ToastUtil.toastCS("添加成功!", true);
                // Passing 0 for both ids opens the record screen with only type and book extras,
                // and without the record.
                toHomeworkRecordActivity(0, 0);
            }

            @Override
            public void onFailure(String pCode) {
                ToastUtil.toastCS("添加失败:" + pCode, false);
            }
        });
    }

    @Override
    protected void init(View pView) {
        View lTvRetake = pView.findViewById(R.id.dialog_take_homework_photo_error_tv_retake);
        TextView lTitle = pView.findViewById(R.id.dialog_take_homework_photo_error_tv_title);

        View lVRetake = pView.findViewById(R.id.dialog_take_homework_photo_error_v_retake);
        View lTvRetake2 = pView.findViewById(R.id.dialog_take_homework_photo_error_tv_retake2);

        View lVOtherBook = pView.findViewById(R.id.dialog_take_homework_photo_error_v_detection_other_book);

        // The matched-book panel is used only when a record exists and it carries an extraBook.
        // Otherwise the plain retake panel is shown.
        if (mHomeworkRecord != null && mHomeworkRecord.extraBook != null) {
            lTitle.setText("您拍摄的作业不属于当前练习册！已为你匹配以下练习册：");
            lVOtherBook.setVisibility(View.VISIBLE);
            lVRetake.setVisibility(View.GONE);
            ImageView ivCover = pView.findViewById(R.id.dialog_take_homework_photo_error_v_detection_other_book_iv_cover);
            // Glide.with(this) ties the cover load to this fragment's lifecycle.
            Glide.with(this).load(mHomeworkRecord.extraBook.cover).into(ivCover);
            TextView tvBookName = pView.findViewById(R.id.dialog_take_homework_photo_error_v_detection_other_book_tv_bookname);
            tvBookName.setText(mHomeworkRecord.extraBook.bookname);
            pView.findViewById(R.id.dialog_take_homework_photo_error_tv_add_book).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addBook();
                }
            });
        } else {
            lTitle.setText("您拍摄的作业不属于当前练习册！");
            lVOtherBook.setVisibility(View.GONE);
            lVRetake.setVisibility(View.VISIBLE);
            // This second retake button, inside the retake panel, sends the same "retake" action
            // as the top retake button.
            lTvRetake2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick("retake", 0);
                    }
                }
            });
        }

        // The add-homework button is wired in both states, so the homework can always be added
        // without a book.
        pView.findViewById(R.id.dialog_take_homework_photo_error_tv_add_homework).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addHomework();
            }
        });
        View lTvSearch = pView.findViewById(R.id.dialog_take_homework_photo_error_tv_search);
        lTvRetake.setOnClickListener(pView1 -> {
            if (mListener != null) {
                mListener.onItemClick("retake", 0);
            }
        });
        lTvSearch.setOnClickListener(pView1 -> {
            if (mListener != null) {
                mListener.onItemClick("search", 0);
            }
        });
    }
}
