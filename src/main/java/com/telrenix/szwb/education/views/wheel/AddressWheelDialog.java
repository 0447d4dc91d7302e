/*
 * A bottom dialog with one wheel lets the user pick a province, city or area, chosen by an integer
 * type of 1, 2 or 3. The constructor inflates the layout and builds the adapter for that type. It
 * also attaches a change listener that updates the selected bean, the title text and the adapter's
 * highlighted index. Confirm passes the current selection to the matching OnSelectDataListener
 * callback and then dismisses. show and dismiss play slide animations, and dismiss closes the
 * window only after 400 ms, with isShowing blocking confirm and outside taps during that time.
 */
package com.telrenix.szwb.education.views.wheel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.order.AreaBean;
import com.telrenix.szwb.education.entity.order.CityBean;
import com.telrenix.szwb.education.entity.order.ProvinceBean;
import com.telrenix.szwb.education.utils.PhoneInfoUtil;
import com.telrenix.szwb.education.utils.TouchedAnimationUtil;
import com.telrenix.szwb.education.views.wheel.widget.OnWheelChangedListener;
import com.telrenix.szwb.education.views.wheel.widget.WheelView;
import com.telrenix.szwb.education.views.wheel.widget.adapters.ArrayObjectWheelAdapter;

import java.util.ArrayList;

public class AddressWheelDialog extends Dialog {

	public static final String TAG = "SelectDatePopupWindow";

	/**
	 * Selects which list, adapter and callback are used: 1 for province, 2 for city, 3 for area;
	 * any other value leaves the wheel without an adapter, and confirm then only dismisses.
	 */
	private int mType;
	private View mMenuView;
	private Button select_pop_confirm_button;
	private Button select_pop_cancel_button;
	private TextView select_pop_title_textView;

	private OnSelectDataListener mOnSelectDataListener;
	private WheelView select_data_wheel1;

	/**
	 * Cleared when dismiss starts and set again in show; while it is false, confirm clicks and
	 * taps above the bar are ignored, so the exit is not triggered twice.
	 */
	private boolean isShowing = true;

	/**
	 * Holds the current pick; only the field matching mType is filled, first from item 0 in the
	 * constructor and then on every wheel change.
	 */
	private ProvinceBean mSelectProvince;
	private CityBean mSelectCity;
	private AreaBean mSelectArea;

	private ArrayList<ProvinceBean> mProvinceList;
	private ArrayList<CityBean> mCityList;
	private ArrayList<AreaBean> mAreaList;

	private DataArrayAdapter mDataArrayAdapter;
	private CityArrayAdapter mCityArrayAdapter;
	private AreaArrayAdapter mAreaArrayAdapter;

	private View.OnTouchListener onToucDarkListenerWithAnimation = TouchedAnimationUtil
			.getToucDarkListenerWithAnimation();

	public interface OnSelectDataListener {
		void onProvinceSelect(ProvinceBean province);

		void onCitySelect(CityBean city);

		void onAreaSelect(AreaBean area);
	}

	/**
	 * Province adapter that draws the item at index currentValue dark and every other item light
	 * grey; getItem stores the index before delegating, so configureTextView can compare it with
	 * currentValue when it runs for that item.
	 */
	private class DataArrayAdapter extends ArrayObjectWheelAdapter<ProvinceBean> {
		int currentItem;
		int selectItemColor = Color.parseColor("#333333");
		int otherItemColor = Color.parseColor("#BFBFBF");
		int currentValue;

		public DataArrayAdapter(Context context, ArrayList<ProvinceBean> items, int current) {
			super(context, items);
			this.currentValue = current;
			setTextSize(21);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			if (currentItem == currentValue) {
				view.setTextColor(selectItemColor);
			} else {
				view.setTextColor(otherItemColor);
			}
			Typeface tfDataPicker = Typeface.SANS_SERIF;
			view.setTypeface(tfDataPicker);
		}

		public View getItem(int index, View convertView, ViewGroup parent) {
			currentItem = index;
			return super.getItem(index, convertView, parent);
		}

		/**
		 * Moves the dark highlight and calls notifyDataChangedEvent so the wheel redraws its items
		 * with the new colours.
		 */
		public void setCurrentItem(int current) {
			this.currentValue = current;
			notifyDataChangedEvent();
		}
	}

