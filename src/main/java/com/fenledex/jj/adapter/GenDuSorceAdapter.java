/*
 * Fills the nested horizontal list of word scores in a sentence row, one cell per word, showing
 * its total score and text on a colour chosen by a threshold.
 */
package com.fenledex.jj.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenledex.jj.R;
import com.fenledex.jj.helper.httphelper.Subject.XfWord;

import java.util.List;

public class GenDuSorceAdapter extends RecyclerView.Adapter<GenDuSorceAdapter.ViewHolder> {

    /**
     * Set only from GenDuAdapter when a sentence's word scores are non-null; getItemCount reads
     * its size.
     */
    private List<XfWord> lists;
    private Activity context;


    public GenDuSorceAdapter(Activity context, List<XfWord> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(context.getLayoutInflater().inflate(R.layout.item_cp_sorce, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        XfWord model = lists.get(position);
        String total_score = String.valueOf(model.getTotal_score());
        holder.sorce.setText(total_score);
        holder.content.setText(model.getContent());
        // Below 6.0 gets orange and 6.0 or more yellow, so 5.9 is orange and 6.0 is yellow.
        if (model.getTotal_score() < 6.0F) {
            holder.sorce.setBackgroundResource(R.color.Orange);
        } else {
            holder.sorce.setBackgroundResource(R.color.Yellow);
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sorce)
        TextView sorce;
        @BindView(R.id.content)
        TextView content;

        private void initViewBinder(View view) {
            sorce = view.findViewById(R.id.sorce);
            content = view.findViewById(R.id.content);
        }

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            initViewBinder(itemView);
        }
    }
}
