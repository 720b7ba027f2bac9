/*
 * Shows the members of the user's family group in a TV-style grid and lets the user leave the
 * group. Each onResume first shows the list layout and fetches the group. It then builds a
 * URL-encoded JSON request from the group id and fetches the members, switching to the empty state
 * when either call fails or returns nothing. Pressing the exit button sets exitFlag and fetches
 * the members again. The member callback then either redraws the list or, when the flag is set,
 * opens a confirm dialog whose wording depends on whether one member remains; confirming sends the
 * remove request. Focus changes on grid items scale and recolour them, record the focused position
 * for D-pad navigation, and place an invite bubble beside the entry one past the last member.
 */
package com.evdanor.ixdelin.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.adapter.MemberListAdapter;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.FamilyGroupBean;
import com.evdanor.ixdelin.entity.MemberItemBean;
import com.evdanor.ixdelin.entity.Temp;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ToastUtil;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.CloudListPopDialog;
import com.evdanor.ixdelin.view.InnerMarqueeTextView;
import com.evdanor.ixdelin.view.ScaleRelative;
import com.evdanor.ixdelin.view.VerticallyCenteredImageSpan;
import com.evdanor.ixdelin.view.tvrecyclerview.MyRecyclerView;
import com.evdanor.ixdelin.view.tvrecyclerview.VodGridLayoutManager;

import rx.Subscription;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the click and focus interfaces only to forward to the annotated handlers, which the
 * generated binding also calls directly for the exit button.
 */
public class MemberListActivity extends BaseActivity implements View.OnClickListener,View.OnFocusChangeListener {

    @BindView(R.id.member_result_list_layout)
    LinearLayout memberResultListLayout;
    @BindView(R.id.id_renewalDetail_06)
    TextView idRenewalDetail06;
    @BindView(R.id.invite_link)
    TextView inviteLink;
    @BindView(R.id.menber_list_recycler)
    MyRecyclerView menberListRecycler;
    @BindView(R.id.exit_layout)
    ScaleRelative exitLayout;
    @BindView(R.id.member_noresult_layout)
    LinearLayout memberNoresultLayout;
    @BindView(R.id.family_add_qr)
    LinearLayout familyAddQr;
    @BindView(R.id.no_member_img)
    ImageView noMemberImg;
    @BindView(R.id.add_family_text)
    TextView addfamilytext;

    private String TAG = MemberListActivity.class.getSimpleName();
    /**
     * Shared list backing the adapter; each member response clears and refills this same instance,
     * so the adapter built in initViews always sees the current data.
     */
    private List<MemberItemBean.ContentBean> members = new ArrayList<>();
    private MemberListAdapter adapter;

    private String familyAlias;
    /**
     * Parsed from the group response's string id and sent again in the remove request; it stays 0
     * until a group has loaded.
     */
    private int familyId;
    /**
     * Adapter position of the grid item that last gained focus; dispatchKeyEvent uses it to send
     * focus from the exit button back into the grid.
     */
    private int memberPosition;
    /**
     * Member query body, rebuilt on each successful group response and reused by the exit button;
     * while it is null, pressing exit only sets the flag and requests nothing.
     */
    private JSONObject familyGroupJson;

    /**
     * When true, the next member response picks the exit dialog instead of redrawing the layout;
     * toJudgeStart and a successful removal set it back to false.
     */
    private boolean exitFlag = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        setInviteLinkIcon(R.mipmap.family_control1_selected);
        // Six columns per row, which is why the invite bubble placement below switches once there
        // are more than five members.
        menberListRecycler.setLayoutManager(new VodGridLayoutManager(this, 6));
        menberListRecycler.getItemAnimator().setRemoveDuration(0);//取消动画
        menberListRecycler.getItemAnimator().setChangeDuration(0);
        menberListRecycler.getItemAnimator().setMoveDuration(0);
        setListener();

