package com.wz.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.pulltorefresh.PullToRefreshLayout;
import com.pulltorefresh.pullableview.PullableGridView;
import com.wz.R;
import com.wz.base.JBaseActivity;
import com.wz.db.Dao;
import com.wz.jump.JumpActivity;
import com.wz.model.AllListModel;
import com.wz.model.ContentListModel;
import com.wz.netwrok.XHttpHelper;
import com.wz.netwrok.http.APIConsts;
import com.wz.netwrok.http.XHttpRequestDefaultCallBack;
import com.wz.ui.adapter.MainGridViewAdapter;
import com.wz.utils.GsonUtil;

import java.util.ArrayList;

/**
 * 现场导览: grid of the alliance entries kept in the offline_alliance table; new entries from the
 * alliance list are stored on create and on each pull.
 */
public class OfflineAllianceActivity extends JBaseActivity implements PullToRefreshLayout.OnRefreshListener {

	private ArrayList<ContentListModel> dataList = new ArrayList<ContentListModel>();
	private MainGridViewAdapter gridViewAdapter;
	private Dao dao;

	@Override
	public void initJabActionBar() {
		jabHideActionBar();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.offline_alliance_activity);
		dao = new Dao(this);
		dataList.addAll(dao.getAllianceInfos());
		((PullToRefreshLayout) findViewById(R.id.refresh_view)).setOnRefreshListener(this);
		PullableGridView gv_main = (PullableGridView) findViewById(R.id.gv_main);
		gridViewAdapter = new MainGridViewAdapter(this, dataList);
		gv_main.setAdapter(gridViewAdapter);
		gv_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ContentListModel model = dataList.get(position);
				JumpActivity.startExhibitionActivity(OfflineAllianceActivity.this, model.getId(), model.getName(), model.getPic(), "1");
			}
		});
		getData(null);
	}

	/**
	 * Stores the list entries not yet kept and shows the table again; pull is the layout whose
	 * refresh asked for it, or null.
	 */
	private void getData(final PullToRefreshLayout pull) {
		new XHttpHelper(APIConsts.GET_OFFLINE_LIST, null, false, new XHttpRequestDefaultCallBack() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				super.onSuccess(responseInfo);
				AllListModel allListModel = GsonUtil.json2Bean(responseInfo.result, AllListModel.class);
				for (ContentListModel entry : allListModel.data.list) {
					if (dao.isHasInfor(entry.getId())) {
						dao.saveAllianceInfos(entry);
					}
				}
				dataList.clear();
				dataList.addAll(dao.getAllianceInfos());
				gridViewAdapter.notifyDataSetChanged();
				if (pull != null) {
					pull.refreshFinish(PullToRefreshLayout.SUCCEED);
				}
			}

			@Override
			public void onFailure(HttpException e, String s) {
				super.onFailure(e, s);
				if (pull != null) {
					pull.refreshFinish(PullToRefreshLayout.FAIL);
				}
			}
		});
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		getData(pullToRefreshLayout);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

	}
}
