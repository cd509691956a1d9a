/*
 * Shows a fixed feedback page titled "用户反馈" with the action bar hidden. The layout's back area
 * closes the activity, and nothing is read or sent from this screen.
 */
package com.wz.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wz.R;
import com.wz.base.JBaseActivity;

public class UserFeedbackActivity  extends JBaseActivity{
    @Override
    public void initJabActionBar() {
        jabHideActionBar();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feedbac);

        TextView title= (TextView) findViewById(R.id.title);
        LinearLayout back = (LinearLayout) findViewById(R.id.back_ll);
        title.setText("用户反馈");

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    };
}
