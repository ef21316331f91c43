/*
 * Shows a list of book cover images loaded with Glide from each MyBookSubject's book_img. Every
 * cover gets the same width and height, computed once from the screen width.
 */
package com.fenledex.jj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.fenledex.jj.R;
import com.fenledex.jj.helper.httphelper.Subject.MyBookSubject;
import com.fenledex.jj.util.ScreenUtil;

import java.util.List;

public class BookAdapter extends RecyclerView.Adapter<BookAdapter.BookViewHolder> {
    private int width,height;
    List<MyBookSubject> bookSubjects;
    Context mContext;
    class BookViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.book_img)
        ImageView bookImg;

        public BookViewHolder(View itemView) {
            super(itemView);
            // ButterKnife binds bookImg, and initViewBinder then looks up the same id again
            // directly.
            ButterKnife.bind(this, itemView);
            initViewBinder(itemView);
        }
        private void initViewBinder(View rootView) {
            bookImg = rootView.findViewById(R.id.book_img);
        }
    }
    public BookAdapter(Context context,List<MyBookSubject> bookSubjects){
        this.mContext = context;
        this.bookSubjects = bookSubjects;

        // The width is a third of the screen width after subtracting 50dp. For example, a 1080px
        // screen at density 3 gives (1080 - 150) / 3 = 310px, and the height is (int)(310 * 1.3) =
        // 403px.
        width = (ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(50)) / 3;
        height = (int) (width * 1.3);
    }
    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_version_citem, parent, false));
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        ViewGroup.LayoutParams lp = holder.bookImg.getLayoutParams();
        // The size is applied on every bind, so each cover gets the same size whatever the layout
        // declares.
        lp.width = width;
        lp.height = height;
        holder.bookImg.setLayoutParams(lp);
        Glide.with(mContext).load(bookSubjects.get(position).book_img).into(holder.bookImg);
    }

    @Override
    public int getItemCount() {
        // bookSubjects must not be null here.
        return bookSubjects.size();
    }


}
