/*
 * Shows words in a six-span grid and passes a tap on a word to a listener that the host sets. The
 * words, type and listener are stored through setters. The grid is built once in onViewCreated
 * from the word list present at that time, and the span lookup widens the last row's cells so they
 * fill its width.
 */
package com.fenledex.jj.dict.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenledex.jj.R;
import com.fenledex.jj.dict.adapter.WordsAdapter;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.Logger;

import java.util.List;

public class SynonymFragment extends Fragment {

    @BindView(R.id.synonym_rv_words)
    RecyclerView mRvWords;

    private List<String> words;

    private String wordType;

    private OnItemClickListener<String> mOnItemClickListener;

    public SynonymFragment() {
    }

    /**
     * Read only when the view is created, so the list must be set before then to appear.
     */
    public void setWords(List<String> words) {
        this.words = words;
    }

    public void setWordType(String wordType) {
        this.wordType = wordType;
    }

    /**
     * May be set at any time. The adapter callback reads this field on each tap, and while it is
     * null, taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener<String> listener) {
        mOnItemClickListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        return inflater.inflate(R.layout.fragment_synonym, container, false);
    }

    private void initViewBinder(View root) {
        mRvWords = root.findViewById(R.id.synonym_rv_words);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initViewBinder(view);
        init();
        Logger.d("SynonymFragment[" + this.toString() + "]:onViewCreated()");
    }

    private void init() {
        initRecyclerView();
        Logger.d("SynonymFragment[" + this.toString() + "]:init()");
    }

    private void initRecyclerView() {
        Logger.d("SynonymFragment[" + this.toString() + "]:initRecyclerView()");

        WordsAdapter adapter = new WordsAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String s, int pos) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(s, pos);
                }
            }
        });
        adapter.setDatas(words);
        // Six spans per row let a normal cell take 2 spans, while leftover cells can take 3 or 6.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 6);
        // A null list counts as empty, so remaining is 0 and every position takes 2 spans.
        int size = words == null ? 0 : words.size();
        final int remaining = size % 3;
        // Three words per row; the leftover words of the last row share its full width
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // For example, 8 words give remaining 2, so positions 0 to 5 take 2 spans and
                // positions 6 and 7 take 3 each, filling the last row. 7 words give remaining 1,
                // so position 6 takes all 6 spans.
                if (remaining == 2) {
                    if (position < size - 2) {
                        return 2;
                    } else {
                        return 3;
                    }
                } else if (remaining == 1) {
                    if (position < size - 1) {
                        return 2;
                    } else {
                        return 6;
                    }
                } else {
                    return 2;
                }
            }
        });
        mRvWords.setLayoutManager(manager);
        mRvWords.setAdapter(adapter);
    }
}
