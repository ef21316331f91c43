/*
 * Shows a list of FriendCircleSubject posts in a RecyclerView. Each row holds a cover, title,
 * author, counts and a nested list of comments and replies, and row taps go to an
 * ItemClickListener. initItemView binds a whole row from the post data. addOneComment and
 * addOneReplay store one new entry in a field and ask for a partial rebind with a string payload,
 * which doOnBindViewHolder uses to append to the row's nested ReplayAdapter without rebuilding the
 * row. Adapter positions run one ahead of data indexes: callers pass a data index, the notify adds
 * one and the payload bind subtracts one.
 */
package com.fenledex.jj.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.helper.httphelper.Subject.friendcircle.FriendCircleSubject;
import com.fenledex.jj.helper.httphelper.Subject.friendcircle.FriendCommentSubject;
import com.fenledex.jj.helper.httphelper.Subject.friendcircle.FriendReplaySubject;
import com.fenledex.jj.helper.httphelper.Subject.friendcircle.FriendTrueCommentSubject;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;
import com.fenledex.jj.util.AvatorGenerator;
import com.fenledex.jj.util.DateUtil;
import com.fenledex.jj.util.MyLinkMovementMethod;
import com.fenledex.jj.util.Util;
import com.fenledex.jj.widget.AlxRefreshLoadMoreRecyclerView;
import com.fenledex.jj.widget.MyWrapListView;
import com.fenledex.jj.widget.WrapContentLinearLayoutManager;
import com.taltetia.common.parent.utils.UserManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * setContext must be called before the first row is created, because the holder constructor loads
 * a font through context; image loading and span colors also use it.
 */
public class ZyqAdapter extends AlxRefreshLoadMoreRecyclerView.AlxDragRecyclerViewAdapter<FriendCircleSubject> {
    private ItemClickListener itemClickListener;
    /**
     * Pending top-level comment set by addOneComment and read by the "comment" payload branch;
     * only the value from the latest call is kept, so it must be consumed before the next call
     * overwrites it.
     */
    private FriendCommentSubject entity;
    /**
     * Pending reply set by addOneReplay and read by the "replay" payload branch; like entity, it
     * holds only the latest value.
     */
    private FriendReplaySubject replay;
    private Context context;

