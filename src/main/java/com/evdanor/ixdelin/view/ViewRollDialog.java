/*
 * Shows a dialog with a translucent theme, inflates its layout and binds three text views with
 * ButterKnife. Clicking the know view closes it. Closing only happens while the dialog is showing.
 */
package com.evdanor.ixdelin.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdanor.ixdelin.R;
import com.ixdelin.util.ToastUtil;

public class ViewRollDialog extends Dialog implements View.OnClickListener {
	@BindView(R.id.dia_viewRoll_know)
	TextView know_tv;
	@BindView(R.id.dia_viewRoll_date)
	TextView date_tv;
	@BindView(R.id.dia_viewRoll_validity)
	TextView validity_tv;
	private Context context;

	protected ViewRollDialog(Context context) {
		super(context, R.style.ThemeTranslucentDialog);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dia_view_roll);
		// Binding must follow setContentView, because the annotated fields are looked up in the
		// inflated layout.
		ButterKnife.bind(this);
		know_tv.requestFocus();
	}

	@OnClick(R.id.dia_viewRoll_know)
	void onClickKnow(View view) {
		this.dismiss();
	}

	@Override
	public void onClick(View v) {
		// Shows a long toast with the know string before closing.
		ToastUtil.showLong(context.getString(R.string.know));
		this.dismiss();
	}

	@Override
	public void dismiss() {
		// When the dialog is not showing, super.dismiss is skipped, so repeated calls do nothing.
		if (this.isShowing()) {
			super.dismiss();
		}
	}
}
