/*
 * Lists search result books, inflating each row with the context given at construction. Each bind
 * loads the cover through Glide and fills grade, subject, title and version texts from the result
 * item. A tap hands that whole item, not its position, to the listener supplied in the
 * constructor.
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
import com.fenledex.jj.bean.search.SearchResultItem;

import java.util.List;

public class ImgSearchAdapter extends RecyclerView.Adapter<ImgSearchAdapter.ViewHolder> {

    private Context context;
    private List<SearchResultItem> searchResult;
    private ItemClickLinsenter clickLinsenter;

    /**
     * The list reference is kept as given; counts and binds read it live, so later changes to it
     * need a notify call to appear.
     */
    public ImgSearchAdapter(Context context, List<SearchResultItem> searchResult, ItemClickLinsenter clickLinsenter) {
        this.context = context;
        this.searchResult = searchResult;
        this.clickLinsenter = clickLinsenter;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_img_search, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Final so the click listener captures the item bound at this position rather than looking
        // it up again on tap.
        final SearchResultItem info = searchResult.get(i);
        Glide.with(context).load(info.getCover()).into(viewHolder.book_cover);
        viewHolder.grade_name.setText(info.getGrade_name());
        viewHolder.subject_name.setText(info.getSubject_name());
        viewHolder.tv_title.setText(info.getBookname());
        viewHolder.version_name.setText(info.getVersion_name());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickLinsenter.onItemCLick(info);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return searchResult == null ? 0 : searchResult.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.book_cover)
        ImageView book_cover;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.grade_name)
        TextView grade_name;
        @BindView(R.id.subject_name)
        TextView subject_name;
        @BindView(R.id.volumes_name)
        TextView volumes_name;
        @BindView(R.id.version_name)
        TextView version_name;

        /**
         * Looks up the same ids as the ButterKnife annotations and assigns the same fields again.
         */
        private void initViewBinder(View rootView) {
            book_cover = (ImageView) rootView.findViewById(R.id.book_cover);
            tv_title = (TextView) rootView.findViewById(R.id.tv_title);
            grade_name = (TextView) rootView.findViewById(R.id.grade_name);
            subject_name = (TextView) rootView.findViewById(R.id.subject_name);
            volumes_name = (TextView) rootView.findViewById(R.id.volumes_name);
            version_name = (TextView) rootView.findViewById(R.id.version_name);
        }

        /**
         * Fields are bound by ButterKnife and then reassigned by initViewBinder; the row
         * background is set once per inflation, not on each bind.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initViewBinder(itemView);
            itemView.setBackgroundResource(R.drawable.recycler_transparent_bg);
        }
    }

    public interface ItemClickLinsenter {
        void onItemCLick(SearchResultItem info);
    }
}
