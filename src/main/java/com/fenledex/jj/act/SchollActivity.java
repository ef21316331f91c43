/*
 * Lets the user pick a school by drilling down district levels or by typing a search, then saves
 * the choice and returns it to the caller. loadData walks the levels through ShollPresener, which
 * calls back districtSuccess or districtError; depth, maxDepth and the ids id1 to id3 carry the
 * position in the hierarchy between clicks. Once depth reaches maxDepth, isShool is set and the
 * next item click sends setSchool instead of loading another level. Typing runs doSearch, which
 * replaces the district list with a list of matching schools. Either path fills subject, which
 * setSchoolSuccess puts in the result.
 */
package com.fenledex.jj.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenledex.jj.R;
import com.fenledex.jj.adapter.SchoolAdapter2;
import com.fenledex.jj.base.BaseActivity;
import com.fenledex.jj.helper.httphelper.Subject.DistrictSubject;
import com.fenledex.jj.helper.httphelper.Subject.SchoolSearchSubject;
import com.fenledex.jj.helper.httphelper.Subject.SchoolSubject;
import com.fenledex.jj.helper.httphelper.http.HttpCallBack;
import com.fenledex.jj.helper.httphelper.http.HttpLisenter;
import com.fenledex.jj.helper.httphelper.http.HttpManager;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.presener.ShollPresener;
import com.fenledex.jj.receiver.NetUtils;
import com.fenledex.jj.util.ScreenUtil;
import com.fenledex.jj.util.Util;
import com.fenledex.jj.view.SchollActView;
import com.fenledex.jj.widget.Toolbars.SearchNoRQToolBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SchollActivity extends BaseActivity implements SchollActView, View.OnClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.search_r_v)
    RecyclerView search_r_v;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.search_bar)
    SearchNoRQToolBar search_bar;
    /**
     * Name of the last clicked district, read by loadData only at depth 1 to decide how many
     * levels lie above the schools.
     */
    String districtName;
    /**
     * The chosen school, returned by setSchoolSuccess under the "school" extra.
     */
    DistrictSubject subject;
    ProgressDialog progressDialog;
    /**
     * Counts levels requested so far; loadData raises it before any response arrives, and
     * districtError lowers it again.
     */
    int depth = 0;
    /**
     * Depth at which loadData asks for schools instead of districts; set from districtName at
     * depth 1, 3 until then.
     */
    int maxDepth = 3;
    ShollPresener presener;
    /**
     * True once the school list has been requested; switches item clicks from drilling down to
     * choosing.
     */
    boolean isShool;
    /**
     * Ids picked at depths 1, 2 and 3, passed together to getSchool; an unused level keeps its
     * value, 0 on a fresh path.
     */
    int id1 = 0;
    int id2 = 0;
    int id3 = 0;
    /**
     * 学校适配器；
     */
    SchoolAdapter2 schoolAdapter;

    @Override
    protected void initViewBinder() {
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        search_r_v = (RecyclerView) findViewById(R.id.search_r_v);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        search_bar = (SearchNoRQToolBar) findViewById(R.id.search_bar);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_scholl;
    }

    @Override
    protected void initView() {
        search_bar.setLeftClick(this);
        search_bar.setRightClick(this);
        presener = new ShollPresener(this);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        search_r_v.setLayoutManager(new LinearLayoutManager(this));
        loadData(0);
        search_bar.getSearchEditView().addTextChangedListener(new SchoolTextWatcher());
    }



    /**
     * Called with 0 from initView for the top level and with the clicked id afterwards; the depth
     * at the time of the call decides which id slot it fills. Trace: a first pick named with "市"
     * runs at depth 1, sets id1 and maxDepth 2, and loads districts; the next pick runs at depth
     * 2, sets id2, and since depth equals maxDepth it calls getSchool(id1, id2, id3).
     */
    public void loadData(int id) {
        // The top-level load uses the progress bar instead of a dialog; later loads block the
        // screen until a callback dismisses the dialog.
        if (id > 0) {
            progressDialog = ProgressDialog.show(this, null, "请稍等...");
        }
        // The level count is fixed only after the first pick, from that pick's name: "市" alone, or
        // both "特别行政区" and "其他", give two levels, anything else three.
        if (depth == 1) {
            id1 = id;
            if (districtName.indexOf("市")>-1){
                maxDepth=2;
            }else if (districtName.indexOf("特别行政区")>-1&&districtName.indexOf("其他")>-1){
                maxDepth=2;
            }else{
                maxDepth=3;
            }
        }
        if (depth==2){
            id2 = id;
        }
        if (depth==3){
            id3 = id;
        }
        // Compared before the increment, so with maxDepth 3 the schools are requested on the call
        // made at depth 3.
        if (depth==maxDepth){
            isShool = true;
            presener.getSchool(id1,id2,id3);
        }else {
            presener.getDistrict(id);
        }
        depth++;
        // Hidden as soon as the request is issued, not when its response arrives.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void districtSuccess(List<DistrictSubject> districtSubjectList) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // depth is at least 1 after the first load, so only lists below the top level slide in
        // from the right edge over 200 ms.
        if (depth > 1) {
            TranslateAnimation animation = new TranslateAnimation(ScreenUtil.getScreenWidth(this), 0, 0, 0);
            animation.setDuration(200);
            recycler_view.startAnimation(animation);
        }
        Adapter adapter = new Adapter(districtSubjectList);
        recycler_view.setAdapter(adapter);
    }

    @Override
    public void districtError() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Undoes the increment made in loadData so the same level can be chosen again; isShool is
        // cleared so clicks drill down instead of choosing.
        depth--;
        isShool = false;
        Util.toastMessage(this, "暂无学校信息");
    }

    @Override
    public void setSchoolSuccess() {
        Util.toastMessage(this, "设置学校成功");
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Intent intent = new Intent();
        intent.putExtra("school", subject);
        // Result code 0 with the chosen subject attached; the activity closes straight after.
        setResult(0, intent);
        finish();
    }

    @Override
    public void setSchoolErr(String msg) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        Util.toastMessage(this, msg);
    }

    public void toastShow(String str) {
        Util.toastMessage(this, str);
    }

    @Override
    public void onClick(View v) {
        // Only the left icon is handled; other clicks on the toolbar do nothing.
        if (v.getId() == R.id.left_icon) {
            finish();
        }
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void checkedConnStatesFail() {

    }

    /**
     * Shows one level of districts; each list given to districtSuccess gets a fresh adapter rather
     * than updating the old one.
     */
    class Adapter extends RecyclerView.Adapter<MyViewHolder> {
        private List<DistrictSubject> districtSubjectList;

        public Adapter(List<DistrictSubject> districtSubjectList) {
            this.districtSubjectList = districtSubjectList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(SchollActivity.this).inflate(R.layout.item_scholl, parent, false));
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            DistrictSubject subject = districtSubjectList.get(position);
            holder.itemWord.setText(subject.name);
            // The tag carries the bound item, so the click handler reads the item for the holder's
            // current binding instead of the position captured at bind time.
            holder.itemView.setTag(subject);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DistrictSubject subject = (DistrictSubject) holder.itemView.getTag();
                    // isShool is reset only when a load fails, so once the school list is shown
                    // every click chooses a school.
                    if (isShool) {
                        SchollActivity.this.subject = subject;
                        presener.setSchool(subject.id);
                        progressDialog = ProgressDialog.show(SchollActivity.this, null, "请稍等...");
                    } else {
                        // Stored before loadData so that a first-level pick can set maxDepth from
                        // this name.
                        districtName = subject.name;
                        loadData(subject.id);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return districtSubjectList.size();
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Looks up the text view by id after the ButterKnife bind, so itemWord is set by
            // findViewById either way.
            initViewBinder(itemView);
        }

        private void initViewBinder(View convertView) {
            itemWord = (TextView) convertView.findViewById(R.id.item_word);
        }

        @BindView(R.id.item_word)
        public TextView itemWord;
    }

    private void doSearch() {
        // Text at the time of sending, compared in onNext to drop responses for older queries.
        final CharSequence query = search_bar.getSearchText();
        HttpManager.getInstance().getHttpService().searchSchool(search_bar.getSearchText())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpCallBack<>(new HttpLisenter<SchoolSearchSubject>() {
                    @Override
                    public void beforeRequest() {

                    }

                    @Override
                    public void onError(String string) {

                    }

                    @Override
                    public void onNext(SchoolSearchSubject object) {
                        // Each keystroke sends its own request, and responses can return out of
                        // order; a reply for text the user has since changed is ignored.
                        if (!TextUtils.equals(query, search_bar.getSearchText())) {
                            return;
                        }
                        // A missing or empty match list leaves both lists as they were, so the
                        // previous results stay on screen.
                        if (object != null&&object.matches!=null) {
                            if (object.matches.size()>0){
                                recycler_view.setVisibility(View.GONE);
                                search_r_v.setVisibility(View.VISIBLE);
                                // The adapter and its click listener are created once on the first
                                // non-empty reply; later replies replace its data in place.
                                if (schoolAdapter == null) {
                                    schoolAdapter = new SchoolAdapter2();
                                    schoolAdapter.setDatas(object.matches);
                                    search_r_v.setAdapter(schoolAdapter);
                                    schoolAdapter.setOnItemClickListener(new OnItemClickListener<SchoolSubject>() {
                                        @Override
                                        public void onItemClick(SchoolSubject data, int position) {
                                            // Built from the search result so setSchoolSuccess can
                                            // return the same DistrictSubject type as the
                                            // drill-down path.
                                            subject = new DistrictSubject();
                                            subject.id = data.id;
                                            subject.name = data.attrs.name;
                                            presener.setSchool(data.id);
                                            progressDialog = ProgressDialog.show(SchollActivity.this, null, "请稍等...");
                                            if (schoolAdapter != null) {
                                                schoolAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    });
                                } else {
                                    // Clears and refills the adapter's own list instead of setting
                                    // a new one, so the existing listener is kept.
                                    schoolAdapter.getDatas().clear();
                                    schoolAdapter.getDatas().addAll(object.matches);
                                    /*列表正在滚动且正在计算layout时不刷新数据*/
                                    int scrollState = recycler_view.getScrollState();
                                    if (scrollState == RecyclerView.SCROLL_STATE_IDLE || !recycler_view.isComputingLayout()) {
                                        schoolAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 文字变换监听
     */
    public class SchoolTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the field restores the district list at whatever depth was reached; the
            // search list is only hidden, and its adapter keeps the last results.
            if (TextUtils.isEmpty(s)) {
                search_bar.getSearchEditView().setHint("输入字段搜索学校");
                recycler_view.setVisibility(View.VISIBLE);
                search_r_v.setVisibility(View.GONE);
            } else {
                // Every non-empty edit sends its own request, and only the response for the
                // current text is shown.
                doSearch();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
    }

}
