package com.telrenix.szwb.education.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrenix.szwb.education.entity.live.ChatMessageBean;
import com.telrenix.szwb.education.live.activitys.MessageListRecyclerAdapter;

import java.util.ArrayList;

/**
 * 直播聊天输入框: the room's chat history over a text box with a send button. The history is the
 * caller's list, shown by reference; updateData shows what the caller appended and scrolls to the
 * newest message. Send hands the trimmed text to the listener and keeps the dialog open; tapping a
 * message closes it.
 */
public class InputIMMessageDialog extends AppCompatDialog {

    private Context mContext;
    private EditText messageTextView;
    private RecyclerView recycler_view;
    private MessageListRecyclerAdapter mAdapter;
    private OnTextSendListener mOnTextSendListener;

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }

    public InputIMMessageDialog(Context context, int theme, ArrayList<ChatMessageBean> messageBeans) {
        super(context, theme);
        mContext = context;
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (10 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        recycler_view = new RecyclerView(context);
        recycler_view.setBackgroundColor(Color.parseColor("#99000000"));
        recycler_view.setPadding(padding, padding, padding, padding);
        recycler_view.setClipToPadding(false);
        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new MessageListRecyclerAdapter((Activity) context, this);
        recycler_view.setAdapter(mAdapter);
        mAdapter.loadData(messageBeans);
        root.addView(recycler_view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (260 * density)));

        messageTextView = new EditText(context);
        messageTextView.setSingleLine(true);
        root.addView(InputTextMsgDialog.inputBar(context, messageTextView, new InputTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                if (mOnTextSendListener != null) {
                    mOnTextSendListener.onTextSend(msg);
                }
                messageTextView.setText("");
            }
        }), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        InputTextMsgDialog.atBottom(getWindow());
        setCanceledOnTouchOutside(true);
    }

    public void setmOnTextSendListener(OnTextSendListener onTextSendListener) {
        this.mOnTextSendListener = onTextSendListener;
    }

    /**
     * Shows the messages the caller added to its list and scrolls to the last one.
     */
    public void updateData() {
        mAdapter.notifyDataSetChanged();
        if (mAdapter.getItemCount() > 0) {
            recycler_view.scrollToPosition(mAdapter.getItemCount() - 1);
        }
    }

    /**
     * Lets go of the caller's list; the dialog then shows no messages.
     */
    public void clearData() {
        mAdapter.loadData(new ArrayList<ChatMessageBean>());
    }

    @Override
    public void show() {
        super.show();
        updateData();
        messageTextView.requestFocus();
    }

    /**
     * Closes the keyboard together with the dialog.
     */
    @Override
    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
        super.dismiss();
    }
}
