/*
 * A static "About us" screen that hides the shared action bar, sets its title text and closes
 * itself when the back area is tapped.
 */
package com.wz.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wz.R;
import com.wz.base.JBaseActivity;

public class AboutWeActivity extends JBaseActivity {

	@Override
	public void initJabActionBar() {
		// The layout supplies its own title bar and back area, so the base action bar is hidden.
		jabHideActionBar();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_about_we);
		
		TextView title = (TextView) findViewById(R.id.title);
		LinearLayout back = (LinearLayout) findViewById(R.id.back_ll);
		
		title.setText("关于我们");
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Back only finishes this screen, with no result returned to the caller.
				AboutWeActivity.this.finish();
			}
		});
	}

}
