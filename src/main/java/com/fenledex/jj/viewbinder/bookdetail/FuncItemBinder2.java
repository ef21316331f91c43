/*
 * Binds BookFunction entries into a grid of labeled tiles whose column count and tile width follow
 * the screen width, with a looping Lottie animation shown only on the homework_check tile.
 * onBindViewHolder sizes the tile, picks an icon and label by type, and starts or stops the
 * animation. Attach, detach and recycle callbacks keep visibleHolders in step with on-screen
 * holders, so pauseAllAnimations and resumeAllAnimations act only on those. initSpanWidth may be
 * called before binding to get the span count, and otherwise runs on the first bind after mWidth
 * is reset.
 */
package com.fenledex.jj.viewbinder.bookdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.bean.bookdetail.BookFunction;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.Logger;
import com.taltetia.kt.LifecycleAwareLottieView;
import com.taltetia.kt.utils.ScreenUtilsKt;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import me.drakeet.multitype.ItemViewBinder;

public class FuncItemBinder2 extends ItemViewBinder<BookFunction, FuncItemBinder2.ViewHolder>{

    private int mWidth;
    private int mSpanCount;
    private int mMargin;
    private OnItemClickListener<BookFunction> listener;
    /**
     * Static type-to-drawable table filled once by the static initializer below and shared by
     * every instance.
     */
    private static Map<String, Integer> mTypeFuncs = new HashMap<>();
    /**
     * Holders currently attached to the window; added in onViewAttachedToWindow and removed in
     * onViewDetachedFromWindow.
     */
    private Set<ViewHolder> visibleHolders = new HashSet<>();

    public FuncItemBinder2(int margin) {
        this.mMargin = margin;
    }

    static {
        mTypeFuncs.put("answer", R.drawable.img_volume_answer_v999);
        mTypeFuncs.put("simple_answer", R.drawable.img_book_detail_simple_answer);
        mTypeFuncs.put("listen", R.drawable.icon_bookdetail2_func_tingli);
        mTypeFuncs.put("tingxie", R.drawable.icon_bookdetail2_func_tingxie);
        mTypeFuncs.put("diandu", R.drawable.icon_bookdetail2_func_ebook);
        mTypeFuncs.put("teacherbook", R.drawable.icon_bookdetail2_func_teacherbook);
        mTypeFuncs.put("kousuan", R.drawable.icon_bookdetail2_func_kousuan);
        mTypeFuncs.put("pigai", R.drawable.icon_bookdetail2_func_pigai);
        mTypeFuncs.put("zuoye", R.drawable.answer_card_book3);
        mTypeFuncs.put("homework_check", R.drawable.img_volume_homework_check);
    }

    public void setOnItemClickListener(OnItemClickListener<BookFunction> onItemClickListener){
        this.listener = onItemClickListener;
    }

    public int initSpanWidth(Context ctx){
        int width = ScreenUtilsKt.screenWidth(ctx);
        // 1600 px and wider gives 5 columns, above 1080 gives 4, anything else 3, so a width of
        // exactly 1080 gets 3.
        if (width >= 1600){
            mSpanCount = 5;
        } else if (width > 1080){
            mSpanCount = 4;
        } else {
            mSpanCount = 3;
        }
        // Tile width is the width inside both margins divided by the column count: a 1200 px
        // screen with margin 20 gives 4 columns and (1200 - 40) / 4 = 290 px.
        mWidth = (int) ((width - mMargin * 2) * 1.0f / mSpanCount);
        return mSpanCount;
    }

