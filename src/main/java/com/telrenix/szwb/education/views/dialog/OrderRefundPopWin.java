/*
 * Bottom-anchored dialog for entering an order refund reason, with optional preset reasons chosen
 * from a list. The constructor inflates the layout and either fills FeedBackRecyclerAdapter from
 * feedList or, when feedList is null, hides the list and its title. It also sizes the window to
 * the screen width at the bottom. The confirm button merges the selection and the typed text into
 * one string and hands it to the IFeedBackInterface set through setFeedBackInterface. The Context
 * must be a BaseActivity, because it is cast for the adapter and the screen width.
 */
package com.telrenix.szwb.education.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.ui.BaseActivity;
import com.telrenix.szwb.education.ui.adapter.FeedBackRecyclerAdapter;
import com.telrenix.szwb.education.utils.PhoneInfoUtil;
import com.telrenix.szwb.education.utils.ToastUtils;

import java.util.ArrayList;

public class OrderRefundPopWin extends Dialog {

    private static final String TAG = OrderRefundPopWin.class.getSimpleName();
    private Context mContext;
    private View mMenuView;

    private ImageView txt_cancel;
    private TextView txt_sure;
    private RecyclerView recycler_view;
    private EditText edt_feedback;//填写反馈意见
    private TextView txt_title;

    private FeedBackRecyclerAdapter mFeedBackRecyclerAdapter;

    private IFeedBackInterface mFeedBackInterface;

    /**
     * Toast shown when both the selection and the typed text are empty. It is protected so
     * subclasses can change it.
     */
    protected String mEmptyTip = "请输入退单原因";

    /**
     * Delegates to the main constructor first, so edt_feedback exists before the hint is set.
     */
    public OrderRefundPopWin(Context context, final ArrayList<String> feedList, String hint) {
        this(context, feedList);
        edt_feedback.setHint(hint);
    }

    public OrderRefundPopWin(final Context context, final ArrayList<String> feedList) {
        super(context, R.style.BottomDialog);
        mContext = context;

        mMenuView = LayoutInflater.from(context).inflate(R.layout.view_order_refund_pop_window, null);

        setContentView(mMenuView);

        mMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        txt_cancel = mMenuView.findViewById(R.id.txt_cancel);
        txt_sure = mMenuView.findViewById(R.id.txt_sure);
        recycler_view = mMenuView.findViewById(R.id.recycler_view);
        edt_feedback = mMenuView.findViewById(R.id.edt_feedback);
        txt_title = mMenuView.findViewById(R.id.txt_title);

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        txt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, confirm does nothing and the dialog stays open.
                if (mFeedBackInterface == null) return;
                String selectData = "";

                if (mFeedBackRecyclerAdapter != null)
                    selectData = mFeedBackRecyclerAdapter.getSelectString();

                if (TextUtils.isEmpty(selectData)) {
                    selectData = "";
                }

                // Selection and trimmed text are joined with a comma: "A" and "B" give "A,B", text
                // alone gives "B", and a selection alone stays "A". A null selection has already
                // been turned into "".
                String edtdata = edt_feedback.getText().toString().trim();
                if (!TextUtils.isEmpty(edtdata) && !TextUtils.isEmpty(selectData)) {
                    selectData = selectData + "," + edtdata;
                } else if (!TextUtils.isEmpty(edtdata) && TextUtils.isEmpty(selectData)) {
                    selectData = edtdata;
                }

                // The dialog closes only after a non-empty reason has been handed on; otherwise it
                // stays open and shows the tip.
                if (!TextUtils.isEmpty(selectData)) {
                    mFeedBackInterface.onFeedBack(selectData);
                    dismiss();
                } else {
                    ToastUtils.toastShow(context, mEmptyTip);
                }


            }
        });


        //初始化反馈数据
        if (feedList != null) {
            recycler_view.setLayoutManager(new LinearLayoutManager(mContext));
            mFeedBackRecyclerAdapter = new FeedBackRecyclerAdapter((BaseActivity) mContext);
            recycler_view.setAdapter(mFeedBackRecyclerAdapter);
            mFeedBackRecyclerAdapter.loadData(feedList);
        } else {
            // With no feedList the adapter stays null, so confirm uses only the typed text.
            recycler_view.setVisibility(View.GONE);
            txt_title.setVisibility(View.GONE);

        }


        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is set to the full screen width, and the attributes are written back so the
        // change takes effect.
        params.width = PhoneInfoUtil.getScreenWidth((BaseActivity) context);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialog_Animation);

        setCancelable(true);

        // Replaces the listener set earlier on the same view. A tap on the root layout that no
        // child handles dismisses the dialog.
        mMenuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


    }


    public void setFeedBackInterface(IFeedBackInterface iFeedBackInterface) {
        mFeedBackInterface = iFeedBackInterface;


    }


    /**
     * Receives the merged reason string once per successful confirm, just before the dialog is
     * dismissed.
     */
    public interface IFeedBackInterface {
        void onFeedBack(String feedBack);
    }
}
