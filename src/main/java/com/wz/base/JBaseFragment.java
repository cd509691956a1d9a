package com.wz.base;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;

import com.wz.utils.ToastUtil;

/**
 * Base of the app's fragments: keeps the parent activity, shows the loading dialog and toasts.
 */
public class JBaseFragment extends Fragment {
    protected Activity mParentActivity;
    private Dialog loadingDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mParentActivity = activity;
    }

    public void showLoadingDialog() {
        loadingDialog = JBaseActivity.showLoading(loadingDialog, getActivity());
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }
}
