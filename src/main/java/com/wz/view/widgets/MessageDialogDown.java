package com.wz.view.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.wz.R;

/**
 * A confirm dialog with a title, a content text, a cancel and an OK button. OK hands the content
 * text to the listener and closes the dialog; cancel only closes it.
 */
public class MessageDialogDown extends Dialog implements View.OnClickListener {
	private TextView titleTv, contentTv, okTv;
	private OnDialogFinishListener listener;

	public MessageDialogDown(Context context) {
		super(context, R.style.dialog);
		setContentView(R.layout.message_dialog_down);
		titleTv = (TextView) findViewById(R.id.titleTv);
		contentTv = (TextView) findViewById(R.id.contentTv);
		okTv = (TextView) findViewById(R.id.okTv);
		okTv.setOnClickListener(this);
		findViewById(R.id.cancelTv).setOnClickListener(this);
	}

	public void setTitle(String title) {
		titleTv.setText(title);
	}

	public void setContent(String content) {
		contentTv.setText(content);
	}

	public void setOktv(String text) {
		okTv.setText(text);
	}

	public void setOnDialogFinishListener(OnDialogFinishListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (v == okTv) {
			listener.onFinish(contentTv.getText().toString());
		}
		dismiss();
	}

	public interface OnDialogFinishListener {
		void onFinish(String content);
	}
}
