/*
 * Builds a custom dialog from the logout_dialog layout: the given message fills its text view, the
 * OK button runs doQuery() and then closes the dialog, and the cancel button only closes it.
 * Subclasses override the empty doQuery() to supply the action.
 */
package com.zebra.activity;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zebra.superactivity.AbsSubActivity;

/**
 * 带确认对话框的页面, 确认后执行doQuery()
 */
public class DialogActivity extends AbsSubActivity {
	/**
	 * Set by createDialog just before show(); both button listeners read it when clicked, so each
	 * new call replaces the dialog they close.
	 */
	AlertDialog dialog;

	public void createDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = this.getLayoutInflater();
		View view = inflater.inflate(R.layout.logout_dialog, null);
		TextView msg = (TextView) view.findViewById(R.id.textView_msg);
		msg.setText(message);
		Button btnOk = (Button) view.findViewById(R.id.button_out);
		Button btnCancel = (Button) view.findViewById(R.id.button_cancle);
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doQuery();
				dialog.cancel();
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		dialog = builder.create();
		// Zero padding on every side lets the inflated layout fill the dialog frame.
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
	}

	public void doQuery() {
	}
}
