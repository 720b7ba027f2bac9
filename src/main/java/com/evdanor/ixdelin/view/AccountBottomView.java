/*
 * Shows the family-circle strip of an account page: a title, an invitation row, a "how to open"
 * link, and buttons for the cloud list and the member list. On attach, and again on every
 * UploadState event from RxBus, getFamilyStatus asks the API for the user's family. Success hides
 * the invitation row and the link. Failure marks the title as not opened and falls through to
 * loadInvitation, which shows the first pending invitation or the link. Both loaders end by
 * posting to handler, which moves focus once after setCloud(true). Every Rx subscription goes into
 * the shared subscriptions set, which is released on detach.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.CloudListActivity;
import com.evdanor.ixdelin.activity.InvitationListActivity;
import com.evdanor.ixdelin.activity.MemberListActivity;
import com.evdanor.ixdelin.activity.OperationActivity;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.event.UploadState;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.FamilyGroupBean;
import com.evdanor.ixdelin.entity.InvitationItemBean;
import com.evdanor.ixdelin.entity.TemplateTemp;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ViewScaleAnimator;

import rx.Subscription;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭圈样式
 */

public class AccountBottomView extends BaseTemplate implements View.OnKeyListener, AnimationView.OnAnimationFocusChangeListener {

    /**
     * All nine view fields are filled by AccountBottomView_ViewBinding from
     * item_account_detail_bottom, so they are null until binding runs and are nulled again by
     * unbind.
     */
    @BindView(R.id.familyTitle)
    TextView familyTitle;//标题
    @BindView(R.id.familyMessageRL)
    AnimationView familyMessageRL;//家庭
    @BindView(R.id.familyMessageImage)
    ImageView familyMessageImage;
    @BindView(R.id.familyMessage)
    InnerMarqueeTextView familyMessage;//消息内容
    @BindView(R.id.howToOpenImage)
    ImageView howToOpenImage;//开通家庭圈點
    @BindView(R.id.familyMessageBg)
    ImageView familyMessageBg; //背景
    @BindView(R.id.howToOpenTxt)
    TextView howToOpenTxt;//开通家庭圈標題
    @BindView(R.id.familyBtnColudList)
    AnimationView familyBtnColudList;//雲盤列表
    @BindView(R.id.familyBtnMember)
    AnimationView familyBtnMember;//成員列表

    public AccountBottomView(Context context) {
        super(context);

    }

