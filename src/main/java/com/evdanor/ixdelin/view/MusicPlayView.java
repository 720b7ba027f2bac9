/*
 * Shows a play/pause button, a disc image that spins only in the playing state, and a marquee song
 * title. initView inflates the layout, binds the three views, reads two focusability attributes
 * and prepares a looping rotation in paused form. The play state changes either through a button
 * click, which notifies the listener and toggles the state locally, or through setIsPlaying. Both
 * update the button image and pause or resume the disc. Focus changes on the button and the disc
 * drive the title marquee, a scale animation and the choice between focused and plain images.
 */
package com.evdanor.ixdelin.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnFocusChange;

import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.R;
import com.ixdelin.util.ViewScaleAnimator;

/**
 * 音乐播放界面
 */
public class MusicPlayView extends RelativeLayout {
    @BindView(R.id.iv_play_pause)
    ImageView ivPlayPause;
    @BindView(R.id.tv_song)
    InnerMarqueeTextView tvSong;
    @BindView(R.id.iv_disk)
    ImageView ivDisk;

    /**
     * Flipped by a button click and overwritten by setIsPlaying; it picks between the pause and
     * play images.
     */
    private boolean playing = false;

    /**
     * First attribute of the MusicPlayView styleable; when false, a left move from the disc keeps
     * focus on the disc.
     */
    private boolean diskFocusable = true;

    /**
     * Second styleable attribute; when false, a right move from the button keeps focus on the
     * button.
     */
    private boolean playPauseFocusable = true;

    private ObjectAnimator diskAnimator;

    private MusicPlayClickListener clickListener;

    /**
     * Set by setIsPlaying(true) and never cleared here, so isEverPlayed reports whether a playing
     * state was ever set.
     */
    private boolean everPlayed = false;

    public MusicPlayView(Context context) {
        super(context);
        initView(context, null);
    }

