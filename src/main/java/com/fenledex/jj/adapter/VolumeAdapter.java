/*
 * Pages through a list of volumes: for each page it inflates a content view and starts a request
 * for that volume's answer data. The request's Disposable is stored as the page view's tag, so
 * destroyItem can cancel the request when the page leaves the pager. The page view itself is the
 * key object that the pager tracks. setDatas supplies the data and should run before the pager
 * first asks for pages.
 */
package com.fenledex.jj.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.fenledex.jj.R;
import com.fenledex.jj.base.CommonSubscriber;
import com.fenledex.jj.bean.answer.Answer;
import com.fenledex.jj.bean.answer.AnswerInfo;
import com.fenledex.jj.bean.answer.AnswerInfo2;
import com.fenledex.jj.bean.bookdetail.SimpleVersionBook;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@Deprecated
public class VolumeAdapter extends PagerAdapter {

    private List<SimpleVersionBook> mVolumes;
    private String mOnlyid;

    public void setDatas(List<SimpleVersionBook> volumes, String onlyid) {
        mVolumes = volumes;
        mOnlyid = onlyid;
    }

    @Override
    public int getCount() {
        return mVolumes == null ? 0 : mVolumes.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself, so an identity comparison is enough.
        return view == o;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting every page as gone makes the pager destroy and recreate all pages after
        // notifyDataSetChanged, so volumes passed in through a later setDatas are shown.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is the volume's name at that position, so the list must cover every position
        // the pager asks about.
        return mVolumes.get(position).volumes_name;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent; the view is attached by the addView call below.
        final View v = LayoutInflater.from(container.getContext()).inflate(R.layout.item_vp_book_detail_content, null);
        final LinearLayout llContents = v.findViewById(R.id.volume_fragment_ll_contents);
        final RecyclerView rvContents = v.findViewById(R.id.volume_fragment_rv_contents);
        final LinearLayout llUploads = v.findViewById(R.id.volume_fragment_ll_uploads);
        SimpleVersionBook volume = mVolumes.get(position);
        // The subscription runs on the io scheduler and results arrive on the main thread, where
        // the page view may be touched.
        HttpManagerNew.getInstance().getHttpService().fetchAnswerInfo(volume.id)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable request) {
                        // Storing the request on the page view lets destroyItem find it later and
                        // cancel it.
                        v.setTag(request);
                    }
                })
                .subscribe(new CommonSubscriber<AnswerInfo2>() {
                    @Override
                    protected void success(AnswerInfo2 answer2) {
                        initContents(v, answer2);
                    }

                    @Override
                    protected void error(Throwable e) {

                    }
                });


        container.addView(v);
        return v;
    }

    private void initContents(View rootView, AnswerInfo2 answer2) {

    }

    private void showContent(View rootView, int answerType, List<Answer> answer2) {
        final RecyclerView rvContents = rootView.findViewById(R.id.volume_fragment_rv_contents);

    }

    private void showUploadLayout(View rootView, AnswerInfo answer) {

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Object request = ((View) object).getTag();
        // A page whose request never subscribed has no Disposable tag and is only removed.
        if (request instanceof Disposable) {
            ((Disposable) request).dispose();
        }
        container.removeView((View) object);
    }
}
