/*
 * A bottom sheet dialog offers either a delete option, when isCanDeleteBbs is true, or block and
 * report options otherwise. Each option calls the matching OnOpreateListener method if a listener
 * is set, then dismisses. The window is stretched to the screen width and anchored at the bottom.
 * Tapping the root view also dismisses.
 */
package com.telrenix.szwb.education.views.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.utils.PhoneInfoUtil;

public class ToReportDialog extends Dialog {

	public  static final String TAG = ToReportDialog.class.getSimpleName();
	private View mMenuView;
	private boolean isCanDeleteBbs = false;
	private View line_delete;

	private View txt_delete;

	private View txt_black;
	private View txt_report;

	public ToReportDialog(Activity activity, boolean isCanDeleteBbs) {
		super(activity, R.style.BottomDialog);
		this.isCanDeleteBbs = isCanDeleteBbs;
		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.view_to_report_dialog, null);

		line_delete = mMenuView.findViewById(R.id.line_delete);
		txt_delete = mMenuView.findViewById(R.id.txt_delete);
		txt_black = mMenuView.findViewById(R.id.txt_black);
		txt_report = mMenuView.findViewById(R.id.txt_report);
		setContentView(mMenuView);

		// The two option sets never show together: delete with its divider, or block plus report.
		if (isCanDeleteBbs) {
			line_delete.setVisibility(View.VISIBLE);
			txt_delete.setVisibility(View.VISIBLE);
			txt_black.setVisibility(View.GONE);
			txt_report.setVisibility(View.GONE);

		} else {
			line_delete.setVisibility(View.GONE);
			txt_delete.setVisibility(View.GONE);
			txt_black.setVisibility(View.VISIBLE);
			txt_report.setVisibility(View.VISIBLE);
		}

		txt_delete.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A listener is optional. The click reads the field at click time, so
				// setOnOpreateListener may be called after construction.
				if (null != mOnOpreateListener) {
					mOnOpreateListener.onDeleteBbs();
				}
				dismiss();
			}
		});

		txt_black.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != mOnOpreateListener) {
					mOnOpreateListener.onBlack();
				}
				dismiss();
			}
		});

		txt_report.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (null != mOnOpreateListener) {
					mOnOpreateListener.onReport();
				}
				dismiss();
			}
		});


		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// The width is taken from PhoneInfoUtil so the sheet spans the screen even when the
		// BottomDialog style leaves it narrower.
		lp.width = PhoneInfoUtil.getScreenWidth(activity);
		dialogWindow.setAttributes(lp);

		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);

		setCancelable(true);

		// Taps on the root view itself, outside the option views, close the dialog.
		mMenuView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	private OnOpreateListener mOnOpreateListener;

	public void setOnOpreateListener(OnOpreateListener onOpreateListener) {
		this.mOnOpreateListener = onOpreateListener;
	}


	/**
	 * Each callback runs before the dialog dismisses itself.
	 */
	public interface OnOpreateListener {

		void onDeleteBbs();

		void onBlack();

		void onReport();
	}

}
