/*
 * Drives a full-screen music player for D-pad navigation on top of MusicService. On start it binds
 * the service, shares playList with it through the binder, restores play mode, track and progress
 * from the service's state bundle, and then starts or resumes playback. Commands go out as action
 * intents through startService, and the service reports back through playbackListener, which
 * updates the play button, spinning disk, titles, progress bar, list markers and lyrics. Shared
 * state (playList, currentPosition, currentMusic, isPlaying, playMode) is written both by user
 * actions and by those callbacks. Two chained timers hide the control bar, and dispatchKeyEvent
 * routes D-pad focus between the list, seek bar and buttons.
 */
package com.evdanor.ixdelin.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.evdanor.ixdelin.Lyric.LyricInfo;
import com.evdanor.ixdelin.Lyric.LyricSentenceHolder;
import com.evdanor.ixdelin.Lyric.LyricView;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.adapter.VodListRecyclerViewAdapter;
import com.evdanor.ixdelin.entity.MusicBean;
import com.evdanor.ixdelin.service.MusicService;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ConfigPrefs;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.MusicPlayerListener;
import com.ixdelin.util.ViewScaleAnimator;
import com.evdanor.ixdelin.view.DiskView;
import com.evdanor.ixdelin.view.MySeekBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Commands such as play, pause, previous and next only send intents; isPlaying, currentMusic and
 * the list marker are mostly set later, when playbackListener receives the service's callback.
 */
