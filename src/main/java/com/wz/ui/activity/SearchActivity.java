/*
 * Filters a content list, passed in by the launching intent, by the text typed into a search box
 * and shows the matches in a pull-to-refresh grid. The editor-action listener rebuilds
 * searchDataList in place. It then either shows the grid, backed by an adapter on that same list,
 * or shows a no-results panel that quotes the query. Tapping a cell opens the exhibition screen
 * for the item at that position in searchDataList, so the adapter and the click handler must read
 * one list instance.
 */
package com.wz.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pulltorefresh.PullToRefreshLayout;
import com.pulltorefresh.pullableview.PullableGridView;
import com.wz.R;
import com.wz.base.JBaseActivity;
import com.wz.jump.JumpActivity;
import com.wz.model.ContentListModel;
import com.wz.ui.adapter.MainGridViewAdapter;
import com.wz.utils.LogHelper;

import java.util.ArrayList;

public class SearchActivity extends JBaseActivity implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {

    private EditText et_search;
    private LinearLayout back_ll;
    private ArrayList<ContentListModel> dataList;
    private String et_content;
    /**
     * One list is reused for every search and handed to the adapter once. Clearing and refilling
     * it in place lets notifyDataSetChanged show new results without building a new adapter.
     */
    private ArrayList<ContentListModel> searchDataList=new ArrayList<>();
    private PullToRefreshLayout search_refresh_view;
    private PullableGridView search_gv_main;
    private MainGridViewAdapter gridViewAdapter;
    private RelativeLayout rl_all;
    private View search_layout;
    private TextView tv_seachtext;

    @Override
    public void initJabActionBar() {
        jabHideActionBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The intent must carry extras with a list under "datalist". The cast is unchecked, so the
        // items are ContentListModel only if the caller put them there.
        dataList = (ArrayList<ContentListModel>) getIntent().getExtras().getSerializable("datalist");
        initView();

    }

    private void initView() {
        search_refresh_view = (PullToRefreshLayout) findViewById(R.id.search_refresh_view);
        search_refresh_view.setOnRefreshListener(this);
        et_search = (EditText) findViewById(R.id.et_search);
        back_ll = (LinearLayout) findViewById(R.id.back_ll);
        rl_all = (RelativeLayout) findViewById(R.id.rl_all);
        search_layout = findViewById(R.id.search_layout);
        tv_seachtext = (TextView) findViewById(R.id.tv_seachtext);
        search_gv_main = (PullableGridView) findViewById(R.id.search_gv_main);
        back_ll.setOnClickListener(this);

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                et_content = et_search.getText().toString();
                // An empty query skips the rebuild, so whatever searchDataList last held decides
                // which branch below runs.
                if (et_search.getText() != null && !et_content.equals("")) {
                    searchDataList.clear();
                    for (ContentListModel data : dataList) {
                        // This is a plain case-sensitive substring match. With names "Hall A" and
                        // "hall B", the query "Hall" keeps only "Hall A".
                        if (data.getName().contains(et_content)) {
                            searchDataList.add(data);
                        }
                    }
                }
                LogHelper.d("tag", ""+ searchDataList);
                if (searchDataList != null&&searchDataList.size()!=0) {
                    search_layout.setVisibility(View.GONE);
                    search_refresh_view.setVisibility(View.VISIBLE);
                    // The adapter is built on the first non-empty result and bound to
                    // searchDataList. Later searches only notify it, because the list object never
                    // changes.
                    if(gridViewAdapter==null){
                        gridViewAdapter = new MainGridViewAdapter(SearchActivity.this,searchDataList);
                        search_gv_main.setAdapter(gridViewAdapter);
                    }else{
                        gridViewAdapter.notifyDataSetChanged();
                    }
                } else {
                    // The grid and the no-results panel swap visibility, so only one of them shows
                    // at a time.
                    search_layout.setVisibility(View.VISIBLE);
                    search_refresh_view.setVisibility(View.GONE);
                    tv_seachtext.setText("对不起"+","+"没有搜到与   '"+" "+et_content+" '"+"   相关的内容！！！");
                }

                // Returning false leaves the action unconsumed, so the EditText's default handling
                // for it still runs.
                return false;
            }
        });
        search_gv_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes searchDataList, the same list the adapter displays.
                ContentListModel contentListModel = searchDataList.get(position);
                JumpActivity.startExhibitionActivity(SearchActivity.this,contentListModel.getId(),contentListModel.getName(),contentListModel.getPic(),"1");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ll:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

        // Nothing is reloaded. A pull-down only ends the refresh, reporting success when a source
        // list was received and failure otherwise.
        if(dataList!=null){
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);

        }else{
            pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
        }
    }

    /**
     * Load-more has no body, so pulling up fetches no further results.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
