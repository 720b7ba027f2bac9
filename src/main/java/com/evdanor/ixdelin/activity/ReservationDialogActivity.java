/*
 * Shows a reminder dialog for a reserved program. It reads a ReservationBean from the "data"
 * intent extra and fills the hint text with the program name. The mainExit button posts
 * RatingState, looks up the reserved channel by its code, starts live playback from the result and
 * closes the dialog. The mainSeeAgain button only closes it. Focus on either button swaps its
 * background and scales it, so the remote's current choice stands out.
 */
package com.evdanor.ixdelin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.common.event.RatingState;
import com.evdanor.ixdelin.entity.ReservationBean;
import com.evdanor.ixdelin.repository.db.DbManager;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ViewScaleAnimator;

public class ReservationDialogActivity extends BaseActivity {
    @BindView(R.id.mainExitRL)
    RelativeLayout mainExitRL;
    @BindView(R.id.mainSeeAgainRL)
    RelativeLayout mainSeeAgainRL;
    @BindView(R.id.mainExit)
    TextView mainExitButton;
    @BindView(R.id.mainSeeAgain)
    TextView mainSeeAgainButton;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private ReservationBean reservation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reservation_dialog;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Focus starts on mainExit so a single remote press acts on it.
        mainExitButton.requestFocus();
        reservation = (ReservationBean) getIntent().getSerializableExtra("data");
        // Without a "data" extra the text keeps its layout default, and mainExit then just closes
        // the dialog.
        if (reservation != null) {
            AppLogger.debug("wuc ---- " + reservation);
            String programname = reservation.getProgramname();
            // String.format writes "null" into the hint if the program name is null.
            String str = String.format(DisplayUtil.getString2(R.string.hint_reservation_dialog), programname);
            tvContent.setText(str);
        }
    }

    @OnFocusChange({R.id.mainExit, R.id.mainSeeAgain})
    void onViewFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.mainExit:
                if (hasFocus) {
                    mainExitRL.setBackgroundResource(R.mipmap.exit_btn_f);
                    mainExitButton.setBackgroundColor(getResources().getColor(R.color.transparent));
                    ViewScaleAnimator.getInstance().scaleUp(mainExitButton, 1.2f);
                    mainExitRL.bringToFront();
                } else {
                    mainExitRL.setBackgroundColor(getResources().getColor(R.color.transparent));
                    mainExitButton.setBackgroundResource(R.drawable.exit_normal);
                    ViewScaleAnimator.getInstance().scaleDownSmall(mainExitButton);
                }
                break;
            case R.id.mainSeeAgain:
                if (hasFocus) {
                    mainSeeAgainRL.setBackgroundResource(R.mipmap.exit_btn_f);
                    mainSeeAgainButton.setBackgroundColor(getResources().getColor(R.color.transparent));
                    ViewScaleAnimator.getInstance().scaleUp(mainSeeAgainButton, 1.2f);
                    mainSeeAgainRL.bringToFront();
                } else {
                    mainSeeAgainRL.setBackgroundColor(getResources().getColor(R.color.transparent));
                    mainSeeAgainButton.setBackgroundResource(R.drawable.exit_normal);
                    ViewScaleAnimator.getInstance().scaleDownSmall(mainSeeAgainButton);
                }
                break;
        }
    }

    @OnClick({R.id.mainExit, R.id.mainSeeAgain})
    void dealOnClick(View view) {
        switch (view.getId()) {
            case R.id.mainExit:
                if (reservation != null) {
                    String channel_code = reservation.getChannelCode();
                    RxBus.getInstance().post(new RatingState());
                    // look up the reserved channel and start playing it
                    DbManager.getInstance().getCollectionRepository().loadChannelByChannelId(channel_code, bean -> {
                        NewLiveVideoPlayActivity.startLiveByChannelCode(this,false, "", 4, bean.getChannelId(), "1", bean.getName(),"", 9);
                    });
                }
                // The dialog closes on this path whether or not a reservation was present.
                finish();
                break;
            case R.id.mainSeeAgain:
                finish();
                break;
        }
    }
}