public class MusicPlayNewActivity extends BaseActivity {
    //歌词
    @BindView(R.id.tv_singer)
    LyricView tvLrcTxt;
    @BindView(R.id.iv_music_bg)
    ImageView ivMusicBg;
    //是否正在播放
    private boolean isPlaying;
    //当前歌曲
    private MusicBean currentMusic;
    //列表view
    @BindView(R.id.ll_list)
    LinearLayout llList;
    @BindView(R.id.msb_progress)
    MySeekBar msbProgress;
    @BindView(R.id.rcv_content)
    RecyclerView rcvContent;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_song)
    TextView tvSong;
    //光盘
    @BindView(R.id.dv_center)
    DiskView dvCenter;
    @BindView(R.id.iv_cycle)
    ImageView ivCycle;
    @BindView(R.id.rl_control)
    RelativeLayout rlControl;
    @BindView(R.id.tv_down_to_menu)
    TextView tvDownToMenu;
    @BindView(R.id.rl_left_and_right)
    RelativeLayout rlLeftAndRight;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_list)
    ImageView ivList;
    @BindView(R.id.tv_cycle)
    TextView tvCycle;
    @BindView(R.id.tv_playlist_size)
    TextView tvPlaylistSize;

    /**
     * Built once in initViews over the playList object current at that moment, so later changes
     * must mutate that same list rather than reassign the field.
     */
    VodListRecyclerViewAdapter<MusicBean> adapter;
    /**
     * Index into playList of the track treated as current; set optimistically by playSong and
     * authoritatively by onTrackChanged, and read by the collect toggle, list focus and the lyric
     * loader.
     */
    private int currentPosition = 0;
    /**
     * The same list object is handed to the service through setPlayList, so both sides see the
     * same beans, including hasCollected toggles.
     */
    List<MusicBean> playList = new ArrayList<>();
    //播放对象
    private MusicService.MusicBinder playbackBinder = null;
    public static String musicDirectory;
    /**
     * Stays -1 until a list row first gains focus; dispatchKeyEvent compares it with the last
     * index to move focus from the last row to the seek bar.
     */
    private int focusedPosition = -1;
    //播放模式
    public int playMode = 0;
    /**
     * Persists the play mode under musicPlayModeValue, read in initViews and written on each
     * cycle-button click.
     */
    ConfigPrefs preferences;
    /** 歌词地址的设置项（没有设置时用盒子的歌词服务器） */
    public static final String KEY_LRC_URL = "lrcUrl";
    /**
     * Read once when the activity instance is created, so a changed setting only reaches
     * activities created afterwards.
     */
    private String lrcUrl = ConfigPrefs.getInstance().getStringOrDefault(KEY_LRC_URL, "http://172.16.17.49/lrc/g.lrc");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_music_play;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Picks the music directory under external storage when it exists, otherwise a fixed
        // fallback path.
        if (Environment.getExternalStorageDirectory().exists()) {
            musicDirectory = Environment.getExternalStorageDirectory().toString() + "/music";
        } else {
            musicDirectory = "/var/music";
        }
        // Static flag on MusicService, set before the service is bound.
        MusicService.musicActivityStarted = true;
        preferences = ConfigPrefs.getInstance();
        // Preference value only; onServiceConnected later overwrites playMode through restoreState
        // with the service's own value before pushing it back with setPlayMode, so the service's
        // mode wins.
        playMode = preferences.getInt("musicPlayModeValue");
        highlightHint();
        initListeners();
        refreshCollectState();
        // Initial focus on the play button so the first D-pad keys act on the controls.
        ivPlay.requestFocus();
        // Opened from a category: that category's songs replace the empty list before the adapter
        // is built, so the adapter is bound to this list; without the extra the list stays empty
        // and is filled from the service on connect.
        if (getIntent().hasExtra("playList")) {   // 从栏目选歌打开：栏目的歌曲为播放列表
            playList = getIntent().getParcelableArrayListExtra("playList");
        }
        rcvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new VodListRecyclerViewAdapter<MusicBean>(this, playList);
        rcvContent.setAdapter(adapter);
        rcvContent.setNextFocusRightId(R.id.iv_last);
        rcvContent.setNextFocusDownId(R.id.iv_last);
        // Each focus change redraws one row: the playing icon shows only on the row at
        // currentPosition while playing; a focused row turns white, scales up by 1.15 and gets the
        // focused drawable; an unfocused row scales back and takes a background by index parity,
        // e.g. row 4 gets the first colour and row 5 the second.
        adapter.setmOnItemFocusChangeListener((v, position, hasFocus) -> {
            if (currentPosition == position && isPlaying) {
                v.findViewById(R.id.pv_play).setVisibility(View.VISIBLE);
            } else {
                v.findViewById(R.id.pv_play).setVisibility(View.GONE);
            }
            if (hasFocus) {
                focusedPosition = position;
                ((TextView) v.findViewById(R.id.tv_song)).setTextColor(getResources().getColor(R.color.white));
                ViewScaleAnimator.getInstance().scaleUp(v, 1.15f);
                v.setBackgroundDrawable(getResources().getDrawable(R.drawable.bgs_f));
            } else {
                ((TextView) v.findViewById(R.id.tv_song)).setTextColor(Color.parseColor("#80ecedee"));
                ViewScaleAnimator.getInstance().scaleDown(v, 1.15f);
                if (position % 2 == 0) {
                    v.setBackgroundColor(Color.parseColor("#1E2634"));
                } else {
                    v.setBackgroundColor(Color.parseColor("#161C27"));
                }
            }
        });
