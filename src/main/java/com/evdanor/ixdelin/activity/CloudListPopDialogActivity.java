/*
 * Shows a two-button dialog for one cloud-list message, chosen by the intent's "type" extra: 4
 * offers playback, 5 a family-circle invite, and 6 a request to allow adding to the cloud list.
 * initViews labels the buttons, reads the matching serializable detail, renders it as HTML text
 * and sets exactly one pending flag. The left button accepts and the right button declines. Both
 * check the flags in the order play, invite, add, act on the first that is set and clear it.
 * Invite and add answers go to the server through DataRepository and the dialog finishes in the
 * callback. Focus changes restyle and scale the focused button.
 */
package com.evdanor.ixdelin.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.UserInfo;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.event.CommentState;
import com.evdanor.ixdelin.common.event.FeedState;
import com.evdanor.ixdelin.common.event.RatingState;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.MsgBean;
import com.evdanor.ixdelin.entity.Temp;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.ActivityStack;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ToastUtil;
import com.ixdelin.util.ViewScaleAnimator;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudListPopDialogActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Filled from App.getCurrentUser() at the end of initViews.
     */
    UserInfo appSession;
    /**
     * These five fields are filled by CloudListPopDialogActivity_ViewBinding and are null after it
     * unbinds.
     */
    @BindView(R.id.detailMessageTxt)
    TextView detailMessageTxt;
    @BindView(R.id.cloudListPopLeftRL)
    RelativeLayout cloudListPopLeftRL;
    @BindView(R.id.cloudListPopLeftTxt)
    TextView cloudListPopLeftTxt;
    @BindView(R.id.cloudListPopRightRL)
    RelativeLayout cloudListPopRightRL;
    @BindView(R.id.cloudListPopRightTxt)
    TextView cloudListPopRightTxt;
    /**
     * Each detail is paired with a pending flag. The if/else chain in initViews sets at most one
     * flag, so after that flag is cleared, further button clicks do nothing.
     */
    private MsgBean.CloudListPlayMsgDetail playDetail;
    private boolean playPending = false;
    private MsgBean.CloudListInviteMsgDetail inviteDetail;
    private boolean invitePending = false;
    private MsgBean.CloudListAddMsgDetail addDetail;
    private boolean addPending = false;

    @Override
    protected int getLayoutId() {
        return R.layout.cloudlist_pop_dialog;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setIdleTimerEnabled(false);
        // A missing extra gives 0, which matches no branch: the buttons keep their layout text, no
        // flag is set, and both buttons do nothing.
        int type = getIntent().getIntExtra("type", 0);

        // Each type reads its own extra key. For example, type 6 reads "cloudListAddMsgDetail", so
        // the sender must pair the type and the key correctly. A missing extra leaves the detail
        // null, and the show method then leaves the message text unset.
        if (type == 6) {
            cloudListPopLeftTxt.setText("确定");
            cloudListPopRightTxt.setText("取消");
            addDetail = (MsgBean.CloudListAddMsgDetail) getIntent().getSerializableExtra("cloudListAddMsgDetail");
            showAddMessage();
            addPending = true;
        } else if (type == 5) {
            cloudListPopLeftTxt.setText("确认");
            cloudListPopRightTxt.setText("再想想");
            inviteDetail = (MsgBean.CloudListInviteMsgDetail) getIntent().getSerializableExtra("cloudListInviteMsgDetail");
            showInviteMessage();
            invitePending = true;
        } else if (type == 4) {
            cloudListPopLeftTxt.setText("播放");
            cloudListPopRightTxt.setText("取消");
            playDetail = (MsgBean.CloudListPlayMsgDetail) getIntent().getSerializableExtra("cloudListPlayMsgDetail");
            showPlayMessage();
            playPending = true;
        }
        appSession = App.getCurrentUser();
        setIdleTimerEnabled(false);

    }


    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    @OnClick({R.id.cloudListPopLeftRL, R.id.cloudListPopRightRL})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.cloudListPopLeftRL:
                // Playback finishes every pop dialog at once through ActivityStack, while the
                // invite and add branches close only after the server replies.
                if (playPending) {
                    playFromMessage();
                    playPending = false;
                    ActivityStack.getInstance().finishCloudListPopDialogs();
                } else if (invitePending) {
                    // FeedState is posted straight away, before the server answers the invite.
                    respondToInvite(true);
                    RxBus.getInstance().post(new FeedState());
                    invitePending = false;
                } else if (addPending) {
                    // The flag is cleared before the reply arrives, so a second click cannot send
                    // the request twice. respondToCloudAdd finishes the dialog in both callbacks.
                    respondToCloudAdd(true);
                    addPending = false;

                }
                break;
            case R.id.cloudListPopRightRL:
                // Declining playback or the add request only closes the dialog with no network
                // call, while declining an invite is still reported to the server.
                if (playPending) {
                    playPending = false;
                    finish();
                } else if (invitePending) {
                    respondToInvite(false);
                    RxBus.getInstance().post(new FeedState());
                    invitePending = false;
                } else if (addPending) {
                    addPending = false;
                    finish();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        onViewFocusChange(v, hasFocus);
    }

    @OnFocusChange({R.id.cloudListPopLeftRL, R.id.cloudListPopRightRL})
    public void onViewFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.cloudListPopLeftRL:
                if (hasFocus) {
                    cloudListPopLeftRL.setBackgroundResource(R.mipmap.exit_btn_f);
                    cloudListPopLeftTxt.setBackgroundColor(Color.parseColor("#00ffffff"));
                    ViewScaleAnimator.getInstance().scaleUpSmall(cloudListPopLeftTxt);
                    cloudListPopLeftTxt.bringToFront();

                } else {
                    cloudListPopLeftRL.setBackgroundColor(Color.parseColor("#00ffffff"));
                    cloudListPopLeftTxt.setBackgroundResource(R.drawable.exit_normal);
                    ViewScaleAnimator.getInstance().scaleDownSmall(cloudListPopLeftTxt);
                }
                break;
            case R.id.cloudListPopRightRL:
                if (hasFocus) {
                    cloudListPopRightRL.setBackgroundResource(R.mipmap.exit_btn_f);
                    cloudListPopRightTxt.setBackgroundColor(Color.parseColor("#00ffffff"));
                    ViewScaleAnimator.getInstance().scaleUpSmall(cloudListPopRightTxt);
                    cloudListPopRightTxt.bringToFront();
                } else {
                    cloudListPopRightRL.setBackgroundColor(Color.parseColor("#00ffffff"));
                    cloudListPopRightTxt.setBackgroundResource(R.drawable.exit_normal);
                    ViewScaleAnimator.getInstance().scaleDownSmall(cloudListPopRightTxt);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // No key is handled here; every event goes to BaseActivity.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Does nothing when inviteDetail is null, and the dialog then stays open because finish is
     * only called in the callbacks. The invitee is the message's toUser and the inviter its
     * fromUser.
     */
    private void respondToInvite(final boolean accept) {
        if (inviteDetail != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("accept", accept);
                jsonObject.put("messageId", inviteDetail.messageId);
                jsonObject.put("inviteeId", inviteDetail.toUser);
                jsonObject.put("inviterId", inviteDetail.fromUser);
                jsonObject.put("familyId", inviteDetail.familyId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // The JSON text is URL-encoded before sending; for example, the leading brace and
                // quote become %7B%22.
                String json = URLEncoder.encode(jsonObject.toString(), "UTF-8");

                DataRepository.getInstance().getApi().feedbackInvite(json)
                        .compose(SchedulerTransformers.beanTransformer())
                        .subscribe(new CallbackSubscriber(new ResultListener<Temp>() {
                            @Override
                            public void onDone() {
                            }

                            @Override
                            public void onSuccess(Temp bean) {
                                // Only acceptance opens PersonalActivity with isCloud set to true;
                                // the dialog closes on success whether or not the invite was
                                // accepted.
                                if (accept) {

                                    Intent intent = new Intent();
                                    intent.putExtra("isCloud", true);
                                    intent.setClass(CloudListPopDialogActivity.this.getApplicationContext(), PersonalActivity.class);
                                    startActivity(intent);

                                }
                                finish();
                            }

                            @Override
                            public void onFailed(Integer code, String msg) {
                                // The server's message is shown as a toast before closing.
                                ToastUtil.showShort(msg);
                                finish();
                            }
                        }));
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this branch is not
                // expected to run.
                e.printStackTrace();
            }
        }

    }

    /**
     * Called only with true from the left button. On success it posts CommentState and shows a
     * toast; on failure it closes without any message.
     */
    private void respondToCloudAdd(final boolean accept) {
        DataRepository.getInstance().getApi().setAllCloudAllowed(accept)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<Temp>() {
                    @Override
                    public void onDone() {
                    }

                    @Override
                    public void onSuccess(Temp bean) {
                        RxBus.getInstance().post(new CommentState());
                        ToastUtil.showShort("家庭成员可以为您添加云看单了");
                        finish();
                    }

                    @Override
                    public void onFailed(Integer code, String msg) {
                        finish();
                    }
                }));
    }

    private void showPlayMessage() {
        if (playDetail != null) {
            // The sender name and the title are shown in #FFAB3F, with non-breaking spaces
            // (&#160;) around the middle phrase, and the title is wrapped in 《》.
            Spanned s1 = Html.fromHtml("<font color=\"#FFAB3F\">" + playDetail.fromUserName + "</font>&#160;为您播放&#160;" +
                    "<font color=\"#FFAB3F\">《" + playDetail.title + "》</font>");
            detailMessageTxt.setText(s1);
        }
    }

    private void showAddMessage() {
        if (addDetail != null) {
            // &quot; produces literal double quotes around the setting name, and <br/> puts that
            // name on a second line.
            Spanned s1 = Html.fromHtml("<font color=\"#FFAB3F\">" + addDetail.fromUserName + "</font>&#160;请求为您添加云看单，是否打开 " +
                    "<br/>&quot;允许家庭圈成员为我添加云看单&quot;");

            detailMessageTxt.setText(s1);
        }
    }

    private void showInviteMessage() {
        if (inviteDetail != null) {
            Spanned s1 = Html.fromHtml("<font color=\"#FFAB3F\">" + inviteDetail.fromUserName + "</font>&#160;邀请您加入 &#160;" +
                    "<font color=\"#FFAB3F\"> &quot;" + inviteDetail.familyName + " &quot;</font>&#160;您只能加入一个家庭圈哦~确认要加入吗？");

            detailMessageTxt.setText(s1);
        }
    }

    /**
     * mediaType starts at 2. An empty value maps to 0 (live), and a value that fails to parse
     * keeps 2. Examples: "5" launches VOD with "mediacode,moviecode,currentSets", "2" launches it
     * with "mediacode,moviecode", "0" starts the live channel liveCode, and "1" launches nothing.
     */
    private void playFromMessage() {
        int mediaType = 2;
        try {
            mediaType = TextUtils.isEmpty(playDetail.mediaType) ? 0 : Integer.parseInt(playDetail.mediaType);
        } catch (Exception e) {

        }
        // Posted before the switch, so it fires even when no player is started.
        RxBus.getInstance().post(new RatingState());
        switch (mediaType) {
            case 0:
                NewLiveVideoPlayActivity.startLiveByChannelCode(this, false, "", 4, playDetail.liveCode, "1",
                        playDetail.title, "", 12);
                break;
            case 2:
                VodVideoPlayActivity.launch(this, 7, "", playDetail.mediacode + "," + playDetail.moviecode, "", "",
                        mediaType, "", "", false, null, playDetail.title);
                break;

            // these media types also carry the current episode
            case 3:
            case 5:
            case 6:
            case 8:
                VodVideoPlayActivity.launch(this, 7, "", playDetail.mediacode + "," +
                                playDetail.moviecode + "," + playDetail.currentSets, "", "",
                        mediaType, "", "", false, null, playDetail.title);
                break;
            default:
                break;
        }

    }
}