    public AccountBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_account_detail_bottom;
    }

    /**
     * These empty lists, and getViewCount returning 0, leave no item views to the base class;
     * clicks and focus are wired through listeners instead.
     */
    @Override
    protected List getViews() {
        return new ArrayList();
    }

    @Override
    protected List<View> getClickOrFocusViews() {
        return new ArrayList<>();
    }

    @Override
    protected void initItems(Context context) {
        //设置焦点监听
        familyMessageRL.addAnimationFocusChangeListener(this);
        familyBtnColudList.addAnimationFocusChangeListener(this);
        familyBtnMember.addAnimationFocusChangeListener(this);
        // Each UploadState event reloads the family status on the main thread, because the
        // callbacks change views. The subscription is kept in subscriptions so that
        // onDetachedFromWindow releases it.
        Subscription subscription = RxBus.getInstance()
                .toObservable(UploadState.class)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((uploadState -> {
                    getFamilyStatus();
                }));
        subscriptions.add(subscription);
        // This key listener lets onKey swallow DPAD_LEFT on the link while the invitation row is
        // gone.
        howToOpenTxt.setOnKeyListener(this);
    }

    @Override
    public void setTittle(TemplateTemp.TitleBean tittle) {

    }

    @Override
    public int getViewCount() {
        return 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach starts a fresh status load, so the strip matches the family state each time
        // it is shown again.
        getFamilyStatus();
    }

    /**
     * The binding class routes clicks from the four clickable views here. Each id opens its own
     * screen through the view's context; the link uses OperationActivity.start instead of a plain
     * Intent.
     */
    @OnClick({R.id.familyMessageRL, R.id.howToOpenTxt, R.id.familyBtnColudList, R.id.familyBtnMember})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.familyMessageRL:
                //邀请列表
                context.startActivity(new Intent(context, InvitationListActivity.class));
                break;
            case R.id.howToOpenTxt:
                //如何开通家庭圈
                OperationActivity.start(context);
                break;
            case R.id.familyBtnColudList:
                context.startActivity(new Intent(context, CloudListActivity.class));
                break;
            case R.id.familyBtnMember:
                //成员列表
                context.startActivity(new Intent(context, MemberListActivity.class));
                break;
        }
    }

    /**
     * Only the link reports focus here; the three AnimationView items report through
     * onItemFocusChange. Focus shows the indicator image and white text, blur hides the image and
     * restores the fixed hex colour, and the listener is told with index 0.
     */
    @OnFocusChange({R.id.howToOpenTxt})
    public void onViewFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.howToOpenTxt:
                if (hasFocus) {
                    howToOpenImage.setVisibility(VISIBLE);
                    howToOpenTxt.setTextColor(getColor3(R.color.colorWhite_01));
                } else {
                    howToOpenImage.setVisibility(GONE);
                    howToOpenTxt.setTextColor(Color.parseColor("#078ed4"));
                }
                updateTitleColor(hasFocus);
                if (onItemFocusListener != null)
                    onItemFocusListener.onItemFocus(view, 0, hasFocus, null);
                break;
        }
    }

    /**
     * Highlights the section title while an item of this strip has focus. Every focus handler
     * calls this with its own hasFocus, so moving between two items ends with whichever event
     * arrives last.
     */
    private void updateTitleColor(boolean focus) {
        if (focus) {
            familyTitle.setTextColor(getColor3(R.color.white));
        } else {
            familyTitle.setTextColor(getColor3(R.color.colorTextNormal));
        }
    }

    /**
     * 获取家庭
     */
    public void getFamilyStatus() {
        Subscription subscription = DataRepository.getInstance().getApi().getUserFamily("")
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<FamilyGroupBean>() {
                    @Override
                    public void onDone() {

                    }

                    @Override
                    public void onSuccess(FamilyGroupBean bean) {
                        // Success means the user already belongs to a family, so the title takes
                        // the family alias and both ways to join are hidden.
                        familyTitle.setText("家庭圈 - " + bean.alias);
                        howToOpenTxt.setVisibility(GONE);
                        howToOpenImage.setVisibility(GONE);
                        // A focused view that becomes GONE loses its focus. So if the invitation
                        // row held focus, focus moves straight to the cloud list; otherwise
                        // message 2 moves it there only if setCloud(true) was requested.
                        if (familyMessageRL.hasFocus()) {
                            familyMessageRL.clearFocus();
                            familyMessageRL.clearAnimation();
                            familyMessageRL.setVisibility(GONE);
                            familyBtnColudList.requestFocus();
                        } else {
                            familyMessageRL.setVisibility(GONE);
                            handler.sendEmptyMessage(2);
                        }
                    }

                    @Override
                    public void onFailed(Integer code, String msg) {
                        // Any failure, whatever its code, is treated as having no family; the
                        // invitation list then decides whether the row or the link is shown.
                        familyTitle.setText("家庭圈 - 未开通");
                        loadInvitation();
                    }

                }));
        subscriptions.add(subscription);

    }

    /**
     * 获取邀请列表
     */
    private void loadInvitation() {

        Subscription subscription = DataRepository.getInstance().getApi().getInviters("")
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<InvitationItemBean>() {
                    @Override
                    public void onDone() {

                    }

                    @Override
                    public void onSuccess(InvitationItemBean bean) {
                        // Only the first invitation is shown, and its text needs both a user and a
                        // family. With a user name but no alias, a generic family name is used;
                        // with no user name, the previous text stays.
                        if (bean != null && bean.content.size() != 0) {
                            familyMessageRL.setVisibility(VISIBLE);
                            InvitationItemBean.ContentBean.UserBean user = bean.content.get(0).user;
                            InvitationItemBean.ContentBean.FamilyBean data = bean.content.get(0).family;
                            if (user != null && data != null) {
                                String userName = user.userName;
                                String alias = data.alias;
                                if (userName != null && alias != null) {
                                    familyMessage.setText(String.format("%s邀请您加入\"%s", userName, alias));
                                } else if (userName != null) {
                                    familyMessage.setText(String.format("%s邀请您加入\"他的家庭圈\"", userName));
                                }

                            }
                        } else {
                            // With no invitations the row is hidden. Focus moves to the link
                            // directly if the row held it; otherwise message 1 focuses the link
                            // only when requested.
                            if(familyMessageRL.hasFocus()){
                                familyMessageRL.clearFocus();
                                familyMessageRL.clearAnimation();
                                familyMessageRL.setVisibility(GONE);
                                howToOpenTxt.requestFocus();
                            }else{
                                familyMessageRL.setVisibility(GONE);
                                howToOpenTxt.setVisibility(VISIBLE);
                                handler.sendEmptyMessage(1);
                            }
                        }
                        // This runs after both branches, so the link is visible after every
                        // successful invitation load. In the empty case, messages 1 and then 0 are
                        // queued: with cloud set, message 1 focuses the link and clears cloud, so
                        // message 0 does nothing. With invitations, message 0 focuses the row once
                        // when requested.
                        howToOpenTxt.setVisibility(VISIBLE);
                        handler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onFailed(Integer code, String msg) {
                        // A failed invitation load is handled the same way as an empty list.
                        if(familyMessageRL.hasFocus()){
                            familyMessageRL.clearFocus();
                            familyMessageRL.clearAnimation();
                            familyMessageRL.setVisibility(GONE);
                            howToOpenTxt.requestFocus();
                        }else{
                            familyMessageRL.setVisibility(GONE);
                            howToOpenTxt.setVisibility(VISIBLE);
                            handler.sendEmptyMessage(1);
                        }
                    }
                }));

        subscriptions.add(subscription);
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }


    private int getColor3(int id) {
        return getResources().getColor(id);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the pending API calls and the upload listener, so no callback touches the views
        // after detach.
        subscriptions.unsubscribe();
    }

    /**
     * A one-shot request set by setCloud. The handler uses it on the first status message that
     * arrives while it is true, and then resets it.
     */
    private boolean cloud = false;

    public void setCloud(boolean key) {
        cloud = key;
    }

    // Moves focus once after a status load when setCloud(true) was requested
    private Handler handler = new Handler(new Handler.Callback() {

        // Message 0 targets the invitation row, 1 the link and 2 the cloud list. The handler is
        // built without a Looper argument, so it runs on the thread that created this view;
        // returning true marks every message as handled.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (cloud) {
                        familyMessageRL.requestFocus();
                        cloud = false;
                    }
                    break;
                case 1:
                    if (cloud) {
                        howToOpenTxt.requestFocus();
                        cloud = false;
                    }
                    break;
                case 2:
                    if (cloud) {
                        //雲盤
                        familyBtnColudList.requestFocus();
                        cloud = false;
                    }
                    break;
            }

            return true;
        }
    });

    /**
     * Receives focus changes from the three AnimationView items. The index is 3 for the invitation
     * row, 1 for the cloud list, 2 for the member list and -1 for any other id. While focused, the
     * row swaps its background for a running marquee and scales up.
     */
    @Override
    public void onItemFocusChange(View v, boolean hasFocus) {
        int index = -1;
        switch (v.getId()) {
            case R.id.familyMessageRL:
                index = 3;
                if (hasFocus) {
                    familyMessageBg.setVisibility(GONE);
                    familyMessage.setMarqueeEnabled(true);
                    ViewScaleAnimator.getInstance().scaleUpSmall(familyMessageRL);
                } else {
                    familyMessageBg.setVisibility(VISIBLE);
                    familyMessage.setMarqueeEnabled(false);
                    ViewScaleAnimator.getInstance().scaleDownSmall(familyMessageRL);
                }
                updateTitleColor(hasFocus);
                break;
            case R.id.familyBtnColudList:
                //雲盤
                index = 1;
                updateTitleColor(hasFocus);
                break;
            case R.id.familyBtnMember:
                index = 2;
                updateTitleColor(hasFocus);
                break;
        }
        if (onItemFocusListener != null) {
            onItemFocusListener.onItemFocus(v, index, hasFocus, null);
        }

    }

    /**
     * Returning true on the DPAD_LEFT down press consumes it, so focus cannot leave the link
     * leftward while the invitation row is GONE. When the row is visible, or for any other key or
     * action, false lets normal navigation run. The case falls through into the empty default,
     * which changes nothing.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (v.getId()) {
            case R.id.howToOpenTxt:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        return familyMessageRL.getVisibility() == GONE;
                    }
                }
            default:
                break;

        }
        return false;
    }
}
