/*
 * Fills the info panel of a live room: the broadcaster's avatar, name and follow button, up to
 * three online-user avatars with a viewer count, and a scrolling chat list. The host pushes data
 * in through updateInitData, updateOnLine and updateUi. A tap on the follow button sends a follow
 * request, and its result comes back later as a NETWORK_CREATE_FOLLOW event, which restyles the
 * button through updateFollow. The chat list object is shared with the adapter. init must run
 * before updateUi, because messages that arrive earlier are dropped rather than queued.
 */
package com.telrenix.szwb.education.live.activitys;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telrenix.szwb.education.R;
import com.telrenix.szwb.education.entity.StatusMsg;
import com.telrenix.szwb.education.entity.live.ChatMessageBean;
import com.telrenix.szwb.education.entity.live.LiveInfoBean;
import com.telrenix.szwb.education.entity.live.LiveOnlineMessageBean;
import com.telrenix.szwb.education.mode.friends.impl.FriendsModelImpl;
import com.telrenix.szwb.education.ui.BaseFragment;
import com.telrenix.szwb.education.utils.ImageLoadHelper;
import com.telrenix.szwb.education.utils.LogUtil;
import com.telrenix.szwb.education.utils.SharedPreferenceHelper;
import com.telrenix.szwb.education.utils.ToastUtils;
import com.telrenix.szwb.education.utils.observer.EventMainBean;
import com.telrenix.szwb.education.utils.observer.EventType;

import java.util.ArrayList;

public class LiveInfoFragment extends BaseFragment {

    private final static String TAG = LiveInfoFragment.class.getSimpleName();
    public static LiveInfoFragment getInstance(){
        return new LiveInfoFragment();
    }
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    /**
     * Stays null until init runs, and updateUi uses that null to tell whether the list is ready.
     */
    MessageListRecyclerAdapter mMessageListRecyclerAdapter;
    @BindView(R.id.live_name_board_icon)
    ImageView live_name_board_icon;
    @BindView(R.id.live_online_user1)
    ImageView live_online_user1;
    @BindView(R.id.live_online_user2)
    ImageView live_online_user2;
    @BindView(R.id.live_online_user3)
    ImageView live_online_user3;

    @BindView(R.id.txt_live_totl)
    TextView txt_live_totl;

    @BindView(R.id.live_room_broadcaster_uid)
    TextView live_room_broadcaster_uid;

    @BindView(R.id.txt_focus)
    TextView txt_focus;

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {

    }

    /**
     * The same list object is handed to the adapter in init, so appending here and then notifying
     * is enough to show a new row.
     */
    ArrayList<ChatMessageBean> messageBeans=new ArrayList<>();

    /**
     * Runs after the views are bound. It passes the message list to the adapter by reference
     * rather than as a copy.
     */
    @Override
    protected void init() {
        recycler_view.setLayoutManager(new LinearLayoutManager(getContext()));
        mMessageListRecyclerAdapter=new MessageListRecyclerAdapter(getActivity());
        recycler_view.setAdapter(mMessageListRecyclerAdapter);
        mMessageListRecyclerAdapter.loadData(messageBeans);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_info_layout;
    }