    public MusicPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }


    private void initView(Context context, AttributeSet attrs) {
        // The layout must be inflated into this view before ButterKnife.bind can find the three
        // ids.
        inflate(context, R.layout.item_music_play, this);
        ButterKnife.bind(this);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MusicPlayView);
            // Indexes 0 and 1 are the first two styleable attributes; both stay true when unset,
            // and also when attrs is null.
            diskFocusable = typedArray.getBoolean(0, true);
            playPauseFocusable = typedArray.getBoolean(1, true);
            typedArray.recycle();
        }

        if (!diskFocusable) {
            // Making the disc its own next-left target keeps a left key press from moving focus
            // away from it.
            ivDisk.setNextFocusLeftId(ivDisk.getId());

        }

        if (!playPauseFocusable) {
            ivPlayPause.setNextFocusRightId(ivPlayPause.getId());
        }

        // One turn from 0 to 359 degrees every 5000 ms, linear and restarting without end, so the
        // disc spins at a constant speed.
        diskAnimator = ObjectAnimator.ofFloat(ivDisk, "rotation", new float[]{0, 359});
        diskAnimator.setDuration(5000);
        diskAnimator.setInterpolator(new LinearInterpolator());
        diskAnimator.setRepeatCount(-1);
        diskAnimator.setRepeatMode(ValueAnimator.RESTART);
        // Started and paused at once, so that later resume calls carry on from the current angle.
        diskAnimator.start();
        diskAnimator.pause();

        // The listener runs before the local toggle, so isPlaying() called inside the listener
        // still returns the old state.
        ivPlayPause.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onPlayPauseClick();
            }

            playing = !playing;
            if (playing) {
                ivPlayPause.setImageResource(R.mipmap.music_btn_pause_focus);
                diskAnimator.resume();
            } else {
                ivPlayPause.setImageResource(R.mipmap.music_btn_play_focus);
                diskAnimator.pause();
            }
        });

        ivDisk.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onDiskClick();
            }
        });

    }

    /**
     * 把焦点设置到专辑封面
     *
     * @return 成功或失败
     */
    public boolean requestDiskFocus() {
        // Returns the result of View.requestFocus, which is false when the disc cannot take focus.
        return ivDisk.requestFocus();
    }

    /**
     * 某些组件获取焦点发生变化
     *
     * @param view     组件
     * @param hasFocus 是否获取焦点
     */
    @OnFocusChange({R.id.iv_play_pause, R.id.iv_disk})
    public void onViewFocusChanged(View view, boolean hasFocus) {
        // Passes the focus state of either control to the title's marquee and redraws the title.
        tvSong.setMarqueeFocused(hasFocus);
        tvSong.invalidate();

        if (hasFocus) {
            ViewScaleAnimator.getInstance().scaleUpSmall(view);
        } else {
            ViewScaleAnimator.getInstance().scaleDownSmall(view);
        }

        // The button image depends on both focus and playing, which gives four cases; for example,
        // losing focus while playing shows music_btn_pause.
        switch (view.getId()) {
            case R.id.iv_disk:
                if (hasFocus) {
                    ivDisk.setImageResource(R.mipmap.music_btn_cd_focus);
                } else {
                    ivDisk.setImageResource(R.mipmap.music_btn_cd);
                }
                break;
            case R.id.iv_play_pause:
                if (hasFocus) {
                    if (playing) {
                        ivPlayPause.setImageResource(R.mipmap.music_btn_pause_focus);
                    } else {
                        ivPlayPause.setImageResource(R.mipmap.music_btn_play_focus);
                    }
                } else {
                    if (playing) {
                        ivPlayPause.setImageResource(R.mipmap.music_btn_pause);
                    } else {
                        ivPlayPause.setImageResource(R.mipmap.music_btn_play);
                    }
                }
                break;
        }
    }

    /**
     * 播放音乐暂停音乐按钮点击事件监听
     */
    public interface MusicPlayClickListener {
        void onDiskClick();

        void onPlayPauseClick();
    }

    /**
     * 设置正在播放的歌曲名称
     *
     * @param songName 歌曲名称
     */
    public void setSongName(String songName) {
        tvSong.setText(songName);
    }

    /**
     * 切换播放状态
     *
     * @param playing 是否播放
     */
    public void setIsPlaying(boolean playing) {
        // Unlike the click handler, this does not notify the listener.
        this.playing = playing;

        if (playing) {
            everPlayed = true;
            // Chooses the focused image only while the button currently holds focus.
            if (ivPlayPause.hasFocus()) {
                ivPlayPause.setImageResource(R.mipmap.music_btn_pause_focus);
            } else {
                ivPlayPause.setImageResource(R.mipmap.music_btn_pause);
            }
            diskAnimator.resume();
        } else {
            if (ivPlayPause.hasFocus()) {
                ivPlayPause.setImageResource(R.mipmap.music_btn_play_focus);
            } else {
                ivPlayPause.setImageResource(R.mipmap.music_btn_play);
            }
            diskAnimator.pause();
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isEverPlayed() {
        return everPlayed;
    }

    public void setOnMusicPlayClickListener(MusicPlayClickListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * 启动服务，通知服务执行播放或暂停动作
     *
     * @param isPlaying true 时发送暂停，否则发送播放
     */
    public void sendPlayAction(boolean isPlaying) {
        // Pass the current state: true sends the PAUSE action and false sends PLAY.
        if (isPlaying) {
            Intent iPause = new Intent();
            iPause.setAction("com.evdanor.ixdelin.music.action.PAUSE");
            // setPackage restricts the intent to a service in this app's own package.
            iPause.setPackage(App.getAppContext().getPackageName());
            App.getAppContext().startService(iPause);
        } else {
            Intent iPlay = new Intent();
            iPlay.setAction("com.evdanor.ixdelin.music.action.PLAY");
            iPlay.setPackage(App.getAppContext().getPackageName());
            App.getAppContext().startService(iPlay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (diskAnimator != null) {
            // Stops the endless rotation once the view leaves the window.
            diskAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
