/*
 * Shows a full-screen image slideshow as a screen saver. On init it disables the idle timer and
 * requests the screen-saver list. A successful result keeps only the image URLs of "boot" entries.
 * Either a success or a failure then starts a handler loop that shows one image every ten seconds.
 * The loop picks a random collected URL, or falls back to TestImageAddress when there are none.
 * Any key press closes the activity, and releaseResources stops the loop.
 */
package com.evdanor.ixdelin.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.common.rx.CallbackSubscriber;
import com.evdanor.ixdelin.common.rx.SchedulerTransformers;
import com.evdanor.ixdelin.entity.ScreenSaverBean;
import com.evdanor.ixdelin.entity.TestImageAddress;
import com.evdanor.ixdelin.repository.api.DataRepository;
import com.ixdelin.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ScreenProtectActivity extends BaseActivity<List<ScreenSaverBean>> {
    @BindView(R.id.iv_content)
    ImageView ivContent;
    //启动图片列表
    List<String> bootPicAddresses = new ArrayList<>();
    /**
     * The handler uses the looper of the thread that creates the activity. Each message shows one
     * image and then schedules the next, so the cycle keeps running until message 0 is removed.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (bootPicAddresses.size() > 0) {
                // nextInt(size) returns an index from 0 to size - 1. With 3 URLs it picks 0, 1 or
                // 2, so consecutive ticks may repeat an image.
                showImage(bootPicAddresses.get(new Random().nextInt(bootPicAddresses.size())));
            } else {
                showImage(TestImageAddress.getInstance().getAnAddress());
            }
            // 10 * 1000 ms gives one image change every 10 seconds.
            handler.sendEmptyMessageDelayed(0, 10 * 1000);
            return true;
        }
    });

    @Override
    protected int getLayoutId() {
        return R.layout.activity_screen_protect;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setIdleTimerEnabled(false);
        loadScreenSavers();
    }

    //=========================================业务分隔=======================================================//

    //获取屏幕保护图片
    private void loadScreenSavers() {
        DataRepository.getInstance().getApi()
                .getScreenSaverList()
                .compose(SchedulerTransformers.<List<ScreenSaverBean>>beanTransformer())
                .subscribe(new CallbackSubscriber<>(this));
    }

    @Override
    public void onSuccess(List<ScreenSaverBean> data) {
        super.onSuccess(data);
        // The list is cleared first so that a repeated success replaces earlier URLs rather than
        // adding to them.
        bootPicAddresses.clear();
        for (ScreenSaverBean screenSaverBean : data) {
            // Putting the constant first makes a null typeValue simply not match.
            if ("boot".equals(screenSaverBean.typeValue)) {
                for (ScreenSaverBean.DataValueBean dataValueBean : screenSaverBean.dataValue) {
                    bootPicAddresses.add(dataValueBean.DefaultPic);
                }
            }
        }
        // The first image appears at once, and later ones follow every ten seconds.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onFailed(Integer errorCode, String des) {
        super.onFailed(errorCode, des);
        // On failure no URLs are collected, so the loop starts with the fallback address unless an
        // earlier success filled the list.
        handler.sendEmptyMessage(0);
    }

    private void showImage(String imgUrl) {
        ImageLoader.loadWithPlaceholder(this, imgUrl, R.drawable.icon_placeholder_land_and_port, ivContent);
    }

    //=========================================业务分隔=======================================================//


    @Override
    protected void releaseResources() {
        super.releaseResources();
        // This drops the pending what=0 message, which breaks the self-rescheduling chain.
        handler.removeMessages(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // onKeyDown receives key-down events, so any key closes the screen saver and the event is
        // consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            flag = true;
        }
        if (!flag) {
            return super.onKeyDown(keyCode, event);
        } else {
            return flag;
        }
    }


}