    /**
     * Setting mWidth to -1 makes the next onBindViewHolder recompute width and span count, and
     * notifyDataSetChanged rebinds every row so all tiles take the new size; getAdapter requires
     * this binder to be registered with an adapter.
     */
    public void onConfigurationChanged(){
        mWidth = -1;
        Logger.d("CollecBookAdapter onConfigurationChanged");
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_book_detail_func2, null);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final BookFunction item) {
        // Covers the first bind and the first bind after onConfigurationChanged; the returned span
        // count is not used here, only the new tile width.
        if (mWidth <= 0){
            initSpanWidth(holder.itemView.getContext());
        }
        ImageView funcIv = holder.funcIv;
        RelativeLayout funcRl = holder.funcRl;
        ViewGroup.LayoutParams layoutParams = funcRl.getLayoutParams();
        if (layoutParams != null){
            // A 290 px wide tile gets a height of 290 / 336 * 228 = 196.8, truncated to 196.
            layoutParams.width = mWidth;
            // keep the 336:228 aspect ratio of the function images
            layoutParams.height = (int) (mWidth * 1.0f / 336 * 228);
            funcRl.setLayoutParams(layoutParams);
        }
        int res = 0;
        String word = "";
        // An unmatched type leaves res at 0 and an empty label, and answer2 shares the answer icon
        // and label.
        switch (item.type){
            case "answer":
            case "answer2":
                res = R.drawable.img_volume_answer_v999;
                word = "答案";
                break;
            case "tingxie":
                res = R.drawable.icon_bookdetail2_func_tingxie2;
                word = "听写";
                break;
            case "listen":
                res = R.drawable.icon_bookdetail2_func_tingli2;
                word = "听力";
                break;
            case "pigai":
                res = R.drawable.icon_bookdetail2_func_pigai;
                word = "作业批改";
                break;
            case "diandu":
                res = R.drawable.icon_bookdetail2_func_ebook2;
                word = "电子书";
                break;
            case "diandu2":
                res = R.drawable.img_book_detail_diandu3;
                word = "点读";
                break;
            case "kousuan":
                res = R.drawable.icon_bookdetail2_func_kousuan2;
                word = "口算批改";
                break;
            case "zuoye":
                res = R.drawable.answer_card_book3;
                word = "作业";
                break;
            case "homework_check":
                res = R.drawable.img_volume_homework_check_v2;
                word = "作业检查";
                break;
            case "teacherbook":
                res = R.drawable.icon_bookdetail2_func_teacherbook2;
                word = "老师用书";
                break;
            case "jiexi":
                res = R.drawable.img_book_detail_search_question;
                word = "解析";
                break;
            case "simple_answer":
                res = R.drawable.img_book_detail_simple_answer;
                word = "简版答案";
                break;
        }
        // Holders are reused across types, so both branches are needed: homework_check restores
        // the saved Lottie state, shows the view and starts the looping asset, while any other
        // type hides the view with INVISIBLE, which keeps its layout space, and stops an animation
        // an earlier homework_check binding may have left running.
        if ("homework_check".equals(item.type)){
            holder.onReused();
            holder.funIav.setVisibility(View.VISIBLE);
            holder.bind(holder.getLayoutPosition());
        }else {
            holder.funIav.setVisibility(View.INVISIBLE);
            holder.onRecycled();
        }
        Glide.with(funcIv.getContext()).load(res).into(funcIv);
        holder.funcTv.setText(word);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onItemClick(item, holder.getLayoutPosition());
                }
            }
        });
    }

    @Override
    protected void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Every attached holder is played here, including ones whose Lottie view is hidden because
        // their type is not homework_check.
        visibleHolders.add(holder);
        holder.funIav.safePlayAnimation();
    }

    @Override
    protected void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Removal keeps pauseAllAnimations and resumeAllAnimations from touching off-screen
        // holders, and the animation is stopped on detach.
        visibleHolders.remove(holder);
        holder.onRecycled();
    }

    @Override
    protected void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
        holder.onRecycled();
    }

    /**
     * Stops the animation of each attached holder through onRecycled, which also saves its state.
     */
    public void pauseAllAnimations() {
        for (ViewHolder holder : visibleHolders) {
            holder.onRecycled();
        }
    }

    /**
     * Restarts playback on each attached holder without setting the animation asset again.
     */
    public void resumeAllAnimations() {
        for (ViewHolder holder : visibleHolders) {
            holder.funIav.safePlayAnimation();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView funcIv;
        private RelativeLayout funcRl;
        private LifecycleAwareLottieView funIav;
        private TextView funcTv;

        public ViewHolder(View itemView) {
            super(itemView);
            funcIv = (ImageView) itemView.findViewById(R.id.item_book_detail_func_iv);
            funIav = (LifecycleAwareLottieView) itemView.findViewById(R.id.item_book_detail_func_lav);
            funcRl = (RelativeLayout) itemView.findViewById(R.id.item_book_detail_func_rl);
            funcTv = (TextView) itemView.findViewById(R.id.item_book_detail_func_tv_to);
        }

        /**
         * Loads the homework_check asset, sets it to repeat forever and starts it.
         */
        public void bind(int position) {
            funIav.setAnimation("lottie_book_func_homework_check_v6.json");
            funIav.setRepeatCount(LottieDrawable.INFINITE);
            funIav.safePlayAnimation();
        }

        /**
         * Saves state before pausing and cancelling; onReused restores what was saved here.
         */
        public void onRecycled() {
            funIav.saveState();
            funIav.safePauseAnimation();
            funIav.cancelAnimation();
        }

        public void onReused() {
            funIav.restoreState();
        }
    }

}
