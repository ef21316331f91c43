/*
 * Fragment showing a homework photo in a zoomable PhotoView with a DetectionView overlay that
 * marks questions, wrong spots and right marks. Once the view exists, the HomeworkRecord set
 * beforehand is used to fetch the detection result by id. On success the marks go to the overlay,
 * the photo is loaded with Glide, and each zoom or pan of the photo moves the overlay with it.
 * Tapping a marked question opens HomeworkAnalysisActivity with all questions and the photo URL,
 * and the answer display can be toggled at any time.
 */
package com.taltetia.common.homework.ui;

import android.content.Intent;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.fenledex.jj.R;
import com.fenledex.jj.dict_en.util.ListUtils;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.Logger;
import com.fenledex.jj.util.ToastUtil;
import com.taltetia.common.homework.bean.HomeworkPigaiDetail;
import com.taltetia.common.homework.bean.HomeworkRecord;
import com.taltetia.common.homework.bean.question.Question;
import com.taltetia.common.homework.bean.question.Right;
import com.taltetia.common.homework.bean.question.Wrong;
import com.taltetia.common.homework.utils.HomeworkRecordHelper;
import com.taltetia.common.homework.widget.DetectionView;
import com.taltetia.common.interf.OnRequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 详细批改布局
 */
public class HomeworkDetectionFragment extends Fragment {
    private PhotoView mPhotoView;
    private DetectionView mDetectionView;
    /**
     * Kept so that a value set before the view exists is applied in init().
     */
    private boolean mShowAnswer = false;
    private HomeworkRecord mHomeworkRecord;

    /**
     * Can be called before onViewCreated(): the flag is stored, and the overlay, when present, is
     * redrawn at once.
     */
    public void controlAnswerDisplay(boolean show) {
        mShowAnswer = show;
        if (mDetectionView != null) {
            mDetectionView.showAnswer(show);
            mDetectionView.invalidate();
        }
    }

    /**
     * Must be set before the view is created; fetchDatas() reads it then and does nothing when it
     * is null.
     */
    public void setHomeworkRecord(HomeworkRecord homeworkRecord) {
        this.mHomeworkRecord = homeworkRecord;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_homework_detection, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPhotoView = view.findViewById(R.id.fragment_homework_detection_pv);
        mDetectionView = view.findViewById(R.id.fragment_homework_detection_dv);
        init();
    }

    private void init() {
        mDetectionView.showAnswer(mShowAnswer);
        fetchDatas();
    }

    /**
     * Runs after a successful fetch and ties the overlay's position to the photo's display
     * rectangle and scale.
     */
    private void initDetection(final HomeworkPigaiDetail data) {
        // Boxes arrive as x, y, width and height and become left, top, right, bottom: x=10, y=20,
        // w=30, h=40 gives RectF(10, 20, 40, 60).
        mDetectionView.setQuestionDatas(data.timu, new DetectionView.RectFConverter<Question>() {
            @Override
            public RectF convert(Question question) {
                return new RectF(question.x, question.y, question.x + question.w, question.y + question.h);
            }
        });
        mDetectionView.setWrongDatas(data.wrongs, new DetectionView.RectFConverter<Wrong>() {
            @Override
            public RectF convert(Wrong wrong) {
                return new RectF(wrong.x, wrong.y, wrong.x + wrong.w, wrong.y + wrong.h);
            }
        });
        // Right marks are single points at their x and y.
        mDetectionView.setRightsDatas(data.rights, new DetectionView.PointFConverter<Right>() {
            @Override
            public PointF convert(Right right) {
                return new PointF(right.x, right.y);
            }
        });
        mPhotoView.setScaleType(ImageView.ScaleType.FIT_START);
        // Each zoom or pan sends the new display rectangle and current scale so the marks follow
        // the image.
        mPhotoView.setOnMatrixChangeListener(rect -> {
            if (rect != null) {
                mDetectionView.setLocation(rect, mPhotoView.getScale());
            }
        });
        FragmentActivity activity = getActivity();
        // Stops before Glide if the activity is gone; the marks and matrix listener above are
        // already set, but the image, item clicks and photo clicks are not.
        if (Checker.assertActivityDestroyed(activity)) {
            return;
        }
        Glide.with(activity).load(mHomeworkRecord.img)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        mPhotoView.setImageDrawable(resource);
                        RectF displayRect = mPhotoView.getDisplayRect();
                        Logger.d("onResourceReady displayRect!=null?" + (displayRect != null));
                        if (displayRect != null) {
                            // Once the image is first laid out, the overlay learns the starting
                            // scale and is placed with -1 as its scale, unlike the matrix
                            // listener, which passes the current scale.
                            mDetectionView.initScale(mPhotoView.getScale());
                            mDetectionView.setLocation(displayRect, -1);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Logger.d("onLoadFailed");
                    }
                });
        mDetectionView.setOnItemClickListener((object, pos) -> {
            Logger.d("mDetectionView.onItemClick:pos=" + pos);
            // When FastClickChecker reports a repeat within 300 ms, the tap is dropped so the page
            // is not opened twice.
            if (FastClickChecker.check(300)) {
                return;
            }
            toAnalysisPage(data.timu, mHomeworkRecord.img, object, pos);
        });
        // Taps on the photo are forwarded to the overlay's onClick().
        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDetectionView.onClick();
            }
        });
    }

    /**
     * Only Question items open the analysis page; pos becomes the index extra, and the full
     * question list goes with it.
     */
    private void toAnalysisPage(List<Question> questions, String image, Object object, int pos) {
        if (object instanceof Question) {
            final Question q = ((Question) object);
            Intent analysis = new Intent(getActivity(), HomeworkAnalysisActivity.class);
            analysis.putExtra("index", pos);
            analysis.putExtra("image", image);
            // Copied into an ArrayList because putParcelableArrayListExtra takes that type; a null
            // or empty list is sent as an empty one.
            ArrayList<Question> questions1 = new ArrayList<>();
            if (!ListUtils.isEmpty(questions)) {
                questions1.addAll(questions);
            }
            analysis.putParcelableArrayListExtra("questions", questions1);
            startActivity(analysis);
        }
    }

    private void fetchDatas() {
        Logger.d("fetchDatas:mHomeworkRecord=" + HttpManagerNew.getInstance().getGson().toJson(mHomeworkRecord));
        if (mHomeworkRecord == null) {
            return;
        }
        // On success initDetection() builds the view; on failure only the message is shown.
        HomeworkRecordHelper.getInstance().fetchHomeworkDetectionResult(mHomeworkRecord.id, new OnRequestListener<HomeworkPigaiDetail>() {
            @Override
            public void onSuccess(HomeworkPigaiDetail result) {
                Logger.d("fetchDatas:HomeworkPigaiDetail=" + HttpManagerNew.getInstance().getGson().toJson(result));
                initDetection(result);
            }

            @Override
            public void onFailure(String message) {
                ToastUtil.toastCS(message, false);
            }
        });
    }
}
