/*
 * Shows a seek bar with start, end and moving time labels for a duration given in milliseconds.
 * initView sets the bar's range to 0 through 1000 and hides the moving label. On each progress
 * change, the moving label is shifted by a left margin proportional to progress. Once setTotalTime
 * has given a positive duration, the matching elapsed time is also written to that label and the
 * start label, and then the event is passed to the listener.
 */
package com.evdanor.ixdelin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdanor.ixdelin.R;

public class MySeekBar extends LinearLayout {

    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.tv_end)
    TextView tvEnd;

    /**
     * Duration in milliseconds; while it is 0, progress changes leave the time labels untouched.
     */
    private long totalTime;

    SeekProgressListener progressListener;


    public MySeekBar(Context context) {
        super(context);
        initView(context);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.item_seekbar, this);
        ButterKnife.bind(this);

        // Progress is in thousandths of totalTime.
        sbProgress.setMax(1000);
        setTvTimeVisibility(INVISIBLE);
        // The same params object is changed and set again on every progress change.
        final MarginLayoutParams params=(MarginLayoutParams) tvTime.getLayoutParams();
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Example: with a width of 600, a left of 0 and progress 500, the margin is 600 *
                // 500 / 1000 = 300 px.
                params.leftMargin=(sbProgress.getWidth()-sbProgress.getLeft())*progress/sbProgress.getMax();
                tvTime.setLayoutParams(params);

                if (totalTime > 0) {
                    // Multiplying before dividing keeps precision: progress 250 of a 200000 ms
                    // track gives 50000 ms, shown as 00:00:50.
                    String progressTime = formatTime(totalTime * progress / sbProgress.getMax());
                    tvStart.setText(progressTime);
                    tvTime.setText(progressTime);
                }

                if (progressListener != null) {
                    progressListener.onProgressChanged(seekBar, progress, fromUser);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Resets the start and moving labels to zero time and moves the moving label to the left edge;
     * the bar's progress is left unchanged.
     */
    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
        tvEnd.setText(formatTime(totalTime));
        tvStart.setText(formatTime(0));
        tvTime.setText(formatTime(0));

        MarginLayoutParams params = (MarginLayoutParams) tvTime.getLayoutParams();
        params.leftMargin = 0;
        tvTime.setLayoutParams(params);
    }

    public void setListener(SeekProgressListener listener) {
        this.progressListener = listener;
    }

    /**
     * 把毫秒时长格式化成00:00:00
     *
     * @param time 毫秒时长
     * @return 00:00:00格式时间
     */
    private String formatTime(long time) {
        // Example: 3725000 ms becomes 3725 s, so h = 1, m = 2 and s = 5, giving 01:02:05; hours
        // are not capped, so 100 hours prints as 100.
        time /= 1000;
        int h = (int) (time / 3600);
        int m = (int) ((time - h * 3600) / 60);
        int s = (int) (time - h * 3600 - m * 60);
        return String.format("%s:%s:%s", formatNumber(h), formatNumber(m), formatNumber(s));
    }

    /**
     * 数字小于10时，变成两位数
     *
     * @param number 数字
     * @return 例如：05
     */
    private String formatNumber(int number) {
        return number < 10 ? "0" + number : number + "";
    }

    public SeekBar getSbProgress() {
        return sbProgress;
    }

    public void setTvTimeVisibility(int visibility) {
        // Only the three View visibility constants are accepted; any other value throws.
        if (visibility == GONE || visibility == VISIBLE || visibility == INVISIBLE) {
            tvTime.setVisibility(visibility);
        } else {
            throw new IllegalArgumentException("参数必须是View.GONE或者View.VISIBLE.INVISIBLE之一");
        }
    }

    public interface SeekProgressListener {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
    }
}
