/*
 * Turns one voice-answer list result into a nested two-column grid of dictionary search results
 * that can be expanded and collapsed. On the first bind, each raw Type entry is converted into a
 * result bean chosen by its word_type, and the result is cached on the _List item in all_datas and
 * collapse_datas. On every bind, a new MultiTypeAdapter is registered with one item binder per
 * bean class, and the grid gets its layout manager. The adapter is then given the full or the
 * shortened list, depending on item.collapse. Clicks on word and poem results are turned into a
 * SearchInfo and passed to the listener set through setOnItemClickListener.
 */
package com.taltetia.common.voice_answer.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenledex.jj.R;
import com.fenledex.jj.dict.adapter.JuziResultItemBinder;
import com.fenledex.jj.dict.adapter.MarginItemBinder;
import com.fenledex.jj.dict.adapter.PoetResultItemBinder;
import com.fenledex.jj.dict.adapter.UnknownItemBinder;
import com.fenledex.jj.dict.adapter.WordsResultItemBinder;
import com.fenledex.jj.dict.adapter.WordsResultItemBinder2;
import com.fenledex.jj.dict.bean.resp.SearchResultForJuzi;
import com.fenledex.jj.dict.bean.resp.SearchResultForPoet;
import com.fenledex.jj.dict.bean.resp.SearchResultForUnknown;
import com.fenledex.jj.dict.bean.resp.SearchResultForWords;
import com.fenledex.jj.dict.bean.resp.SearchResultForWords2;
import com.fenledex.jj.dict.bean.server.Type;
import com.fenledex.jj.generic.GenericViewHolder;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.util.FastClickChecker;
import com.taltetia.common.base.viewbinder.GenericViewBinder;
import com.taltetia.common.voice_answer.bean.SearchInfo;
import com.taltetia.common.voice_answer.bean._List;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class ListBinder extends GenericViewBinder<_List> {

    public ListBinder() {
        super(R.layout.item_rv_voice_answer_v_list);
    }

    /**
     * Receives the SearchInfo built from a clicked word or poem result; while it is null, clicks
     * are dropped.
     */
    private OnItemClickListener<SearchInfo> mListener;

    public void setOnItemClickListener(OnItemClickListener<SearchInfo> listener) {
        this.mListener = listener;
    }

    //是否包含 古诗、句子、现代汉语
    private boolean resultMixed(List<Type> datas) {
        boolean result = false;

        for (Type type : datas) {
            if (!TextUtils.equals(type.word_type, "idiom")) {
                result = true;
                break;
            }

            result = false;
        }

        return result;
    }

    @Override
    protected void onBindViewHolder(GenericViewHolder holder, _List item) {
        RecyclerView rv = holder.get(R.id.item_rv_voice_answer_v_list_rv);
        TextView tvCollapse = holder.get(R.id.item_rv_voice_answer_v_list_tv_more);

        // The inner grid does not scroll on its own, so the outer list handles the scrolling.
        rv.setNestedScrollingEnabled(false);

        // The conversion runs only while all_datas is null or empty, so later rebinds of the same
        // item reuse the cached beans and keep its collapse state.
        if (item.all_datas == null || item.all_datas.size() == 0) {
            boolean resultMixed = resultMixed(item.datas);

            item.all_datas = new ArrayList<>();
            item.collapse_datas = new ArrayList<>();

            // Entries with an empty word_type are skipped, so all_datas can end up shorter than
            // datas.
            for (Type type : item.datas) {
                if (!TextUtils.isEmpty(type.word_type)) {
                    switch (type.word_type) {
                        case "idiom":
                            // In a mixed result, an idiom becomes a SearchResultForWords2, which
                            // takes a full row and carries its first description as pinyin.
                            // Otherwise it becomes a SearchResultForWords, which sits two to a
                            // row. In both beans, sid holds the word_type and realSid holds the
                            // server sid.
                            if (resultMixed) {
                                SearchResultForWords2 sr4w2 = new SearchResultForWords2();
                                sr4w2.name = type.q;
                                sr4w2.sid = type.word_type;
                                sr4w2.realSid = type.sid;

                                if (type.des != null && type.des.size() > 0) {
                                    sr4w2.pinyin = type.des.get(0);
                                }

                                item.all_datas.add(sr4w2);
                            } else {
                                SearchResultForWords sr4w = new SearchResultForWords();
                                sr4w.name = type.q;
                                sr4w.sid = type.word_type;
                                sr4w.realSid = type.sid;

                                item.all_datas.add(sr4w);
                            }

                            break;
                        case "poem":
                            SearchResultForPoet sr4p = new SearchResultForPoet();
                            sr4p.name = type.q;
                            sr4p.sid = type.sid;
                            sr4p.searchKey = "searchKey";
                            sr4p.type = type.word_type;

                            // For a poem, the first description is the author and the second, if
                            // present, is the content.
                            if (type.des != null && type.des.size() > 0) {
                                sr4p.author = type.des.get(0);

                                if (type.des.size() > 1) {
                                    sr4p.content = type.des.get(1);
                                }
                            }

                            item.all_datas.add(sr4p);
                            break;
                        case "juzi":
                            SearchResultForJuzi sr4j = new SearchResultForJuzi();
                            sr4j.name = type.q;
                            sr4j.searchKey = "searchKey";
                            sr4j.sid = type.sid;
                            sr4j.type = type.word_type;

                            item.all_datas.add(sr4j);
                            break;
                        default:
                            SearchResultForUnknown sr4u = new SearchResultForUnknown();

                            sr4u.name = type.q;
                            sr4u.type = type.word_type;

                            item.all_datas.add(sr4u);
                            break;
                    }
                }
            }

            // collapse_datas is filled only when there are more than four results, with the first
            // four. For example, six results give a collapse_datas of four entries, and five or
            // fewer leave it empty.
            if (item.all_datas.size() > 4) {
                item.collapse_datas.addAll(item.all_datas.subList(0, 4));
            }
        }

        // The expand/collapse text is shown only when there is something to hide, which means more
        // than four results.
        tvCollapse.setVisibility(item.all_datas.size() > 4 ? View.VISIBLE : View.GONE);

        // A fresh adapter and fresh binders are built on every bind, so the listeners always point
        // at the current mListener.
        MultiTypeAdapter mAdapter = new MultiTypeAdapter();

        WordsResultItemBinder wordsResultItemBinder = new WordsResultItemBinder();
        wordsResultItemBinder.setOnItemClickListner(new OnItemClickListener<SearchResultForWords>() {
            @Override
            public void onItemClick(SearchResultForWords obj, int pos) {
                // A click is ignored when FastClickChecker.check() returns true. The bean's sid
                // becomes wordType and realSid becomes sid, undoing the mapping made during
                // conversion.
                if (FastClickChecker.check()) return;

                if (mListener != null) {
                    SearchInfo info = new SearchInfo();
                    info.searchKey = obj.name;
                    info.wordType = obj.sid;
                    info.sid = obj.realSid;

                    mListener.onItemClick(info, pos);
                }
            }
        });
        mAdapter.register(SearchResultForWords.class, wordsResultItemBinder);

        WordsResultItemBinder2 wordsResultItem2Binder = new WordsResultItemBinder2();
        wordsResultItem2Binder.setOnItemClickListner(new OnItemClickListener<SearchResultForWords2>() {
            @Override
            public void onItemClick(SearchResultForWords2 obj, int pos) {
                if (FastClickChecker.check()) return;

                if (mListener != null) {
                    SearchInfo info = new SearchInfo();
                    info.searchKey = obj.name;
                    info.wordType = obj.sid;
                    info.sid = obj.realSid;

                    mListener.onItemClick(info, pos);
                }
            }
        });
        mAdapter.register(SearchResultForWords2.class, wordsResultItem2Binder);

        PoetResultItemBinder poetResultItemBinder = new PoetResultItemBinder();
        // Poem beans store the word_type in type and the server id in sid, so they map straight
        // across.
        poetResultItemBinder.setOnItemClickListner(new OnItemClickListener<SearchResultForPoet>() {
            @Override
            public void onItemClick(SearchResultForPoet obj, int pos) {
                if (FastClickChecker.check()) return;

                if (mListener != null) {
                    SearchInfo info = new SearchInfo();
                    info.searchKey = obj.name;
                    info.wordType = obj.type;
                    info.sid = obj.sid;

                    mListener.onItemClick(info, pos);
                }
            }
        });
        mAdapter.register(SearchResultForPoet.class, poetResultItemBinder);

        // Sentence and unknown results get no click listener, so clicking them never reaches
        // mListener. No Integer entries are added in this method.
        mAdapter.register(SearchResultForJuzi.class, new JuziResultItemBinder());
        mAdapter.register(SearchResultForUnknown.class, new UnknownItemBinder());
        mAdapter.register(Integer.class, new MarginItemBinder());

        rv.setAdapter(mAdapter);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(rv.getContext(), 2);
        // SearchResultForWords takes one of the two columns, so two idioms share a row. Every
        // other bean, and any position outside the adapter's range, spans the full width.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if (mAdapter != null && i < mAdapter.getItemCount()) {
                    Object obj = mAdapter.getItems().get(i);
                    if (obj instanceof SearchResultForWords) {
                        return 1;
                    }
                }
                return 2;
            }
        });
        rv.setLayoutManager(gridLayoutManager);

        // A collapsed item shows only its first four results with the "展开列表" (expand list) label.
        // With four or fewer results it shows everything with the "收起列表" (collapse list) label,
        // since collapse_datas would be empty.
        if (item.collapse) {
            if (item.all_datas.size() > 4) {
                tvCollapse.setText("展开列表");

                mAdapter.setItems(item.collapse_datas);
            } else {
                tvCollapse.setText("收起列表");

                mAdapter.setItems(item.all_datas);
            }
        } else {
            tvCollapse.setText("收起列表");

            mAdapter.setItems(item.all_datas);
        }

        mAdapter.notifyDataSetChanged();

        // Clicking swaps the visible list, flips item.collapse, and asks the outer adapter to
        // rebind this row. The rebind then applies the same choice again through the branch above.
        tvCollapse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.collapse) {
                    mAdapter.setItems(item.all_datas);
                    tvCollapse.setText("收起列表");
                } else {
                    mAdapter.setItems(item.collapse_datas);
                    tvCollapse.setText("展开列表");
                }

                item.collapse = !item.collapse;

                ListBinder.this.getAdapter().notifyItemChanged(holder.getLayoutPosition());
            }
        });
    }
}
