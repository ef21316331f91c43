/*
 * Shows Mask entries as rows with school name, username and a circular avatar loaded through
 * GlideUrlTransfer. The listener passed to the constructor gets the entry's uid and position when
 * its delete icon is tapped. The list is held by reference and swapped by setList without a
 * notify, and getItemCount reads its size directly, so the list must not be null.
 */
package com.fenledex.jj.adapter;

import android.content.Context;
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
import com.fenledex.jj.helper.httphelper.Subject.Mask;
import com.fenledex.jj.newutils.glide.GlideUrlTransfer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MaskAdapter extends RecyclerView.Adapter<MaskAdapter.RecyclerViewHolder> {

    private Context mContext;
    private List<Mask> mList;
    private MaskItemClickLinstener mLinstener;

    public MaskAdapter(Context context,List<Mask> mList, MaskItemClickLinstener linstener){
        this.mContext = context;
        this.mList = mList;
        this.mLinstener = linstener;
    }

    /**
     * Callers must notify the adapter after swapping the list for the rows to redraw.
     */
    public void setList(List<Mask> mList){
        this.mList = mList;
    }

    public List<Mask> getList(){
        return mList;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mask,parent,false));
    }

    @Override
    public void onBindViewHolder(MaskAdapter.RecyclerViewHolder holder, final int position) {

        final Mask mask = mList.get(position);

        holder.schoolName.setText(mask.school_name);
        holder.userName.setText(mask.username);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so the constructor needs a non-null
                // one; position is the index captured at bind time, not the holder's current
                // position.
                mLinstener.deleteClick(mask.uid, position);
            }
        });

        Glide.with(mContext).load(GlideUrlTransfer.transfer(mask.headimgurl)).into(holder.userIcon);



    }



    @Override
    public int getItemCount() {
        return mList.size();
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.user_name)
        TextView userName;

        @BindView(R.id.school_name)
        TextView schoolName;

        @BindView(R.id.user_icon)
        CircleImageView userIcon;

        @BindView(R.id.delete)
        ImageView delete;

        private void initViewBinder(View itemView) {
            userName = (TextView) itemView.findViewById(R.id.user_name);
            schoolName = (TextView) itemView.findViewById(R.id.school_name);
            userIcon = (CircleImageView) itemView.findViewById(R.id.user_icon);
            delete = (ImageView) itemView.findViewById(R.id.delete);
        }

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the annotated fields first, then initViewBinder looks up the same
            // ids again, so each field ends on the view found by findViewById.
            ButterKnife.bind(this,itemView);
            initViewBinder(itemView);
        }
    }

    public interface MaskItemClickLinstener{
        void deleteClick(int uid, int position);
    }

}
