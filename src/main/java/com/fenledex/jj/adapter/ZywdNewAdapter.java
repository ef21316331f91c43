/*
 * Shows a RecyclerView list of question items, one per QuestionData in the supplied list. For each
 * row, onBindViewHolder fills in the answer count, text, time, poster name, optional book name and
 * reward, then loads the avatar and the first attached image with Glide. Taps on the avatar open
 * PersonalCenter2Activity directly; the other taps go to the optional ItemClickListener. Each
 * click handler first returns early when FastClickChecker.check() returns true. Image loads only
 * run while the context is an Activity that Checker.assertActivityDestroyed does not report as
 * destroyed.
 */
package com.fenledex.jj.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.act.PersonalCenter2Activity;
import com.fenledex.jj.helper.httphelper.Subject.Question.QuestionData;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.util.AvatorGenerator;
import com.fenledex.jj.util.Checker;
import com.fenledex.jj.util.DateUtil;
import com.fenledex.jj.util.FastClickChecker;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.Util;
import com.taltetia.common.parent.utils.UserManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

public class ZywdNewAdapter extends RecyclerView.Adapter<ZywdNewAdapter.ZywdViewHolder> {
    /**
     * Held by reference, not copied; getDataList returns this same list, so edits made through it
     * change what getItemCount and onBindViewHolder see once the adapter is notified.
     */
    private List<QuestionData> dataList;
    /**
     * Optional; the image, row, answer and book-name handlers do nothing while it is null.
     */
    private ItemClickListener itemClickListener;
    /**
     * Used for the Glide loads, the screen width and the destroyed-activity check; both image
     * loads are skipped when this is not an Activity.
     */
    private Context context;
    private String username;
    private int uid;

