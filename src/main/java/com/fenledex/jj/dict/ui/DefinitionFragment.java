/*
 * Shows one dictionary entry in up to four cards: two HTML meanings in WebViews, a baike text
 * card, and, for single characters, rows of facts labelled radical, strokes, structure and
 * traditional form. The host passes the entry through setDatas. onViewCreated binds the views and
 * then runs the init step of each card once, so data set after the view exists is not shown until
 * the view is created again. Cards whose data is missing are hidden.
 */
package com.fenledex.jj.dict.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenledex.jj.R;
import com.fenledex.jj.dict.bean.server.Words;

import java.util.ArrayList;
import java.util.List;

public class DefinitionFragment extends Fragment {

    @BindView(R.id.definition_cv_basic_mean)
    View mBasicMeanRoot;

    @BindView(R.id.definition_cv_basic_mean_webview)
    WebView mWvBasicMean;

    @BindView(R.id.definition_cv_detail_mean)
    View mDetailMeanRoot;

    @BindView(R.id.definition_cv_detail_mean_webview)
    WebView mWvDetailMean;

    @BindView(R.id.definition_cv_baike_mean)
    View mBaikeMeanRoot;

    @BindView(R.id.definition_cv_baike_mean_tv_mean)
    TextView mTvBaikeMean;

    @BindView(R.id.definition_cv_single_word_info)
    View mSingleWordInfo;

    @BindView(R.id.definition_cv_single_word_info_ll_bushoubihua)
    LinearLayout mSingleWordInfoContainer1;

    @BindView(R.id.definition_cv_single_word_info_ll_fantijiegou)
    LinearLayout mSingleWordInfoContainer2;

    private Words mDatas;

    /**
     * Must be called before the view is created, because the cards read mDatas only from
     * onViewCreated.
     */
    public void setDatas(Words datas) {
        mDatas = datas;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false, so the fragment manager attaches the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_definition, container, false);
    }

    private void initViewBinder(View root) {
        mBasicMeanRoot = root.findViewById(R.id.definition_cv_basic_mean);
        mWvBasicMean = root.findViewById(R.id.definition_cv_basic_mean_webview);
        mDetailMeanRoot = root.findViewById(R.id.definition_cv_detail_mean);
        mWvDetailMean = root.findViewById(R.id.definition_cv_detail_mean_webview);
        mBaikeMeanRoot = root.findViewById(R.id.definition_cv_baike_mean);
        mTvBaikeMean = root.findViewById(R.id.definition_cv_baike_mean_tv_mean);
        mSingleWordInfo = root.findViewById(R.id.definition_cv_single_word_info);
        mSingleWordInfoContainer1 = root.findViewById(R.id.definition_cv_single_word_info_ll_bushoubihua);
        mSingleWordInfoContainer2 = root.findViewById(R.id.definition_cv_single_word_info_ll_fantijiegou);
    }

    /**
     * Views are bound before init runs because every init step writes to these fields.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initViewBinder(view);
        init();
    }

    /**
     * Each step sets only the visibility and content of its own card, so the order of the calls
     * does not change the result.
     */
    private void init() {
        initBasicMeanLayout();
        initDetailMeanLayout();
        initBaikeLayout();
        initSingleWordInfoLayout();
    }

    /**
     * Builds a label: value line for each field that is present, in a fixed order, and places the
     * lines in rows of two. Only entries whose type is "zi" get this card.
     */
    private void initSingleWordInfoLayout() {
        if (mDatas != null && TextUtils.equals(mDatas.type, "zi")) {
            List<String> texts = new ArrayList<>();
            if (!TextUtils.isEmpty(mDatas.bushou)) {
                StringBuilder sb = new StringBuilder();
                sb.append("部首: ").append(mDatas.bushou);
                texts.add(sb.toString());
            }
            if (!TextUtils.isEmpty(mDatas.bihua)) {
                StringBuilder sb = new StringBuilder();
                sb.append("笔画: ").append(mDatas.bihua);
                texts.add(sb.toString());
            }
            if (!TextUtils.isEmpty(mDatas.struct_type)) {
                StringBuilder sb = new StringBuilder();
                sb.append("结构: ").append(mDatas.struct_type);
                texts.add(sb.toString());
            }
            if (!TextUtils.isEmpty(mDatas.traditional)) {
                StringBuilder sb = new StringBuilder();
                sb.append("繁体: ").append(mDatas.traditional);
                texts.add(sb.toString());
            }
            // If no field is present, the whole card is hidden rather than shown empty.
            if (texts.size() == 0) {
                mSingleWordInfo.setVisibility(View.GONE);
            } else {
                mSingleWordInfo.setVisibility(View.VISIBLE);
                List<LinearLayout> containers = new ArrayList<>();
                containers.add(mSingleWordInfoContainer1);
                // For example, with all four fields texts has 4 entries, so the second row is
                // shown. With two entries the second row stays GONE.
                if (texts.size() > 2) {
                    mSingleWordInfoContainer2.setVisibility(View.VISIBLE);
                    containers.add(mSingleWordInfoContainer2);
                } else {
                    mSingleWordInfoContainer2.setVisibility(View.GONE);
                }
                // The first two entries go in the first row, the rest in the second
                for (int i = 0; i < texts.size(); i++) {
                    String text = texts.get(i);
                    // With three entries, index 2 sits alone in the second row and, because of its
                    // weight, takes the full row width.
                    LinearLayout container = i <= 1 ? mSingleWordInfoContainer1 : mSingleWordInfoContainer2;
                    TextView view = new TextView(container.getContext());
                    // A width of 0 with weight 1 splits each row evenly among its TextViews, so
                    // two entries get half the width each.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            0,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            1.0f);
                    view.setText(text);
                    container.addView(view, params);
                }
            }

        } else {
            mSingleWordInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the baike card when its text is non-empty. Otherwise the card is made INVISIBLE, which
     * keeps its space in the layout, unlike the GONE used by the other cards.
     */
    private void initBaikeLayout() {
        String baike_means = null;
        if (!TextUtils.isEmpty(baike_means)) {
            mBaikeMeanRoot.setVisibility(View.VISIBLE);
            mTvBaikeMean.setText(baike_means);
        } else {
            mBaikeMeanRoot.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Renders detail_mean as UTF-8 HTML with a null base URL. The card is GONE when the entry is
     * null or the text is empty.
     */
    private void initDetailMeanLayout() {
        if (mDatas != null && !TextUtils.isEmpty(mDatas.detail_mean)) {
            mDetailMeanRoot.setVisibility(View.VISIBLE);
            String data = mDatas.detail_mean;
            mWvDetailMean.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        } else {
            mDetailMeanRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same pattern as the detail card, but for the definition field, which goes into
     * the basic-meaning WebView.
     */
    private void initBasicMeanLayout() {
        if (mDatas != null && !TextUtils.isEmpty(mDatas.definition)) {
            mBasicMeanRoot.setVisibility(View.VISIBLE);
            String data = mDatas.definition;
            mWvBasicMean.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
        } else {
            mBasicMeanRoot.setVisibility(View.GONE);
        }
    }
}