//歌单item回车事件
        adapter.setOnItemClickListener((v, position, template) -> {
            // Clears the playing icon on every row that is laid out; findViewByPosition returns
            // null for rows scrolled off screen, hence the null check.
            for (int i = 0; i < playList.size(); i++) {
                View item = rcvContent.getLayoutManager().findViewByPosition(i);
                if (item != null) {
                    item.findViewById(R.id.pv_play).setVisibility(View.GONE);
                }
            }
            // isStartPlay true makes playSong send the chosen position to the service instead of a
            // plain resume.
            playSong(position, true, false);
            v.findViewById(R.id.pv_play).setVisibility(View.VISIBLE);
        });
        // Only user drags seek; the bar position is scaled to the track: progress * duration /
        // max, e.g. progress 25 of max 100 on a 200000 duration seeks to 50000. Multiplying before
        // dividing keeps integer precision.
        msbProgress.setListener((bar, progress, fromUser) -> {
            if (currentMusic != null && fromUser) {
                playbackBinder.seekTo((int) (progress * currentMusic.duration / bar.getMax()));
            }
        });
        // Clicking the seek bar hands focus back to the play button.
        msbProgress.getSbProgress().setOnClickListener(view -> ivPlay.requestFocus());
        //start to count
        hideControlTimer.start();
    }

    /**
     * Colours the characters at index 1 and 2 of the hint (end index 3 is exclusive); the hint
     * text must be at least three characters long.
     */
    private void highlightHint() {
        SpannableString spanTxt = new SpannableString(tvDownToMenu.getText());
        spanTxt.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorOrange)), 1, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvDownToMenu.setText(spanTxt);
    }

    /**
     * 绑定服务
     */
    @Override
    protected void onStart() {
        super.onStart();
        // BIND_AUTO_CREATE creates the service if needed; the connection callbacks below finish
        // setup, and releaseResources unbinds with the same serviceConnection object.
        bindService(new Intent(this, MusicService.class), serviceConnection, BIND_AUTO_CREATE);
    }


    private void initListeners() {
    }

    /**
     * Handles the button row; previous, next and play all go through the service as intents scoped
     * to this package, so track selection for those actions happens in the service.
     */
    @OnClick(value = {R.id.iv_collect, R.id.iv_play, R.id.iv_last, R.id.iv_next, R.id.iv_cycle, R.id.iv_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_collect:
                //收藏/取消收藏
                if (currentPosition < playList.size()) {
                    // Flips the collected flag on the in-memory bean only, when currentPosition is
                    // inside the list; refreshCollectState then redraws the icon and label from
                    // that flag.
                    playList.get(currentPosition).hasCollected = !playList.get(currentPosition).hasCollected;
                }
                refreshCollectState();
                break;
            case R.id.iv_play:
                // Pause goes through pausePlayback; play sends PLAY without a position, which
                // playSong's resume branch also uses.
                if (isPlaying) {
                    pausePlayback();
                } else {
                    Intent intent = new Intent();
                    intent.setAction("com.evdanor.ixdelin.music.action.PLAY");
                    intent.setPackage(getPackageName());
                    startService(intent);
                }
                break;
            case R.id.iv_last:
                Intent lastIntent = new Intent();
                lastIntent.setAction("com.evdanor.ixdelin.music.action.PREVIOUS");
                lastIntent.setPackage(getPackageName());
                startService(lastIntent);
                break;
            case R.id.iv_next:
                Intent nextIntent = new Intent();
                nextIntent.setAction("com.evdanor.ixdelin.music.action.NEXT");
                nextIntent.setPackage(getPackageName());
                startService(nextIntent);
                break;
            case R.id.iv_cycle:
                // Cycles 0 → 1 → 2 → 0, saves the value and pushes it to the service; the icon and
                // label are redrawn only when refreshCycleMode runs from the listener's onSeek
                // callback.
                playMode = (playMode + 1) % 3;
                //存入sp
                preferences.putInt("musicPlayModeValue", playMode);
                playbackBinder.setPlayMode(playMode);
                break;
            case R.id.iv_list:
                // Toggles the playlist panel.
                if (llList.getVisibility() == View.VISIBLE) {
                    llList.setVisibility(View.GONE);
                } else {
                    llList.setVisibility(View.VISIBLE);
                    // Rows do not exist until the newly visible list has been laid out, so focus
                    // on the current row is requested after the next layout pass; the listener
                    // removes itself first so it runs only once.
                    rcvContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            rcvContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            View current = rcvContent.getLayoutManager().findViewByPosition(currentPosition);
                            if (current != null) {
                                current.requestFocus();
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * 焦点变化时触发监听
     *
     * @param view
     * @param hasFocus
     */
    @OnFocusChange(value = {R.id.iv_collect, R.id.iv_play,
            R.id.iv_last, R.id.iv_next, R.id.sb_progress,
            R.id.iv_cycle, R.id.iv_list})
    public void onViewFocusChanged(View view, boolean hasFocus) {
        // The seek bar only shows or hides its time text on focus; every other bound control
        // scales up on focus and back down on blur.
        if (view.getId() == R.id.sb_progress) {
            if (hasFocus) {
                msbProgress.setTvTimeVisibility(View.VISIBLE);
            } else {
                msbProgress.setTvTimeVisibility(View.INVISIBLE);
            }
            if (hasFocus) {
                msbProgress.setTvTimeVisibility(View.VISIBLE);
            } else {
                msbProgress.setTvTimeVisibility(View.INVISIBLE);
            }
        } else if (hasFocus) {
            ViewScaleAnimator.getInstance().scaleUpLarge(view);
        } else {
            ViewScaleAnimator.getInstance().scaleDownLarge(view);
        }
    }


    //服务连接
    private ServiceConnection serviceConnection = new ServiceConnection() {
        // Order matters here: register the listener, settle the shared playlist, restore state,
        // push the play mode, pause anything already playing, then start the requested track.
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            AppLogger.debug("onServiceConnected");
            // Casting to MusicBinder works because the service returns that binder type to this
            // process.
            playbackBinder = (MusicService.MusicBinder) iBinder;
            //注册监听
            playbackBinder.registerOnPlaybackStateChangeListener(playbackListener);
            // Reopened without an extra: adopt the service's list by adding into the same object
            // the adapter already holds.
            if (playList.isEmpty()) {   // 重新打开播放器：接着播放服务里的列表
                playList.addAll(playbackBinder.getPlayList());
            }
            // Pushed back in both cases so the service plays from exactly this list object.
            playbackBinder.setPlayList(playList);
            // Shows the list size through a string resource format.
            tvPlaylistSize.setText(String.format(getString(R.string.music_play_list_size), playList.size()));
            restoreState(playbackBinder.getPlaybackInfo());
            playbackBinder.setPlayMode(playMode);
            // Anything the service was already playing is paused before the new selection below is
            // applied.
            if (isPlaying) {
                pausePlayback();
            }
            // With an extra, play the given index (default 0); otherwise, with a non-empty list,
            // playSong(0, false, true) sends PLAY without a position, using row 0's cover while
            // the service picks the track.
            if (getIntent().hasExtra("playList")) {
                playSong(getIntent().getIntExtra("position", 0), true, false);
            } else if (!playList.isEmpty()) {   // 列表为空（还没播放过）：打开播放器，不播放
                playSong(0, false, true);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Stops this screen from receiving playback callbacks once the service connection is
            // lost.
            if (playbackBinder != null) {
                playbackBinder.unregisterOnPlaybackStateChangeListener(playbackListener);
            }
        }
    };


    /**
     * Receives the service's playback events; these callbacks are the main writers of isPlaying,
     * currentMusic and currentPosition.
     */
    private MusicPlayerListener playbackListener = new MusicPlayerListener() {
        @Override
        public void onPlay() {
            // isPlaying and the button icon with the disk spin are kept in step through
            // updatePlayButton.
            isPlaying = true;
            updatePlayButton(true);
        }

        @Override
        public void onPause() {
            isPlaying = false;
            updatePlayButton(false);
        }

        @Override
        public void onStop() {
            AppLogger.debug("onMusicStopped========");
            isPlaying = false;
            updatePlayButton(false);
            // Resets the progress bar, titles and lyric text, and clears currentMusic, so any
            // later use of currentMusic must handle null.
            msbProgress.setTotalTime(0);
            tvSong.setText("");
            tvLrcTxt.setText("");
            msbProgress.getSbProgress().setProgress(0);
            currentMusic = null;
        }

        @Override
        public void onTrackChanged(MusicBean mediaInfo, int position) {
            // A new track implies playing; position indexes the shared playList.
            isPlaying = true;
            currentPosition = position;
            currentMusic = mediaInfo;
            AppLogger.debug("MediaPlayer.onPlayNewSong.position=====" + position);
            if (currentMusic != null) {
                tvSong.setText(String.format("%s-%s", mediaInfo.name, mediaInfo.singer));
                tvLrcTxt.setText(mediaInfo.singer);
                // With no picturePath the previous cover and background stay on screen.
                if (mediaInfo.picturePath != null) {
                    dvCenter.loadCover(MusicPlayNewActivity.this, mediaInfo.picturePath);
                    ImageLoader.loadWithPlaceholder(MusicPlayNewActivity.this, mediaInfo.picturePath, R.drawable.icon_placeholder_land_and_port, ivMusicBg);
                }
            }
            //音乐列表处，第position设置为正在播放（显示一个图标），其他的设置为不播放（不显示图标）
            if (llList.getVisibility() == View.VISIBLE) {
                // Moves the playing icon and focus to the new row, only while the list panel is
                // visible; rows not laid out return null and are skipped.
                for (int i = 0; i < playList.size(); i++) {
                    View item = rcvContent.getLayoutManager().findViewByPosition(i);
                    if (item != null) {
                        item.findViewById(R.id.pv_play).setVisibility(View.GONE);
                    }
                }
                View playingView = rcvContent.getLayoutManager().findViewByPosition(position);
                if (playingView != null) {
                    playingView.requestFocus();
                    playingView.findViewById(R.id.pv_play).setVisibility(View.VISIBLE);
                }
            }
            // Loads lyrics on a fresh thread for each track change; the task reads currentPosition
            // when it runs, not when it is created.
            new Thread(new LoadLyricTask()).start();
        }

        @Override
        public void onSeek(int position) {
            // The value delivered here is stored as playMode and rendered by refreshCycleMode,
            // which is the only caller that redraws the mode button.
            playMode = position;
            refreshCycleMode();
        }

        @Override
        public void onError(int what) {
            // The reported code is written straight into the progress bar's position.
            msbProgress.getSbProgress().setProgress(what);
        }

        @Override
        public void onProgress(long duration, long position) {
            // Passes the first argument to the lyric view's updateTime, then posts a redraw
            // through handler; the position argument is not read.
            tvLrcTxt.updateTime(duration);
            handler.post(refreshLyricTask);
        }

        @Override
        public void onBuffer(int buffer) {
            // The buffer value becomes both the bean's duration and the bar's total time; it
            // writes through currentMusic, so it relies on a track being set.
            currentMusic.duration = buffer;
            msbProgress.setTotalTime(buffer);
        }
    };

    /**
     * Created with the activity instance, so posted runnables run on the thread that constructed
     * the activity.
     */
    Handler handler = new Handler();
    Runnable refreshLyricTask = new Runnable() {

        @Override
        public void run() {
            tvLrcTxt.invalidate();
        }
    };

    /**
     * 暂停播放
     */
    private void pausePlayback() {
        // Sends PAUSE and updates the disk and icon at once; isPlaying itself only flips when the
        // service calls onPause.
        if (isPlaying) {
            Intent intent = new Intent();
            intent.setAction("com.evdanor.ixdelin.music.action.PAUSE");
            intent.setPackage(getPackageName());
            startService(intent);
            dvCenter.setSpinning(false, false);
            ivPlay.setImageDrawable(getResources().getDrawable(R.drawable.music_paused_selector));
        }
    }

    /**
     * isStartPlay true starts the track at position; false only resumes. isSeeking is forwarded to
     * the disk's setSpinning calls.
     */
    private void playSong(int position, boolean isStartPlay, boolean isSeeking) {
        // Syncs the playing icon and focus in the list before the service confirms the change.
        if (llList.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < playList.size(); i++) {
                View item = rcvContent.getLayoutManager().findViewByPosition(i);
                if (item != null) {
                    item.findViewById(R.id.pv_play).setVisibility(View.GONE);
                }
            }
            View playingView = rcvContent.getLayoutManager().findViewByPosition(position);
            if (playingView != null) {
                playingView.requestFocus();
                playingView.findViewById(R.id.pv_play).setVisibility(View.VISIBLE);
            }
        }
        //更换背景
        dvCenter.loadCover(MusicPlayNewActivity.this, playList.get(position).picturePath);
        // Reads playList at position before the range check below, so position must already be a
        // valid index.
        ImageLoader.loadWithPlaceholder(MusicPlayNewActivity.this, playList.get(position).picturePath, R.drawable.icon_placeholder_land_and_port, ivMusicBg);
        // Resume branch: PLAY without a position, disk spinning and the playing icon set.
        if (!isStartPlay) {
            Intent intent = new Intent();
            intent.setAction("com.evdanor.ixdelin.music.action.PLAY");
            intent.setPackage(getPackageName());
            startService(intent);
            dvCenter.setSpinning(true, isSeeking);
            ivPlay.setImageDrawable(getResources().getDrawable(R.drawable.music_playing_selector));
        } else if (position >= 0 && playList.size() > position) {
            // Stops the disk, sends PLAY with the position, then restarts the spin.
            dvCenter.setSpinning(false, isSeeking);
            try {
                Intent intent = new Intent();
                intent.setAction("com.evdanor.ixdelin.music.action.PLAY");
                intent.putExtra("position", position);
                intent.setPackage(getPackageName());
                startService(intent);
                // Set before the service confirms; onTrackChanged overwrites it with the service's
                // position.
                currentPosition = position;
                dvCenter.setSpinning(true, isSeeking);
                tvSong.setText(String.format("%s-%s", playList.get(position).name, playList.get(position).singer));
                tvLrcTxt.setText(playList.get(position).singer);
                // currentMusic still holds the previously known track here; onTrackChanged and
                // onBuffer replace it. Any exception in this block is printed and the remaining
                // steps are skipped.
                msbProgress.setTotalTime(currentMusic.duration);
                ivPlay.setImageDrawable(getResources().getDrawable(R.drawable.music_playing_selector));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Redraws the collect button for the new currentPosition whichever branch ran.
        refreshCollectState();
    }

    /**
     * 恢复数据
     *
     * @param bundle
     */
    private void restoreState(Bundle bundle) {
        // Reads the service's playback bundle; its play mode overrides the preference value read
        // in initViews.
        playMode = bundle.getInt("play_Mode");
        int playingState = bundle.getInt("playing_state");
        int playingPosition = bundle.getInt("current_play_position", 0);
        MusicBean lessoninfo = (MusicBean) bundle.getParcelable("playing_music_item");
        // States 1 and 2 both count as playing; any other state shows as paused.
        isPlaying = (playingState == 2 || playingState == 1);
        updatePlayButton(isPlaying);
        currentMusic = lessoninfo;
        if (lessoninfo != null) {
            int duration = (int) lessoninfo.duration;
            msbProgress.setTotalTime(duration);
            tvSong.setText(String.format("%s-%s", lessoninfo.name, lessoninfo.singer));
            tvLrcTxt.setText(currentMusic.singer);
            // Converts the stored position to bar units: max * position / duration, e.g. max 1000,
            // position 30000, duration 120000 gives 250. A zero duration resets the bar instead of
            // dividing by zero.
            if (duration != 0) {
                msbProgress.getSbProgress().setProgress(msbProgress.getSbProgress().getMax() * playingPosition / duration);
            } else {
                msbProgress.getSbProgress().setProgress(0);
            }
        }

    }

    /**
     * Keeps the icon and disk spin in step; the parameter, not the field, decides.
     */
    private void updatePlayButton(boolean isPlaying) {
        if (isPlaying) {
            ivPlay.setImageDrawable(getResources().getDrawable(R.drawable.music_playing_selector));
        } else {
            ivPlay.setImageDrawable(getResources().getDrawable(R.drawable.music_paused_selector));
        }
        dvCenter.setSpinning(isPlaying, false);
    }

    //延时隐藏控制条
    private CountDownTimer hideControlTimer = new CountDownTimer(5000, 1000) {
        // Ticks are unused; only the end of the countdown matters.
        @Override
        public void onTick(long l) {

        }

        // After 5 s with no key press the control bar hides, the down-arrow hint and the
        // left/right hints appear, and a second 3 s timer is started to hide the hint.
        @Override
        public void onFinish() {
            rlControl.setVisibility(View.GONE);
            tvDownToMenu.setVisibility(View.VISIBLE);
            rlLeftAndRight.setVisibility(View.VISIBLE);
            //延时3s隐藏下拉提示
            hideDownHintTimer.start();
        }
    };
    /**
     * Chained from hideControlTimer; hides only the down-arrow hint.
     */
    private CountDownTimer hideDownHintTimer = new CountDownTimer(3000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            tvDownToMenu.setVisibility(View.GONE);
        }
    };

    /**
     * Shows the collected or not-collected icon and label for currentPosition; an empty list or an
     * out-of-range index throws, the exception is printed, and the button keeps its previous look.
     */
    private void refreshCollectState() {
        try {
            if (playList.get(currentPosition).hasCollected) {
                ivCollect.setImageResource(R.drawable.music_collected_selector);
                tvCollect.setText("已收藏");
            } else {
                ivCollect.setImageResource(R.drawable.music_collect_selector);
                tvCollect.setText("收藏");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps modes 0, 1 and 2 to an icon and label; any other value leaves the button unchanged.
     */
    private void refreshCycleMode() {
        switch (playMode) {
            case 0:
                ivCycle.setImageDrawable(getResources().getDrawable(R.drawable.music_cycle_xunhuan_selector));
                tvCycle.setText("循环播放");
                break;
            case 1:
                ivCycle.setImageDrawable(getResources().getDrawable(R.drawable.music_cycle_selector));
                tvCycle.setText("单曲播放");
                break;
            case 2:
                ivCycle.setImageDrawable(getResources().getDrawable(R.drawable.music_cycle_random_selector));
                tvCycle.setText("随机播放");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back closes an open playlist and returns focus to the list button before the default
        // back handling is reached.
        if (keyCode == KeyEvent.KEYCODE_BACK && llList.getVisibility() == View.VISIBLE) {
            llList.setVisibility(View.GONE);
            ivList.requestFocus();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // All custom handling happens on key-down; each handled case returns true at once, so
        // later checks see only keys not yet consumed.
        boolean isCustomHandled = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Any key-down restarts the 5 s hide countdown while the control bar is shown.
            hideControlTimer.cancel();
            if (rlControl.getVisibility() == View.VISIBLE) {
                hideControlTimer.start();
            }
            // With the bar hidden, down reveals it and restarts the timer, left and right skip to
            // the previous or next track, and other keys fall through.
            if (rlControl.getVisibility() != View.VISIBLE) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                    rlControl.setVisibility(View.VISIBLE);
                    tvDownToMenu.setVisibility(View.GONE);
                    rlLeftAndRight.setVisibility(View.GONE);
                    hideControlTimer.start();
                    return true;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    Intent lastIntent = new Intent();
                    lastIntent.setAction("com.evdanor.ixdelin.music.action.PREVIOUS");
                    lastIntent.setPackage(getPackageName());
                    startService(lastIntent);
                    return true;
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    Intent nextIntent = new Intent();
                    nextIntent.setAction("com.evdanor.ixdelin.music.action.NEXT");
                    nextIntent.setPackage(getPackageName());
                    startService(nextIntent);
                    return true;
                }
            }

            // Left and right are swallowed while the list has focus, so focus cannot leave the
            // list sideways.
            if (llList.getVisibility() == View.VISIBLE && rcvContent.hasFocus()) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                        || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    return true;
                }
            }
            // Down on the last row moves focus to the seek bar.
            if (llList.getVisibility() == View.VISIBLE && rcvContent.hasFocus() && focusedPosition == playList.size() - 1 && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                msbProgress.getSbProgress().requestFocus();
                return true;
            }
            // Up from any button in the control row jumps to the seek bar.
            if (ivPlay.hasFocus() || ivLast.hasFocus() || ivNext.hasFocus()
                    || ivCollect.hasFocus() || ivList.hasFocus() || ivCycle.hasFocus()) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                    msbProgress.getSbProgress().requestFocus();
                    return true;
                }
            }

            // The cycle button ends the row: right is swallowed and left goes to the list button.
            if (ivCycle.hasFocus() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                return true;
            }
            if (ivCycle.hasFocus() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                ivList.requestFocus();
                return true;
            }
            // Down from the seek bar returns to the play button.
            if (msbProgress.getSbProgress().hasFocus() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                ivPlay.requestFocus();
                return true;
            }
            // Up from the seek bar focuses the current row, or the last row if the current one is
            // not laid out; the key is consumed even when the list is hidden.
            if (msbProgress.getSbProgress().hasFocus() && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                if (llList.getVisibility() == View.VISIBLE) {
                    View view = rcvContent.getLayoutManager().findViewByPosition(currentPosition);
                    if (view != null) {
                        view.requestFocus();
                        return true;
                    } else {
                        view = rcvContent.getLayoutManager().findViewByPosition(playList.size() - 1);
                        if (view != null) {
                            view.requestFocus();
                            return true;
                        }
                    }
                }
                return true;
            }
        }
        // Every handled case returns early, so here isCustomHandled is still false and the event
        // always reaches the default dispatch.
        if (!isCustomHandled) {
            isCustomHandled = super.dispatchKeyEvent(event);
        }
        return isCustomHandled;
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        // Stops the disk and both timers so no timer callback touches views after release.
        dvCenter.setSpinning(false, false);
        hideControlTimer.cancel();
        hideDownHintTimer.cancel();
        // Unregisters before unbinding, so no playback callback reaches this screen after the
        // connection is dropped.
        if (playbackBinder != null) {
            playbackBinder.unregisterOnPlaybackStateChangeListener(playbackListener);
        }
        unbindService(serviceConnection);
    }

    /**
     * Runs off the main thread; builds lyric data for the track at currentPosition at the time it
     * runs and hands its sentence list to the lyric view. Any exception is printed and the view
     * keeps its previous lyrics.
     */
    class LoadLyricTask implements Runnable {
        @Override
        public void run() {
            try {
                // The lyric lookup receives the song name, file path and lrcUrl.
                LyricInfo info = new LyricInfo(playList.get(currentPosition).name, playList.get(currentPosition).musicPath, 0, true, lrcUrl);
                info.setTitle(playList.get(currentPosition).name);
                info.setArtist(playList.get(currentPosition).singer);
                info.setPath(playList.get(currentPosition).musicPath);
                // The local variables info and holder stay strongly referenced, so both get()
                // calls return the objects just created.
                WeakReference<LyricInfo> lyricWeakReference = new WeakReference<LyricInfo>(info);
                LyricSentenceHolder holder = new LyricSentenceHolder(lyricWeakReference.get());
                WeakReference<LyricSentenceHolder> lyrWeak = new WeakReference<LyricSentenceHolder>(holder);

                //设置歌词控件lyricTextView
                tvLrcTxt.setmLyric(lyrWeak.get());
                //设置歌词集合
                tvLrcTxt.setSentencelist(lyrWeak.get().list);
                // Fixed styling: white for lines other than the current one, size 18 text and a
                // line height of 35.
                tvLrcTxt.setNotCurrentPaintColor(Color.WHITE);
                tvLrcTxt.setCurrentTextSize(18);
                tvLrcTxt.setLrcTextSize(18);
                tvLrcTxt.setTextHeight(35);
                // Requests a garbage collection once the lyric objects are handed over.
                System.gc();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