        // The adapter wraps the shared list but is only attached to the recycler in
        // showMemberList, after the first non-empty member response.
        adapter = new MemberListAdapter(getApplicationContext(), members);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The member layout is shown straight away and the network callbacks switch to the empty
        // state if needed; fetching on every resume refreshes the list after returning from the
        // invitation screen.
        showMemberLayout();
        getFamilyGroupList();
    }

    private void setListener(){
        // In the empty state this image is the focused control and opens the invitation list.
        noMemberImg.setOnClickListener(view -> {
            Intent intent = new Intent(this,InvitationListActivity.class);
            startActivity(intent);
        });

    }


    /**
     * Installs the per-item focus handler. On gain it enlarges the item, starts the name marquee
     * in blue, highlights the avatar ring and remembers the position; on loss it reverses these
     * and hides the invite bubble.
     */
    private void setListeners() {

        adapter.setmOnItemFocusChangeListener((itemView, position, hasfocus) -> {

            if (hasfocus) {

                ViewScaleAnimator.getInstance().scaleUpSmall(itemView);
                InnerMarqueeTextView mName = (InnerMarqueeTextView) itemView.findViewById(R.id.tv_name);
                ImageView mImg = (ImageView) itemView.findViewById(R.id.iv_head);
                if (mName != null) {
                    mName.setMarquee(true);
                    mName.setTextColor(getResources().getColor(R.color.colorBlue));
                }
                Drawable img_on = getResources().getDrawable(R.mipmap.yuanquan_f);
                mImg.setBackground(img_on);
                memberPosition = position;

                // Position members.size(), one past the last member, is treated as the invite
                // entry; only that entry shows the bubble, which is placed from the item's
                // on-screen coordinates.
                if (position == members.size()) {
                    familyAddQr.setVisibility(View.VISIBLE);

                    int x[] = new int[2];
                    itemView.getLocationOnScreen(x);
                    int axisX = x[0];
                    int axisY = x[1];
                    AppLogger.debug(TAG + "position==邀请家人按钮=" + position + "   //x==" + axisX + "//y=" + axisY + "//view.getWidth()==" + itemView.getWidth() + "//view.getHeight()==" + itemView.getHeight());
                    RelativeLayout.LayoutParams para;
                    para = (RelativeLayout.LayoutParams) familyAddQr.getLayoutParams();
                    // With more than five members the invite entry is on the second row, so the
                    // bubble goes above it. For axisY 600 and height 100 the top margin is 600 -
                    // 165 - 50 = 385. Otherwise it sits 190 pixels below the item's top, with its
                    // own background and text padding.
                    if (members.size() > 5) {
                        addfamilytext.setPadding(0, 13, 0, 10);
                        familyAddQr.setBackgroundResource(R.mipmap.family_add_bubble_bg);
                        para.leftMargin = axisX - 33;
                        para.topMargin = axisY - 165 - itemView.getHeight() / 2;
                        familyAddQr.setLayoutParams(para);
                    } else {
                        addfamilytext.setPadding(0, 28, 0, 10);
                        familyAddQr.setBackgroundResource(R.mipmap.family_add_bubble_upbg);
                        para.leftMargin = axisX - 33;
                        para.topMargin = axisY + 190;
                        familyAddQr.setLayoutParams(para);
                    }

                }

            } else {

                familyAddQr.setVisibility(View.GONE);
                ViewScaleAnimator.getInstance().scaleDownSmall(itemView);
                InnerMarqueeTextView mName = (InnerMarqueeTextView) itemView.findViewById(R.id.tv_name);
                ImageView mImg = (ImageView) itemView.findViewById(R.id.iv_head);
                if (mName != null) {
                    mName.setMarquee(false);
                    mName.setTextColor(getResources().getColor(R.color.colorWhite));
                }
                if (position != members.size()) {
                    Drawable img_on = getResources().getDrawable(R.mipmap.circle_bg);
                    mImg.setBackground(img_on);
                } else {
                    Drawable img_off = getResources().getDrawable(R.mipmap.circle_bg);
                    mImg.setBackground(img_off);
                }


            }

        });

    }

    /**
     * Runs from the member callbacks during an exit attempt. A null or empty list shows a failure
     * toast and opens no dialog; exactly one member selects the last-member warning, and any other
     * count selects the normal text.
     */
    private void toJudgeStart(List<MemberItemBean.ContentBean> members) {
        // Cleared first so that later member responses redraw the list again, whether or not a
        // dialog follows.
        exitFlag = false;

        if (members == null || members.size() <= 0) {
            ToastUtil.showShort("退出家庭圈失败！");
            return;
        }
        boolean tag = members.size() != 1 ? false : true;
        exitdialog(tag);

    }

    /**
     * The left (confirm) button dismisses the dialog and sends the remove request; the right
     * button only dismisses, leaving the group and the list as they were.
     */
    private void exitdialog(boolean status) {

        String content = "";
        if (status) {
            content = getResources().getString(R.string.family_exit_tips_last_member);
        } else {
            content = getResources().getString(R.string.family_exit_tips);
        }

        CloudListPopDialog cl = new CloudListPopDialog(this, content, "确认", "取消");
        cl.show();
        cl.setOnCloudListDialogLeftButtonListener(() -> {
            AppLogger.debug(TAG + "setOnCloudListDialogLeftButtonListener 向服务器发送退出通知!!! ");
            cl.dismiss();
            requestExitFamilyGroup();

        });

        cl.setOnCloudListDialogRightButtonListener(cl::dismiss);

    }

    private void getFamilyGroupList() {

        // Requests the user's group with an empty argument; a null group or a failure shows the
        // empty state and fetches no members.
        Subscription sub = DataRepository.getInstance().getApi()
                .getUserFamily("")
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<FamilyGroupBean>() {

                    @Override
                    public void onDone() {
                    }

                    @Override
                    public void onSuccess(FamilyGroupBean data) {

                        AppLogger.debug(TAG + "FamilyGroupBean  data===" + data);
                        if (data == null) {
                            showNoResultLayout();
                        } else {
                            // The id arrives as a string and is parsed to int here for both the
                            // member query and the later remove request.
                            familyId = Integer.parseInt(data.id);
                            familyAlias = data.alias;
                            familyGroupJson = new JSONObject();
                            try {
                                familyGroupJson.put("id", familyId);// 家庭圈id
                                // Index 0 with a page size of 999 asks for one large page, so a
                                // single response is expected to hold the whole member list.
                                familyGroupJson.put("index", 0);
                                familyGroupJson.put("pageSize", 999);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            try {
                                // The JSON text is URL-encoded as UTF-8 and passed as the only
                                // argument of the member query.
                                String encode_groupStr = URLEncoder.encode(familyGroupJson.toString(), "UTF-8");
                                getMemberList(encode_groupStr);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }


                        }
                    }

                    @Override
                    public void onFailed(Integer integer, String msg) {
                        showNoResultLayout();
                    }
                }));
        // Every request in this activity is added to the inherited subscriptions holder in the
        // same way.
        subscriptions.add(sub);

    }

    private void getMemberList(String familyGroupStr) {

        Subscription sub = DataRepository.getInstance().getApi()
                .getFamilyMember(familyGroupStr)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<MemberItemBean>() {

                    @Override
                    public void onDone() {
                    }

                    @Override
                    public void onSuccess(MemberItemBean data) {

                        // Refilled in place rather than replaced, because the adapter holds this
                        // same list reference.
                        members.clear();
                        members.addAll(data.content);
                        adapter.notifyDataSetChanged();
                        // During an exit attempt the fresh list is used only to choose the dialog
                        // text; the layout is not redrawn.
                        if (exitFlag) {
                            toJudgeStart(members);

                        } else {

                            if (members != null && members.size() > 0) {
                                showMemberList();
                            } else {
                                showNoResultLayout();
                            }
                        }
                    }

                    @Override
                    public void onFailed(Integer errCode, String errMsg) {
                        AppLogger.logError(TAG + "MemberItemBean  errorMsg===" + errMsg + "//errCode==" + errCode);

                        // A failed fetch during an exit attempt reaches toJudgeStart with null,
                        // which shows the failure toast and clears the flag.
                        if (exitFlag) {

                            toJudgeStart(null);

                        } else {
                            showNoResultLayout();
                        }
                    }
                }));
        subscriptions.add(sub);

    }


    /**
     * Appends a text run, an icon and a second text run to the invite hint. The four placeholder
     * characters are covered entirely by one vertically centred image span, so only the icon shows
     * between the two texts.
     */
    private void setInviteLinkIcon(int picId) {
        TextView invite_link = (TextView) this.findViewById(R.id.invite_link);
        Drawable drawable = getResources().getDrawable(picId);
        // The drawable needs bounds before the span can draw it; its intrinsic size keeps the icon
        // at its natural dimensions.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        SpannableString sb = new SpannableString("pics");
        VerticallyCenteredImageSpan span = new VerticallyCenteredImageSpan(drawable);
        sb.setSpan(span, 0, sb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        invite_link.append("您可以在电视端");
        invite_link.append(sb);
        invite_link.append("，也可以在手机端邀请家人或接受家人邀请");
    }

    private void showMemberLayout() {
        memberResultListLayout.setVisibility(View.VISIBLE);
        memberNoresultLayout.setVisibility(View.GONE);
        exitLayout.setVisibility(View.VISIBLE);
        menberListRecycler.requestFocus();
    }

    /**
     * The exit button is hidden here, and noMemberImg is made focusable and focused so the D-pad
     * lands on the only control that still does something.
     */
    private void showNoResultLayout() {
        memberResultListLayout.setVisibility(View.GONE);
        memberNoresultLayout.setVisibility(View.VISIBLE);
        exitLayout.setVisibility(View.GONE);
        noMemberImg.setFocusable(true);
        noMemberImg.requestFocus();

    }


    /**
     * Attaches the adapter and the item focus handler, then shows the list layout.
     */
    private void showMemberList() {
        menberListRecycler.setAdapter(adapter);
        menberListRecycler.requestFocus();
        exitLayout.setVisibility(View.VISIBLE);
        setListeners();
        showMemberLayout();

    }

    private void requestExitFamilyGroup() {
        // Starts empty and is replaced by the URL-encoded {"id": familyId} JSON that the remove
        // request sends.
        String exitGroupJsonUrlCode = "";
        JSONObject exitGroupJson = new JSONObject();
        try {
            exitGroupJson.put("id", familyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            exitGroupJsonUrlCode = URLEncoder.encode(exitGroupJson.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Subscription sub = DataRepository.getInstance().getApi()
                .removeFamilyMember(exitGroupJsonUrlCode)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber(new ResultListener<Temp>() {

                    @Override
                    public void onDone() {
                    }

                    @Override
                    public void onSuccess(Temp data) {

                        // After a successful removal the empty state is shown and the exit check
                        // is cleared.
                        showNoResultLayout();
                        exitFlag = false;

                    }

                    @Override
                    public void onFailed(Integer errCode, String errMsg) {
                        AppLogger.debug(TAG + "requestExitFamilyGroup  onError  errCode===" + errCode.toString() + "//errorMsg==" + errMsg);
                        ToastUtil.showShort("退出家庭圈失败！");
                    }
                }));

        subscriptions.add(sub);
    }


    // 自定义dispatchKeyEvent
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // D-pad down while the exit button holds focus returns focus to the last focused grid
        // item. If that item has no view laid out, the event falls through to the default
        // handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            boolean hasfocus = exitLayout.hasFocus();
            if (hasfocus) {
                View holderView = menberListRecycler.getLayoutManager().findViewByPosition(memberPosition);
                if (holderView != null) {
                    holderView.requestFocus();
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }


    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        onViewFocusChange(v, hasFocus);

    }

    /**
     * On focus gain the exit button is scaled by 1.05 and gets the hover background; on loss both
     * changes are reversed.
     */
    @OnFocusChange(R.id.exit_layout)
    public void onViewFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.exit_layout:
                if (hasFocus) {
                    ViewScaleAnimator.getInstance().scaleUp(view, 1.05f);
                    exitLayout.setBackgroundResource(R.mipmap.nav_msg_hover);

                } else {
                    ViewScaleAnimator.getInstance().scaleDown(view, 1.05f);
                    exitLayout.setBackgroundResource(R.mipmap.edit_bg1);
                }
                break;

            default:
                break;
        }
    }

    @OnClick(R.id.exit_layout)
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.exit_layout:
                // 先重新拉取成员列表，再按成员数决定退出提示
                exitFlag = true;
                // Without a loaded group nothing is requested and exitFlag stays true, so the next
                // member response, for example from onResume, is treated as an exit check.
                if (familyGroupJson != null) {
                    try {
                        String encode_groupStr = URLEncoder.encode(familyGroupJson.toString(), "UTF-8");
                        getMemberList(encode_groupStr);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }
}
