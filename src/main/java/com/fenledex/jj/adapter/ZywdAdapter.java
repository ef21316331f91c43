/*
 * Binds question-and-answer rows in a refresh and load-more RecyclerView: answer count, question
 * text, friendly time, asker name and avatar, and the first of the question's images. initItemView
 * does the per-row work, and taps on the image or the row go to an ItemClickListener set by the
 * caller. Rows asked by the current user hide their answer area, and their avatar comes from the
 * user's own avatar URL instead of one built from the uid.
 */
package com.fenledex.jj.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.helper.httphelper.Subject.Question.QuestionData;
import com.fenledex.jj.util.AvatorGenerator;
import com.fenledex.jj.util.DateUtil;
import com.fenledex.jj.util.Util;
import com.fenledex.jj.widget.AlxRefreshLoadMoreRecyclerView;
import com.taltetia.common.parent.utils.UserManager;

import java.util.Arrays;
import java.util.List;

@Deprecated
public class ZywdAdapter extends AlxRefreshLoadMoreRecyclerView.AlxDragRecyclerViewAdapter<QuestionData> {
    private ItemClickListener itemClickListener;
    /**
     * Used for every Glide load, including those in the view holder; set only by the public
     * constructor.
     */
    private Context context;


    private ZywdAdapter(List<QuestionData> dataList, int itemLayout, boolean pullEnable) {
        super(dataList, itemLayout, pullEnable);
    }

    /**
     * Delegates to the private constructor, then stores context, which the Glide loads need.
     */
    public ZywdAdapter(Context context, List<QuestionData> dataList, int itemLayout, boolean pullEnable) {
        this(dataList, itemLayout, pullEnable);
        this.context = context;
    }

    @Override
    protected void doOnBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {

    }

    @Override
    public RecyclerView.ViewHolder setItemViewHolder(View itemView) {
        return new ZywdViewHolder(itemView);
    }

    @Override
    public void initItemView(final RecyclerView.ViewHolder itemHolder, final int posion, final QuestionData entity) {
        ZywdViewHolder holder = (ZywdViewHolder) itemHolder;
        holder.answer_cont.setText(entity.getAnswer_num() + " 回答");
        holder.question_title.setText(entity.getContent());
        holder.date.setText(DateUtil.getInstance().friendlyTimeFormat(entity.getCreated_at()));

        holder.username.setText(entity.getUsername());

        holder.setUserIcon(entity);

        // img is a "|"-separated list, escaped for split's regex; "a.jpg|b.jpg" gives two entries,
        // while an empty string gives one empty entry, which hides the image view.
        final String[] images = entity.getImg().split("\\|");
        if (images.length > 0 && !images[0].isEmpty()) {
            holder.question_img.setVisibility(View.VISIBLE);
            String url = images[0];
            // A value starting with "http" loads as it is; any other value gets a fixed thumbnail
            // host prepended.
            if (url.indexOf("http") == 0) {
                Glide.with(context).load(url).into(holder.question_img);
            } else {
                Glide.with(context).load("http://thumbs.example/" + url).into(holder.question_img);
            }

        } else {
            holder.question_img.setVisibility(View.GONE);
        }
        holder.question_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // The whole list goes to the listener with index 0, the first image, along
                    // with the tapped view, its on-screen x and y from getLocationOnScreen, and
                    // its width.
                    List<String> datas = Arrays.asList(images);
                    final int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    itemClickListener.imgClick(datas, 0, view, location, view.getWidth());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // posion is the adapter position captured when the row was bound.
                    itemClickListener.itemViewClick(view, posion);
                }
            }
        });
        // The answer area is hidden on the current user's own questions and shown on all others.
        if (UserManager.getInstance().isMyself(entity.getUid())) {
            holder.answer_layout.setVisibility(View.GONE);
        } else {
            holder.answer_layout.setVisibility(View.VISIBLE);
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void imgClick(List<String> imgs, int position, View view, int[] location, int w);

        void itemViewClick(View view, int position);
    }


    /**
     * Kept non-static so setUserIcon can reach the adapter's context.
     */
    class ZywdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.chapter)
        TextView chapter;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.question_title)
        TextView question_title;

        @BindView(R.id.question_img)
        ImageView question_img;

        @BindView(R.id.profile_image)
        ImageView profile_image;

        @BindView(R.id.username)
        TextView username;
        @BindView(R.id.answer_cont)
        TextView answer_cont;
        @BindView(R.id.answer)
        TextView answer;

        @BindView(R.id.answer_layout)
        View answer_layout;

        /**
         * Fields are bound by ButterKnife and then looked up again with the same ids; the touch
         * background is set once per holder.
         */
        public ZywdViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initViewBinder(itemView);
            itemView.setBackgroundResource(R.drawable.recycler_item_touch_bg);
        }

        /**
         * The current user's avatar comes from AvatorGenerator and other users' from a path built
         * from the uid; both fall back to head_hand on error.
         */
        public void setUserIcon(QuestionData entity) {
            String path = Util.createUserIconPath(entity.getUid());
            if (UserManager.getInstance().isMyself(entity.getUid())) {
                Glide.with(context).load(AvatorGenerator.getInstance().getAvatorUrl()).error(R.mipmap.head_hand).into(profile_image);
            } else {
                Glide.with(context).load(path).error(R.mipmap.head_hand).into(profile_image);
            }
        }

        private void initViewBinder(View rootView) {
            chapter = rootView.findViewById(R.id.chapter);
            date = rootView.findViewById(R.id.date);
            question_title = rootView.findViewById(R.id.question_title);
            question_img = rootView.findViewById(R.id.question_img);
            profile_image = rootView.findViewById(R.id.profile_image);
            username = rootView.findViewById(R.id.username);
            answer_cont = rootView.findViewById(R.id.answer_cont);
            answer = rootView.findViewById(R.id.answer);
            answer_layout = rootView.findViewById(R.id.answer_layout);
        }
    }
}
