package com.wz.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.wz.R;
import com.wz.base.JBaseActivity;
import com.wz.db.Dao;
import com.wz.jump.JumpActivity;
import com.wz.model.LoginInfo;
import com.wz.netwrok.XHttpHelper;
import com.wz.netwrok.http.APIConsts;
import com.wz.netwrok.http.XHttpRequestDefaultCallBack;
import com.wz.utils.GsonUtil;

/**
 * 登录: a logged-in account becomes the current one (tab "0", every other stored account "1")
 * and the first screen opens with it.
 */
public class LoginActivity extends JBaseActivity implements View.OnClickListener {

	private EditText et_email, et_pwd;
	private Dao dao;

	@Override
	public void initJabActionBar() {
		jabHideActionBar();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		dao = new Dao(this);
		et_email = (EditText) findViewById(R.id.et_email);
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		findViewById(R.id.ll_login_back).setOnClickListener(this);
		findViewById(R.id.tv_login).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_login_back:
			finish();
			break;
		case R.id.tv_login:
			login();
			break;
		}
	}

	private void login() {
		final String email = et_email.getText().toString();
		final String pwd = et_pwd.getText().toString();
		if (email.isEmpty() || pwd.isEmpty()) {
			showToast("邮箱或密码不能为空");
			return;
		}
		RequestParams params = new RequestParams();
		params.addBodyParameter("email", email);
		params.addBodyParameter("password", pwd);
		showLoadingDialog();
		new XHttpHelper(APIConsts.LOGIN, params, false, new XHttpRequestDefaultCallBack() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				super.onSuccess(responseInfo);
				dismissLoadingDialog();
				LoginInfo loginInfo = GsonUtil.json2Bean(responseInfo.result, LoginInfo.class);
				if (loginInfo.status != 1) {
					showToast(loginInfo.info);
					return;
				}
				LoginInfo.LoginData data = loginInfo.data;
				for (LoginInfo.LoginData info : dao.getInfos()) {
					dao.setLoginTab("1", info.getUser_id());
				}
				data.setTab("0");
				// isHasUserInfor/isHasOutUserInfor are true when the account is not stored yet
				if (dao.isHasUserInfor(data.getUser_id())) {
					dao.saveInfos(data);
				} else {
					dao.setLoginTab("0", data.getUser_id());
				}
				if (dao.isHasOutUserInfor(data.getUser_id())) {
					dao.saveOutInfos(data);
				}
				getSharedPreferences("test", MODE_PRIVATE).edit().putString("name", email).putString("pwd", pwd).apply();
				JumpActivity.startFirstActivity(LoginActivity.this, data.getUser_id(), data.getName(), data.getUser_z());
				finish();
			}

			@Override
			public void onFailure(HttpException e, String s) {
				super.onFailure(e, s);
				dismissLoadingDialog();
				showToast("登录失败，请检查网络");
			}
		});
	}
}