    public void setUserName(String userName) {
        this.username = userName;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public ZywdNewAdapter(Context context, List<QuestionData> dataList) {
        this.context = context;
        this.dataList = dataList;
    }


    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public List<QuestionData> getDataList() {
        return dataList;
    }

    @Override
    public ZywdViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item is inflated with attachToParent false, so it gets the parent's layout params
        // while the RecyclerView stays in charge of adding it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aywd, parent, false);
        return new ZywdViewHolder(view);
    }
    @Override
    public void onBindViewHolder(final ZywdViewHolder holder, final int position) {
        final QuestionData entity = dataList.get(position);
        holder.answer_cont.setText(entity.getAnswer_num() + " 回答");
        holder.question_title.setText(entity.getContent());
        holder.date.setText(DateUtil.getInstance().friendlyTimeFormat(entity.getCreated_at()));
        holder.username.setText(entity.getUsername());
        // INVISIBLE rather than GONE keeps the book-name slot's space, so rows with and without a
        // book keep the same layout.
        if(TextUtils.isEmpty(entity.getBookname())){
            holder.bookname.setVisibility(View.INVISIBLE);
        }else {
            holder.bookname.setVisibility(View.VISIBLE);
            holder.bookname.setText(entity.getBookname());
        }
        // A reward line appears only when pigai_status is 0, for example credit 5 gives "悬赏：5青豆";
        // any other status hides it but keeps its space.
        if(entity.getPigai_status() == 0){
            holder.credit.setText("悬赏：" + entity.getCredit()+"青豆");
            holder.credit.setVisibility(View.VISIBLE);
        }else {
            holder.credit.setVisibility(View.INVISIBLE);
        }
        holder.setUserIcon(entity);
        // The img field is a pipe-separated list, and the pipe is escaped because split takes a
        // regex. For example "a.jpg|b.jpg" gives two entries; only the first is shown here, and
        // the whole array is handed on when the image is tapped.
        final String[] images = entity.getImg().split("\\|");
        if (images.length > 0) {
            String url = images[0];
            if (context instanceof Activity
                    && !Checker.assertActivityDestroyed((Activity) context)) {
                // A URL that begins with "http" is loaded as given, and any other value is treated
                // as a path under Util.getImageHost(). Both are resized to the screen width by 300
                // pixels, with scan_fail shown on error.
                if(url.indexOf("http") == 0){
                    Glide.with(context).load(GlideUrlTransfer.transfer(url)).error(R.mipmap.scan_fail).override(ScreenUtil.getScreenWidth(context),300).into(holder.question_img);
                }else {
                    Glide.with(context).load(GlideUrlTransfer.transfer(Util.getImageHost() + url)).error(R.mipmap.scan_fail).override(ScreenUtil.getScreenWidth(context),300).into(holder.question_img);
                }
            }
        }
        // Opens the poster's personal page, passing their uid and MYSPACE false.
        holder.profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickChecker.check()) return;
                Intent intent = new Intent(holder.profile_image.getContext(), PersonalCenter2Activity.class);
                intent.putExtra("uid", entity.getUid());
                intent.putExtra("MYSPACE", false);
                holder.profile_image.getContext().startActivity(intent);
            }
        });
        holder.question_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickChecker.check()) return;
                if (itemClickListener != null) {
                    List<String> urls = Arrays.asList(images);
                    // getLocationOnScreen fills this two-element array with the view's x and y,
                    // which imgClick receives along with the width and the index 0 of the tapped
                    // image.
                    int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    itemClickListener.imgClick(urls, 0, view, location, view.getWidth());
                }
            }
        });
        // The position is the one captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickChecker.check()) return;
                if (itemClickListener != null) {
                    itemClickListener.itemViewClick(view, position);
                }
            }
        });
        // For the current user's own question this routes to editWenti; for anyone else it does
        // the same thing as tapping the row.
        holder.answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickChecker.check()) return;
                if (itemClickListener != null) {
                    if (UserManager.getInstance().isMyself(entity.getUid())) {
                        itemClickListener.editWenti(view, position);
                    } else {
                        itemClickListener.itemViewClick(view, position);
                    }
                }
            }
        });

        holder.bookname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (FastClickChecker.check()) return;
                if (itemClickListener != null) {
                    itemClickListener.booknameClick(view, position);
                }
            }
        });
        // The button shows "编辑" and is GONE for the user's own question, and shows "立即回答" and is
        // visible otherwise.
        if(UserManager.getInstance().isMyself(entity.getUid())){
            holder.answer.setText("编辑");
            holder.answer.setVisibility(View.GONE);
        }else {
            holder.answer.setText("立即回答");
            holder.answer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds the row's child views. They are looked up once per holder and reused each time the
     * holder is bound to a new position.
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
        CircleImageView profile_image;
        @BindView(R.id.username)
        TextView username;
        @BindView(R.id.answer_cont)
        TextView answer_cont;
        @BindView(R.id.answer)
        TextView answer;
        @BindView(R.id.answer_layout)
        View answer_layout;
        @BindView(R.id.bookname)
        TextView bookname;
        @BindView(R.id.credit)
        TextView credit;

        private void initViewBinder(View itemView) {
            chapter = (TextView) itemView.findViewById(R.id.chapter);
            date = (TextView) itemView.findViewById(R.id.date);
            question_title = (TextView) itemView.findViewById(R.id.question_title);
            question_img = (ImageView) itemView.findViewById(R.id.question_img);
            profile_image = (CircleImageView) itemView.findViewById(R.id.profile_image);
            username = (TextView) itemView.findViewById(R.id.username);
            answer_cont = (TextView) itemView.findViewById(R.id.answer_cont);
            answer = (TextView) itemView.findViewById(R.id.answer);
            answer_layout = itemView.findViewById(R.id.answer_layout);
            bookname = (TextView) itemView.findViewById(R.id.bookname);
            credit = (TextView) itemView.findViewById(R.id.credit);
        }

        public ZywdViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind and initViewBinder both assign the same fields from the same ids,
            // so the fields are set by whichever runs last.
            ButterKnife.bind(this, itemView);
            initViewBinder(itemView);
            itemView.setBackgroundResource(R.drawable.recycler_item_touch_bg);
        }

        /**
         * Loads the avatar into profile_image, returning without a load when context is null or
         * not an Activity. The current user's avatar comes from AvatorGenerator with no error
         * image. Other users' avatars come from the path Util.createUserIconPath builds from their
         * uid, with head_hand shown on error.
         */
        public void setUserIcon(QuestionData item) {
            final String url = Util.createUserIconPath(item.getUid());
            if (context == null || !(context instanceof Activity)) {
                return;
            }
            if (!Checker.assertActivityDestroyed((Activity) context)) {
                if(UserManager.getInstance().isMyself(item.getUid())){
                    Glide.with(context).load(AvatorGenerator.getInstance().getAvatorUrl()).into(profile_image);
                }else {
                    Glide.with(context).load(url).error(R.mipmap.head_hand).into(profile_image);
                }
            }
        }
    }

    /**
     * Receives the row-level taps that the adapter does not handle itself. The positions passed
     * are those captured at bind time.
     */
    public interface ItemClickListener {
        void itemViewClick(View view, final int position);
        void imgClick(List<String> urls, int pos,View view,int[] screenLocation,int width);
        void booknameClick(View view, final int position);
        void editWenti(View view, final int position);
    }
}