    public ZyqAdapter(List<FriendCircleSubject> dataList, int itemLayoutRes, boolean enablePull) {
        super(dataList, itemLayoutRes, enablePull);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setContext(Context context){
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder setItemViewHolder(View itemView) {
        return new AlxRecyclerViewHolder(itemView);
    }

    @Override
    protected void doOnBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> paloads) {
        // Partial rebind only: the payload string picks which part of the row to patch, and the
        // other views of the row keep what initItemView set on them.
        if (paloads.get(0) instanceof String) {
            String s = (String) paloads.get(0);
            AlxRecyclerViewHolder viewHolder = (AlxRecyclerViewHolder) holder;
            if (s.equals("collect")) {
                Drawable drawable= context.getResources().getDrawable(R.mipmap.empty_star);
                /// 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.collectCount.setCompoundDrawables(drawable,null,null,null);
                // This branch reads the data list at position-1, as does the replay branch below.
                viewHolder.collectCount.setText(String.valueOf(getDataList().get(position-1).collect_count));
            } else if (s.equals("replay")) {
                // Wraps the pending reply as a flat entry and appends it to the row's existing
                // nested adapter, notifying only the new last slot so earlier lines are not
                // rebound; the row must already hold a ReplayAdapter here, since this branch
                // builds none.
                ReplayAdapter replayAdpter = (ReplayAdapter) viewHolder.circle_comment_list.getAdapter();
                FriendTrueCommentSubject subject = new FriendTrueCommentSubject(replay.comment,
                        replay.id,
                        0,
                        getDataList().get(position-1).id,
                        getDataList().get(position-1).uid,
                        replay.reply_username,
                        replay.uid,
                        replay.username);
                replayAdpter.getCommentSubjects().add(subject);
                replayAdpter.notifyItemInserted(replayAdpter.getCommentSubjects().size() - 1);
                viewHolder.collectCount.setText(String.valueOf(getDataList().get(position-1).collect_count));

            } else if (s.equals("comment")) {
                ReplayAdapter replayAdpter = (ReplayAdapter) viewHolder.circle_comment_list.getAdapter();

                // Top-level comment entries pass 0 and null in the slots that reply entries fill
                // with reply data, and ReplayAdapter later picks the plain "name:text" layout when
                // reply_id is 0.
                FriendTrueCommentSubject subject = new FriendTrueCommentSubject(entity.comment,
                        entity.id,
                        entity.pid,
                        0,
                        0,
                        null,
                        entity.uid,
                        entity.username
                );
                // Appends only when a nested list exists and its box is visible; a hidden box can
                // still carry an adapter left from the post this recycled holder showed earlier,
                // so in that case a new list is built instead.
                if (replayAdpter != null && replayAdpter.getCommentSubjects() != null
                        && viewHolder.commentBox.getVisibility() == View.VISIBLE) {
                    replayAdpter.getCommentSubjects().add(subject);
                    replayAdpter.notifyItemInserted(replayAdpter.getCommentSubjects().size() - 1);

                } else {
                    List<FriendTrueCommentSubject> commentSubjects = new LinkedList<>();
                    commentSubjects.add(subject);
                    // Fresh nested list holding just the new comment; position-1 turns the adapter
                    // position back into the parent's data index, and the row's current height is
                    // kept for replayClick.
                    replayAdpter = new ReplayAdapter(commentSubjects, position-1,((AlxRecyclerViewHolder) holder).itemView.getHeight());
                    viewHolder.commentBox.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context);
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    linearLayoutManager.setAutoMeasureEnabled(true);
                    viewHolder.circle_comment_list.setLayoutManager(linearLayoutManager);
                    viewHolder.circle_comment_list.setAdapter(replayAdpter);
                }
                // The pre-increment updates the stored count and the text together, e.g. 3 becomes
                // 4 in both, so a later full bind of this row shows the same number.
                viewHolder.commentCount.setText(String.valueOf(++getDataList().get(position-1).comment_count));
            } else if (s.equals("score")) {
            }
        }
    }