    @OnClick({R.id.txt_focus})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.txt_focus:
                // The request goes out only when a room is loaded and not yet followed, so the
                // button does nothing while it already shows the followed state.
                if(liveInfoBean!=null && !liveInfoBean.isFollow){
                    FriendsModelImpl.getInstance().createFollow(SharedPreferenceHelper.getUserToken(getActivity()),
                            liveInfoBean.accountId);
                }
                break;
        }
    }

    /**
     * Handles event-bus results on the main thread. Only the follow result is acted on, and every
     * other event type is ignored.
     */
    @Override
    public void onDataMainEvent(EventMainBean eventMainBean)
    {
        int resultCode = eventMainBean.getType();

        switch (resultCode)
        {
            // follow request result
            case EventType.NETWORK_CREATE_FOLLOW:
                StatusMsg loginRetBean = (StatusMsg) eventMainBean.getObj();
                // On failure only the server's error message is shown, and the stored follow flag
                // and the button are left unchanged.
                if (loginRetBean.isSuccess()) {

                    String result= loginRetBean.getData();
                    LogUtil.show(TAG,"NETWORK_CREATE_FOLLOWJSON:"+result);
                    // Data of "1" means the account is now followed. Any other value, including
                    // null, is treated as not followed and styles the button for following again.
                    if ("1".equals(result)){
                        updateFollow(true);
                        ToastUtils.toastShow(getActivity(),"关注成功");
                    }else{
                        updateFollow(false);
                        ToastUtils.toastShow(getActivity(),"取消关注");
                    }

                } else {
                    ToastUtils.toastShow(getActivity(),loginRetBean.getErrorMsg());
                }
                break;
        }
    }

    /**
     * Writes the flag into liveInfoBean before restyling, so a later tap checks the new state.
     */
    private void updateFollow(boolean isfollow){
        if(liveInfoBean!=null) liveInfoBean.isFollow=isfollow;
        // Hides the button when the broadcaster is the signed-in account. The stored account id
        // must parse as an int, or parseInt throws NumberFormatException. With no room loaded, the
        // else branch runs and only styles the button.
        if(liveInfoBean!=null &&
                liveInfoBean.accountId== Integer.parseInt(SharedPreferenceHelper.getAccountInfo(getActivity()).id)){
            txt_focus.setVisibility(View.GONE);
        }else{
            if(isfollow){
                txt_focus.setText("已关注");
                txt_focus.setBackgroundResource(R.drawable.shape_button_round_white_bg);
                txt_focus.setTextColor(Color.BLACK);
            }else{
                txt_focus.setText("关注");
                txt_focus.setBackgroundResource(R.drawable.shape_button_round_red_bg);
                txt_focus.setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * Set by updateInitData and read by the click and follow handlers. It is null until the host
     * supplies room data.
     */
    LiveInfoBean liveInfoBean;
    public void updateInitData(LiveInfoBean liveInfoBean){
        this.liveInfoBean=liveInfoBean;
        // The bean is stored even when this guard fails, so a later follow result still updates
        // it, but the views are only filled while the activity is alive.
        if (liveInfoBean!=null &&getActivity()!=null&&!getActivity().isFinishing()) {
            ImageLoadHelper.glideShowCircleImageWithUrl(getActivity(),this.liveInfoBean.avatar, live_name_board_icon);
            live_room_broadcaster_uid.setText(this.liveInfoBean.accountName);
            updateFollow(this.liveInfoBean.isFollow);

            if(liveInfoBean.isChat==1){//允许聊天
                recycler_view.setVisibility(View.VISIBLE);
            }else{
                recycler_view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the first entries of onlineAccountTop10 as avatars, using at most three slots. For
     * example, five entries give three avatars and the count from the online field, while two
     * entries fill only the first two slots.
     */
    public void updateOnLine(LiveOnlineMessageBean liveOnlineMessageBean) {

        // Returns when the views are not bound, either before the layout is created or after
        // unbind.
        if (live_online_user1 == null) return;
        // Hides all three slots first so that avatars left from an earlier, longer list do not
        // stay on screen.
        live_online_user1.setVisibility(View.GONE);
        live_online_user2.setVisibility(View.GONE);
        live_online_user3.setVisibility(View.GONE);
        // With an empty list the count view keeps whatever it showed before.
        if (liveOnlineMessageBean.onlineAccountTop10.size() == 0) return;

        if(liveOnlineMessageBean.onlineAccountTop10.size()==1){
            if (liveOnlineMessageBean.onlineAccountTop10.get(0) != null) {
                live_online_user1.setVisibility(View.VISIBLE);
                ImageLoadHelper.glideShowCircleImageWithUrl(getActivity(),
                        liveOnlineMessageBean.onlineAccountTop10.get(0).avatar,
                        live_online_user1);
            }
            txt_live_totl.setVisibility(View.VISIBLE);
            txt_live_totl.setText(String.valueOf(liveOnlineMessageBean.online));
            return;
        }

        if(liveOnlineMessageBean.onlineAccountTop10.size()==2){
            if (liveOnlineMessageBean.onlineAccountTop10.get(0) != null) {
                live_online_user1.setVisibility(View.VISIBLE);
                ImageLoadHelper.glideShowCircleImageWithUrl(getActivity(),
                        liveOnlineMessageBean.onlineAccountTop10.get(0).avatar,
                        live_online_user1);
            }
            if (liveOnlineMessageBean.onlineAccountTop10.get(1) != null) {
                live_online_user2.setVisibility(View.VISIBLE);
                ImageLoadHelper.glideShowCircleImageWithUrl(getActivity(),
                        liveOnlineMessageBean.onlineAccountTop10.get(1).avatar,
                        live_online_user2);
            }
            txt_live_totl.setVisibility(View.VISIBLE);
            txt_live_totl.setText(String.valueOf(liveOnlineMessageBean.online));
            return;
        }

        // Reached only with three or more entries, so indexes 0 to 2 exist. A null entry leaves
        // its slot hidden.
        if (liveOnlineMessageBean.onlineAccountTop10.get(0) != null) {
            live_online_user1.setVisibility(View.VISIBLE);
            ImageLoadHelper.glideShowCircleImageWithUrl(getActivity(),
                    liveOnlineMessageBean.onlineAccountTop10.get(0).avatar,
                    live_online_user1);
        }
        if (liveOnlineMessageBean.onlineAccountTop10.get(1) != null) {
            live_online_user2.setVisibility(View.VISIBLE);
            ImageLoadHelper.glideShowCircleImageWithUrl(getActivity(),
                    liveOnlineMessageBean.onlineAccountTop10.get(1).avatar,
                    live_online_user2);
        }
        if (liveOnlineMessageBean.onlineAccountTop10.get(2) != null) {
            live_online_user3.setVisibility(View.VISIBLE);
            ImageLoadHelper.glideShowCircleImageWithUrl(getActivity(),
                    liveOnlineMessageBean.onlineAccountTop10.get(2).avatar,
                    live_online_user3);
        }

        txt_live_totl.setVisibility(View.VISIBLE);
        txt_live_totl.setText(String.valueOf(liveOnlineMessageBean.online));
    }

    /**
     * Appends one message and scrolls to it. If init has not run, the message is discarded, not
     * stored.
     */
    public void updateUi(ChatMessageBean chatMessageBean){
        if(mMessageListRecyclerAdapter!=null){
            messageBeans.add(chatMessageBean);
            mMessageListRecyclerAdapter.notifyDataSetChanged();
            // The new message sits at index size minus 1. After the third message, for example,
            // the list scrolls to position 2.
            recycler_view.scrollToPosition(messageBeans.size()-1);
        }
    }
    //设置允许聊天
    public void setRecyclerViewVisi() {
        // May be called before the views exist or after unbind, so a null view makes the call do
        // nothing.
        if(recycler_view!=null)
            recycler_view.setVisibility(View.VISIBLE);
    }
    //设置禁止聊天
    public void setRecyclerViewGone() {
        // The same null check applies here. Hiding the list keeps the messages it already holds.
        if(recycler_view!=null)
            recycler_view.setVisibility(View.GONE);
    }
}
