/*
 * Lists example sentences in a vertical RecyclerView. The host stores the sentences and a source
 * string through setJuziInfos before the view is created. onViewCreated then binds the list and
 * hands both values to a new JuziAdapter.
 */
package com.fenledex.jj.dict.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenledex.jj.R;
import com.fenledex.jj.dict.adapter.JuziAdapter;
import com.fenledex.jj.dict.bean.server.JuziInfo;

import java.util.List;

/**
 * 例文Fragment
 */
public class JuziFragment extends Fragment {

    @BindView(R.id.frag_juzi_rv)
    RecyclerView mRvJuzi;

    private List<JuziInfo> mJuziInfos;

    private String source;

    /**
     * Only stores the values. They reach the adapter when the view is created, so a later call
     * does not update a list that is already shown.
     */
    public void setJuziInfos(List<JuziInfo> datas, String source) {
        mJuziInfos = datas;
        this.source = source;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_juzi, container, false);
    }

    private void initViewBinder(View root) {
        mRvJuzi = root.findViewById(R.id.frag_juzi_rv);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initViewBinder(view);
        initView();
    }

    private void initView() {

        // A new adapter is built on each view creation, so a recreated view picks up the most
        // recently stored data.
        JuziAdapter adapter = new JuziAdapter();
        adapter.setDatas(mJuziInfos);
        adapter.setResource(source);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRvJuzi.setLayoutManager(manager);
        mRvJuzi.setAdapter(adapter);
    }
}
