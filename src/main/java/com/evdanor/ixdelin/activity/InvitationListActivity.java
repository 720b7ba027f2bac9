package com.evdanor.ixdelin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.adapter.VodListRecyclerViewAdapterTest;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.event.FeedState;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.InvitationItemBean;
import com.evdanor.ixdelin.entity.Temp;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ToastUtil;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.CloudListPopDialog;
import com.evdanor.ixdelin.view.tvrecyclerview.MyLinearLayoutManager;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;

import rx.Subscription;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InvitationListActivity extends BaseActivity {

    private final String TAG = InvitationListActivity.class.getSimpleName();

    @BindView(R.id.invitation_list_recycleview)
    MyRecyclerView invitationListRecycleview;
    @BindView(R.id.invitation_noresult_layout)
    LinearLayout invitationNoresultLayout;

    List<InvitationItemBean.ContentBean> invitationList;
    private VodListRecyclerViewAdapterTest adapter;
    private MyLinearLayoutManager layoutManager;

    private String inviterId;
    private String inviteeId;
    private String messageId;
    private int familyId;
    private boolean accepted;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        initInvitationList();

        adapter = new VodListRecyclerViewAdapterTest<>(this, invitationList, 4133);
        invitationListRecycleview.setInterceptKeys(true, true, false, false);
        layoutManager = new MyLinearLayoutManager(this);
        invitationListRecycleview.setLayoutManager(layoutManager);
        invitationListRecycleview.setAdapter(adapter);
        invitationListRecycleview.requestFocus();
        setItemFocusListener();
        setItemClickListener();

    }


    /***
     * 点击邀请条目时弹出接受/拒绝对话框
     */
    private void setItemClickListener() {

        adapter.setOnItemClickListener((view, i, keyCode) ->
        {

            if (invitationList == null || invitationList.size() < 0) return;

            if (App.getCurrentUser() == null) {
                ToastUtil.showLong("请先登录...");
            } else {
                inviteeId = App.getCurrentUser().getUserId();
                if (invitationList != null && invitationList.size() != 0) {


                    if (invitationList.get(i).user != null && invitationList.get(i).user.userId != null) {
                        inviterId = invitationList.get(i).user.userId;
                    }
                    if (invitationList.get(i).family != null) {
                        familyId = invitationList.get(i).family.id;
                    }
                    if (invitationList.get(i).messageId != null) {
                        messageId = invitationList.get(i).messageId;
                    }
                }


                CloudListPopDialog cloudListPopDialog = new CloudListPopDialog(view.getContext(), getResources().getString(R.string.invitation_accept_string), "确认", "取消");
                cloudListPopDialog.show();
                cloudListPopDialog.setOnCloudListDialogLeftButtonListener(() ->
                { // 接受邀请加入
                    AppLogger.debug("setOnCloudListDialogLeftButtonListener 向服务器发送接受通知!!! ");
                    accepted = true;

                    JSONObject acceptJb = new JSONObject();
                    try {

                        acceptJb.put("accept", true);
                        acceptJb.put("messageId", messageId);
                        acceptJb.put("inviteeId", inviteeId);
                        acceptJb.put("inviterId", inviterId);
                        acceptJb.put("familyId", familyId);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    AppLogger.debug("acceptJb===" + acceptJb.toString());
                    try {
                        acceptInvitation(URLEncoder.encode(acceptJb.toString(), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    cloudListPopDialog.dismiss();

                });

                cloudListPopDialog.setOnCloudListDialogRightButtonListener(() ->
                { // 拒绝邀请加入

                    JSONObject refuseJb = new JSONObject();
                    try {

                        refuseJb.put("accept", false);
                        refuseJb.put("messageId", messageId);
                        refuseJb.put("inviteeId", inviteeId);
                        refuseJb.put("inviterId", inviterId);
                        refuseJb.put("familyId", familyId);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    accepted = false;

                    try {
                        acceptInvitation(URLEncoder.encode(refuseJb.toString(), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    ToastUtil.showShort("您已拒绝加入该家庭圈！");


                    cloudListPopDialog.dismiss();
                });
            }

        });

    }


    private void setItemFocusListener() {

        adapter.setmOnItemFocusChangeListener((v, i, b) ->
        {
            View btnView = v.findViewById(R.id.family_invitation_accept_btn);
            if (b) {
                ViewScaleAnimator.getInstance().scaleUp(btnView, 1.05F);

                btnView.setBackgroundColor(DisplayUtil.getAppContext().getResources().getColor(R.color.focus_color));

            } else {
                ViewScaleAnimator.getInstance().scaleDown(btnView, 1.05F);
                btnView.setBackgroundColor(DisplayUtil.getAppContext().getResources().getColor(R.color.family_invitation_btn_color));
            }
        });

    }

    // 初始化我接收到的家庭圈邀请消息列表
    private void initInvitationList() {
        invitationList = new ArrayList<>();
        requestInvitationList();


    }

    // 请求我接收到的家庭圈邀请消息列表
    private void requestInvitationList() {

        Subscription subscription = DataRepository.getInstance()
                .getApi().getInviters("")
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<InvitationItemBean>(
                        new ResultListener<InvitationItemBean>() {
                            @Override
                            public void onDone() {

                            }

                            @Override
                            public void onSuccess(InvitationItemBean invitationItemBean) {
                                invitationList.addAll(invitationItemBean.content);
                                if (null != invitationList && invitationList.size() > 0) {
                                    updateEmptyState(true);
                                    AppLogger.debug("requestInvitationListData  onSuccess invitationListData==" + invitationList.toString());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    updateEmptyState(false);
                                }
                            }

                            @Override
                            public void onFailed(Integer errorCode, String errorMsg) {
                                AppLogger.logError("requestInvitationListData onError errCode=" + errorCode + "//errorMsg==" + errorMsg);

                                updateEmptyState(false);

                            }
                        }));

        subscriptions.add(subscription);
    }



    private void acceptInvitation(String encode) {

        Subscription subscription = DataRepository.getInstance()
                .getApi().feedbackInvite(encode)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<Temp>(
                        new ResultListener<Temp>() {
                            @Override
                            public void onDone() {

                            }

                            @Override
                            public void onSuccess(Temp temp) {
                                if (accepted) {
                                    //  成功加入家庭圈，并跳转至个人中心页面

                                    AppLogger.debug("成功加入该家庭圈！并跳转至个人中心页面的家庭圈");
                                    ToastUtil.showShort("您已成功加入该家庭圈！");


                                    Intent intent = new Intent();
                                    intent.putExtra("isCloud", true);
                                    intent.setClass(getApplicationContext(), PersonalActivity.class);
                                    startActivity(intent);

                                    RxBus.getInstance().post(new FeedState());
                                    finish();

                                }

                            }

                            @Override
                            public void onFailed(Integer errorCode, String errorMsg) {
                                AppLogger.logError("requestAcceptInvitation  onError!!!");
                                // -12，CLOUD_LIST_DELETED
                                if (errorCode == -12) {
                                    ToastUtil.showShort("家庭圈已经不存在了！");
                                } else {
                                    ToastUtil.showShort("加入家庭圈失败！");
                                }

                            }
                        }));

        subscriptions.add(subscription);
    }


    private void updateEmptyState(boolean state) {
        if (state) {
            if (invitationNoresultLayout != null && invitationNoresultLayout.getVisibility() != View.GONE) {
                invitationNoresultLayout.setVisibility(View.GONE);
            }

            if (invitationListRecycleview != null && invitationListRecycleview.getVisibility() != View.VISIBLE) {
                invitationListRecycleview.setVisibility(View.VISIBLE);
            }

        } else {
            if (invitationNoresultLayout != null && invitationNoresultLayout.getVisibility() != View.VISIBLE) {
                invitationNoresultLayout.setVisibility(View.VISIBLE);
            }

            if (invitationListRecycleview != null && invitationListRecycleview.getVisibility() != View.GONE) {
                invitationListRecycleview.setVisibility(View.GONE);
            }

        }

    }


}
