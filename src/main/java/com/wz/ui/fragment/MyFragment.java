/*
 * Shows the user's account page. Each onResume reloads the stored login records through Dao. For a
 * record whose tab is "0", it copies the name, id, avatar URL and email into fields, shows the
 * logged-in panel and loads the avatar; with no records it shows the logged-out panel instead. The
 * click handler routes taps to activities and passes those fields on. versionUpdate runs an
 * on-demand update check through the Umeng update agent, the options menu adds a settings entry,
 * and the remaining lifecycle overrides only log.
 */
package com.wz.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.wz.R;
import com.wz.app.AppApplication;
import com.wz.base.JBaseFragment;
import com.wz.db.Dao;
import com.wz.jump.JumpActivity;
import com.wz.model.LoginInfo;
import com.wz.utils.EUtil;
import com.wz.utils.LogHelper;

import java.util.ArrayList;

public class MyFragment extends JBaseFragment implements View.OnClickListener {
    private RelativeLayout my_manager,version_update,user_feedback,about_we;
    private Context mContext;
    private ImageView iv_login, iv_login_ex;
    private Button look_ex;
    private LinearLayout ll_login_state, ll_nologin_state;
    private String name, user_id, user_z, email,tab,loginUser_id,loginUser_pic,loginName;
    private TextView user_name, login_state;
    private ArrayList<LoginInfo.LoginData> infos;
    /**
     * Sent with the exhibition jump; "0" marks a call from this page, while MainFragment sends
     * "1".
     */
    private String marker="0";
    private Dao dao;
    public MyFragment() {
    }
    private TextView tv_version;
    private String out_account;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_my,container,false);
        mContext=getActivity();
        // Dao is created here, before onResume first runs, because onResume reads login records
        // through it.
        dao=new Dao(mContext);
        initView(view);
        // Needed for onCreateOptionsMenu to be called so the settings item appears.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.myhomepage_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==R.id.my_home_page_set){
            JumpActivity.startSettingActivity(getActivity());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        LogHelper.d("tag...","stop");
        super.onStop();
    }

    private void initView(View view) {
        iv_login= (ImageView) view.findViewById(R.id.iv_login);
        iv_login_ex= (ImageView) view.findViewById(R.id.iv_login_ex);
        login_state= (TextView) view.findViewById(R.id.login_state);
        ll_login_state= (LinearLayout) view.findViewById(R.id.ll_login_state);
        ll_nologin_state= (LinearLayout) view.findViewById(R.id.ll_nologin_state);
        user_name= (TextView) view.findViewById(R.id.user_name);
        tv_version= (TextView) view.findViewById(R.id.tv_version);
        look_ex= (Button) view.findViewById(R.id.look_ex);
        my_manager= (RelativeLayout) view.findViewById(R.id.my_manager);
        version_update= (RelativeLayout) view.findViewById(R.id.version_update);
        user_feedback= (RelativeLayout) view.findViewById(R.id.user_feedback);
        about_we= (RelativeLayout) view.findViewById(R.id.about_we);
        //获取当前的版本号
        tv_version.setText("v"+ EUtil.getVersionName(mContext));
        iv_login.setOnClickListener(this);
        my_manager.setOnClickListener(this);
        version_update.setOnClickListener(this);
        user_feedback.setOnClickListener(this);
        about_we.setOnClickListener(this);
        look_ex.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.look_ex:
                // Uses the fields set in onResume, which stay null until a record with tab "0" has
                // been found.
                JumpActivity.startExhibitionActivity(getActivity(),user_id,name,user_z,marker);
                break;
            case R.id.iv_login:
                JumpActivity.startLoginActivity(getActivity());
                break;
            case R.id.my_manager:
                // Account management needs all four fields from a "0"-tab record and at least one
                // stored record; otherwise the login screen opens instead.
                if (email==null||user_z==null||user_id==null||name==null||infos.size()==0){
                    JumpActivity.startLoginActivity(getActivity());
                }else {
                    JumpActivity.startAccountManagementActivity(getActivity(),infos,user_id,user_z,email,name);
                }
                break;
            case R.id.version_update:
                versionUpdate();
                break;
            case R.id.user_feedback:
                JumpActivity.startUserFeedbackActivity(getActivity());
                break;
            case R.id.about_we:
                JumpActivity.startAboutWeActivity(getActivity());
                break;
        }
    }

    private void versionUpdate() {
        showLoadingDialog();
        // The check runs on any network, and because auto-popup is off, the listener below decides
        // what to show.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                // Status codes other than 0, 1 and 3 only close the dialog, with no message.
                dismissLoadingDialog();
                switch (updateStatus) {
                    case 0: // has update
                        UmengUpdateAgent.showUpdateDialog(getActivity(), updateInfo);
                        break;
                    case 1: // has no update
                        showToast("您当前使用的已经是最新版本");
                        break;
                    case 3: // time out
                        showToast("请求超时，请重试");
                        break;
                }
            }
        });
        // Starts the check now; the listener set above receives its result.
        UmengUpdateAgent.forceUpdate(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        LogHelper.d("tag...", "onResume");
        // Reloaded on every resume so that a login or logout done in another screen shows when the
        // user returns here.
        infos = (ArrayList<LoginInfo.LoginData>) dao.getInfos();
        LogHelper.d("tag", "" + infos);
        if (infos.size() == 0) {
            ll_nologin_state.setVisibility(View.VISIBLE);
            ll_login_state.setVisibility(View.GONE);
        } else {
            // The loop does not stop at the first match, so if several records have tab "0", the
            // last one fills the fields. When records exist but none has tab "0", both panels keep
            // their current visibility and the fields keep their old values.
            for (LoginInfo.LoginData mLoginData : infos) {
                tab=mLoginData.getTab();
                if (tab!=null){
                    //取出tab字段为0的数据
                    if (tab.equals("0")) {
                        ll_nologin_state.setVisibility(View.GONE);
                        ll_login_state.setVisibility(View.VISIBLE);
                        name=mLoginData.getName();
                        user_id=mLoginData.getUser_id();
                        user_z=mLoginData.getUser_z();
                        email=mLoginData.getEmail();
                        user_name.setText(name);
                        ImageLoader.getInstance().displayImage(user_z, iv_login_ex, AppApplication.options);
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogHelper.d("tag...","pause");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogHelper.d("tag...","onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogHelper.d("tag...","onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogHelper.d("tag...","onDetach...");
    }
}
