package com.telrenix.szwb.education.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.ui.adapter.FeedBackRecyclerAdapter;
import com.telrenix.szwb.education.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 意见反馈/纠错/举报弹窗: the bottom dialog of OrderRefundPopWin (preset options, a text box,
 * confirm joins both and calls IFeedBackInterface.onFeedBack), with a feedback hint. An empty
 * confirm shows the hint (请输入反馈意见, 请输入纠错意见) in place of the refund wording.
 * FeedbackPopWin.IFeedBackInterface is the interface inherited from OrderRefundPopWin.
 */
public class FeedbackPopWin extends OrderRefundPopWin {

    private IFeedBackInterface mFeedBackInterface;

    /**
     * A null feedList hides the options; hint replaces the text box's hint.
     */
    public FeedbackPopWin(Context context, ArrayList<String> feedList, String hint) {
        super(context, feedList, hint);
        initSure(context);
    }

    public FeedbackPopWin(Context context, ArrayList<String> feedList) {
        super(context, feedList);
        ((EditText) findViewById(R.id.edt_feedback)).setHint("请输入反馈意见");
        initSure(context);
    }

    @Override
    public void setFeedBackInterface(IFeedBackInterface iFeedBackInterface) {
        super.setFeedBackInterface(iFeedBackInterface);
        mFeedBackInterface = iFeedBackInterface;
    }

    private void initSure(final Context context) {
        final EditText edt_feedback = findViewById(R.id.edt_feedback);
        final RecyclerView recycler_view = findViewById(R.id.recycler_view);
        findViewById(R.id.txt_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mFeedBackInterface == null) return;
                String selectData = recycler_view.getAdapter() == null ? "" : ((FeedBackRecyclerAdapter) recycler_view.getAdapter()).getSelectString();
                String edtdata = edt_feedback.getText().toString().trim();
                if (!TextUtils.isEmpty(edtdata)) {
                    selectData = TextUtils.isEmpty(selectData) ? edtdata : selectData + "," + edtdata;
                }
                if (!TextUtils.isEmpty(selectData)) {
                    mFeedBackInterface.onFeedBack(selectData);
                    dismiss();
                } else {
                    ToastUtils.toastShow(context, edt_feedback.getHint().toString());
                }
            }
        });
    }
}
