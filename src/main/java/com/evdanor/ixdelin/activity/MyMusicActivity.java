/*
 * Runs the "my music" screen: three fragment pages in a TVViewPager, chosen through radio-button
 * tabs, plus a small playback view. Focusing a tab checks it, checking a tab moves the pager, and
 * a page change checks the tab at the same child index. initViews binds to MusicService;
 * musicBinder stays null until onServiceConnected, which registers the playback listener and fills
 * in the song name. Key events go to the visible current fragment first, then to the activity.
 * releaseResources detaches the listeners and unbinds.
 */
package com.evdanor.ixdelin.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnFocusChange;
import butterknife.OnPageChange;

import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.base.BaseActivity;
import com.evdanor.ixdelin.entity.MusicBean;
import com.evdanor.ixdelin.fragment.MusicMvFragment;
import com.evdanor.ixdelin.fragment.MusicSlFragment;
import com.evdanor.ixdelin.fragment.MusicSubFragment;
import com.evdanor.ixdelin.fragment.base.BaseFragment;
import com.evdanor.ixdelin.service.MusicService;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.MusicPlayerListener;
import com.evdanor.ixdelin.view.MusicPlayView;
import com.evdanor.ixdelin.view.TVViewPager;

import java.util.List;

/**
 * 我的音乐
 */

