/*
 * Runs a two-column picture guide on a remote-controlled screen, with a login button and an entry
 * to open a family group. D-pad up and down step position through the current column's image
 * array, while left and right switch columns and reset position to 0. moveDown and moveUp show or
 * hide the login button, the open-family button and the arrow to match the new position. Each
 * onResume re-reads the current user to set loggedIn and requests the user's family group to set
 * hasFamilyGroup. Clicking login opens a LoginBindDialog whose submission calls login, which
 * registers the account and stores the resulting user.
 */
package com.evdanor.ixdelin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.UserInfo;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.event.UploadState;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.FamilyGroupBean;
import com.evdanor.ixdelin.entity.LoginResultBean;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.RxBus;
import com.evdanor.ixdelin.view.LoginBindDialog;

import rx.Subscription;

public class addColudActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.titleImage)
    ImageView im_title;
    @BindView(R.id.contentImage)
    ImageView im_content;
    @BindView(R.id.login)
    ImageView im_login;
    @BindView(R.id.openFamily)
    ImageView im_openFamily;
    @BindView(R.id.arrow)
    ImageView im_arrow;
    @BindView(R.id.ll_movie_details_base)
    RelativeLayout root;

    /**
     * Index into the current column's array: 0..3 in the left column (firstRowImages) and 0..5 in
     * the right column (secondRowImages); it is reset to 0 on each column switch.
     */
    private int position = 0;

    /**
     * Left-column content images; at the last index, 3, moveDown hides the arrow.
     */
    private int[] firstRowImages = new int[]{
            R.mipmap.family_img_1_1_1,
            R.mipmap.family_img_2_1_2,
            R.mipmap.family_img_2_1_3,
            R.mipmap.family_img_2_1_4
    };

    /**
     * Right-column content images, starting with the same image as the left column; index 1 is
     * where the open-family entry can appear, and index 5 hides the arrow.
     */
    private int[] secondRowImages = new int[]{
            R.mipmap.family_img_1_1_1,
            R.mipmap.family_img_2_2_2,
            R.mipmap.family_img_2_2_3,
            R.mipmap.family_img_2_2_4,
            R.mipmap.family_img_2_2_5,
            R.mipmap.family_img_2_2_6
    };

    /**
     * Column titles: index 0 for the left column and 1 for the right.
     */
    private int[] titleImages = new int[]{
            R.mipmap.family_title_2_1,
            R.mipmap.family_title_2_2
    };

    /**
     * Records which column is shown; it chooses the image array in moveDown and moveUp and decides
     * whether the left or right key has any effect.
     */
    private boolean inLeftColumn = true;
    /**
     * Mirrors whether the current user is bound. It is set in onResume and after a successful
     * login, and decides whether the login button shows at position 0.
     */
    private boolean loggedIn = false;
    /**
     * Checked before each dialog submission; while it is true, further submissions are ignored.
     */
    private boolean loginInProgress = false;
    /**
     * Only ever set to true, by a successful family-group fetch; when true, the open-family entry
     * stays hidden.
     */
    private boolean hasFamilyGroup;
    private UserInfo user;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_colud;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        im_login.setOnClickListener(this);
        im_openFamily.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        user = App.getCurrentUser();
        loadFamilyGroup();
        // Boolean.TRUE.equals treats a null binding the same as false, so a user without a binding
        // counts as logged out.
        if (user != null && Boolean.TRUE.equals(user.getBinding())) {
            loggedIn = true;
        } else {
            loggedIn = false;

        }

        // The login button shows only for a logged-out user at position 0, in either column;
        // coming back to this screen at any other position hides it.
        if (!loggedIn && position == 0) {
            im_login.setVisibility(View.VISIBLE);
            im_login.requestFocus();
        } else {
            im_login.setVisibility(View.INVISIBLE);
        }
    }

    private void loadFamilyGroup() {
        // Only success is acted on: any successful response marks a family group as present, and a
        // failure leaves the flag unchanged. The subscription is added to the base class's
        // subscriptions collection.
        Subscription sub = DataRepository.getInstance().getApi()
                .getUserFamily("")
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<FamilyGroupBean>() {
                    @Override
                    public void onDone() {

                    }

                    @Override
                    public void onSuccess(FamilyGroupBean familyGroupBean) {
                        hasFamilyGroup = true;
                    }

                    @Override
                    public void onFailed(Integer code, String message) {

                    }
                }));

        subscriptions.add(sub);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the ACTION_DOWN events of the four arrow keys are handled here, and each is
        // consumed by returning true, which stops the default focus movement from running. Key-up
        // events and all other keys go to super.
        boolean handled = true;

        AppLogger.debug("focus:" + root.findFocus());
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            moveDown();
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            moveUp();
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Right does nothing once the right column is already shown, but the key is still
            // consumed. Example: at left position 2, pressing right resets position to 0 and shows
            // title 1 with the first right-column image.
            if (inLeftColumn) {
                position = 0;
                //对于第一个图片有可能焦点在登录按钮上，也可能没有焦点
                im_title.setImageResource(titleImages[1]);
                im_content.setImageResource(secondRowImages[position]);
                if (!this.loggedIn) {
                    im_login.setVisibility(View.VISIBLE);
                    im_login.requestFocus();
                }
                im_arrow.setVisibility(View.VISIBLE);
                // With a family group present, the open-family entry is hidden on entering the
                // right column.
                if (hasFamilyGroup) {
                    if(im_openFamily!=null){
                        im_openFamily.setVisibility(View.GONE);
                    }
                }
                inLeftColumn = false;

            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Mirrors the right-key branch, going back to title 0 and the first left image. The
            // open-family entry is always hidden here because it only belongs to the right column.
            if (!inLeftColumn) {
                position = 0;
                im_title.setImageResource(titleImages[0]);
                im_content.setImageResource(firstRowImages[position]);
                if (!this.loggedIn) {
                    im_login.setVisibility(View.VISIBLE);
                    im_login.requestFocus();
                }
                im_arrow.setVisibility(View.VISIBLE);
                im_openFamily.setVisibility(View.GONE);
                inLeftColumn = true;

            }
        } else {
            handled = super.dispatchKeyEvent(event);
        }

        return handled;
    }

    /**
     * Steps one image further unless the last index is already reached. Example in the left
     * column: moving from 2 to 3 hides the login button and, since 3 is the last of four indices,
     * also hides the arrow.
     */
    public void moveDown() {
        if (this.inLeftColumn) {
            if (this.position < firstRowImages.length - 1) {
                position++;
                if (position != 0)
                    im_login.setVisibility(View.INVISIBLE);
                if (position == firstRowImages.length - 1) {
                    im_arrow.setVisibility(View.INVISIBLE);
                }
                im_content.setImageResource(firstRowImages[position]);
            }
        } else {
            // The right column allows six positions, 0..5. Moving to 1 shows and focuses the
            // open-family entry when no family group exists, and any other position hides it.
            if (this.position < secondRowImages.length - 1) {
                position++;
                if (position == 0 && !this.loggedIn) {
                    im_login.setVisibility(View.VISIBLE);
                    im_login.requestFocus();
                } else {
                    im_login.setVisibility(View.INVISIBLE);
                }
                //如果是第二屏，有家庭组就不显示开通家庭组入口
                if (position == 1 && !this.hasFamilyGroup) {
                    im_openFamily.setVisibility(View.VISIBLE);
                    im_openFamily.requestFocus();
                } else {
                    im_openFamily.setVisibility(View.GONE);

                }
                if (position == secondRowImages.length - 1) {
                    im_arrow.setVisibility(View.INVISIBLE);
                }
                im_content.setImageResource(secondRowImages[position]);
            }
        }
    }

    /**
     * Steps one image back unless position is 0. The new position is never the last one, so the
     * arrow is always made visible again; arriving at 0 while logged out brings back the login
     * button and focuses it.
     */
    public void moveUp() {
        if (this.inLeftColumn) {
            if (this.position > 0) {
                position--;
                if (position == 0 && !this.loggedIn) {
                    im_login.setVisibility(View.VISIBLE);
                    im_login.requestFocus();
                } else {
                    im_login.setVisibility(View.INVISIBLE);
                }
                im_arrow.setVisibility(View.VISIBLE);
                im_content.setImageResource(firstRowImages[position]);
            }
        } else {
            if (this.position > 0) {
                position--;
                if (position == 0 && !this.loggedIn) {
                    im_login.setVisibility(View.VISIBLE);
                    im_login.requestFocus();
                } else {
                    im_login.setVisibility(View.INVISIBLE);
                }

                //如果是第二屏，有家庭组就不显示开通家庭组入口
                if (position == 1 && !this.hasFamilyGroup) {
                    im_openFamily.setVisibility(View.VISIBLE);
                    im_openFamily.requestFocus();
                } else {
                    im_openFamily.setVisibility(View.GONE);
                }
                im_arrow.setVisibility(View.VISIBLE);
                im_content.setImageResource(secondRowImages[position]);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The login button opens a fresh LoginBindDialog on every click; the open-family button
        // starts OperationActivity.
        switch (v.getId()) {
            case R.id.login:
                LoginBindDialog dialog = new LoginBindDialog(this);
                dialog.show();
                dialog.setOnLoginBindClickListener((account, pwd) -> {
                    // Ignores a submission while loginInProgress is still set by an earlier
                    // request.
                    if(loginInProgress)
                        return;
                    login(dialog, account, pwd);
                });
                break;
            case R.id.openFamily:
                OperationActivity.start(this);
                break;
        }
    }

    /**
     * Unlike WebActivity.start, this sets no new-task flag, so the context should be one that can
     * start activities directly, such as an Activity.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, addColudActivity.class));
    }

    private void login(LoginBindDialog dialog, String account, String pwd) {
        Subscription sub = DataRepository.getInstance().getRepository()
                .register(account, pwd)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<LoginResultBean>() {
                    @Override
                    public void onDone() {
                        loginInProgress = true;
                        App.setLoggedIn(false);
                    }

                    @Override
                    public void onSuccess(LoginResultBean loginResultBean) {
                        loginInProgress = false;
                        if (dialog != null && dialog.isShowing())
                            dialog.dismiss();

                        // Reuses the user read in onResume when there is one, otherwise creates a
                        // new one, and fills it from the entered account and the response.
                        if (user == null)
                            user = new UserInfo();
                        user.setUserId(account)
                                .setPhone(loginResultBean.phone)
                                .setName(loginResultBean.nickname)
                                .setImage(loginResultBean.avatar)
                                .setBinding(true);
                        App.setCurrentUser(user);
                        DeviceInfo.setUisid(loginResultBean.uisId);
                        // Setting loggedIn and hiding the login button here updates the screen at
                        // once, without waiting for the next onResume.
                        loggedIn=true;//手动同步更新登入状态
                        im_login.setVisibility(View.INVISIBLE);
                        RxBus.getInstance().post(new UploadState());

                        App.setLoggedIn(true);
                    }

                    @Override
                    public void onFailed(Integer code, String message) {
                        // Clears the guard so the user can try again; the error is shown only
                        // while the dialog is still open.
                        loginInProgress = false;
                        if (dialog != null && dialog.isShowing())
                            dialog.showError(message);
                    }
                }));

        subscriptions.add(sub);
    }


}