    @Override
    public void initItemView(final RecyclerView.ViewHolder holder, final int posion, final FriendCircleSubject entity) {
        final AlxRecyclerViewHolder viewHolder = ((AlxRecyclerViewHolder) holder);

        // 待上传
        if(entity.add_time.equals("暂未上传")){
            viewHolder.notUpload.setVisibility(View.VISIBLE);
            viewHolder.center_layout.setVisibility(View.GONE);
            viewHolder.indectorArrow.setVisibility(View.GONE);
            viewHolder.title.setOnClickListener(null);
            viewHolder.itemView.setOnClickListener(null);
        // 已经上传
        } else {
            viewHolder.notUpload.setVisibility(View.GONE);
            viewHolder.center_layout.setVisibility(View.VISIBLE);
            viewHolder.indectorArrow.setVisibility(View.VISIBLE);
            viewHolder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null){
                        itemClickListener.titleClick(entity.id);
                    }
                }
            });

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener != null){
                        itemClickListener.titleClick(entity.id);
                    }
                }
            });
        }



        viewHolder.title.setText(entity.book_name);

        // h_type 0 picks one badge image; any other value picks the other.
        if(entity.h_type == 0){
            viewHolder.h_type.setImageResource(R.mipmap.qiuzhu);
        } else {
            viewHolder.h_type.setImageResource(R.mipmap.xianbai);
        }
        // 收藏数
        viewHolder.collectCount.setText(String.valueOf(entity.collect_count));
        // 下面是用户的名字部分
        viewHolder.userName.setText(entity.username);

        viewHolder.uploadDate.setText(DateUtil.getInstance().friendlyTimeFormat(entity.add_time));

        // 章节部分
        viewHolder.chapter.setText(entity.descript);

        // With pic "a.jpg|b.jpg" the split gives two names and only the first is loaded as the
        // cover.
        String[] pics = entity.pic.split("\\|");

        // The empty-string test is what skips loading, because splitting "" still yields one empty
        // element and pics.length would be 1.
        if(entity.pic.equals("") == false && pics.length > 0){
            if(context != null){
                String pic = pics[0];
                //加载网络图片
                if (pic.indexOf("http://") != 0 && pic.indexOf("https://") != 0) {
                    pic = "http://thumb.example/" + pic;
                }
                Glide.with(context).load(GlideUrlTransfer.transfer(pic)).into(viewHolder.bookCover);
            }
        }

        // 收藏部分
        if (entity.has_collect == 1) {
            // 已收藏,点亮
            Drawable drawableIII= context.getResources().getDrawable(R.mipmap.empty_star);
/// 这一步必须要做,否则不会显示.
            drawableIII.setBounds(0, 0, drawableIII.getMinimumWidth(), drawableIII.getMinimumHeight());

            viewHolder.collectCount.setCompoundDrawables(drawableIII,null,null,null);
        } else {
            viewHolder.collectCount.setCompoundDrawables(viewHolder.defaultCollectIcon,null,null,null);
        }
        viewHolder.collectCount.setText(String.valueOf(entity.collect_count));

        viewHolder.collectCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.collectClick(entity.id, posion);
            }
        });

        // 评论部分
        viewHolder.commentCount.setText(String.valueOf(entity.comment_count));
        viewHolder.commentCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Passes the item's bottom edge in window coordinates, e.g. a row whose top is
                    // at y 300 with height 200 reports 500, plus the row height itself.
                    int[] xy = new int[2];
                    viewHolder.itemView.getLocationInWindow(xy);
                    xy[1] += viewHolder.itemView.getHeight();
                    itemClickListener.commentClick(posion, entity.username, xy[1], entity.id,viewHolder.itemView.getHeight());
                }
            }
        });

        // 喜好部分
        if (!TextUtils.isEmpty(entity.like_score)) {
            viewHolder.likeScorc.setVisibility(View.VISIBLE);
            viewHolder.likeScorc.setText(entity.like_score);
        } else {
            viewHolder.likeScorc.setVisibility(View.GONE);
        }


        // 加载用户准确的头像
        if (context != null) {
            viewHolder.setUserIcon(entity.uid);
        }
        // The nested list is rebuilt only when there are comments and comment_detail is present;
        // otherwise the box is hidden but keeps any old adapter, which is why the "comment"
        // payload branch checks visibility.
        if (entity.comment_count>0&&entity.comment_detail!=null) {
            viewHolder.setCircleCommentList(entity.comment_detail, posion);
            viewHolder.commentBox.setVisibility(View.VISIBLE);
        } else {
            viewHolder.commentBox.setVisibility(View.GONE);
        }


        // 弹出按钮
        viewHolder.indectorArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // popClick receives the arrow's window top-left in xy and, separately, its
                    // bottom y.
                    int[] xy = new int[2];
                    v.getLocationInWindow(xy);
                    int y = xy[1] + v.getHeight();
                    itemClickListener.popClick(v, entity.id, posion, xy, y,entity.uid);
                }
            }
        });

        viewHolder.fengxianCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.fengxianClick(entity.id, posion);
            }
        });

        // 点赞
        viewHolder.dianzan.setText(String.valueOf(entity.like_num));
        viewHolder.dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null){
                    String type = "like";
                    // has_like 0 sends "like" and any other value sends "cancel"; the listener
                    // gets posion-1 as the position.
                    if(entity.has_like == 0){
                        type = "like";
                    } else {
                        type = "cancel";
                    }
                    itemClickListener.dianZanClick(v,posion-1,type,entity.id);
                }
            }
        });

    }

    /**
     * 调用此方法，就可以在该条数据的下方多出一条评论
     * @param postion
     */
    public void addOneComment(int postion,FriendCommentSubject entity){
        // Takes a data index; the notify adds one to reach the adapter position, and the "comment"
        // payload makes the bind take the append path in doOnBindViewHolder.
        this.entity = entity;
        notifyItemChanged(postion+1,"comment");
    }

    /**
     * 增加一条回复
     * @param postion
     */
    public void addOneReplay(int postion, FriendReplaySubject replay){
        // Same flow as addOneComment, but with the "replay" payload and the pending reply field.
        this.replay = replay;
        notifyItemChanged(postion+1, "replay");
    }

    /**
     * Each view field is bound by ButterKnife and again by initViewBinder's findViewById calls on
     * the same ids.
     */
    class AlxRecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.user_icon)
        public ImageView userIcon;
        @BindView(R.id.user_name)
        public TextView userName;
        @BindView(R.id.h_type)
        ImageView h_type;
        @BindView(R.id.upload_date)
        public TextView uploadDate;
        @BindView(R.id.indector_arrow)
        public ImageView indectorArrow;
        @BindView(R.id.book_cover)
        public ImageView bookCover;
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.chapter)
        public TextView chapter;
        @BindView(R.id.collect_count)
        public TextView collectCount;
        @BindView(R.id.fengxian_count)
        public TextView fengxianCount;
        @BindView(R.id.comment_count)
        public TextView commentCount;
        @BindView(R.id.like_scorc)
        public TextView likeScorc;
        @BindView(R.id.circle_comment_list)
        public MyWrapListView circle_comment_list;
        @BindView(R.id.commentBox)
        public LinearLayout commentBox;
        @BindView(R.id.center_layout)
        public View center_layout;
        @BindView(R.id.not_upload)
        public TextView notUpload;
        @BindView(R.id.dianzan)
        public TextView dianzan;
        /**
         * Left compound drawable as inflated from the layout, restored on rows that are not
         * collected.
         */
        private Drawable defaultCollectIcon;

        private void initViewBinder(View itemView) {
            this.userIcon = (ImageView) itemView.findViewById(R.id.user_icon);
            this.userName = (TextView) itemView.findViewById(R.id.user_name);
            this.h_type = (ImageView) itemView.findViewById(R.id.h_type);
            this.uploadDate = (TextView) itemView.findViewById(R.id.upload_date);
            this.indectorArrow = (ImageView) itemView.findViewById(R.id.indector_arrow);
            this.bookCover = (ImageView) itemView.findViewById(R.id.book_cover);
            this.title = (TextView) itemView.findViewById(R.id.title);
            this.chapter = (TextView) itemView.findViewById(R.id.chapter);
            this.collectCount = (TextView) itemView.findViewById(R.id.collect_count);
            this.fengxianCount = (TextView) itemView.findViewById(R.id.fengxian_count);
            this.commentCount = (TextView) itemView.findViewById(R.id.comment_count);
            this.likeScorc = (TextView) itemView.findViewById(R.id.like_scorc);
            this.circle_comment_list = (MyWrapListView) itemView.findViewById(R.id.circle_comment_list);
            this.commentBox = (LinearLayout) itemView.findViewById(R.id.commentBox);
            this.center_layout = itemView.findViewById(R.id.center_layout);
            this.notUpload = (TextView) itemView.findViewById(R.id.not_upload);
            this.dianzan = (TextView) itemView.findViewById(R.id.dianzan);
        }

        public AlxRecyclerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initViewBinder(itemView);
            // Taken in the constructor, before any bind can replace the left drawable, so it is
            // the layout's original icon.
            defaultCollectIcon = collectCount.getCompoundDrawables()[0];
            // Loads the typeface from assets for each new holder through the adapter's context,
            // which must already be set.
            likeScorc.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/LeckerliOne.ttf"));
        }

        /**
         * The current user's own avatar comes from AvatorGenerator; any other uid loads the path
         * built by Util.createUserIconPath.
         */
        public void setUserIcon(int uid) {
            String path= Util.createUserIconPath(uid);

            if(UserManager.getInstance().isMyself(uid)){
                Glide.with(context).load(AvatorGenerator.getInstance().getAvatorUrl()).into(userIcon);
            }else{
                Glide.with(context).load(path).into(userIcon);
            }
        }

        /**
         * Flattens nested data into one list: each comment is followed directly by its replies, so
         * the nested list shows replies under their comment in order.
         */
        public void setCircleCommentList(List<FriendCommentSubject> commentSubjects, int p) {
            List<FriendTrueCommentSubject> trueCommentSubjects = new ArrayList<>();
            for (FriendCommentSubject commentSubject : commentSubjects) {
                trueCommentSubjects.add(new FriendTrueCommentSubject(commentSubject.comment,
                        commentSubject.id,
                        commentSubject.pid,
                        0,
                        0,
                        null,
                        commentSubject.uid,
                        commentSubject.username
                ));
                // reply_detail must be non-null for each comment, since it is iterated without a
                // check.
                for (FriendReplaySubject replaySubject : commentSubject.reply_detail) {
                    trueCommentSubjects.add(new FriendTrueCommentSubject(replaySubject.comment,
                            replaySubject.id,
                            0,
                            replaySubject.reply_id,
                            replaySubject.reply_uid,
                            replaySubject.reply_username,
                            replaySubject.uid,
                            replaySubject.username));
                }
            }
            // p-1 turns the adapter position into the parent data index; the row's current height
            // is kept for replayClick.
            ReplayAdapter replayAdpter = new ReplayAdapter(trueCommentSubjects, p-1, itemView.getHeight());
            LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            linearLayoutManager.setAutoMeasureEnabled(true);
            circle_comment_list.setLayoutManager(linearLayoutManager);
            circle_comment_list.setAdapter(replayAdpter);
        }
    }

    /**
     * Callbacks for row taps; positions are passed as each call site computes them, and top or y
     * values are window coordinates of the tapped view's bottom edge.
     */
    public interface ItemClickListener {

        /**
         * 收藏
         * @param cirleId
         * @param position
         */
        void collectClick(int cirleId, int position);

        /**
         * 评论
         * @param posion
         * @param username
         * @param top 相对于屏幕顶部的距离
         * @param circleId
         * @param h
         */
        void commentClick(int posion, String username, int top, int circleId, int h);

        /**
         * 弹出框按钮
         * @param v
         * @param id 这条讨论的id
         * @param position
         * @param xy
         * @param y
         * @param uid 这条讨论发布人的uid
         */
        void popClick(View v, final int id, final int position, int[] xy, int y, final int uid);

        /**
         * 点击回复
         *
         * @param parentP selfP的父
         * @param selfP
         * @param selfId
         * @param parentId
         * @param username
         * @param top           回复相对于屏幕顶部的位置
         */
        void replayClick(int parentP, int selfP, int selfId, int parentId, String username, int top, int h);

        void titleClick(int id);

        void fengxianClick(int id, int position);

        /**
         * 判断该回复对象是否已经触摸过一次了
         */
        boolean onItemViewTouched();

        /**
         * 点赞
         * @param v
         * @param posion
         */
        void dianZanClick(View v, int posion, String likeType,int id);

        /**
         * 点击用户名
         * @param uid
         */
        void usernameClick(int uid);

    }


    /**
     * Nested list for one post: each entry of commentSubjects becomes one tappable text line.
     * pPosition is the parent post's data index, used to look up its id when a line is tapped, and
     * itemHeight is the parent row's height when this adapter was built.
     */
    class ReplayAdapter extends RecyclerView.Adapter<ReplayViewHolder> {
        private List<FriendTrueCommentSubject> commentSubjects;
        private int pPosition;
        private int itemHeight;

        public ReplayAdapter(List<FriendTrueCommentSubject> commentSubjects, int p,int itemHeight) {
            this.commentSubjects = commentSubjects;
            this.pPosition = p;
            this.itemHeight = itemHeight;
        }

        @Override
        public ReplayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ReplayViewHolder(LayoutInflater.from(context).inflate(R.layout.item_zyq_replay, parent, false));
        }

        @Override
        public void onBindViewHolder(final ReplayViewHolder holder, final int position, List<Object> paloads) {
            // A "comment" or "replay" payload forces the matching text layout for that entry; no
            // payload falls back to the full bind, which picks the layout from reply_id.
            if (paloads != null && paloads.size() != 0) {
                String s = (String) paloads.get(0);
                if (s.equals("comment")) {
                    createItem(commentSubjects.get(position), position, holder.replayContent);
                } else if (s.equals("replay")) {
                    createItem(commentSubjects.get(position), position, holder.replayContent, commentSubjects.get(position).reply_id);
                }
            } else onBindViewHolder(holder, position);
        }

        @Override
        public void onBindViewHolder(final ReplayViewHolder holder, final int position) {
            FriendTrueCommentSubject entity = commentSubjects.get(position);
            // reply_id 0 marks a top-level comment, shown as "name:text"; any other value is shown
            // in the reply layout.
            if (entity.reply_id == 0) {
                createItem(commentSubjects.get(position), position, holder.replayContent);
            } else {
                createItem((commentSubjects.get(position)), position, holder.replayContent, entity.reply_id);
            }
        }

        @Override
        public int getItemCount() {
            return commentSubjects.size();
        }

        public List<FriendTrueCommentSubject> getCommentSubjects() {
            return commentSubjects;
        }

        private void createItem(final FriendTrueCommentSubject comment, final int position, final TextView textView, int replayId) {
            String username = comment.username;
            String replayName = comment.reply_username;
            // Builds "name回复replyName:comment", with a span for each name and one for the rest of
            // the line.
            String text = username + "回复" + replayName + ":" + comment.comment;

            SpannableString spannableString = new SpannableString(text);

            ClickableSpan usernameSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.colorPrimary));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    itemClickListener.usernameClick(comment.uid);
                }
            };

            ClickableSpan replaySpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.colorPrimary));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    itemClickListener.usernameClick(comment.reply_uid);
                }
            };

            ClickableSpan onTextSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.color_aeaeae));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    // Reports the line's bottom y in the window, and the parent post id read from
                    // the data list at pPosition, so pPosition must still be a valid index when
                    // the tap happens.
                    int[] xy = new int[2];
                    textView.getLocationInWindow(xy);
                    xy[1] += textView.getHeight();
                    itemClickListener.replayClick(pPosition, position, comment.id, getDataList().get(pPosition).id, comment.username, xy[1], itemHeight);
                }
            };

            spannableString.setSpan(usernameSpan, 0, username.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 回复 is two characters, so the reply-name span starts at username.length()+2; e.g.
            // "ab", "cd" and "hi" give "ab回复cd:hi" of length 9 with spans 0-2, 4-6 and 6-9, the
            // last one covering the colon.
            spannableString.setSpan(replaySpan, username.length() + 2, username.length() + 2 + replayName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(onTextSpan, username.length() + 2 + replayName.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            textView.setMovementMethod(MyLinkMovementMethod.getInstance());
        }

        private void createItem(final FriendTrueCommentSubject comment, final int position, final TextView textView) {
            String username = comment.username;
            // Builds "name:comment"; the name span covers 0 to username.length(), and the text
            // span covers the colon and the comment.
            String text = username + ":" + comment.comment;
            SpannableString spannableString = new SpannableString(text);

            ClickableSpan usernameSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.colorPrimary));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    if(itemClickListener != null){
                        itemClickListener.usernameClick(comment.uid);
                    }
                }
            };

            ClickableSpan onTextSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context.getResources().getColor(R.color.balck));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    // Starts a reply only when the listener reports that the line has not already
                    // been handled by a touch, so a single tap does not open a reply twice.
                    if(itemClickListener != null && itemClickListener.onItemViewTouched() == false){
                        int[] xy = new int[2];
                        textView.getLocationInWindow(xy);
                        xy[1] += textView.getHeight();
                        itemClickListener.replayClick(pPosition,position,comment.id,getDataList().get(pPosition).id, comment.username, xy[1],itemHeight);
                    }
                }
            };

            spannableString.setSpan(usernameSpan, 0, username.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(onTextSpan, username.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    class ReplayViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.replay_content)
        public TextView replayContent;

        private void initViewBinder(View itemView) {
            this.replayContent = (TextView) itemView.findViewById(R.id.replay_content);
        }

        public ReplayViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initViewBinder(itemView);
        }
    }
}