public class MyMusicActivity extends BaseActivity implements BaseFragment.LoadingListener {
    /**
     * Prefix for this screen's debug log lines.
     */
    private String TAG = MyMusicActivity.class.getSimpleName();

    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.rg_sub_title)
    RadioGroup rgSubTitle;
    @BindView(R.id.view_pager)
    TVViewPager viewPager;
    @BindView(R.id.rb_mv)
    RadioButton radioButtonNews;
    @BindView(R.id.rb_sub)
    RadioButton radioButtonEdu;
    @BindView(R.id.rb_songlist)
    RadioButton radioButtonRenwen;
    @BindView(R.id.mpv_music_play_control_ui)
    MusicPlayView musicPlayControlUi;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_music;
    }

    /**
     * Null until the service connection delivers it; releaseResources checks for null because the
     * activity can be released before binding completes.
     */
    private MusicService.MusicBinder musicBinder = null;

    /**
     * Registered in onServiceConnected and removed on disconnect or release. Only play, pause,
     * stop and track changes update the playback view; the other callbacks do nothing.
     */
    private MusicPlayerListener playbackListener = new MusicPlayerListener() {
        @Override
        public void onError(int errorCode) {

        }

        @Override
        public void onPlay() {
            musicPlayControlUi.setIsPlaying(true);
        }

        @Override
        public void onPause() {
            musicPlayControlUi.setIsPlaying(false);
        }

        @Override
        public void onStop() {
            musicPlayControlUi.setIsPlaying(false);
        }

        @Override
        public void onSeek(int p) {

        }

        @Override
        public void onProgress(long currPosition, long duration) {
        }

        @Override
        public void onBuffer(int p) {

        }

        @Override
        public void onTrackChanged(MusicBean item, int index) {
            musicPlayControlUi.setSongName(item.name);
        }
    };

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // BIND_AUTO_CREATE creates the service if it is not running. The binding arrives
        // asynchronously, so musicBinder is still null when the lines below run.
        Intent bindIntent = new Intent(this, MusicService.class);
        bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);

        // Reads the service's static flag directly, so the playback view can appear before the
        // binder is available.
        if (MusicService.isPlaying) {
            setMusicPlayVisible(true);
        }

        musicPlayControlUi.setOnMusicPlayClickListener(new MusicPlayView.MusicPlayClickListener() {
            @Override
            public void onDiskClick() {

            }

            @Override
            public void onPlayPauseClick() {
                // Hands the binder's current playing state to the view, then flips the view's own
                // shown state. The binder must already be connected when this is clicked.
                if (musicBinder.isPlaying()) {
                    musicPlayControlUi.sendPlayAction(true);
                } else {
                    musicPlayControlUi.sendPlayAction(false);
                }
                musicPlayControlUi.setIsPlaying(!musicPlayControlUi.isPlaying());
            }
        });

        MusicPagerAdapter musictPagerAdapter = new MusicPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(musictPagerAdapter);
        // Initial focus on the first tab checks it through onViewFocus, which selects page 0.
        radioButtonNews.requestFocus();
    }

    // 控制音乐播放按钮的显示与否
    public void setMusicPlayVisible(boolean playing) {
        // INVISIBLE keeps the view's layout space. The null checks let this be called when the
        // views are not bound.
        if (playing) {
            if (musicPlayControlUi != null)
                musicPlayControlUi.setVisibility(View.VISIBLE);
        } else {
            if (musicPlayControlUi != null)
                musicPlayControlUi.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With D-pad navigation, moving focus onto a tab checks it, so pages switch without a click.
     */
    @OnFocusChange({R.id.rb_mv, R.id.rb_songlist, R.id.rb_sub})
    public void onViewFocus(View view, boolean focus) {
        if (focus && view instanceof RadioButton) {
            ((RadioButton) view).setChecked(true);
        }
    }

    /**
     * Page last chosen through a tab; onRetry uses it as a child index of the radio group.
     */
    private int currentTabIndex;

    /**
     * Acts only on the newly checked button, so unchecking the previous one does not move the
     * pager. For example, rb_songlist maps to page 2 (MusicSlFragment) and rb_sub to page 1
     * (MusicSubFragment).
     */
    @OnCheckedChanged({R.id.rb_mv, R.id.rb_songlist, R.id.rb_sub})
    public void onCheckChange(RadioButton rb, boolean checked) {
        if (checked) {
            switch (rb.getId()) {
                case R.id.rb_mv:
                    currentTabIndex = 0;
                    break;
                case R.id.rb_songlist:
                    currentTabIndex = 2;
                    break;
                case R.id.rb_sub:
                    currentTabIndex = 1;
                    break;
            }
            viewPager.setCurrentItem(currentTabIndex);
        }
    }

    /**
     * selectTab checks the radio group child at the same index as the page. Checking an
     * already-checked button fires no change, which ends the loop with onCheckChange.
     */
    @OnPageChange(value = R.id.view_pager, callback = OnPageChange.Callback.PAGE_SELECTED)
    public void onPageChange(int position) {
        selectTab(position);
    }

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast requires the service to return a MusicBinder from onBind.
            musicBinder = (MusicService.MusicBinder) iBinder;
            musicBinder.registerOnPlaybackStateChangeListener(playbackListener);
            // The bundle's "playing_music_item" entry must be a MusicBean, or the name lookup
            // below fails.
            boolean playing = musicBinder.isPlaying();
            updatePlayingSong();
            if (playing) {
                musicPlayControlUi.setIsPlaying(playing);
                musicPlayControlUi.setSongName(((MusicBean) musicBinder.getCurrentBundle().getParcelable("playing_music_item")).name);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Android calls this only when the service's connection is lost unexpectedly, not on
            // unbindService.
            musicBinder.unregisterOnPlaybackStateChangeListener(playbackListener);
            AppLogger.debug(TAG + "onServiceDisconnected!!");
        }
    };

    /**
     * The listener is unregistered before unbinding so the service no longer calls back into this
     * activity.
     */
    @Override
    protected void releaseResources() {
        rgSubTitle.setOnCheckedChangeListener(null);
        radioButtonNews.setOnCheckedChangeListener(null);
        radioButtonEdu.setOnCheckedChangeListener(null);
        radioButtonRenwen.setOnCheckedChangeListener(null);
        if (musicBinder != null) {
            musicBinder.unregisterOnPlaybackStateChangeListener(playbackListener);
        }
        unbindService(serviceConnection);
        super.releaseResources();
    }

    /**
     * getChildAt returns null for an index out of range, and non-radio children are skipped, so
     * such a position leaves the tabs unchanged.
     */
    private void selectTab(int pos) {
        View tabView = rgSubTitle.getChildAt(pos);
        if (tabView != null && tabView instanceof RadioButton) {
            ((RadioButton) tabView).setChecked(true);
        }
    }

    @Override
    public void onRetry() {
        // Refocusing the tab also re-checks it through onViewFocus.
        rgSubTitle.getChildAt(currentTabIndex).requestFocus();
    }

    /**
     * The current page's fragment sees the key first, but only while it is visible; if it does not
     * consume the key, the activity's default handling runs. The adapter must be a
     * SlidePagerAdapter for the cast.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        TVViewPager.SlidePagerAdapter adapter = (TVViewPager.SlidePagerAdapter) viewPager.getAdapter();
        BaseFragment fragment = adapter.getFragment(viewPager.getCurrentItem());
        return ((fragment.isVisible() && fragment.onKeyDown2(keyCode, event)) || super.onKeyDown(keyCode,
                event));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        TVViewPager.SlidePagerAdapter adapter = (TVViewPager.SlidePagerAdapter) viewPager.getAdapter();
        BaseFragment fragment = adapter.getFragment(viewPager.getCurrentItem());
        return ((fragment.isVisible() && fragment.dispatchKeyEvent2(event)) || super.dispatchKeyEvent
                (event));
    }

    /**
     * Static, so it holds no reference to the activity.
     */
    static final class MusicPagerAdapter extends TVViewPager.SlidePagerAdapter {

        MusicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            // Positions 0 to 2 map to the MV, sub and song-list fragments; any other position
            // throws, matching getCount of 3.
            if (position == 0) {
                fragment = MusicMvFragment.subscribeLoading();
            } else if (position == 1) {
                fragment = MusicSubFragment.subscribeLoading();
            } else if (position == 2) {
                fragment = MusicSlFragment.subscribeLoading();
            } else {
                throw new IllegalArgumentException("unknow position");
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }


    /**
     * Shows the name of the item at the binder's current index, whether or not it is playing.
     */
    private void updatePlayingSong() {
        if (musicBinder != null) {
            List<MusicBean> mplayMusicList = musicBinder.getPlayList();
            int mCurrentIndex = musicBinder.getCurrentIndex();
            AppLogger.debug(TAG + "mplayMusicList===" + mplayMusicList.toString());
            // An empty list, a null current item or an empty name leaves the shown name unchanged.
            if (mplayMusicList.size() > 0 && mplayMusicList.get(mCurrentIndex) != null
                    && !TextUtils.isEmpty(mplayMusicList.get(mCurrentIndex).name)) {
                musicPlayControlUi.setSongName(mplayMusicList.get(mCurrentIndex).name);
            }

        }
    }

}