	/**
	 * Same colouring scheme as DataArrayAdapter, applied to cities.
	 */
	private class CityArrayAdapter extends ArrayObjectWheelAdapter<CityBean> {
		int currentItem;
		int selectItemColor = Color.parseColor("#333333");
		int otherItemColor = Color.parseColor("#BFBFBF");
		int currentValue;

		public CityArrayAdapter(Context context, ArrayList<CityBean> items, int current) {
			super(context, items);
			this.currentValue = current;
			setTextSize(21);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			if (currentItem == currentValue) {
				view.setTextColor(selectItemColor);
			} else {
				view.setTextColor(otherItemColor);
			}
			Typeface tfDataPicker = Typeface.SANS_SERIF;
			view.setTypeface(tfDataPicker);
		}

		public View getItem(int index, View convertView, ViewGroup parent) {
			currentItem = index;
			return super.getItem(index, convertView, parent);
		}

		public void setCurrentItem(int current) {
			this.currentValue = current;
			notifyDataChangedEvent();
		}
	}

	/**
	 * Same colouring scheme as DataArrayAdapter, applied to areas.
	 */
	private class AreaArrayAdapter extends ArrayObjectWheelAdapter<AreaBean> {
		int currentItem;
		int selectItemColor = Color.parseColor("#333333");
		int otherItemColor = Color.parseColor("#BFBFBF");
		int currentValue;

		public AreaArrayAdapter(Context context, ArrayList<AreaBean> items, int current) {
			super(context, items);
			this.currentValue = current;
			setTextSize(21);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			if (currentItem == currentValue) {
				view.setTextColor(selectItemColor);
			} else {
				view.setTextColor(otherItemColor);
			}
			Typeface tfDataPicker = Typeface.SANS_SERIF;
			view.setTypeface(tfDataPicker);
		}

		public View getItem(int index, View convertView, ViewGroup parent) {
			currentItem = index;
			return super.getItem(index, convertView, parent);
		}

		public void setCurrentItem(int current) {
			this.currentValue = current;
			notifyDataChangedEvent();
		}
	}

	/**
	 * The list for the chosen type must not be empty, because the constructor reads its item 0
	 * directly; all three lists are kept by reference, and only the one matching type is read.
	 */
	public AddressWheelDialog(Activity context, ArrayList<ProvinceBean> mProvinceList, ArrayList<CityBean> mCityList,
			ArrayList<AreaBean> mAreaList, final int type, OnSelectDataListener mOnSelectDataListener) {
		super(context, R.style.Login_Dialog_Alert_Theme);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.view_addres_wheel_pop_window, null);
		this.mType = type;
		this.mProvinceList = mProvinceList;
		this.mCityList = mCityList;
		this.mCityList = mCityList;
		this.mAreaList = mAreaList;
		select_pop_title_textView = mMenuView.findViewById(R.id.select_pop_title_textView);
		select_pop_title_textView.setText("选择地址");
		select_pop_confirm_button = mMenuView.findViewById(R.id.select_pop_confirm_button);
		select_pop_cancel_button = mMenuView.findViewById(R.id.select_pop_cancel_button);

		select_pop_confirm_button.setOnTouchListener(onToucDarkListenerWithAnimation);
		select_pop_cancel_button.setOnTouchListener(onToucDarkListenerWithAnimation);

		// cancel按钮
		select_pop_cancel_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		this.mOnSelectDataListener = mOnSelectDataListener;

		select_data_wheel1 = mMenuView.findViewById(R.id.select_data_wheel1);

