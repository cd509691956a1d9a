package com.wz.base;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.wz.R;
import com.wz.utils.ToastUtil;

/**
 * Base of the app's activities: sets up the action bar, shows the loading dialog and toasts.
 */
public abstract class JBaseActivity extends Activity {

	private Dialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initJabActionBar();
	}

	public abstract void initJabActionBar();

	public void jabHideActionBar() {
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}
	}

	public void showLoadingDialog() {
		loadingDialog = showLoading(loadingDialog, this);
	}

	public void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	public void showToast(String msg) {
		ToastUtil.showToast(this, msg);
	}

	/** Shows dialog, first creating it (layout widget_loading) when it is null; returns it. */
	static Dialog showLoading(Dialog dialog, Context context) {
		if (dialog == null) {
			dialog = new Dialog(context, R.style.dialog);
			dialog.setContentView(R.layout.widget_loading);
		}
		dialog.show();
		return dialog;
	}
}
