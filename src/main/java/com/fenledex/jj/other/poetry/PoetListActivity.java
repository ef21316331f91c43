/*
 * Lists poems read from the bundled poet_fixed.json asset, using the embedded POETS string when
 * the asset cannot be read or is empty. Poems with no content lines are dropped before display.
 * Tapping a row starts PoetryMainActivity with the chosen Poet in the "poet" extra.
 */
package com.fenledex.jj.other.poetry;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.fenledex.jj.R;
import com.fenledex.jj.helper.httphelper.http.HttpManagerNew;
import com.fenledex.jj.interf.OnItemClickListener;
import com.fenledex.jj.other.poetry.bean.Poet;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

public class PoetListActivity extends AppCompatActivity {

    @BindView(R.id.poet_list_toolbar)
    Toolbar mToolbar;
    @BindView(R.id.poet_list_rv)
    RecyclerView mRvPoets;
    private ArrayList<Poet> mPOETS;

    /**
     * Reassigns the same fields ButterKnife just bound, so both lookups must find the same ids in
     * activity_poet_list.
     */
    protected void initViewBinder() {
        // init views
        mToolbar = (Toolbar) findViewById(R.id.poet_list_toolbar);
        mRvPoets = (RecyclerView) findViewById(R.id.poet_list_rv);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poet_list);
        ButterKnife.bind(this);
        initViewBinder();
        init();
    }

    private void init() {
        initToolbar();
        // loadPoets must run before initRecyclerView, because the adapter is handed mPOETS, which
        // is still null until loading finishes.
        loadPoets();
        initRecyclerView();
    }

    private void initToolbar() {
        mToolbar.setNavigationIcon(R.mipmap.icon_back_gray);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        PoetListAdapter adapter = new PoetListAdapter();
        adapter.setDatas(mPOETS);
        adapter.setOnItemClickListener(new OnItemClickListener<Poet>() {
            @Override
            public void onItemClick(Poet bean, int pos) {
                Intent intent = new Intent(PoetListActivity.this, PoetryMainActivity.class);
                for (String str:bean.content) {
                }
                // putExtra with a Poet compiles only because Poet is Serializable or Parcelable;
                // PoetryMainActivity reads it back under the same "poet" key.
                intent.putExtra("poet", bean);
                startActivity(intent);
            }
        });
        mRvPoets.setLayoutManager(new LinearLayoutManager(this));
        mRvPoets.setAdapter(adapter);
    }

    /**
     * Any exception while reading, including a missing asset, leaves json null. That empty result
     * makes Gson parse POETS instead.
     */
    private void loadPoets() {
        AssetManager assetManager = getAssets();
        String json = null;
        try {
            InputStream in = assetManager.open("poet_fixed.json");
            byte[] buffer = new byte[1024];
            int len;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // read returns -1 at end of stream, which ends the loop; the bytes are copied in
            // chunks of up to 1024.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            // The collected bytes are decoded with the platform default charset, which is UTF-8 on
            // Android, so the asset must be UTF-8 for the Chinese text to survive.
            json = out.toString();
            out.close();
            in.close();
        } catch (Exception e) {
            // ignore
        }
        Type type = new TypeToken<ArrayList<Poet>>() {
        }.getType();
        ArrayList<Poet> resultPOETS=HttpManagerNew
                .getInstance()
                .getGson()
                .fromJson(TextUtils.isEmpty(json) ? POETS : json, type);
        mPOETS=resultPOETS;
        // Removing through the iterator avoids a ConcurrentModificationException. For example, an
        // entry whose content is [] or missing is dropped here and never shown.
        Iterator<Poet> it = mPOETS.iterator();
        while (it.hasNext()) {
            Poet poet = it.next();
            if (poet.content == null || poet.content.size() == 0) {
                it.remove();
            }
        }

    }

    /**
     * Fallback JSON with three poems, each giving title, author and content but no dynasty, so
     * their rows show the author without a bracket prefix.
     */
    private static final String POETS = "[" +
            "{" +
            "    \"title\": \"游子吟\"," +
            "    \"author\": \"孟郊\"," +
            "    \"content\": [" +
            "        \"慈母手中线\"," +
            "        \"游子身上衣\"," +
            "        \"临行密密缝\"," +
            "        \"意恐迟迟归\"," +
            "        \"谁言寸草心\"," +
            "        \"报得三春晖\"" +
            "    ]" +
            "}," +
            "{" +
            "    \"title\": \"赤壁\"," +
            "    \"author\": \"杜牧\"," +
            "    \"content\": [" +
            "        \"折戟沉沙铁未销\"," +
            "        \"自将磨洗认前朝\"," +
            "        \"东风不与周郎便\"," +
            "        \"铜雀春深锁二乔\"" +
            "    ]" +
            "}," +
            "{" +
            "    \"title\": \"江南逢李龟年\"," +
            "    \"author\": \"杜甫\"," +
            "    \"content\": [" +
            "        \"岐王宅里寻常见\"," +
            "        \"崔九堂前几度闻\"," +
            "        \"正是江南好风景\"," +
            "        \"落花时节又逢君\"" +
            "    ]" +
            "}" +
            "]";
}
