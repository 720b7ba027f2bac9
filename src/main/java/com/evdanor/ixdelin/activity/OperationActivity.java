/*
 * Shows two sets of images, stepped with the D-pad, and offers a login button until the current
 * user is bound. dispatchKeyEvent turns the up and down keys into previousImage and nextImage
 * within the current set. It turns left and right into a switch between the two sets, and each
 * switch restarts at index 0. The login image, its click handler and isLoggedIn are refreshed from
 * App's current user on every onResume. A successful login in the dialog stores a bound UserInfo
 * in App, hides the login image and posts an UploadState event on RxBus.
 */
package com.evdanor.ixdelin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.UserInfo;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.common.callback.ResultListener;
import com.evdanor.ixdelin.common.event.UploadState;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.LoginResultBean;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.DeviceInfo;
import com.ixdelin.util.RxBus;
import com.evdanor.ixdelin.view.LoginBindDialog;

import rx.Subscription;

public class OperationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.titleImage)
    ImageView im_title;

    @BindView(R.id.contentImage)
    ImageView im_content;

    @BindView(R.id.login)
    ImageView im_login;

    @BindView(R.id.arrow)
    ImageView im_arrow;

    /**
     * Position inside whichever array isFirstSet selects. Every set switch resets it to 0, so an
     * index from the longer second set (last index 3) never carries into the first set (last index
     * 2).
     */
    private int currentIndex = 0;
    private int[] firstSetImages = {
            R.mipmap.family_img_1_1_1,
            R.mipmap.family_img_1_1_2,
            R.mipmap.family_img_1_1_3
    };
    private int[] secondSetImages = {
            R.mipmap.family_img_1_1_1,
            R.mipmap.family_img_1_2_2,
            R.mipmap.family_img_1_2_3,
            R.mipmap.family_img_1_2_4
    };
    private int[] titleImages = {
            R.mipmap.family_title_1_1,
            R.mipmap.family_title_1_2
    };
    /**
     * True while firstSetImages and titleImages[0] are showing; it picks the array for nextImage,
     * previousImage and the left and right keys.
     */
    private boolean isFirstSet = true;
    private boolean isLoggedIn = false;
    /**
     * Set in onDone and cleared in onSuccess and onFailed; while it is true, the dialog's submit
     * callback returns without calling login again.
     */
    private boolean isLoggingIn = false;
    private UserInfo user;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opreation;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {


    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // All four D-pad keys are consumed here, key-up events included, because result stays true
        // and super is reached only for other keys; only the ACTION_DOWN event of a D-pad key
        // changes anything.
        boolean result = true;

        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            nextImage();

        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            previousImage();

        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Right acts only from the first set, so pressing it again on the second set does not
            // reset the index.
            if (isFirstSet) {
                // Start the second set of images
                currentIndex = 0;
                im_title.setImageResource(titleImages[1]);
                im_content.setImageResource(secondSetImages[currentIndex]);
                // Index 0 is the only position where the login image can show, so a set switch
                // reshows it for unbound users; the arrow returns because index 0 is never the
                // last image of either set.
                if (!isLoggedIn) {
                    im_login.setVisibility(View.VISIBLE);
                }
                im_arrow.setVisibility(View.VISIBLE);
                isFirstSet = false;
            }

        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (!isFirstSet) {
                // Start the first set of images
                currentIndex = 0;
                im_title.setImageResource(titleImages[0]);
                im_content.setImageResource(firstSetImages[currentIndex]);
                if (!isLoggedIn) {
                    im_login.setVisibility(View.VISIBLE);
                }
                im_arrow.setVisibility(View.VISIBLE);
                isFirstSet = true;
            }
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so a binding that happened while the screen was
        // away is picked up here and hides the login image.
        refreshLoginState();
    }

    /**
     * Advances one image and stops at the last one: in the first set, moving from index 1 to 2
     * hides the arrow, and a further down press changes nothing because 2 is not below 3 - 1.
     */
    public void nextImage() {
        if (isFirstSet) {
            if (currentIndex < firstSetImages.length - 1) {
                currentIndex++;
                // After the increment, currentIndex is at least 1, so this test always holds and
                // every forward step hides the login image.
                if (currentIndex != 0 || isLoggedIn) {
                    im_login.setVisibility(View.INVISIBLE);
                }
                if (currentIndex == firstSetImages.length - 1) {
                    im_arrow.setVisibility(View.INVISIBLE);
                }
                im_content.setImageResource(firstSetImages[currentIndex]);
            }

        } else {
            if (currentIndex < secondSetImages.length - 1) {
                currentIndex++;
                if (currentIndex != 0 || isLoggedIn) {
                    im_login.setVisibility(View.INVISIBLE);
                }
                if (currentIndex == secondSetImages.length - 1) {
                    im_arrow.setVisibility(View.INVISIBLE);
                }
                im_content.setImageResource(secondSetImages[currentIndex]);
            }
        }
    }

    /**
     * Steps back one image. Landing on index 0 shows the login image only for unbound users, and
     * the arrow is always shown because a backward step never lands on the last index.
     */
    public void previousImage() {
        if (isFirstSet) {
            if (currentIndex > 0) {
                currentIndex--;
                if (currentIndex == 0 && !isLoggedIn) {
                    im_login.setVisibility(View.VISIBLE);
                } else {
                    im_login.setVisibility(View.INVISIBLE);
                }
                im_arrow.setVisibility(View.VISIBLE);
                im_content.setImageResource(firstSetImages[currentIndex]);
            }
        } else {
            if (currentIndex > 0) {
                currentIndex--;
                if (currentIndex == 0 && !isLoggedIn) {
                    im_login.setVisibility(View.VISIBLE);
                } else {
                    im_login.setVisibility(View.INVISIBLE);
                }
                im_arrow.setVisibility(View.VISIBLE);
                im_content.setImageResource(secondSetImages[currentIndex]);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.login:
                LoginBindDialog dialog = new LoginBindDialog(this);
                dialog.show();
                // The listener is set after show(). A submit while isLoggingIn is true is dropped,
                // so repeated presses do not start overlapping requests.
                dialog.setOnLoginBindClickListener((account, password) -> {
                    if (isLoggingIn) {
                        return;
                    }
                    login(dialog, account, password);
                });
                break;
        }
    }

    /**
     * Starts this screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, OperationActivity.class);
        context.startActivity(starter);
    }

    /**
     * Sends account and password through the repository's register call, with scheduling from
     * SchedulerTransformers.beanTransformer, and adds the subscription to the inherited
     * subscriptions collection.
     */
    private void login(LoginBindDialog dialog, String account, String password) {
        Subscription subscription = DataRepository.getInstance().getRepository()
                .register(account, password)
                .compose(SchedulerTransformers.beanTransformer())
                .subscribe(new CallbackSubscriber<>(new ResultListener<LoginResultBean>() {
                    @Override
                    public void onDone() {
                        // Marks a request as in progress and clears App's logged-in flag; only
                        // onSuccess sets that flag back to true.
                        isLoggingIn = true;
                        App.setLoggedIn(false);
                    }

                    @Override
                    public void onSuccess(LoginResultBean result) {
                        isLoggingIn = false;
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Reuses the UserInfo loaded by refreshLoginState if there is one,
                        // otherwise creates a new one. setBinding(true) is the value
                        // refreshLoginState later checks to treat the user as logged in.
                        if (user == null) {
                            user = new UserInfo();
                        }
                        user.setUserId(account).setPhone(result.phone).setName(result.nickname).setImage(result.avatar).setBinding(true);
                        App.setCurrentUser(user);
                        DeviceInfo.setUisid(result.uisId);
                        isLoggedIn = true;
                        im_login.setVisibility(View.INVISIBLE);
                        // Notifies RxBus subscribers with an UploadState event once the user and
                        // uisId have been stored.
                        RxBus.getInstance().post(new UploadState());
                        App.setLoggedIn(true);
                    }

                    @Override
                    public void onFailed(Integer errorCode, String errorMsg) {
                        isLoggingIn = false;
                        // A failure that arrives after the dialog has closed is dropped silently;
                        // otherwise the error message is shown inside the dialog.
                        if (dialog == null || !dialog.isShowing()) {
                            return;
                        }
                        dialog.showError(errorMsg);
                    }
                }));
        subscriptions.add(subscription);
    }

    private void refreshLoginState() {
        user = App.getCurrentUser();
        // Boolean.TRUE.equals treats a null binding the same as false, so only an explicit true
        // counts as logged in.
        if (user != null && Boolean.TRUE.equals(user.getBinding())) {
            isLoggedIn = true;
        } else {
            isLoggedIn = false;
        }
        im_login.setOnClickListener(this);

        if (isLoggedIn) {
            im_login.setVisibility(View.INVISIBLE);
        } else {
            im_login.setVisibility(View.VISIBLE);
        }
    }

}
