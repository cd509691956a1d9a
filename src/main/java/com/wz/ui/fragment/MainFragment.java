/*
 * Shows a pull-to-refresh grid of alliance entries loaded from one JSON endpoint, with a drop-down
 * category filter and a search button. getData first parses any cached response from
 * SharedPreferences and then requests the same URL. parseData rebuilds three shared lists from the
 * JSON: titleList for the filter menu, dataList for every entry and cateList for the entries
 * currently shown. The popup filter refills cateList and hands it to the grid adapter. The grid's
 * click handler compares the sizes of cateList and dataList to decide which list a tapped position
 * indexes. onCreateView must run initView before getData, because getData's callbacks use
 * pull_refresh.
 */
package com.wz.ui.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.pulltorefresh.PullToRefreshLayout;
import com.pulltorefresh.pullableview.PullableGridView;
import com.wz.R;
import com.wz.app.AppApplication;
import com.wz.base.JBaseFragment;
import com.wz.jump.JumpActivity;
import com.wz.model.AllListModel;
import com.wz.model.ClassifyListModel;
import com.wz.model.ContentListModel;
import com.wz.netwrok.XHttpHelper;
import com.wz.netwrok.http.XHttpRequestDefaultCallBack;
import com.wz.ui.adapter.MainGridViewAdapter;
import com.wz.ui.adapter.OfflineAllianceAdapter;
import com.wz.utils.GsonUtil;
import com.wz.utils.LogHelper;
import com.wz.utils.SharedPreferencesHelper;
import com.wz.utils.ToastUtil;

import java.util.ArrayList;

public class MainFragment extends JBaseFragment implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {
    private RelativeLayout left_pop;
    private PullToRefreshLayout pull_refresh;
    private PullableGridView gv_fragment_main;
    private RelativeLayout right_search;
    private PopupWindow popupWindow;
    private View line;
    private TextView title;
    private ListView mlv_list;
    private OfflineAllianceAdapter mAdapter;
    /**
     * Labels for the filter popup. Index 0 is a fixed "all categories" entry and index n+1 is the
     * name of category n, so popup positions are one ahead of category indices.
     */
    ArrayList<String> titleList=new ArrayList<String>();
    /**
     * Every entry from the last parsed response, in response order. It is cleared and refilled in
     * place on each parse and never replaced.
     */
    ArrayList<ContentListModel> dataList=new ArrayList<ContentListModel>();
    /**
     * Entries currently shown in the grid. After a parse or the "all" choice it is a full copy of
     * dataList; after a filter choice it holds one category's subset.
     */
    ArrayList<ContentListModel> cateList=new ArrayList<ContentListModel>();
    private MainGridViewAdapter gridViewAdapter;
    /**
     * Last parsed response; the filter popup reads its category list to map a chosen position to a
     * cate_id.
     */
    private AllListModel allListModel;
    private Context mContext;
    private LinearLayout ll_main;
    //规定fragment上的代码标记 0表示公司中心页面，1表示主页的
    private String marker="1";
    public MainFragment() {
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext=getActivity();
        AppApplication.initImageLoader(mContext);
        View view=inflater.inflate(R.layout.fragment_main,container,false);
        initView(view);
        //显示动画
        showLoadingDialog();
        // getData parses any cached JSON into dataList here, before setadapter, so the adapter is
        // built over entries that are already filled.
        initData();
        setadapter();
        return view;
    }

    private void initView(View view) {
        line=view.findViewById(R.id.line);
        left_pop= (RelativeLayout) view.findViewById(R.id.left_pop);
        pull_refresh= (PullToRefreshLayout) view.findViewById(R.id.pull_refresh);
        pull_refresh.setOnRefreshListener(this);
        title= (TextView) view.findViewById(R.id.title);
        right_search= (RelativeLayout) view.findViewById(R.id.right_search);
        gv_fragment_main= (PullableGridView) view.findViewById(R.id.gv_fragment_main);
        left_pop.setOnClickListener(this);
        right_search.setOnClickListener(this);
    }

    private void initData() {
        getData();
    }

