/*
 * Inflates the purchased-books layout and looks up its pull-to-refresh container, book list and
 * empty-state panel. No adapter, data or listener is attached here.
 */
package com.fenledex.jj.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenledex.jj.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PurchasedBookListFragment extends Fragment {
    @BindView(R.id.purchased_book_list_srl)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.purchased_book_list_rv)
    RecyclerView mRvBookList;
    @BindView(R.id.purchased_book_list_rl_empty)
    RelativeLayout mRlEmpty;


    private void initViewBinder(View view) {
        mRefreshLayout = view.findViewById(R.id.purchased_book_list_srl);
        mRvBookList = view.findViewById(R.id.purchased_book_list_rv);
        mRlEmpty = view.findViewById(R.id.purchased_book_list_rl_empty);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot set to false, the container only supplies layout parameters and the
        // fragment manager attaches the view.
        View view = inflater.inflate(R.layout.fragment_purchased_book_list, container, false);

        // ButterKnife.bind and initViewBinder both assign the same three fields from the same view
        // ids, so the fields are set by the time bind returns.
        ButterKnife.bind(this, view);
        initViewBinder(view);

        return view;
    }
}