		// The bean is looked up by the wheel's current item, bounds-checked against the list,
		// while the highlight follows newValue; the listener tests the constructor's type
		// parameter, which holds the same value as mType.
		OnWheelChangedListener changedListener = new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				int position = wheel.getCurrentItem();
				if (type == 1) {
					if (position >= 0 && position < mProvinceList.size()) {
						mSelectProvince = (ProvinceBean) mProvinceList.get(position);
						select_pop_title_textView.setText(mSelectProvince.toString());
					}
					mDataArrayAdapter.setCurrentItem(newValue);
				} else if (type == 2) {
					if (position >= 0 && position < mCityList.size()) {
						mSelectCity = (CityBean) mCityList.get(position);
						select_pop_title_textView.setText(mSelectCity.toString());
					}
					mCityArrayAdapter.setCurrentItem(newValue);
				} else if (type == 3) {
					if (position >= 0 && position < mAreaList.size()) {
						mSelectArea = (AreaBean) mAreaList.get(position);
						select_pop_title_textView.setText(mSelectArea.toString());
					}
					mAreaArrayAdapter.setCurrentItem(newValue);
				}
			}
		};

		// The adapter highlight and the wheel position are both set to 0 before the listener is
		// attached, so this start position never reaches onChanged; item 0 is therefore stored and
		// shown in the title explicitly.
		if (mType == 1) {
			mDataArrayAdapter = new DataArrayAdapter(context, this.mProvinceList, 0);
			select_data_wheel1.setViewAdapter(mDataArrayAdapter);
			mDataArrayAdapter.setCurrentItem(0);
			select_data_wheel1.setCurrentItem(0);
			select_data_wheel1.addChangingListener(changedListener);
			mSelectProvince = this.mProvinceList.get(select_data_wheel1.getCurrentItem());
			select_pop_title_textView.setText(mSelectProvince.toString());
		} else if (type == 2) {
			mCityArrayAdapter = new CityArrayAdapter(context, this.mCityList, 0);
			select_data_wheel1.setViewAdapter(mCityArrayAdapter);
			mCityArrayAdapter.setCurrentItem(0);
			select_data_wheel1.setCurrentItem(0);
			select_data_wheel1.addChangingListener(changedListener);
			mSelectCity = this.mCityList.get(select_data_wheel1.getCurrentItem());
			select_pop_title_textView.setText(mSelectCity.toString());
		} else if (type == 3) {
			mAreaArrayAdapter = new AreaArrayAdapter(context, this.mAreaList, 0);
			select_data_wheel1.setViewAdapter(mAreaArrayAdapter);
			mAreaArrayAdapter.setCurrentItem(0);
			select_data_wheel1.setCurrentItem(0);
			select_data_wheel1.addChangingListener(changedListener);
			mSelectArea = this.mAreaList.get(select_data_wheel1.getCurrentItem());
			select_pop_title_textView.setText(mSelectArea.toString());
		}

		// Returns early once dismiss has begun, so a second tap during the exit animation does not
		// report the selection again.
		select_pop_confirm_button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isShowing) {
					return;
				}
				if (AddressWheelDialog.this.mOnSelectDataListener != null) {
					if (AddressWheelDialog.this.mType == 1) {
						AddressWheelDialog.this.mOnSelectDataListener.onProvinceSelect(mSelectProvince);
					} else if (AddressWheelDialog.this.mType == 2) {
						AddressWheelDialog.this.mOnSelectDataListener.onCitySelect(mSelectCity);
					} else if (AddressWheelDialog.this.mType == 3) {
						AddressWheelDialog.this.mOnSelectDataListener.onAreaSelect(mSelectArea);
					}
				}
				dismiss();
			}
		});

		// The content view is set before the window attributes are read, and the window width is
		// forced to the full screen width reported by PhoneInfoUtil.
		this.setContentView(mMenuView);
		// 设置对话框的宽度为屏幕宽度
		Window dialogWindow = this.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		lp.width = PhoneInfoUtil.getScreenWidth(context);
		dialogWindow.setAttributes(lp);

		this.setCancelable(true);

		// 点击选择栏上方的空白区域时关闭
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (isShowing) {
					View selectPopbarLayout = mMenuView.findViewById(R.id.select_pop_bar_layout);
					int screenY = selectPopbarLayout.getTop();
					int y = (int) event.getY();
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (y < screenY) {
							dismiss();
						}
					}
				}
				return true;
			}
		});
	}

	@Override
	public void show() {
		// Resetting isShowing lets a dialog that was dismissed and shown again accept confirm; the
		// slide-in starts on the content before the window appears.
		isShowing = true;
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
		mMenuView.startAnimation(animation);
		super.show();
	}

	@Override
	public void dismiss() {
		Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_to_bottom);
		mMenuView.startAnimation(animation);
		this.setCancelable(false);
		isShowing = false;
		// 等退出动画结束后再真正关闭
		new Handler().postDelayed(new Runnable() {
			public void run() {
				dismissPopWindow();
			}
		}, 400);
	}

	/**
	 * Restores cancelability for the next show, then calls Dialog.dismiss directly, bypassing the
	 * animated override.
	 */
	private void dismissPopWindow() {
		this.setCancelable(true);
		super.dismiss();
	}

	/**
	 * Replaces the callback used by confirm; with null, confirm just dismisses.
	 */
	public void setmOnSelectDataListener(OnSelectDataListener mOnSelectDataListener) {
		this.mOnSelectDataListener = mOnSelectDataListener;
	}

}
