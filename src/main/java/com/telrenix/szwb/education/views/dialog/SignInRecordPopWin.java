/*
 * Shows a top-anchored, full-width popup holding a month calendar whose header text tracks the
 * month being viewed. The previous and next arrows page the CalendarView, and its month-change
 * callback feeds updateTime, which rewrites the header. The constructor fills the header once from
 * the selected date. show registers the popup with the default EventBus and dismiss unregisters
 * it, so onDataMainEvent receives reply-creation results only while the popup is showing. Each
 * show must be followed by a dismiss before the next show, because EventBus refuses a second
 * registration of the same subscriber.
 */
package com.telrenix.szwb.education.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.haibin.calendarview.CalendarView;
import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SignInRecordPopWin extends PopupWindow implements View.OnClickListener {
    private static final String TAG = SignInRecordPopWin.class.getSimpleName();
    private Context mContext;
    private View view;
    CalendarView calendview;
    TextView txt_time;
    ImageView img_pre,img_next;
    public SignInRecordPopWin(Context context) {
        this.mContext = context;
        this.view = LayoutInflater.from(mContext).inflate(R.layout.activity_signin_record_layout, null);
        calendview = view.findViewById(R.id.calendview);
        txt_time = view.findViewById(R.id.txt_time);
        img_pre = view.findViewById(R.id.img_pre);
        img_next = view.findViewById(R.id.img_next);
        img_pre.setOnClickListener(this);
        img_next.setOnClickListener(this);

        setOutsideTouchable(true);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A fully transparent background keeps only the inflated layout visible while the window
        // still has a background drawable set.
        ColorDrawable cd = new ColorDrawable(Color.parseColor("#00000000"));
        setBackgroundDrawable(cd);
        setAnimationStyle(R.style.PopupAnimation);
        calendview.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                updateTime(year,month);
            }
        });
        // Fills the header from the selected date at construction, so it is not empty before the
        // user first pages the calendar.
        updateTime(calendview.getSelectedCalendar().getYear(),calendview.getSelectedCalendar().getMonth());
    }
    /**
     * Formats the header as the year, a space, and a two-digit month: year Y with month 3 gives "Y
     * 03", while month 11 gives "Y 11".
     */
    private void updateTime(int year,int month) {
        Log.i("updateTime","updateTime"+calendview.getSelectedCalendar());
        String sTime = year +" ";
        if(month<10){
            sTime += "0"+month;
        }else{
            sTime += month;
        }
        txt_time.setText(sTime);
    }
    @Override
    public void onClick(View v) {
        // Only the two arrow views carry this listener. Clicking one animates the calendar by a
        // month, which then reaches onMonthChange and the header update.
        switch (v.getId()){
            case R.id.img_pre:
                calendview.scrollToPre(true);
                break;
            case R.id.img_next:
                calendview.scrollToNext(true);
                break;
        }
    }

    /**
     * 显示pop
     */
    public void show() {
        EventBus.getDefault().register(this);
        showAtLocation(view, Gravity.TOP, 0, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataMainEvent(EventMainBean eventBean) {
        // Other event types are ignored. On success the returned data is only logged, and on
        // failure a toast is shown.
        if (eventBean.getType() == EventType.NETWORK_CREATE_REPLY_CHILD) {
            StatusMsg statusMsg = (StatusMsg) eventBean.getObj();
            if (statusMsg.isSuccess()) {
                String json = statusMsg.getData();
                LogUtil.show(TAG, "JSON:" + json);
            } else {
                ToastUtils.toastShow(mContext, "评论失败");
            }
        }
    }

}