    private void setadapter() {
        // The adapter is built only once; on later calls the existing one is just told to redraw
        // from its current list.
        if (gridViewAdapter ==null){
            gridViewAdapter = new MainGridViewAdapter(getActivity(),dataList);
            gv_fragment_main.setAdapter(gridViewAdapter);
        }else {
            gridViewAdapter.notifyDataSetChanged();
        }
        /**
         * 格子的OnitemClick事件
         */
        gv_fragment_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //如果互斥列表或这数据列表有一唯空则不做处理
                if (cateList!=null&&dataList!=null){
                    if (cateList.size()>0&&dataList.size()>0){
                        //如果互斥次数小于集合的长度，则从分类的集合中获取相应数据
                        if (cateList.size()<dataList.size()){
                            ContentListModel contentList=cateList.get(position);
                            JumpActivity.startExhibitionActivity(getActivity(),contentList.getId(),contentList.getName(),contentList.getPic(),marker);
                        }
                        //如果互斥等于数据列表的时候，则表明是初始界面，则从数据源中获取相应的数据。
                        else if (cateList.size()==dataList.size()){
                            ContentListModel contentList= dataList.get(position);
                            JumpActivity.startExhibitionActivity(getActivity(),contentList.getId(), contentList.getName(),contentList.getPic(),marker);
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_pop://带popup的按钮
                initpop();
                break;
            case R.id.right_search://搜索按钮
                // Search opens with the full dataList, not the filtered cateList, whatever
                // category is showing.
                JumpActivity.startSearchActivity(getActivity(),dataList);
                break;
            default:
                break;
        }
    }
    /**
     * 初始化pop
     */
    private void initpop() {
        //生成PopupWindow
        getPopupWindow();
        // getPopupWindow returns early when the window already exists, so the same window is
        // dismissed and then shown again below line.
        popupWindow.showAsDropDown(line);
    }

    @SuppressWarnings("deprecation")
    private void getPopupWindow() {
        // Once built, the popup is kept for the fragment's life; this branch only closes it, and
        // initpop reopens it right after.
        if (popupWindow != null) {
            popupWindow.dismiss();
            return;
        } else {
            LayoutInflater mLayoutInflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View list_view = mLayoutInflater.inflate(R.layout.left_layout,
                    null,false);
            WindowManager wm = (WindowManager) mContext
                    .getSystemService(Context.WINDOW_SERVICE);
            // The popup spans the full display width and wraps its height to its content.
            int width = wm.getDefaultDisplay().getWidth();
            //设置popwindow的宽度和高度
            popupWindow = new PopupWindow(list_view, width, ViewGroup.LayoutParams.WRAP_CONTENT,
                    true);
            // 设置popwindow可聚焦
            popupWindow.setFocusable(true);
            ColorDrawable dw = new ColorDrawable(0xb1000000);
            popupWindow.setBackgroundDrawable(dw);
            // 监听触屏事件
            list_view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        //监听手势的点击事件
                        case MotionEvent.ACTION_UP:
                            // 如果窗体还在显示，则取消pop窗体
                            if (popupWindow != null
                                    && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                           }
                            break;
                    }
                    return true;
                }
            });
            //list_view上面的listview
            mlv_list = (ListView) list_view.findViewById(R.id.lv_list);
            // The list adapter is handed titleList, the labels built by parseData.
            if (mAdapter==null){
                mAdapter=new OfflineAllianceAdapter(getActivity(), titleList,mlv_list);
                mlv_list.setAdapter(mAdapter);
            }else {
                mAdapter.notifyDataSetChanged();
            }
            /**
             * 给pop上面的listview添加的事件监听
             */
            mlv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //点击第0哥条目则全部显示
                    if (position==0){
                        // Filling cateList with every entry keeps it the same size as dataList,
                        // which the grid click handler reads as the unfiltered state.
                        cateList.clear();
                        title.setText("离线联盟");
                        for (int i=0;i<dataList.size();i++){
                            cateList.add(dataList.get(i));
                        }
                        gridViewAdapter.setItemList(cateList);
                        popupWindow.dismiss();
                    }
                    // 如果是点击的是其他项
                    else {
                        title.setText(titleList.get(position));
                        cateList.clear();
                        // The position is shifted by one because titleList starts with the "all"
                        // entry; for example, position 2 selects category index 1. Only entries
                        // whose cate_id equals that category's are copied into cateList, in
                        // dataList order.
                        ClassifyListModel Classifylist=allListModel.data.cate.get(position-1);
                        for (int i=0;i<dataList.size();i++){
                            if (Classifylist.getCate_id().equals(dataList.get(i).getCate_id())){
                                cateList.add(dataList.get(i));
                            }
                        }
                        gridViewAdapter.setItemList(cateList);
                        popupWindow.dismiss();
                    }
                }
            });
        }
    }

    private String getData() {
        // The endpoint URL doubles as the SharedPreferences key, so the cached body is whatever
        // the last successful response stored.
        String result = SharedPreferencesHelper.getString(mContext,
                Context.MODE_PRIVATE, "http://api.alliance.example/AppOfflineAlliance1/getAllianceList");
        // Cached JSON is parsed before the request so the lists are filled without waiting; the
        // response later replaces them.
        if (!TextUtils.isEmpty(result)) {
            parseData(result);
        }
        showLoadingDialog();
        // The network response overwrites the cache, reparses and notifies gridViewAdapter (set
        // by then: the callback comes later on the main thread), and ends a pull-to-refresh with
        // its outcome.
        new XHttpHelper("http://api.alliance.example/AppOfflineAlliance1/getAllianceList", null, false, new XHttpRequestDefaultCallBack() {

            @Override
            public void onSuccess(ResponseInfo<String> stringResponseInfo) {
                super.onSuccess(stringResponseInfo);
                LogHelper.d("tag", stringResponseInfo.result);
                // The body is written to the cache before the null check. It is then parsed so the
                // grid redraws from the refilled lists.
                SharedPreferencesHelper.setString(mContext, Context.MODE_PRIVATE,
                        "http://api.alliance.example/AppOfflineAlliance1/getAllianceList", stringResponseInfo.result);
                if (stringResponseInfo.result!=null){
                    dismissLoadingDialog();
                    parseData(stringResponseInfo.result);
                    gridViewAdapter.notifyDataSetChanged();
                    pull_refresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                }else {
                    ToastUtil.showToast(mContext,"请求失败，请刷新请求...");
                    dismissLoadingDialog();
                    pull_refresh.refreshFinish(PullToRefreshLayout.FAIL);
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Closes the dialog and ends any pull-to-refresh with FAIL; the lists keep
                // whatever the cache supplied.
                dismissLoadingDialog();
                pull_refresh.refreshFinish(PullToRefreshLayout.FAIL);
                super.onFailure(e, s);
            }
        });
        // Returns the cached string read before the request, not the network result, which arrives
        // later.
        return result;
    }
    /**
     *解析数据
     */
    private void parseData(String s){
        // Rebuilds all three lists in place from the response. For example, 2 categories and 5
        // entries give titleList 3 labels, dataList 5 entries and cateList a copy of those 5,
        // which also clears any active filter.
        allListModel= GsonUtil.json2Bean(s, AllListModel.class);
        //清空标题的集合对象
        titleList.clear();
        //清空数据的集合对象
        dataList.clear();
        titleList.add("所有分类");
        for (int i=0;i<allListModel.data.cate.size();i++){
            titleList.add(allListModel.data.cate.get(i).getCate_name());
        }
        for (int i=0;i<allListModel.data.list.size();i++){
            dataList.add(allListModel.data.list.get(i));
        }
        //先清空互斥集合
        cateList.clear();
        for (int i=0;i<dataList.size();i++){
            cateList.add(dataList.get(i));
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The title goes back to the unfiltered label.
        title.setText("离线联盟");
        String resultString = getData();
        // The cached list shows until the answer comes; getData's callbacks end the refresh.
        if (!resultString.isEmpty()) {
            // With cached data, the grid is switched back to dataList, which drops any category
            // chosen in the popup.
            gridViewAdapter.setItemList(dataList);
        } else {
            showLoadingDialog();
            dismissLoadingDialog();
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }
}
