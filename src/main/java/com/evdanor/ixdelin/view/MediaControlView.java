/*
 * Wraps a MediaPlayer in a full-screen video-on-demand player view with loading and buffering
 * overlays, a seek bar, time labels, pay-gate tips and a "play next" notice. setPlayer resets
 * state and calls initPlayer and loadUrl, which prepare the stream asynchronously. onPrepared then
 * starts playback, restores the saved position, computes where credits end and starts a one-second
 * Timer; the Timer's task posts MSG_TIMER_PROGRESS to uiHandler. uiHandler runs on the view's
 * thread and does the periodic work: it refreshes progress, enforces freeWatchTime for unordered
 * content and posts PlayNextEvent on RxBus. Key handlers add up seek steps in seekPosition and
 * apply a single seekTo when the key is released. setMode(VOD_FULL) must run before most control
 * fields exist.
 */
package com.evdanor.ixdelin.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.R;
import com.evdanor.ixdelin.activity.MovieInfoActivity;
import com.evdanor.ixdelin.activity.TvPlayInfoActivity;
import com.evdanor.ixdelin.activity.VarietyInfoActivity;
import com.evdanor.ixdelin.activity.VodSettingsActivity;
import com.evdanor.ixdelin.common.event.BooleanHolder;
import com.evdanor.ixdelin.common.event.IntHolder;
import com.evdanor.ixdelin.common.event.MovieEndEvent;
import com.evdanor.ixdelin.common.event.PlayNextEvent;
import com.evdanor.ixdelin.common.event.PlayRecommendEvent;
import com.evdanor.ixdelin.common.rx.QuietSubscriber;
import com.evdanor.ixdelin.entity.BaseTemplateBean;
import com.evdanor.ixdelin.entity.ChangeToSmallViewCase;
import com.evdanor.ixdelin.entity.ProductGroupBean;
import com.evdanor.ixdelin.entity.SpecialIntentBean;
import com.evdanor.ixdelin.entity.TvPlayInfoBean;
import com.evdanor.ixdelin.entity.VodEndBean;
import com.evdanor.ixdelin.entity.VodHeartBean;
import com.evdanor.ixdelin.entity.VodRecommentBean;
import com.evdanor.ixdelin.entity.VodStartBean;
import com.evdanor.ixdelin.pay.activity.OrderActivity;
import com.evdanor.ixdelin.repository.db.DbManager;
import com.evdanor.ixdelin.repository.db.PlayerConfig;
import com.ixdelin.util.AppConfig;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.DataCollector;
import com.ixdelin.util.DateUtils;
import com.ixdelin.util.DisplayUtil;
import com.ixdelin.util.ImageLoader;
import com.ixdelin.util.RxBus;
import com.ixdelin.util.ViewScaleAnimator;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers itself as every MediaPlayer listener in loadUrl, and as the click listener of the
 * play/pause button; onFocusChange and onKey act on views found by id.
 */
public class MediaControlView extends RelativeLayout implements
		MediaPlayer.OnBufferingUpdateListener
		, MediaPlayer.OnCompletionListener
		, MediaPlayer.OnErrorListener
		, MediaPlayer.OnInfoListener
		, MediaPlayer.OnPreparedListener
		, MediaPlayer.OnSeekCompleteListener
		,View.OnClickListener
		,View.OnFocusChangeListener
		,View.OnKeyListener {
	
	/**
	 * Set in init and used for string resources, SharedPreferences and starting activities;
	 * setPlayer casts it to Activity, so the view must be created with an Activity context.
	 */
	private Context context;
	/**
	 * Full-screen loading overlay shown while preparing; startPlayback hides it as soon as
	 * playback starts.
	 */
	public LinearLayout loadingLayout;
	private ImageView loadingBackground;
	private ImageView loadingSpinner;
	private ImageView bufferSpinner;
	private ImageView pandaImage;
	private TextView loadingTip;
	private TextView loadingText;
	private String logTag = "MediaControlView";

	/**
	 * Inflated from vod_control once by initVodControlView and added as a child; later calls reuse
	 * it, so the control fields below stay null until then.
	 */
	private View controlView;

	/**
	 * Inflated in init from activity_vod_play with the application context; it holds the video
	 * surface and the loading and buffering overlays.
	 */
	private View rootView;

	/**
	 * 5000 ms; used only by the DPAD_RIGHT handler as the minimum time that must remain after both
	 * the pending seek target and the current position before a forward step is allowed.
	 */
	private int hideDelay = 5000;

	private TextView titleText;
	private TextView systemTimeText;
	private ImageView bottomBackground;
	private TextView startTimeText;
	private TextView endTimeText;
	private TextView currentTimeText;
	private TextView continuePlayText;
	private TextView freeOverText;
	private TextView vodEndText;
	private HtmlTextView guideTip1;
	private HtmlTextView guideTip2;
	private TextView settingsTipOne;
	private TextView settingsTipTwo;
	
	/**
	 * Updated on key presses, clicks, focus changes and touch seeks; HideControlsRunnable hides
	 * the controls once 4000 ms have passed since this time.
	 */
	private long lastInteractionTime = 0;
	/**
	 * Written to the start and current labels by resetSeekBar; maxTimeText goes into the end label
	 * until getDuration writes the real length.
	 */
	private String minTimeText = "00:00:00" ;
	private String  maxTimeText = "01:23:21";
	/**
	 * Pending seek target in milliseconds, accumulated over repeated left or right presses; -1
	 * means no seek is pending, so the next press starts from the player's current position, and
	 * resetSeekState sets it back to -1.
	 */
	private float seekPosition = -1;
	/**
	 * Seek bar value derived from seekPosition in seekBy and applied to the bar in onKeyUp
	 * together with seekTo.
	 */
	private int seekProgress;

	/**
	 * Seek bar range; progress is position / duration * 1000, so a position of 30 minutes in a
	 * 60-minute video gives 500.
	 */
	private int maxProgress = 1000;
	/**
	 * Layout params of currentTimeText; its leftMargin is moved on each progress change so the
	 * label follows the thumb.
	 */
	private RelativeLayout.LayoutParams timeLayoutParams;
	/**
	 * Length in milliseconds from getDuration, kept as a float so position / duration divides
	 * without integer truncation; it stays 0 until getDuration runs.
	 */
	private float duration = 0;

	private CusSeekbar seekBar = null;
	/**
	 * Pixels per progress unit, set by resetSeekBar to 0.803 dp; the label margin is progress *
	 * unit + 10 dp, so progress 500 gives about 401.5 dp plus 10 dp.
	 */
	private float unitMaxLeftMargin = 0;
	/**
	 * hideHandler and hideTask are created by initHandlers; hideScheduled prevents
	 * scheduleHideControls from posting hideTask a second time while it is already looping.
	 */
	private Handler hideHandler = null ;
	private HideControlsRunnable hideTask;
	private boolean hideScheduled = false;

	private ImageView playPauseButton;
	private RelativeLayout controlsLayout;
	/**
	 * True while a key or touch seek is pending; during that time the progress refresh moves the
	 * bar only in the seek direction instead of snapping it back to the playing position.
	 */
	private boolean seeking;
	private boolean seekEnabled = true;

	private TextView topTipText;
	private RelativeLayout topMask;

	/**
	 * Preview limit in milliseconds, compared with the player position whenever isOrder is false;
	 * setFreeWathchTime replaces it.
	 */
	private long freeWatchTime = 300000;/*5*60*1000*/
	/**
	 * Wall-clock time when playback was prepared or the controls were built; each timer tick
	 * subtracts it to get elapsedTime.
	 */
	private long startWatchTime = 0;

	/**
	 * True means playback is not pay-gated; setAuth("1") makes it false, which turns on every
	 * free-time check in this class.
	 */
	private boolean isOrder = true;
	/**
	 * When false, the top tip is forced visible whenever the controls are built or shown.
	 */
	private boolean isFreeContent = true;
	/**
	 * Read from the "VodTotalWatchTime" preferences under contentKey in initVodControlView; a
	 * value above freeWatchTime finishes the activity.
	 */
	private long savedWatchTime;
	/**
	 * savedWatchTime plus the elapsed time since startWatchTime, recomputed each timer tick;
	 * onCompletion compares the player position with it.
	 */
	private long totalWatchTime = 0;

	private LinearLayout advertiseLayout;
	/**
	 * True while the pause overlay (advertiseLayout) is shown after togglePlayPause pauses;
	 * DPAD_DOWN or resuming hides it and clears the flag.
	 */
	private boolean showAdvertise = false;
	private MediaPlayer mediaPlayer;
	/**
	 * Chooses between the top tip (full screen) and the pay background (windowed) in
	 * updatePayState, and is stamped into the start and end statistics beans as 1 or 0.
	 */
	private boolean fullScreen = false;

	/**
	 * URL of the current stream, set by initPlayer; it is also the preference key for the saved
	 * watch time.
	 */
	private String contentKey;

	/**
	 * Compared only against VOD_FULL; any other value skips the full-screen control logic
	 * throughout the class.
	 */
	private int mode = 0;
	private boolean controlsVisible = false;
	/**
	 * Set by onPrepared and cleared by setPlayer, onCompletion and, outside the home page, by
	 * showing the loading overlay; key handling, buffering display and pay checks depend on it.
	 */
	private boolean prepared;
	private boolean back = false;
	/**
	 * Set when playback is within 5 s of the end or a forward seek runs into the end zone;
	 * onCompletion only proceeds when this is true or the position equals totalWatchTime.
	 */
	private boolean reachedEnd = false;

	private Activity activity;
	/**
	 * The start argument of setPlayer; when false, onPrepared pauses after starting, and the
	 * BooleanHolder event can then show the controls.
	 */
	private boolean autoPlay = true;

	/**
	 * Statistics beans handed to DataCollector; endBean gets its fullScreen flag refreshed in
	 * onCompletion before it is sent.
	 */
	private VodStartBean startBean = new VodStartBean();
	private VodEndBean endBean = new VodEndBean();
	private VodHeartBean heartBean = new VodHeartBean();

	/**
	 * Set by onError; it suppresses the next-item branches of onCompletion and is cleared whenever
	 * new content or a new player is supplied.
	 */
	private boolean hasError = false;

	/**
	 * Home-page preview mode: playback loops, the title comes from templates[currentIndex], and no
	 * resume position is applied.
	 */
	private  boolean isHomePage;
	private SurfaceViewWrapper surfaceWrapper;

	/**当前播放的continueWatchTime*/
	private int recordedPosition = -1;
	/**当前首页的index*/
	private int currentIndex = 0;
	/**视频来源类型*/
	private int srcType = 9;
	/**
	 * Created only when null, so repeated prepares do not schedule a second task; stopTimer
	 * cancels it and sets it back to null.
	 */
	private Timer timer;
	/**
	 * Identifier used to look up the saved play time in onPrepared and passed to the settings
	 * screen.
	 */
	private String contentId;

	private boolean completing = false;

	/**
	 * When true, onCompletion skips all next-item handling.
	 */
	private boolean homePagePaused = false;
	/**
	 * On the home page the full-screen setup in setMode runs only on the first call that sees full
	 * screen in VOD_FULL mode.
	 */
	private boolean firstModePending = true;
	
	/**
	 * Direction of the last seekBy call, read by the progress refresh while seeking.
	 */
	private boolean seekForward = false;

	private String categoryId;

	private String columnType;

	private String columnId;
	private String level;
	private SpecialIntentBean specialIntentBean;
	/**
	 * Milliseconds since startWatchTime, updated each timer tick.
	 */
	private long elapsedTime;
	/**
	 * screenMode and skipMode are read from the "videosettings" preferences in init and
	 * onPrepared; skipMode 0 enables jumping past opening credits and playing the next item at
	 * skipEndTime.
	 */
	private int screenMode = 0;
	private int skipMode = 0;
	/**
	 * Page type 8 makes completion post an IntHolder with the next child index; page type 3
	 * enables reading the episode's opening and closing credit lengths.
	 */
	private int pageType = 1;
	TimerTask timerTask ;
	/**
	 * Position in ms at which the next item starts; getDuration sets it to the full duration, and
	 * onPrepared subtracts the episode's credit tail when one is given.
	 */
	private int skipEndTime = 0;
	private Subscription subscription;
	private String mediaName;
	/**下一集介绍*/
	private String nextMediaName;
	/**
	 * Set by getNextPlayInfo2 on the home page to the following template, or to the current one
	 * when already at the last.
	 */
	private BaseTemplateBean nextTemplate;
	private ImageView playStatusIcon;
	/**
	 * Picture URL chosen by getDisContent and loaded into centerImage by MSG_CENTER_PIC_LOAD.
	 */
	private String centerPicUrl;
	/**
	 * Taken from the surface wrapper in loadUrl and attached to the player in onPrepared and
	 * refreshDisplay.
	 */
	private SurfaceHolder surfaceHolder;
	private LinearLayout guideLayout;
	private boolean startPending = true;

	private boolean firstInstall;

	/**
	 * Mid-playback buffering overlay; showBuffering shows it only when the full loading overlay is
	 * not visible.
	 */
	private RelativeLayout bufferLayout;
	private TextView replayText;
	private TextView danmuText;
	private RoundImageView centerImage;
	private TvPlayInfoBean tvPlayInfo;
	private List<BaseTemplateBean> templates;
	/**
	 * While true, intentOrderActivity only stops the timer and messages and does not pause or open
	 * the order page; initPlayer sets it, and onPrepared clears it unless the resume point is
	 * already past the free limit.
	 */
	private boolean firstIn = true;
	/**
	 * Value 2 selects the movie wording for the top tip and keeps the top mask when the controls
	 * auto-hide for unordered content; it is also the key into AppConfig.integerStringMap for the
	 * center picture.
	 */
	private int mediaType = -1;
	/**
	 * When true, the once-a-second check does not open the order page.
	 */
	private boolean tvType = false;
	/**
	 * Set by hideSettingsTip; it hides the first settings tip the next time initVodControlView
	 * runs.
	 */
	private boolean tipHidden = false;

	public void setFirstIn(boolean firstIn) {
		this.firstIn = firstIn;
	}

	public void setTVtype(boolean tvType){
		this.tvType= tvType;

	}

	/**
	 * Drops the pending progress refresh and hide messages; because MSG_SHOW_MEDIACONTR0L reposts
	 * itself, this is what ends the refresh loop.
	 */
	public void removeUiMessages() {
		uiHandler.removeMessages(MSG_SHOW_MEDIACONTR0L);
		uiHandler.removeMessages(MSG_HIDE_MEDIACONTR0L);
	}

	public boolean isPrepared(){
		return prepared;
	}


	public boolean hasError() {
		return hasError;
	}

	/**
	 * Product groups passed as a Serializable extra to OrderActivity.
	 */
	public void setPayData(List<ProductGroupBean> productGroupBeen) {
		payData = productGroupBeen;
	}

	private List<ProductGroupBean> payData;

	/**
	 * Marks the end as reached, then builds the notice once: it is skipped while the label is
	 * already visible or when no next name is known. Only the "finish soon" part is colored, and
	 * its span offsets come from the string lengths; if "play" has 2 characters and "finish soon"
	 * has 4, characters 2 to 6 turn orange.
	 */
	public void showContinuePlay() {

		reachedEnd = true;

		if (continuePlayText.getVisibility() == INVISIBLE && !TextUtils.isEmpty(nextMediaName)) {

			String text = String.format(context.getString(R.string.continue_play), nextMediaName);
			SpannableString styledText = new SpannableString(context.getString(R.string.play) + context.getString(R.string.finish_soon)+text);
			styledText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorOrange)), context.getString(R.string.play).length(), context.getString(R.string.play).length() + context.getString(R.string.finish_soon).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			continuePlayText.setText(styledText);
			continuePlayText.setVisibility(VISIBLE);


			if (bottomBackground != null) {
				bottomBackground.setVisibility(VISIBLE);
			}
		}
	}



	private TextView tvCenterText;

	private boolean showNextTip;

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the view, so every
	 * message below, including those posted from the Timer thread, runs there.
	 */
	private Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_SHOW_MEDIACONTR0L:
					try {
						AppLogger.debug("time,MSG_SHOW_MEDIACONTR0L，此时会去计算player的播放时间:");
						// The next refresh message is obtained up front and sent one second later
						// at the end, so the loop keeps running until MSG_HIDE_MEDIACONTR0L or
						// removeUiMessages removes it.
						Message msg2 = obtainMessage(MSG_SHOW_MEDIACONTR0L);
						float currentPosition = 0;
						if (mediaPlayer != null) {
							currentPosition = mediaPlayer.getCurrentPosition();
							AppLogger.debug("time,MSG_SHOW_MEDIACONTR0L的 时间，:" + currentPosition);
						}
						// The preview limit is checked here too, so the order page can open even
						// when the progress timer is not running for this source type.
						if (!isOrder) {
							if (currentPosition >= freeWatchTime) {
								AppLogger.debug("rowan,调用了IntentOrderActivity，此时的player依然处于播放状态");
								intentOrderActivity();
							}
						}
						// While seeking, the bar only moves in the seek direction: after a forward
						// seek to 600, a playing position of 400/1000 leaves the bar alone, while
						// 610 moves it.
						if (seeking) {
							if (currentPosition != 0) {
								if(seekForward){
									if (seekProgress < (int) ((currentPosition / duration) * maxProgress)) {
										seekBar.setProgress((int) ((currentPosition / duration) * maxProgress));
									}
								}else{
									if (seekProgress > (int) ((currentPosition / duration) * maxProgress)) {
										seekBar.setProgress((int) ((currentPosition / duration) * maxProgress));
									}
								}

							}
						} else {
							// Normal refresh: a position of 90,000 ms in a 3,600,000 ms video sets
							// progress 25 and writes both time labels.
							seekBar.setProgress((int) ((currentPosition / duration) * maxProgress));
							startTimeText.setText(PlayerConfig.formatDuration((long) (int) currentPosition));
							currentTimeText.setText(PlayerConfig.formatDuration((long) (int) currentPosition));
						}
						sendMessageDelayed(msg2, 1000);
					} catch (Exception e) {

						e.printStackTrace();
					}

					break;



				case MSG_HIDE_MEDIACONTR0L:
					removeMessages(MSG_SHOW_MEDIACONTR0L);
					removeMessages(MSG_HIDE_MEDIACONTR0L);
					break;




				// Hides the loading overlay; when resuming from a saved position above one second,
				// it also shows tvCenterText and hides it again 3 s later with MSG_TV_VISIBLE.
				case MSG_LOADING_ANI:
					stopLoadingAnimation();
					if (tvCenterText != null) {
						if (tvCenterText.getVisibility() != View.VISIBLE) {
							if (recordedPosition > 1000) {
								uiHandler.removeMessages(MSG_TV_VISIBLE);
								uiHandler.sendEmptyMessageDelayed(MSG_TV_VISIBLE, 3000);
								tvCenterText.setVisibility(View.VISIBLE);
							}
						}
					}
					break;
				// Cycles the buffering text through three strings every 300 ms; if the text
				// matches none of them it stays as it is but the message is still rescheduled, and
				// only hideBuffering removes it.
				case MSG_LOADING_TEXT:
					if (loadingText.getText().equals(getResources().getString(R.string.jiazai))) {
						loadingText.setText(R.string.jiazai1);
					} else if (loadingText.getText().equals(getResources().getString(R.string.jiazai1))) {
						loadingText.setText(R.string.jiazai2);
					} else if (loadingText.getText().equals(getResources().getString(R.string.jiazai2))) {
						loadingText.setText(R.string.jiazai);
					}
					uiHandler.sendEmptyMessageDelayed(MSG_LOADING_TEXT, 300);
					break;

				// Restarts the statistics heart task from zero.
				case MSG_SEND_HEART_LOG:
					AppLogger.debug("MSG_SEND_HEART_LOG");
					DataCollector.getInstance().stopHeartTask(true);
					DataCollector.getInstance().startHeartTask(0);
					break;
				// Posted once a second by the Timer task; everything below runs on this handler's
				// thread and only in VOD_FULL mode.
				case MSG_TIMER_PROGRESS:
					if (mode == VOD_FULL) {
						String systemTime = DateFormat.format("HH:mm", System.currentTimeMillis()).toString();
						if (systemTimeText != null && systemTimeText.getVisibility() == View.VISIBLE) {
							systemTimeText.setText(systemTime);
						}
						elapsedTime = System.currentTimeMillis() - startWatchTime;
						totalWatchTime = savedWatchTime + elapsedTime;
						AppLogger.debug("time,验证当前totalTime时间:" + totalWatchTime);
						if (totalWatchTime > freeWatchTime && isOrder == false) {
						}


						try {
							if (mediaPlayer != null && mediaPlayer.isPlaying()) {
								int currentPosition = mediaPlayer.getCurrentPosition();
								AppLogger.debug("time,验证当前片源时间:" + currentPosition);
								// A playing position past freeWatchTime for unordered, non-TV
								// content pauses playback and opens the order page through
								// intentOrderActivity.
								if (!isOrder && (currentPosition > freeWatchTime && !tvType)) {
									AppLogger.debug("rowan,调用了IntentOrderActivity，此时的player处于播放状态");
									intentOrderActivity();
								}
								// With skipping enabled, reaching skipEndTime plays the next item;
								// because getDuration sets skipEndTime to the duration, items
								// without credit tails switch at the very end.
								if (skipMode == 0&&skipEndTime!=0) {
									if (currentPosition >= skipEndTime) {
										AppLogger.debug("rowan,执行到了跳过片尾，当前currentPosition：" + currentPosition + "当前skipEndTime：" + skipEndTime);
										removeMessages(MSG_PLAY_NEXT);
										sendEmptyMessage(MSG_PLAY_NEXT);
									}
								}

								// The five-second notice uses skipEndTime for episodes with
								// skipping and duration otherwise. showNextTip, reset in
								// onPrepared, limits the notice to once per item; outside the
								// window the label is hidden again.
								if (continuePlayText != null) {
									if (skipMode == 0 && srcType == 3) {
										if (skipEndTime - currentPosition <= 5000) {
											if (showNextTip) {
												showContinuePlay();
												showNextTip = false;
											}
										} else {

											continuePlayText.setVisibility(INVISIBLE);

										}
									} else {

										if (duration - currentPosition <= 5000) {
											reachedEnd = true;
											if (showNextTip) {
												showContinuePlay();
												showNextTip = false;
											}
										} else {
											continuePlayText.setVisibility(INVISIBLE);
										}
									}
								}
							}

						} catch (IllegalStateException e) {
							e.printStackTrace();
						}
					}

					break;

				case MSG_CENTER_PIC_LOAD:
					if (centerImage != null){
						AppLogger.logInfo("pic,加载中间大图，中间大图url:"+centerPicUrl);
						ImageLoader.loadWithPlaceholder(context,centerPicUrl,R.drawable.icon_placeholder_land_and_port,centerImage);
					}
					break;
				case MSG_INVISIBLE_GUIDE_PAGE:
					if (guideLayout != null) {
						guideLayout.setVisibility(View.INVISIBLE);
					}
					break;
				case MSG_TV_VISIBLE:
					if (tvCenterText != null && tvCenterText.getVisibility() == View.VISIBLE) {
						uiHandler.removeMessages(MSG_TV_VISIBLE);
						tvCenterText.setVisibility(View.INVISIBLE);
					}
					break;
				// Clears the notice and controls, then posts PlayNextEvent; loading the next item
				// is left to the RxBus subscriber.
				case MSG_PLAY_NEXT:
					AppLogger.debug("rowan,执行到了播放下一集！");
					if (continuePlayText != null) {
						continuePlayText.clearAnimation();
						continuePlayText.setVisibility(View.INVISIBLE);
					}
					if (bottomBackground != null) {
						bottomBackground.setVisibility(View.INVISIBLE);
					}
					removeMessages(MSG_PLAY_NEXT);
					hideControls(false);
					RxBus.getInstance().post(new PlayNextEvent());
					break;
				default:
					break;
			}
		}
	};

	/**
	 * These codes must stay distinct because one handler switches on them; MSG_SHOW_MEDIACONTR0L
	 * drives the one-second progress refresh, and MSG_HIDE_MEDIACONTR0L only cancels it.
	 */
	public static final int MSG_SHOW_MEDIACONTR0L = 0;
	public static final int MSG_HIDE_MEDIACONTR0L = 1;
	public static final int MSG_TV_VISIBLE = 19;
	public static final int MSG_LOADING_ANI = 3;
	public static final int MSG_INVISIBLE_GUIDE_PAGE = 13;
	public static final int MSG_LOADING_TEXT = 4;
	public static final int MSG_TIMER_PROGRESS = 6;
	/**发送心跳日志*/
	public static final int MSG_SEND_HEART_LOG = 16;
	/**播放下一集*/
	public static final int MSG_PLAY_NEXT = 20;
	/**中间大图加载*/
	public static final int MSG_CENTER_PIC_LOAD = 12;
	/**首页模式下控制界面是否已初始化*/
	private boolean modeInitialized = false;
	
	public MediaControlView(Context context) {
		super(context);
		init(context);
		hasError = false;
	}

	public MediaControlView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		hasError = false;
	}

	
	/**
	 * freeOverText is null until initVodControlView has run, so calls before that change nothing.
	 */
	public void showPayBg(boolean show) {
		AppLogger.debug("rowan,运行了showPayBg："+show);
		if (show==true)
		{
			if (freeOverText!=null)
			{
				freeOverText.setVisibility(View.VISIBLE);
			}
		}else {
			if (freeOverText!=null)
			{
				freeOverText.setVisibility(View.GONE);
			}
		}
	}

	public void hidePayBg() {
		showPayBg(false);
	}
	
	public void setMediaType(int type){
		AppLogger.debug("pic,在setMediaType设置了mediaType："+type);
		this.mediaType = type;	
	}
	
	/**
	 * The URL is loaded before the seek bar is reset, and firstIn is set so that the pay gate
	 * stays passive until onPrepared decides otherwise.
	 */
	public void initPlayer(String url) {
		AppLogger.logInfo("mediacontrol initPlayer执行");
		contentKey = url;
		loadUrl(url);
		resetSeekBar();
		firstIn = true;
	}

	
	public MediaPlayer getPlayer() {
		return mediaPlayer != null ? mediaPlayer : null;
	}

	/**
	 * reset() returns the player to the idle state, which setDataSource requires. prepareAsync
	 * returns at once and onPrepared fires later; the listeners are set right after. Each call
	 * adds another SurfaceCallback to the holder. Exceptions are only logged and leave the player
	 * where it failed. A null URL or a null player skips everything.
	 */
	public void loadUrl(String url) {
		AppLogger.debug("");
		if (url != null && mediaPlayer != null) {
			try {
				AppLogger.debug("Play url:" + url);
				mediaPlayer.reset();
				surfaceHolder = surfaceWrapper.getHolder();
				surfaceHolder.getSurface();
				surfaceHolder.addCallback(new SurfaceCallback());
				mediaPlayer.setDataSource(url);
				mediaPlayer.prepareAsync();
				mediaPlayer.setOnPreparedListener(this);
				mediaPlayer.setOnSeekCompleteListener(this);
				mediaPlayer.setOnBufferingUpdateListener(this);
				mediaPlayer.setOnCompletionListener(this);
				mediaPlayer.setOnErrorListener(this);
				mediaPlayer.setOnInfoListener(this);
			} catch (IllegalArgumentException e) {
				AppLogger.debug(logTag + ":" + e);
				e.printStackTrace();
			} catch (IllegalStateException e) {
				AppLogger.debug(logTag + ":" + e);
				e.printStackTrace();
			} catch (IOException e) {
				AppLogger.debug(logTag + ":" + e);
				e.printStackTrace();
			}
		} else {
			AppLogger.debug("url is null");
		}
	}
	
	/** 视频鉴权结果 */
	public void setAuth(String auth){
		// "1" means not ordered and turns on the free-time gate; any other value counts as ordered
		// and hides the top tip, unless the content is not free. auth must be non-null, because
		// equals is called on it.
		if (auth.equals("1")) {
			isOrder = false;
		} else {
			isOrder = true;
			setTopTipVisible(false);
			if (!isFreeContent) {
				setTopTipVisible(true);
			}
		}
	}

	/** 电视剧是否免费 */
	public void setTvPlayIsFree(boolean free){
		isFreeContent = free ;
	}
	


	
	public long getStartWatchTime() {
		return startWatchTime;
	}

	private class SurfaceCallback implements SurfaceHolder.Callback{
		/**
		 * Only logs surface events; the display is attached in onPrepared and refreshDisplay
		 * instead.
		 */
		@Override
		public void surfaceCreated(SurfaceHolder surfaceHolder) {
			AppLogger.logInfo("mediacontrol surfaceCreated执行");
		}

		@Override
		public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
			AppLogger.logInfo("mediacontrol surfaceChanged执行");
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
			AppLogger.logInfo("mediacontrol surfaceDestroyed执行");
		}
	}

	/**
	 * Runs once the async prepare finishes. It resets the per-item flags, starts playback,
	 * restores or skips to a start position, fixes skipEndTime, schedules the heart log and
	 * progress timer, and hides the loading overlay 300 ms later. Any exception is logged and the
	 * rest of the setup is skipped.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		try {
			AppLogger.debug("onPrepared");
			firstIn = false;
			showNextTip = true;
			vodEndText.setVisibility(INVISIBLE);
			startWatchTime = System.currentTimeMillis();
			prepared = true;
			if (topMask != null) {
				topMask.setVisibility(View.INVISIBLE);
			}
			if (bottomBackground != null) {
				bottomBackground.setVisibility(View.INVISIBLE);
			}
			if (continuePlayText != null) {
				continuePlayText.setVisibility(View.INVISIBLE);
			}

			// Attaches the holder saved in loadUrl before starting, so the video renders on the
			// surface.
			mediaPlayer.setDisplay(surfaceHolder);
			// startPlayback runs here and again below; start() on a player that is already started
			// keeps it playing, and each call also hides the loading overlay and refreshes the pay
			// tips.
			startPlayback();
			mediaPlayer.setScreenOnWhilePlaying(true);

			
			if (mode == VOD_FULL) {
				if (titleText != null) {
					if (isHomePage) {
						titleText.setText(templates.get(currentIndex).name);

					} else {
						titleText.setText(mediaName);
					}
				}
			}

			// Must run before the credit and resume logic below, which both compare against
			// duration.
			getDuration();
			completing = false;

			refreshActivityState(activity);
			startPlayback();
			if (autoPlay) {
				if (!mediaPlayer.isPlaying()) {
					startPlayback();
				}
			} else {
				// With autoPlay off, playback is paused right after the start calls.
				pausePlayback();
			}

			if (playPauseButton != null) {
				if (mode == VOD_FULL) {
					playPauseButton.setImageResource(R.mipmap.vod_pause);
				} else {
					playPauseButton.setImageResource(R.mipmap.icon_player_pause);
				}
			}

			hideScheduled = false;
			if (mode == VOD_FULL) {
				// The preferences are reread here so that changes made in the settings screen
				// apply to the newly prepared item.
				SharedPreferences settings = context.getSharedPreferences("videosettings", 0);
				screenMode = settings.getInt("screenMode", 0);
				skipMode = settings.getInt("skipMode", 0);
				configureBufferSize();
				if (isHomePage) {
					if (mode == VOD_FULL) {
						mediaPlayer.setLooping(true);
					}
				} else{
					mediaPlayer.setLooping(false);
				}
				int lastPosition = 0;
				try {
					// The saved position comes from history. For unordered content at or beyond
					// the free limit it becomes 1 ms, so playback restarts near the beginning; for
					// example, a saved 400,000 ms with a 300,000 ms limit becomes 1.
					lastPosition = DbManager.getInstance().getHistoryRepository().getPlayTime2(contentId);
					if ((long) lastPosition >= freeWatchTime && isOrder == false) {
						lastPosition = 1;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				recordedPosition = lastPosition;
				// For episodes on page type 3, credit lengths are given in seconds. A heads value
				// of "90" gives 90,000 ms, which replaces a saved 30,000 ms when skipMode is 0. A
				// tails value of "120" in a 2,700,000 ms episode gives skipEndTime 2,580,000.
				if (srcType==3){
					if (pageType==3) {
						String headsStr = "";
						int skipStart = 0;
						if (tvPlayInfo!=null&&tvPlayInfo.getContentData() != null&&tvPlayInfo.getContentData().getVideoSet()!=null) {
							headsStr = ((TvPlayInfoBean.ContentDataBean.VideoSetBean) tvPlayInfo.getContentData().getVideoSet().get(tvPlayInfo.getCurNumberIndex())).getHeads();
						}
						if (!TextUtils.isEmpty(headsStr)){
							skipStart = (int) Long.parseLong(headsStr) * 1000;
							if (skipStart>lastPosition&&skipMode==0){
								lastPosition = skipStart;
							}
						}
						String tailStr = ((TvPlayInfoBean.ContentDataBean.VideoSetBean) tvPlayInfo.getContentData().getVideoSet().get(tvPlayInfo.getCurNumberIndex())).getTails();
						int tails = 0;
						if (!TextUtils.isEmpty(tailStr)) {
							tails = (int) Long.parseLong(tailStr) * 1000;
							skipEndTime = (int) (duration-tails);
						}else {
							skipEndTime = (int) duration;
						}
						AppLogger.debug("rowan,当前片源的skipEndTime："+skipEndTime);
					}
				}

				// Outside the home page, the start position is applied with seekTo, but only when
				// it lies inside the duration.
				if ((lastPosition != -1) & !("".equals(lastPosition)) && !isHomePage) {
					resumePosition = lastPosition;
					if (resumePosition < duration) {
						mediaPlayer.seekTo(resumePosition);
					}
				} 

				AppLogger.debug("sable, lastPosition:" + resumePosition + "  isOrder:" + isOrder + "  freeWathchTime:" + freeWatchTime);
				// If the resume point is already past the free limit for unordered content,
				// firstIn stays true so the gate stays passive; otherwise the heart log is
				// restarted 3 s later.
				if ((long) resumePosition >= freeWatchTime && isOrder == false) {
					firstIn = true;
				} else {
					firstIn = false;
					uiHandler.removeMessages(MSG_SEND_HEART_LOG);
					uiHandler.sendEmptyMessageDelayed(MSG_SEND_HEART_LOG, 3000);
				}
			}
			
			if (mode == VOD_FULL) {
				if (centerImage!= null){//加载中间大图
					getDisContent();
				}
				AppLogger.debug("srcType:"+srcType);
				// The progress timer, and with it the skip-end and next-notice checks, runs only
				// for source types 2, 3 and 4 or page type 8.
				if (srcType == 4 || srcType == 3 || srcType == 2 ||pageType==8) {
					if (timer == null) {
						timer = new Timer();
						if (timerTask==null){
							createTimerTask();
						}
						timer.schedule(timerTask, 1000, 1000);
					}
				}
			}
			uiHandler.sendEmptyMessageDelayed(MSG_LOADING_ANI, 300);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Looks up the center picture URL in AppConfig.integerStringMap by mediaType and loads it 300
	 * ms later through the handler; an empty map or a missing or empty entry loads nothing.
	 */
	private void getDisContent() {
		AppLogger.debug("pic,当前level："+level);
		AppLogger.debug("pic,当前columType："+columnType);
		AppLogger.debug("pic,当前mediaType："+mediaType);
		Map<Integer, String > playMap = AppConfig.integerStringMap;
		if (playMap!=null&&playMap.size()!=0){
			String pic = playMap.get(mediaType);
			AppLogger.debug("pic,此时取到了默认的中间大图的mediaType："+mediaType);
			AppLogger.debug("pic,此时取到了默认的中间大图pic："+pic);
			if (!TextUtils.isEmpty(pic)){
				centerPicUrl = pic;
				uiHandler.sendEmptyMessageDelayed(MSG_CENTER_PIC_LOAD,300);
			}
		}

	}

	/**
	 * Both objects are cancelled and set to null, because a cancelled Timer or TimerTask cannot be
	 * scheduled again; the next start creates fresh ones.
	 */
	public void stopTimer() {
		AppLogger.debug("rowan,执行了stopTimer");
		if (timerTask!=null){
			timerTask.cancel();
			timerTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	
	public void setHomePagePause(boolean isPause){
		homePagePaused = isPause;
	}

	/**
	 * Runs the end-of-item logic once per prepare, because prepared is cleared first, and only
	 * when the end was reached or the position equals totalWatchTime. Page type 8 posts the next
	 * child index, sources 3 and 4 play the next item, and source 2 posts MovieEndEvent and then
	 * the first matching recommendation. The remaining cases show the end screen.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		AppLogger.debug("rowan,执行到了onCompletion！");
		AppLogger.debug("MediaPlayer onCompletion isPrepare:" + prepared);
		if (prepared && (reachedEnd || mediaPlayer.getCurrentPosition() == totalWatchTime)) {
			prepared = false;
			if (bufferLayout != null) {
				bufferLayout.setVisibility(View.GONE);
			}
			if (topMask != null) {
				topMask.setVisibility(View.INVISIBLE);
			}
			if (bottomBackground != null) {
				bottomBackground.setVisibility(View.INVISIBLE);
			}
			if (continuePlayText != null && continuePlayText.getVisibility() == View.VISIBLE) {
				continuePlayText.setVisibility(View.INVISIBLE);
			}
			try {
				if (mode == VOD_FULL && !homePagePaused) {
					completing = true;
					// Only changes nextTemplate, and only on the home page.
					getNextPlayInfo2(currentIndex);
					if (!isHomePage) {
						endBean.fullScreen = fullScreen ? 1 : 0;
						DataCollector.getInstance().endVodCollect(endBean);
						if (!hasError && pageType == 8) {
							hideControls(false);
							RxBus.getInstance().post(new IntHolder(specialIntentBean.childIndex + 1));
						} else if (!hasError && (srcType == 4 || srcType == 3)) {
							uiHandler.removeMessages(MSG_PLAY_NEXT);
							uiHandler.sendEmptyMessage(MSG_PLAY_NEXT);
						} else if (!hasError && 2 == srcType) {
							hideControls(false);
							RxBus.getInstance().post(new MovieEndEvent());
							try {
								// 取推荐数据中第一个符合模板类型的列表
								List<VodRecommentBean.DataBean.DisneySetBean.InfoListBean> list = null;
								for (int index = 0; index < tvPlayInfo.getRecommendData().size(); index++) {
									VodRecommentBean bean = (VodRecommentBean) tvPlayInfo.getRecommendData().get(index);
									if (bean.getTempletType() == 321 || bean.getTempletType() == 323) {
										list = ((VodRecommentBean.DataBean.DisneySetBean) ((VodRecommentBean) tvPlayInfo.getRecommendData()
												.get(index)).getData().getDisneySet().get(0)).getInfoList();
										break;
									}
								}
								if (list != null && list.size() != 0 && list.get(0) != null) {
									RxBus.getInstance().post(new PlayRecommendEvent(list.get(0), true));
									return;
								}
								uiHandler.removeMessages(MSG_TV_VISIBLE);
								surfaceWrapper.setVisibility(View.VISIBLE);
								surfaceWrapper.setBackgroundResource(R.mipmap.video_jiazai_bg);
								vodEndText.setVisibility(View.VISIBLE);
								// With no recommendation the player is released and set to null,
								// so a new one must come through setPlayer before any further
								// playback call.
								mediaPlayer.release();
								mediaPlayer = null;
								return;
							} catch (Exception e) {
								uiHandler.removeMessages(MSG_TV_VISIBLE);
								surfaceWrapper.setVisibility(View.VISIBLE);
								surfaceWrapper.setBackgroundResource(R.mipmap.video_jiazai_bg);
								vodEndText.setVisibility(View.VISIBLE);
								mediaPlayer.release();
								mediaPlayer = null;
								e.printStackTrace();
								AppLogger.debug("MediaPlayer onCompletion Exception:" + e.toString());
							}
						} else {
							uiHandler.removeMessages(MSG_TV_VISIBLE);
							surfaceWrapper.setVisibility(View.VISIBLE);
							surfaceWrapper.setBackgroundResource(R.mipmap.video_jiazai_bg);
							vodEndText.setVisibility(View.VISIBLE);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Clears the seek state so the progress refresh goes back to normal mode, resumes playback,
	 * removes the end-screen background and restarts the auto-hide cycle.
	 */
	@Override
	public void onSeekComplete(MediaPlayer mp) {
		try {
			resetSeekState();
			if (mode == VOD_FULL) {
				playPauseButton.setImageResource(R.mipmap.vod_pause);
			} else {
				playPauseButton.setImageResource(R.mipmap.icon_player_pause);
			}
			startPlayback();
			surfaceWrapper.setBackground(null);
			vodEndText.setVisibility(View.GONE);
			hideScheduled = false;
			scheduleHideControls();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		try {
			AppLogger.debug("rowan,mediaplayer执行到了onOEEOR:" + extra);
			AppLogger.debug("Play Error:what:" + what + ",extra:" + extra);
			hasError = true;
			if (tvCenterText != null) {
				tvCenterText.setVisibility(View.INVISIBLE);
				mediaPlayer.release();
				mediaPlayer = null;
			}
			uiHandler.removeMessages(MSG_TV_VISIBLE);
			AppLogger.debug("视频播放出错");
			if (isHomePage) {
				mediaPlayer.release();
				mediaPlayer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	


	/**
	 * The only mode value this class compares against.
	 */
	public static final int VOD_FULL =  0;
	
	public SurfaceView getSurface(){
		return surfaceWrapper.getSurfaceView();
	}

	/**
	 * Also clears the secondary (buffered) progress together with the pending seek.
	 */
	private void resetSeekState() {
		seekPosition = -1;
		seekBar.setSecondaryProgress(0);
		seeking = false;
	}

	/**
	 * Showing the overlay clears prepared outside the home page, so key handling and buffering
	 * display wait for the next onPrepared; both directions also reset hasError.
	 */
	public void setJiazaiLayoutVisible(boolean isShow) {
		AppLogger.debug("rowan,执行了setJiazaiLayoutVisible"+isShow);
		hasError = false;
		if (isShow) {
			if (!isHomePage){
				prepared = false;
			}
			loadingLayout.setVisibility(View.VISIBLE);
			startLoadingAnimation();
		} else {
			loadingLayout.setVisibility(View.GONE);
			stopLoadingAnimation();
		}
	}

	/**
	 * Requires a non-null player; besides starting playback, it hides the loading overlay and
	 * brings the pay tip and background up to date.
	 */
	private void startPlayback() {
		AppLogger.debug("rowan,执行了playerStart");
		mediaPlayer.start();
		if (loadingLayout.getVisibility() == View.VISIBLE)
		{
			setJiazaiLayoutVisible(false);
		}
		updatePayState();
	}

	/**
	 * Full screen, unordered and past the limit shows the top tip only; windowed in the same case
	 * shows only the pay background. Ordered hides both. Unordered within the limit shows the tip
	 * in full screen and nothing when windowed.
	 */
	private void updatePayState() {
		if (fullScreen && !isOrder && isOverFreeTime()) {
			AppLogger.debug("rowan,setPayInfo1");
			setTopTipVisible(true);
			showPayBg(false);
		} else if (!fullScreen && !isOrder && isOverFreeTime()) {
			AppLogger.debug("rowan,setPayInfo2");
			setTopTipVisible(false);
			showPayBg(true);
		}  else if (isOrder) {
			AppLogger.debug("rowan,setPayInfo3");
			setTopTipVisible(false);
			showPayBg(false);
		} else if (!isOrder && fullScreen) {
			AppLogger.debug("rowan,setPayInfo4");
			setTopTipVisible(true);
			showPayBg(false);
		} else if (!isOrder && !fullScreen) {
			AppLogger.debug("rowan,setPayInfo5");
			setTopTipVisible(false);
			showPayBg(false);
		} else if (fullScreen) {
			AppLogger.debug("rowan,setPayInfo6");
			showPayBg(false);
		}
	}

	private void pausePlayback() {
		AppLogger.debug("rowan,执行了playerPause");
		mediaPlayer.pause();
	}

	/**
	 * Entry point for a new item; the flags are reset before loading. The context is cast to
	 * Activity here. The old hide runnable is removed before initHandlers replaces the handler, so
	 * it cannot keep running unnoticed.
	 */
	public void setPlayer(MediaPlayer player, String url, String id, boolean start) {
		AppLogger.debug("mediacontrol setPlayer执行");
		autoPlay = start;
		mediaPlayer = player;
		contentId = id;
		hasError = false;
		prepared = false;
		reachedEnd = false;
		hideBuffering();
		setActivity((Activity) context);
		initPlayer(url);
		removeHideCallbacks();
		initHandlers();
	}

	/**
	 * Reads the saved screen and skip modes, inflates the surface and loading layout, hides both
	 * overlays and sets the default loading images with 18 sp text.
	 */
	public void init(Context ctx) {
		context = ctx;
		hasError = false;
		SharedPreferences settingColect = context.getSharedPreferences("videosettings", 0);
		screenMode = settingColect.getInt("screenMode", 0);
		skipMode = settingColect.getInt("skipMode", 0);
		rootView = LayoutInflater.from(App.getAppContext()).inflate(R.layout.activity_vod_play, null);
		vodEndText = (TextView) rootView.findViewById(R.id.tv_vod_end);
		vodEndText.setVisibility(GONE);
		surfaceWrapper = (SurfaceViewWrapper) rootView.findViewById(R.id.surface);
		loadingBackground = (ImageView) rootView.findViewById(R.id.jiazaiBg);
		loadingLayout = (LinearLayout) rootView.findViewById(R.id.jiazaiLayout);
		loadingSpinner = (ImageView) rootView.findViewById(R.id.jiazaizhuanquan);
		bufferSpinner = (ImageView) rootView.findViewById(R.id.zhuanquan);
		loadingTip = (TextView) rootView.findViewById(R.id.jiazaiTip);
		loadingText = (TextView) rootView.findViewById(R.id.jiazaiText);
		bufferSpinner = (ImageView) rootView.findViewById(R.id.zhuanquan);
		bufferLayout = (RelativeLayout) rootView.findViewById(R.id.bufferLayout);
		pandaImage = (ImageView) rootView.findViewById(R.id.xiongmaotou);
		bufferLayout.setVisibility(View.GONE);
		loadingLayout.setVisibility(View.GONE);
		setLoadingImages(R.mipmap.jiazaibg, R.mipmap.quanquan, 18);
		addView(rootView);
	}

	/**
	 * On the home page the full-screen setup runs once, the first time full screen is combined
	 * with VOD_FULL. Elsewhere every VOD_FULL call runs initVodControlView again, which reuses
	 * views already found. The mode is also stored in DataCollector.defaultState.
	 */
	public void setMode(int mode1) {
		mode = mode1;
		if (isHomePage) {
			if (fullScreen&&firstModePending&&mode1 ==VOD_FULL){
				if (!modeInitialized) {
					initVodControlView(context);
					modeInitialized = true;
				}
				resetSeekBar();
				getDisContent();
				getDuration();
				if (titleText!=null){
					titleText.setText(templates.get(currentIndex).name);
				}
				firstModePending = false;
			}
		} else {
			if (mode1 == VOD_FULL) {
				initVodControlView(context);
			}
		}
		DataCollector.defaultState = mode1;
	}

	/**
	 * The panda image gets the background drawable as well. Animations are restarted when an
	 * overlay is visible, so the new drawable spins at once; the buffering overlay is restarted
	 * only after prepare.
	 */
	public void setLoadingImages(int bgdrable, int loadingDrawable, int textSize) {
		AppLogger.debug("rowan,运行了setJiaZaiImage");
		loadingBackground.setImageResource(bgdrable);
		pandaImage.setImageResource(bgdrable);
		loadingSpinner.setImageResource(loadingDrawable);
		bufferSpinner.setImageResource(loadingDrawable);
		loadingText.setTextSize(textSize);
		loadingTip.setTextSize(textSize);
		if (loadingLayout.getVisibility() == View.VISIBLE) {
			AppLogger.debug("rowan,运行了setJiaZaiImage 里的startTranAni方法");
			loadingSpinner.clearAnimation();
			startLoadingAnimation();
		}
		if (bufferLayout.getVisibility() == View.VISIBLE&&prepared) {
			hideBuffering();
			showBuffering();
		}
	}

	/**
	 * Also makes the loading overlay visible; the rotation is reloaded on every call.
	 */
	public void startLoadingAnimation() {
		AppLogger.debug("rowan,运行了startTranAni");
		if (loadingLayout != null) {
			loadingLayout.setVisibility(View.VISIBLE);
			Animation rotation = AnimationUtils.loadAnimation(App.getAppContext(), R.anim.videorotate);
			rotation.setInterpolator(new LinearInterpolator());
			loadingSpinner.startAnimation(rotation);
		}
	}

	public void stopLoadingAnimation() {
		AppLogger.debug("rowan,运行了stopTranAni");
		if (loadingLayout != null) {
			loadingSpinner.clearAnimation();
			loadingLayout.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Buffering is shown only when the loading overlay is hidden; it starts the rotating icon and
	 * the 300 ms text cycle.
	 */
	public void showBuffering() {
		if (bufferLayout != null && loadingLayout != null) {
			if (loadingLayout.getVisibility() != View.VISIBLE) {
				bufferLayout.setVisibility(View.VISIBLE);
				Animation rotation = AnimationUtils.loadAnimation(App.getAppContext(), R.anim.videorotate);
				rotation.setInterpolator(new LinearInterpolator());
				bufferSpinner.startAnimation(rotation);
				uiHandler.sendEmptyMessageDelayed(MSG_LOADING_TEXT, 300);
			}
		}
	}

	/**
	 * Removes every pending text-cycle message, which stops the cycle.
	 */
	public void hideBuffering() {
		if (bufferLayout != null && uiHandler != null) {
			uiHandler.removeMessages(MSG_LOADING_TEXT);
			bufferSpinner.clearAnimation();
			bufferLayout.setVisibility(View.GONE);
		}
	}

	public void setPageType(int type){
		pageType = type;
	}
	public void setSpecialIntentBean(SpecialIntentBean specialIntentBean) {
		this.specialIntentBean = specialIntentBean;
	}
	
	/**
	 * Each call creates a new PlayerConfig, which supplies the seek step and retry sizes used by
	 * seekBy and configureBufferSize.
	 */
	public void setActivity(Activity act ){
		activity = act;
		playTimeHelper = new PlayerConfig(context, 1280);
	}

	/**
	 * Tells the known host activity types to hide their key hints once playback starts; any other
	 * activity is left alone.
	 */
	public void refreshActivityState(Activity act) {
		if (act instanceof TvPlayInfoActivity){
			((TvPlayInfoActivity) act).delayHideKeys();
		}
		if (act instanceof VarietyInfoActivity){
			((VarietyInfoActivity) act).hideKeyHint();
		}
		if (act instanceof MovieInfoActivity){
			((MovieInfoActivity) act).hideCenterKey();
		}
	}

	/**
	 * Hides all control chrome and cancels the auto-hide runnable; if the play button exists,
	 * playback is also started, even when it was paused.
	 */
	public void setControlViewInVisiable(boolean flag) {
		AppLogger.debug("setControlViewInVisiable");
		if (controlsLayout != null) {
			controlsLayout.setVisibility(View.INVISIBLE);
		}
		if (advertiseLayout != null) {
			advertiseLayout.setVisibility(View.INVISIBLE);
		}
		if (bottomBackground != null) {
			bottomBackground.setVisibility(View.INVISIBLE);
		}
		if (systemTimeText != null) {
			systemTimeText.setVisibility(View.INVISIBLE);
		}
		controlsVisible = false;
		if (topMask != null) {
			topMask.setVisibility(View.INVISIBLE);
		}
		try {
			if (mediaPlayer != null) {
				if (playPauseButton != null) {
					startPlayback();
					if (mode == VOD_FULL) {
						playPauseButton.setImageResource(R.mipmap.vod_pause);
					} else {
						playPauseButton.setImageResource(R.mipmap.icon_player_pause);
					}
				}
			}
			if (flag) {
				requestFocus();
			}
			hideScheduled = false;
			if (hideHandler != null&&hideTask!=null){
				hideHandler.removeCallbacks(hideTask);
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setControlViewIsVisiable(boolean visiable) {
		controlsVisible = visiable;
	}

	public boolean getControlViewIsVisiable() {
		return controlsVisible;
	}

	/**
	 * Starts the one-second progress timer if none is running, and restarts the heart log 3 s
	 * later.
	 */
	public void startProgressTimer() {
		if (timer == null) {
			timer = new Timer();
			if (timerTask==null){
				createTimerTask();
			}
			timer.schedule(timerTask, 1000, 1000);

		}
		firstIn = false;
		uiHandler.removeMessages(MSG_SEND_HEART_LOG);
		uiHandler.sendEmptyMessageDelayed(MSG_SEND_HEART_LOG, 3000);

	}

	/**
	 * Every view lookup is guarded by a null check, so repeated calls reuse the same views, while
	 * texts and visibilities are reset each time. For unordered content it reads the saved watch
	 * time, finishes the activity when that exceeds the free limit, and starts the timer. The span
	 * ranges are fixed character indices into the string resources, and setSpan throws if a string
	 * becomes shorter than its range.
	 */
	public void initVodControlView(Context context) {
		AppLogger.debug("rowan,初始化 initVodControlView");
		if (controlView == null) {
			controlView = LayoutInflater.from(context).inflate(R.layout.vod_control, null);
			addView(controlView);
		}
		if (guideLayout == null){
			guideLayout = (LinearLayout) controlView.findViewById(R.id.guidePage_layout);
		}
		if (guideTip1 == null){
			guideTip1 = (HtmlTextView) controlView.findViewById(R.id.guidetip1);
		}
		if (guideTip2 ==null){
			guideTip2 = (HtmlTextView) controlView.findViewById(R.id.guidetip2);
		}

		guideTip1.setTextHtml(this.context.getString(R.string.guidetip));
		guideTip2.setTextHtml(this.context.getString(R.string.guidetip1));
		if (titleText == null) {
			titleText = (TextView) controlView.findViewById(R.id.title);
		}
		if (systemTimeText == null) {
			systemTimeText = (TextView) controlView.findViewById(R.id.systemTime);
		}
		systemTimeText.setText(DateUtils.formatCurrentTime("HH:mm"));
		if (topMask == null) {
			topMask = (RelativeLayout) controlView.findViewById(R.id.mengban_top);
		}
		
		if (advertiseLayout == null) {
			advertiseLayout = (LinearLayout) controlView.findViewById(R.id.advertiseLayout);
		}
		if (continuePlayText == null) {
			continuePlayText = (TextView) controlView.findViewById(R.id.text_continue_play_next);
		}
		if (centerImage == null){
			centerImage = (RoundImageView) controlView.findViewById(R.id.image);
		}
		TextView advertise = (TextView) controlView.findViewById(R.id.tip);
		SpannableString adver = new SpannableString(getResources().getString(R.string.guanggaotip));
		adver.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.videocolorbottom)), 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		advertise.setText(adver);
		// Restarts the watch clock used by the timer's elapsed-time calculation.
		startWatchTime = System.currentTimeMillis();

		if (topTipText == null) {
			topTipText = (TextView) controlView.findViewById(R.id.videotoptip);
		}
		if (freeOverText == null) {
			freeOverText = (TextView) controlView.findViewById(R.id.tv_freetime_over);
		}
		freeOverText.setVisibility(GONE);
		if (bottomBackground == null){
			bottomBackground = (ImageView) controlView.findViewById(R.id.bottombg);
		}
		bottomBackground.setVisibility(View.INVISIBLE);
		if (!isOrder) {
			topTipText.setVisibility(VISIBLE);
			topMask.setVisibility(View.VISIBLE);
			SharedPreferences settingColect = context.getSharedPreferences("VodTotalWatchTime", 0);
			savedWatchTime = settingColect.getLong(contentKey, 0);
			if (savedWatchTime > freeWatchTime) {
				Toast.makeText(context, getResources().getString(R.string.ordertip1), Toast.LENGTH_LONG).show();
				activity.finish();
			}
			if (timer == null) {
				timer = new Timer();
				if (timerTask==null){
					createTimerTask();
				}
				timer.schedule(timerTask, 1000, 1000);
			}
		} else {
			topTipText.setVisibility(View.INVISIBLE);
		}
		if (!isFreeContent) {
			topTipText.setVisibility(View.VISIBLE);
		}
		if (playPauseButton == null) {
			playPauseButton = (ImageView) controlView.findViewById(R.id.play_status);
		}
		playPauseButton.setOnClickListener(this);
		if (settingsTipOne == null) {
			settingsTipOne = (TextView) controlView.findViewById(R.id.shezhitip1);
		}
		if (settingsTipTwo == null) {
			settingsTipTwo = (TextView) controlView.findViewById(R.id.shezhitip2);
		}
		SpannableString topcontent;
		if (mediaType ==2){
			topcontent = new SpannableString(getResources().getString(R.string.videotoptip_movie));
			topcontent.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.videocolorbottom)), 4, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			topcontent.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.videocolorbottom)), 9, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}else{
			topcontent = new SpannableString(getResources().getString(R.string.videotoptip));
		}
		
		topTipText.setText(topcontent);
		SpannableString viewtopcontent = new SpannableString(getResources().getString(R.string.bofangshezhi));
		viewtopcontent.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.videocolorbottom)), 1, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (!tipHidden) {
			settingsTipOne.setVisibility(VISIBLE);
			settingsTipOne.setText(viewtopcontent);
		} else {
			settingsTipOne.setVisibility(GONE);
		}
		SpannableString viewtopcontent1 = new SpannableString(getResources().getString(R.string.bofangshezhi1));
		viewtopcontent1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.videocolorbottom)), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		settingsTipTwo.setText(viewtopcontent1);

		if (controlsLayout == null) {
			controlsLayout = (RelativeLayout) controlView.findViewById(R.id.mediaContrlayout);
		}
		controlsLayout.setVisibility(View.INVISIBLE);
		systemTimeText.setVisibility(View.INVISIBLE);
		controlsVisible = false;
		topMask.setVisibility(View.INVISIBLE);
		if (currentTimeText == null) {
			currentTimeText = (TextView) controlView.findViewById(R.id.tv_current_time);
		}
		// The current-time label starts 12 dp from the left; SeekBarListener moves it from there.
		timeLayoutParams = (RelativeLayout.LayoutParams) currentTimeText.getLayoutParams();
		timeLayoutParams.leftMargin = DisplayUtil.dpToPxInt(12);
		currentTimeText.setLayoutParams(timeLayoutParams);
		if (seekBar == null) {
			seekBar = (CusSeekbar) controlView.findViewById(R.id.seekbar);
		}
		if (startTimeText == null) {
			startTimeText = (TextView) controlView.findViewById(R.id.start_time);
		}
		if (endTimeText == null) {
			endTimeText = (TextView) controlView.findViewById(R.id.end_time);
		}
		seekBar.setOnSeekBarChangeListener(new SeekBarListener());

	}

	/**
	 * Outside the home page an empty name leaves the previous loading tip unchanged.
	 */
	public void setMediaName(String name ){
		AppLogger.debug("name:"+name);
		mediaName = name;
		if (!isHomePage) {
			if (!TextUtils.isEmpty(mediaName)) {
				loadingTip.setText(context.getString(R.string.jiazaiDemo) + mediaName);
			}
		} else {
			 loadingTip.setText(context.getString(R.string.jiazaiDemo) + mediaName);
		}
	}
	public void setNextMediaName(String name ){
		nextMediaName = name;
	}
	
	/**
	 * onProgressChanged also fires for setProgress calls made in code, with fromTouch false, so
	 * the labels follow both touch and key seeks. Progress 250 of 1000 in a 3,600,000 ms video
	 * shows 900,000 ms, and the label moves to 250 * unitMaxLeftMargin + 10 dp.
	 */
	private class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
			try {
				if (fromTouch) {						
					lastInteractionTime = System.currentTimeMillis();
					seeking = true;
				}
				if (mode ==VOD_FULL) {
					currentTimeText.setText(PlayerConfig.formatDuration((long) (int) ((progress * 1.0 / seekBar.getMax()) * duration)));
					startTimeText.setText(PlayerConfig.formatDuration((long) (int) ((progress * 1.0 / seekBar.getMax()) * duration)));
				}          
				timeLayoutParams.leftMargin = (int) (progress * unitMaxLeftMargin) + DisplayUtil.dpToPxInt(10);
				currentTimeText.setLayoutParams(timeLayoutParams);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {}
	}

	@Override
	public void onClick(View v) {
		lastInteractionTime = System.currentTimeMillis();
		switch (v.getId()) {

		}
	}

	/**
	 * Stores the episode data and column identifiers used by the credit logic, the order page and
	 * the settings screen, and clears hasError.
	 */
	public void setTvPlayBean(TvPlayInfoBean tvPlayInfo1, String categoryId1, String columnType1, String columnId1, String level1, int type,int mediaType1){
		AppLogger.debug("pic, ssetVodSetBean中的level:"+level1);
		AppLogger.debug("pic, ssetVodSetBean中的mediaType:"+mediaType1);
		hasError = false;
		tvPlayInfo = tvPlayInfo1;
		categoryId = categoryId1;
		columnType = columnType1;
		columnId = columnId1;
		level = level1;
		srcType = type;
		mediaType = mediaType1;
	}
	
	/**
	 * Here mediaType is set from the source type argument, not from a separate media type.
	 */
	public void setVodBean(List<BaseTemplateBean> listShorts, String categoryId1, String columnType1, String columnId1, String level1, int type,boolean fromHomePage){
		AppLogger.debug("pic, setVodSetBean中的level:"+level1);
		AppLogger.debug("pic, setVodSetBean中的mediaType:"+mediaType);
		hasError = false;
		templates = listShorts;
		categoryId = categoryId1;
		columnType = columnType1;
		columnId = columnId1;
		level = level1;
		srcType = type;
		isHomePage = fromHomePage;
		mediaType = type;
	}


	public void setHomePageVod( String categoryId1, String columnType1, String columnId1, String level1, int type,int mediaType1) {
		AppLogger.debug("pic, setHomePageVod中的level:"+level1);
		AppLogger.debug("pic, setHomePageVod中的mediaType:"+mediaType1);
		hasError = false;
		srcType = type;
		categoryId = categoryId1;
		columnType = columnType1;
		columnId = columnId1;
		level = level1;
		mediaType = mediaType1;
	}

	public void setLevel(String levelStr){
		AppLogger.debug("pic, setLevel中的level:"+levelStr);
		level = levelStr;
	}



	/**
	 * replayText, danmuText and playStatusIcon must already be assigned before focus reaches their
	 * ids.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		lastInteractionTime = System.currentTimeMillis();
		switch (v.getId()) {
			case R.id.play_status:
				if (hasFocus) {
					playStatusIcon.setVisibility(VISIBLE);
				} else {
					playStatusIcon.setVisibility(INVISIBLE);
				}
				break;
			case R.id.huikan:
				if (hasFocus) {
					ViewScaleAnimator.getInstance().scaleUpLarge(replayText);
				} else {
					ViewScaleAnimator.getInstance().scaleDownLarge(replayText);
				}
				break;
			case R.id.danmutext:
				if (hasFocus) {
					ViewScaleAnimator.getInstance().scaleUpLarge(danmuText);
				} else {
					ViewScaleAnimator.getInstance().scaleDownLarge(danmuText);
				}
				break;
			default:
				break;
		}
	}


	/**
	 * DPAD_UP from any button in the bottom row moves focus back to play/pause; returning false
	 * still lets default handling run.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_UP: {
				switch (v.getId()) {
					case R.id.danmutext:
					case R.id.huikan:
					case R.id.dianzan:
					case R.id.hecai:
					case R.id.xinsui:
						playPauseButton.requestFocus();
						break;
				}
				break;
			}
		}
		return false;
	}

	/**
	 * The fullScreen flag is stamped into the bean and the source type is set before collection
	 * starts.
	 */
	public void setStartVodBean(VodStartBean startBean1){
		startBean1.fullScreen = fullScreen ? 1 : 0 ;
		DataCollector.getInstance().setSourceType(srcType);
		startBean = startBean1 ;
		DataCollector.getInstance().startVodCollect(startBean);
	}
	
	public void setVodEndBean(VodEndBean endBean1){
		// The fullScreen flag is stamped into the end bean before it is sent.
		int type = fullScreen ? 1 : 0 ;
		endBean1.fullScreen = type ;
		endBean = endBean1 ;
		DataCollector.getInstance().endVodCollect(endBean);
	}

	
	public void setVodHeartBean(VodHeartBean beat ){
		AppLogger.debug("setVodHeartBean");
		heartBean = beat ;
		DataCollector.getInstance().setVodHeart(beat);
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		// A buffering start is shown only after prepare, and an end always hides the overlay;
		// returning false leaves the info to other handling.
		if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
			if (prepared) {
				showBuffering();
			}
		} else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
			hideBuffering();
		}
		return false;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// The player's 0 to 100 percent value goes straight into the secondary progress;
		// resetSeekState clears it again.
		if (mode == VOD_FULL) {
			if (seekBar != null) {
				seekBar.setSecondaryProgress(percent);
			}
		}
	}
	
	/**
	 * The start position applied in onPrepared.
	 */
	private int resumePosition;

	public void setTvCenter(TextView textView){
		tvCenterText = textView;
	}
	
	public  void hideSettingsTip(){
		tipHidden = true ;
	}

	/**
	 * 取下一集信息
	 */
	public void getNextPlayInfo2(int index) {
		// Only acts on the home page: it picks the template after index, or the same one at the
		// end of the list; the increment of index stays local to this method.
		AppLogger.debug("****getNextPlayInfo(int currentPosition) :"+index+"***fromHomePage:"+isHomePage);
		if (isHomePage){
			if (index+1 < templates.size()){
				nextTemplate = templates.get(index+1);
				index++;
			}else{
				nextTemplate = templates.get(index);
			}
			if (nextTemplate == null){
				return;
			}
		}
	}

	public void setType(int type) {
		srcType = type;
	}

	public void initHandlers() {

		// Both are created on the calling thread; setPlayer removes the previous hide runnable
		// before replacing them.
		hideTask = new HideControlsRunnable();
		hideHandler = new Handler();
	}

	public void setFreeWathchTime(long freeWathchTime){
		this.freeWatchTime = freeWathchTime ;	
	}

	private void getDuration() {
		try {
			if (mediaPlayer != null) {
				// Duration is in milliseconds, or -1 when the player cannot tell; skipEndTime is
				// reset to it so credit tails are subtracted fresh each time. A value of zero or
				// less shows the "no total time" string.
				duration = mediaPlayer.getDuration();
				skipEndTime = (int) duration;
			}
			if (startTimeText != null && endTimeText != null && mode == VOD_FULL) {
				if (duration > 0) {
					endTimeText.setText(PlayerConfig.formatDuration((long) (int) duration));
				} else {
					endTimeText.setText(R.string.nototaltime);
				}
			} 

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void createTimerTask() {
		// The task runs on the Timer's background thread, so it only posts MSG_TIMER_PROGRESS and
		// leaves all view work to uiHandler.
		timerTask = new TimerTask() {
            @Override
            public void run() {
            	Message msg = new Message();
            	msg.what = MSG_TIMER_PROGRESS;
            	uiHandler.sendMessage(msg);          
            }
        };
	}


	public float getTotal() {
		return duration;
	}
	
	/**
	 * Does nothing for ordered content. Otherwise it stops the timer and refresh first, so later
	 * ticks cannot call it again. Unless firstIn is set and if the player is playing, it pauses,
	 * posts ChangeToSmallViewCase, opens the order page, hides the controls and refreshes the pay
	 * tips.
	 */
	public void intentOrderActivity() {
		AppLogger.debug("rowan,执行了IntentOrderActivity isFirstIn:"+firstIn+"isOrder:"+isOrder);
		if (!isOrder) {
			stopTimer();
			removeUiMessages();
			removeHideCallbacks();
			if (!firstIn) {
				try {
					if (mediaPlayer != null) {
						if (mediaPlayer.isPlaying()) {
							if (playPauseButton != null) {
								if (mode == VOD_FULL) {
									playPauseButton.setImageResource(R.mipmap.vod_play);
								} else {
									playPauseButton.setImageResource(R.mipmap.icon_player_play);
								}
								pausePlayback();
								RxBus.getInstance().post(new ChangeToSmallViewCase());
								openOrderPage();
								goToSmallVideo();
								AppLogger.debug("auth,执行了IntentOrderActivity");
								if (fullScreen && isOverFreeTime()) {
									setTopTipVisible(true);
								} else if (!fullScreen && isOverFreeTime()) {									
									updatePayState();
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * OrderActivity is started for a result with isEnd true and needs tvPlayInfo for the name and
	 * picture; if that data is missing, the exception is only logged. A player still playing in
	 * full mode is then paused through togglePlayPause.
	 */
	public void  openOrderPage(){
		stopTimer();
		removeHideCallbacks();
		try {
			if (isOverFreeTime() || isPayRequired()) {
				hideTopRightText();
				Intent intent = new Intent(activity, OrderActivity.class);
				intent.putExtra(AppConfig.exTypeKey, 2);
				intent.putExtra(AppConfig.exProductKey, (Serializable)payData);

				intent.putExtra(AppConfig.payOrderContentNameKey, tvPlayInfo.getContentData().getName());
				intent.putExtra(AppConfig.payOrderPicKey, tvPlayInfo.getContentData().getVerticalPic());
				intent.putExtra("isEnd", true);
				activity.startActivityForResult(intent, 0);
			}
			if (mode == VOD_FULL && prepared && mediaPlayer != null && mediaPlayer.isPlaying()) {
				togglePlayPause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only acts while the controls are visible. It hides them and stops the refresh loop; for
	 * ordered content it resumes a paused, prepared player unless the loading overlay is showing.
	 */
	public void  goToSmallVideo() {
		AppLogger.debug("sable,goToSmallVideo() start");
		back = true;
		if (controlsLayout.getVisibility() == View.VISIBLE) {
			hideHandler.removeCallbacks(hideTask);
			uiHandler.sendEmptyMessage(MSG_HIDE_MEDIACONTR0L);
			if (controlsLayout != null) {
				controlsLayout.setVisibility(View.INVISIBLE);
			}
			if (systemTimeText != null) {
				systemTimeText.setVisibility(View.INVISIBLE);
			}
			if (advertiseLayout != null) {
				advertiseLayout.setVisibility(View.INVISIBLE);
			}
			if (topMask != null) {
				topMask.setVisibility(View.INVISIBLE);
			}
			if (bottomBackground != null){
				bottomBackground.setVisibility(INVISIBLE);
			}
			if (prepared) {
				if (!mediaPlayer.isPlaying()) {
					if (loadingLayout != null && loadingLayout.getVisibility() != View.VISIBLE) {
						if (isOrder) {
							startPlayback();
						}
					}
				}
			}
		}

		AppLogger.debug("sable,goToSmallVideo() end");
	}
	
	/**
	 * With a 300,000 ms limit, a prepared, unordered player at 300,500 ms returns true; a player
	 * error while reading the position gives false.
	 */
	public  boolean isOverFreeTime(){
		try {
			if (mediaPlayer != null) {
				if (isPrepared() && (mediaPlayer.getCurrentPosition() >= freeWatchTime && isOrder == false)) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * True for any prepared playback of unordered content, even before the free time runs out.
	 */
	public  boolean isPayRequired(){
		return mediaPlayer != null && isPrepared() && isOrder == false;
	}
	
	/**
	 * Sets the seek step and retry seconds by length in seconds: above 7200 gives 40/15, 1801 to
	 * 7199 gives 30/10, 601 to 1799 gives 20/2, 301 to 599 gives 10/2. Everything else, including
	 * the exact values 7200, 1800, 600 and 300, gives 5/2. A 45-minute episode (2700 s) gets
	 * 30/10.
	 */
	private void configureBufferSize() {
		try {
			int temp = (int) duration / 1000;
			if (temp > 7200) {
				playTimeHelper.setBufferSeconds(40);
				playTimeHelper.setRetrySeconds(15);
			} else if (temp < 7200 && temp > 1800) {
				playTimeHelper.setBufferSeconds(30);
				playTimeHelper.setRetrySeconds(10);
			} else if (temp < 1800 && temp > 600) {
				playTimeHelper.setBufferSeconds(20);
				playTimeHelper.setRetrySeconds(2);
			} else if (temp < 600 && temp > 300) {

				playTimeHelper.setBufferSeconds(10);
				playTimeHelper.setRetrySeconds(2);
			} else {

				playTimeHelper.setBufferSeconds(5);
				playTimeHelper.setRetrySeconds(2);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public void setBack(boolean back1) {
		back = back1;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		AppLogger.debug("keyCode:"+event);
		try {
			lastInteractionTime = System.currentTimeMillis();
			// Any key first dismisses the first-run guide.
			if (guideLayout!=null&&guideLayout.getVisibility()==View.VISIBLE){
				guideLayout.setVisibility(View.INVISIBLE);
			}
			// Back, escape and media-stop go to the else branch below; volume and mute keys fall
			// through to super.
			if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_ESCAPE && keyCode != KeyEvent.KEYCODE_MEDIA_STOP) {
				// 音量键交给默认处理
				if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN
						&& keyCode != KeyEvent.KEYCODE_VOLUME_MUTE && keyCode != KeyEvent.KEYCODE_MUTE) {
					// In full mode after prepare, navigation keys show the controls; center and
					// enter do so only while within the free time.
					if ((keyCode == KeyEvent.KEYCODE_INFO || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
							|| keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
							|| keyCode == KeyEvent.KEYCODE_MEDIA_REWIND || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS
							|| keyCode == KeyEvent.KEYCODE_MEDIA_NEXT || keyCode == KeyEvent.KEYCODE_ENTER
							|| keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_FORWARD)
							&& mode == VOD_FULL && prepared) {
						if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT && keyCode != KeyEvent.KEYCODE_DPAD_LEFT) {
							if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) && !isOverFreeTime()) {
								controlsVisible = true;
								if (controlsLayout != null && isPrepared()) {
									controlsLayout.setVisibility(View.VISIBLE);
								}
								if (systemTimeText != null && isPrepared()) {
									systemTimeText.setVisibility(View.VISIBLE);
								}
								if (topMask != null) {
									if (!isFreeContent) {
										topTipText.setVisibility(View.VISIBLE);
									}
									topMask.setVisibility(View.VISIBLE);
								}
								if (bottomBackground != null){
									bottomBackground.setVisibility(VISIBLE);
								}
								controlsVisible = true;
							}
						} else {
							if (controlsLayout != null && isPrepared()) {
								controlsLayout.setVisibility(View.VISIBLE);
							}
							if (systemTimeText != null && isPrepared()) {
								systemTimeText.setVisibility(View.VISIBLE);
							}
							controlsVisible = true;
							if (topMask != null) {
								if (!isFreeContent) {
									topTipText.setVisibility(View.VISIBLE);
								}
								topMask.setVisibility(View.VISIBLE);
							}
							if (bottomBackground != null){
								bottomBackground.setVisibility(VISIBLE);
							}
						}
					}
					switch (keyCode) {
						// Hides the chrome (when prepared) and opens settings through
						// openSettings.
						case KeyEvent.KEYCODE_1:
							if (prepared) {
								if (topMask != null) {
									topMask.setVisibility(View.INVISIBLE);
								}
								if (bottomBackground != null){
									bottomBackground.setVisibility(View.INVISIBLE);
								}
								if (advertiseLayout != null) {
									advertiseLayout.setVisibility(View.GONE);
								}
								if (controlsLayout != null) {
									controlsLayout.setVisibility(View.INVISIBLE);
								}
								if (systemTimeText != null) {
									systemTimeText.setVisibility(View.INVISIBLE);
								}
							}
							openSettings();
							break;
						case KeyEvent.KEYCODE_DPAD_DOWN:
							AppLogger.debug("rowan,按了下键，当前showAdvertise："+showAdvertise);
							AppLogger.debug("rowan,按了下键，当前isPrepare："+prepared);
							AppLogger.debug("rowan,按了下键，当前mode："+mode);
							// A press first dismisses the pause overlay and returns; otherwise, in
							// full mode, it hides the controls and, outside the home page, opens
							// VodSettingsActivity.
							if (showAdvertise && prepared) {
								if (advertiseLayout != null) {
									advertiseLayout.setVisibility(View.GONE);
								}
								showAdvertise = false;
								requestFocus();
								return true;
							}
							if (prepared) {
								if (mode == VOD_FULL) {
									if (topMask != null) {
										topMask.setVisibility(View.INVISIBLE);
									}
									if (bottomBackground != null){
										bottomBackground.setVisibility(INVISIBLE);
									}
									if (controlsLayout != null) {
										controlsLayout.setVisibility(View.INVISIBLE);
									}
									/**是否为首页判断*/
									if (!isHomePage){
										if (systemTimeText != null) {
											systemTimeText.setVisibility(View.VISIBLE);
										}
										if (tvPlayInfo!=null) {
											tvPlayInfo.setCurrentName(mediaName);
										}
										AppLogger.debug("rowan,启动Setting，此时的srcType："+srcType);
										AppLogger.debug("rowan,启动Setting，此时的columType："+columnType);
										VodSettingsActivity.start(context, pageType, tvPlayInfo, srcType, categoryId, columnType, columnId, level,"" , -1, specialIntentBean);
									}
									break;
								}
								if (controlsVisible) {
									replayText.requestFocus();
								}
								return true;
							}
							break;
						case KeyEvent.KEYCODE_DPAD_LEFT:
							// Past the free limit the order page opens instead. Otherwise each
							// press moves the pending target back by one step, starting from the
							// current position on the first press; the real seek happens in
							// onKeyUp.
							if (mode == VOD_FULL && prepared) {
								if (mediaPlayer != null &&(mediaPlayer.getCurrentPosition() >= freeWatchTime && !isOrder && prepared)) {
									AppLogger.debug("rowan,超过5分钟，左移无效");
									intentOrderActivity();
									return true;
								}
								seeking = true;
								if (seekEnabled) {
									try {
										seekPosition = (seekPosition == -1 ? mediaPlayer.getCurrentPosition() : seekPosition);
										seekBy(playTimeHelper.getBufferMillis(), false);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
							break;

						case KeyEvent.KEYCODE_DPAD_RIGHT:
							try {
								if (mode == VOD_FULL) {
									if (mediaPlayer != null && (mediaPlayer.getCurrentPosition() >= freeWatchTime && !isOrder && prepared)) {
										AppLogger.debug("rowan,超过5分钟，右移无效");
										intentOrderActivity();
										return true;
									}
									if (mediaPlayer != null && prepared) {
										// A forward step is allowed only if at least hideDelay (5
										// s) remains after both the pending target and the current
										// position; otherwise only the hide timer is refreshed.
										if (duration - seekPosition >= hideDelay && duration - mediaPlayer.getCurrentPosition() >= hideDelay) {
											seeking = true;
											if (seekEnabled) {
												seekPosition = (seekPosition == -1 ? mediaPlayer.getCurrentPosition() : seekPosition);
												seekBy(playTimeHelper.getBufferMillis(), true);
											}
											break;
										}
										scheduleHideControls();
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;

						case KeyEvent.KEYCODE_DPAD_CENTER:
						case KeyEvent.KEYCODE_ENTER:
							try {
								// Pause and resume are allowed only for content that is neither
								// past the free time nor pay-gated; unordered content therefore
								// opens OrderActivity with isEnd false.
								if (!isOverFreeTime() && !isPayRequired()) {
									if (mode == VOD_FULL && prepared) {
										if (mediaPlayer != null) {
											togglePlayPause();
										}
										return true;
									}
									break;
								}
								hideTopRightText();
								Intent intent = new Intent(activity,OrderActivity.class);
								intent.putExtra(AppConfig.exTypeKey, 2);
								intent.putExtra(AppConfig.exProductKey, (Serializable)payData);
								intent.putExtra(AppConfig.payOrderContentNameKey, tvPlayInfo.getContentData().getName());
								intent.putExtra(AppConfig.payOrderPicKey, tvPlayInfo.getContentData().getVerticalPic());
								intent.putExtra("isEnd", false);
								activity.startActivityForResult(intent, 0);
								return true;
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
						case KeyEvent.KEYCODE_MENU:
							openSettings();
							break;
						case KeyEvent.KEYCODE_MEDIA_STOP:
							activity.finish();
							break;
						default:
							break;
					}
					// Every other key is consumed here, so the host does not handle it.
					return true;
				}
			} else {
				// While the controls are visible, back hides them, resumes paused ordered playback
				// and is consumed; otherwise it passes to super.
				back = true;
				if (controlsLayout.getVisibility() == View.VISIBLE) {							
					hideHandler.removeCallbacks(hideTask);
					uiHandler.sendEmptyMessage(MSG_HIDE_MEDIACONTR0L);
					if (controlsLayout != null) {
						controlsLayout.setVisibility(View.INVISIBLE);
					}
					if (systemTimeText != null) {
						systemTimeText.setVisibility(View.INVISIBLE);
					}
					if (advertiseLayout != null) {
						advertiseLayout.setVisibility(View.INVISIBLE);
					}
					if (topMask != null) {
						topMask.setVisibility(View.INVISIBLE);
					}
					if (bottomBackground != null){
						bottomBackground.setVisibility(View.INVISIBLE);
					}
					if (prepared) {
						if (!mediaPlayer.isPlaying()) {
							if (loadingLayout != null && loadingLayout.getVisibility() != View.VISIBLE) {
								if (isOrder == true) {
									startPlayback();
								}
							}
						}
					}
					return true;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Releasing left or right applies the accumulated seek once: bar, seekTo, and a reset of the
	 * step size that seekBy increased. onSeekComplete then clears the seek state.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		try {
			switch (keyCode) {
				case KeyEvent.KEYCODE_DPAD_RIGHT:
				case KeyEvent.KEYCODE_DPAD_LEFT: {
					if (mediaPlayer != null) {
						if (prepared) {
							if (seeking) {									
								seekBar.setProgress(seekProgress);
								mediaPlayer.seekTo((int) seekPosition);
								configureBufferSize();
								advertiseLayout.setVisibility(View.GONE);
							}
						}
					}
					break;
				}
			}
		} catch (Exception e) {
			try {
				e.printStackTrace();
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}	
		return super.onKeyUp(keyCode, event);
	}
	
	/**
	 * Launches VodSettingsActivity with an explicit intent carrying the current identifiers;
	 * isCollect is added only when content data has been loaded.
	 */
	public void openSettings() {
		Intent settingIntent = new Intent();
		settingIntent.setClass(context, VodSettingsActivity.class);
		settingIntent.putExtra("type", srcType);
		settingIntent.putExtra("level", level);
		settingIntent.putExtra("contentId", contentId);
		settingIntent.putExtra("columId", columnId);
		settingIntent.putExtra("fromPage", pageType);
		settingIntent.putExtra("categroyId", categoryId);
		settingIntent.putExtra("menuKey", true);
		if (tvPlayInfo!=null&&tvPlayInfo.getContentData()!=null) {
			settingIntent.putExtra("isCollect",tvPlayInfo.getContentData().isIsCollection());
		}
		context.startActivity(settingIntent);
	}

	/**
	 * Shows the guide once, and only while playing in full mode: the flag in the "vodguide"
	 * preferences is cleared with a synchronous commit, and the guide hides itself after 10 s.
	 */
	public void showGuide() {
		try {
			if (mode == VOD_FULL){
				SharedPreferences guideSharedPreferences = context.getSharedPreferences("vodguide", 0);
				firstInstall = guideSharedPreferences.getBoolean("firstInstall", true);
				if (firstInstall && mediaPlayer != null && mediaPlayer.isPlaying()) {
					guideLayout.setVisibility(View.VISIBLE);
					SharedPreferences.Editor editor = context.getSharedPreferences("vodguide", 0).edit();
					editor.putBoolean("firstInstall", false);
					editor.commit();
					
					uiHandler.sendEmptyMessageDelayed(MSG_INVISIBLE_GUIDE_PAGE,10000);
				} else {
					guideLayout.setVisibility(View.INVISIBLE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void setIsHomePage(boolean isHomePage1){
		isHomePage = isHomePage1;
	}

	/**
	 * Leaving full screen hides the top tip; a visible loading overlay is shown again to restart
	 * its animation, and the pay tips are recalculated for the new size.
	 */
	public void setFullScreen(boolean isFullScreen) {
		AppLogger.debug("rowan,当前是否全屏:"+isFullScreen);
		fullScreen =isFullScreen;
		if (!fullScreen){
			AppLogger.debug("rowan,退出全屏，文字显示去掉");
			setTopTipVisible(false);
		}
		if (loadingLayout.getVisibility() == View.VISIBLE) {
			setJiazaiLayoutVisible(true);
		}
		updatePayState();
	}
	
	public void hideTopRightText() {
		AppLogger.debug("rowan,执行了setTopRightTextInvisible");
		setTopTipVisible(false);
	}

	public boolean getFullSceen() {
		return fullScreen;
	}
	
	private void setTopTipVisible(boolean visible) {
		if(visible){
			if (topMask!=null){
				topMask.setVisibility(View.VISIBLE);
			}
			if (topTipText!=null){
				topTipText.setVisibility(VISIBLE);
			}

		}else{
			if (topTipText != null) {
				AppLogger.debug("rowan,textToptip不为空");
			} else {
				AppLogger.debug("rowan,textToptip为空");
			}
			if (topMask!=null){
				topMask.setVisibility(View.INVISIBLE);
			}
			if (topTipText!=null){
				topTipText.setVisibility(INVISIBLE);
			}
		}
	}

	/**
	 * On the home page the bar is reset only in full screen; elsewhere it is reset whenever it
	 * exists. In full mode the per-unit label offset is also set.
	 */
	public void resetSeekBar() {
		try {
			if (isHomePage) {
				if (fullScreen) {
					seekBar.setEnabled(true);
					seekBar.setMax(maxProgress);
					seekBar.setProgress(0);
					startTimeText.setText(minTimeText);
					endTimeText.setText(maxTimeText);
					currentTimeText.setText(minTimeText);
				}
			} else {
				if (seekBar != null) {
					seekBar.setEnabled(true);
					seekBar.setMax(maxProgress);
					seekBar.setProgress(0);
					startTimeText.setText(minTimeText);
					endTimeText.setText(maxTimeText);
					currentTimeText.setText(minTimeText);
				}
			}
			if (mode == VOD_FULL) {
				unitMaxLeftMargin = DisplayUtil.dpToPxF(0.803f);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Attaches the holder taken in loadUrl to the current player again.
	 */
	public void refreshDisplay() {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.setDisplay(surfaceHolder);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Also sends MSG_HIDE_MEDIACONTR0L, which stops the progress refresh loop.
	 */
	public void removeHideCallbacks() {
		if(hideHandler!=null&&hideTask!=null){			
			hideHandler.removeCallbacks(hideTask);
		}
		uiHandler.sendEmptyMessage(MSG_HIDE_MEDIACONTR0L);		
	}

	/**
	 * Runs once a second and reposts itself at the end of every run, after any hiding. After 4 s
	 * without interaction it hides the controls; unordered movies keep the top mask so the pay tip
	 * stays visible.
	 */
	class HideControlsRunnable implements Runnable {
		@Override
		public void run() {
			if (System.currentTimeMillis() - lastInteractionTime >= 4000) {
				if(mediaType==2 && isOrder==false) {
					hideControls(true);
				}
				else {
					hideControls(false);
				}
			}
			hideHandler.postDelayed(this, 1000);
		}
	}

	/**
	 * Acts only while the controls are visible. keepTopMask leaves the pay-tip mask in place. It
	 * also resets the seek state, stops the refresh loop and clears hideScheduled so the next
	 * scheduleHideControls starts a new cycle.
	 */
	private void hideControls(boolean keepTopMask) {
		try {
			if (controlsLayout != null && controlsLayout.getVisibility() == View.VISIBLE) {
				controlsLayout.setVisibility(View.INVISIBLE);
				if (systemTimeText != null) {
					systemTimeText.setVisibility(View.INVISIBLE);
				}
				if (topMask != null && !keepTopMask) {
					topMask.setVisibility(View.INVISIBLE);
				}
				requestFocus();
				controlsVisible = false;
				if (mode == VOD_FULL) {
					if (advertiseLayout != null) {
						advertiseLayout.setVisibility(View.INVISIBLE);
					}
					if (topMask != null && !keepTopMask) {
						topMask.setVisibility(View.INVISIBLE);
					}
					if (bottomBackground != null) {
						bottomBackground.setVisibility(View.INVISIBLE);
					}
					requestFocus();
				}
				resetSeekState();
				hideHandler.removeCallbacks(hideTask);
				uiHandler.sendEmptyMessage(MSG_HIDE_MEDIACONTR0L);
				hideScheduled = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	
	private void togglePlayPause() {
		try {
			// When PlayerConfig.verbose is set, the first toggle sleeps one second on the calling
			// thread and then clears the flag.
			if (PlayerConfig.verbose) {
				try {
					Thread.sleep(1000);
					PlayerConfig.verbose = false;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// Pausing shows the play icon, stops auto-hide and refresh, sets the bar to the exact
			// position (1,800,000 of 3,600,000 ms gives 500), shows the pause overlay and stops
			// the heart task. Resuming restarts the heart, hides the overlay and the auto-hide
			// cycle.
			if (mediaPlayer.isPlaying()) {
				if (mode == VOD_FULL) {
					playPauseButton.setImageResource(R.mipmap.vod_play);
					hideHandler.removeCallbacks(hideTask);
					uiHandler.sendEmptyMessage(MSG_HIDE_MEDIACONTR0L);
					seekBar.setProgress((int) ((mediaPlayer.getCurrentPosition() / duration) * maxProgress));
					startTimeText.setText(PlayerConfig.formatDuration((long) mediaPlayer.getCurrentPosition()));
					currentTimeText.setText(PlayerConfig.formatDuration((long) mediaPlayer.getCurrentPosition()));
					advertiseLayout.setVisibility(View.VISIBLE);
					requestFocus();
					showAdvertise = true;
					if (getSurface()!=null) {
						AppLogger.debug("MediaControlView:" + "surfaceWidth:" + getSurface().getMeasuredWidth() + ",surfaceHeight:" + getSurface().getMeasuredHeight() + ",width:" + getMeasuredWidth() + ",height:" + getMeasuredHeight());
					}
					DataCollector.getInstance().stopHeartTask(false);
				} else {
					playPauseButton.setImageResource(R.mipmap.icon_player_play);
				}
				pausePlayback();
			} else {
				if (mediaPlayer != null) {
					if (mode == VOD_FULL) {
						playPauseButton.setImageResource(R.mipmap.vod_pause);
						DataCollector.getInstance().startHeartTask(0);
						if (showAdvertise) {
							advertiseLayout.setVisibility(GONE);
							showAdvertise = false;
						}
						hideScheduled = false;
						scheduleHideControls();
					} else {
						playPauseButton.setImageResource(R.mipmap.icon_player_pause);
					}
					startPlayback();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Supplies the step sizes; seekBy writes a larger step back into it, and configureBufferSize
	 * resets it.
	 */
	private PlayerConfig playTimeHelper;
	/**
	 * Bar value after the previous step, used so the bar moves only in the seek direction.
	 */
	private int lastSeekProgress = 0;

	/**
	 * With skipping on for source 3, a forward step within 20 s of skipEndTime only marks the end.
	 * Otherwise unordered forward steps within 20 s of the free limit open the order page, and any
	 * forward step within 20 s of the end only marks it. The target then moves and is clamped
	 * between 1 and the duration; 900,000 of 3,600,000 ms gives progress 250.
	 */
	private void seekBy(int offsetswingMillis, boolean add) {
		seekForward = add;
		if (skipMode==0&&srcType==3){
			if (add) {
				if (seekPosition + offsetswingMillis >= skipEndTime - 20000|| seekPosition >= skipEndTime - 20000) {
					reachedEnd = true;
					return;
				}
			}
		}else {
			if (add) {
				if (seekPosition + offsetswingMillis >= freeWatchTime - 20000 && isOrder == false) {
					intentOrderActivity();
					return;
				}
			}

			if (add) {
				if (seekPosition + offsetswingMillis >= duration - 20000|| seekPosition >= duration - 20000) {
					reachedEnd = true;
					return;
				}

			}
		}
		if (add) {
			seekPosition += offsetswingMillis;
		} else {
			seekPosition -= offsetswingMillis;
		}
		seekProgress = (int) ((seekPosition * 1000) / duration);
		if (seekPosition > duration) {
			seekProgress = maxProgress;
			seekPosition = duration;
		} else if (seekProgress <= 1) {
			seekProgress = 1;
			seekPosition = 1;
		}

		if (seekProgress != 0) {
			if (add) {
				if (seekProgress > lastSeekProgress) {
					seekBar.setProgress(seekProgress);
				}
			} else {
				if (seekProgress < lastSeekProgress) {
					seekBar.setProgress(seekProgress);
				}
			}
		}
		// The step grows with each press: an offset of 30,000 plus a 10,000 ms seek size gives
		// 40,000, stored as 40 buffer seconds for the next press; it is capped at 18 times the
		// seek size, here 180,000 ms.
		int fastTime = offsetswingMillis + playTimeHelper.getSeekMillis();

		if (fastTime > playTimeHelper.getSeekMillis() * 18) {
			fastTime = playTimeHelper.getSeekMillis() * 18;
		}
		playTimeHelper.setBufferSeconds(fastTime / 1000);
		lastSeekProgress = seekProgress;
	}

	/**
	 * The first call starts the refresh loop and the hide runnable; later calls only push back the
	 * idle deadline by updating lastInteractionTime.
	 */
	private void scheduleHideControls() {
		try {
			if (!hideScheduled) {
				uiHandler.sendEmptyMessage(MSG_SHOW_MEDIACONTR0L);
				hideHandler.post(hideTask);
				hideScheduled = true;
			} else {
				lastInteractionTime = System.currentTimeMillis();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each attach creates a new composite and subscribes to BooleanHolder events on the main
	 * thread. A disabled event during paused, non-auto playback shows the controls; any other
	 * event hides the system time.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		AppLogger.debug("onAttachedToWindow");
		compositeSubscription = new CompositeSubscription();
		subscription = RxBus.getInstance().toObservable(
				BooleanHolder.class)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new QuietSubscriber<BooleanHolder>(){
					@Override
					public void onNext(BooleanHolder booleanHolder) {
						super.onNext(booleanHolder);
						try {
							if (mediaPlayer!=null&&!autoPlay&&!booleanHolder.enabled&&isPrepared()){
								if (controlsLayout!=null&&isPrepared()) {
									controlsLayout.setVisibility(VISIBLE);
								}
								if (systemTimeText!=null&&isPrepared()) {
									systemTimeText.setVisibility(VISIBLE);
								}
								if (topMask!=null){
									topMask.setVisibility(VISIBLE);
								}
								if (bottomBackground!=null){
									bottomBackground.setVisibility(VISIBLE);
								}
							}else{
								if (systemTimeText!=null){
									systemTimeText.setVisibility(INVISIBLE);
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		compositeSubscription.add(subscription);
	}
	
	/**
	 * Stops the timer, clears every handler message and runnable (ending the refresh and hide
	 * loops), clears the picture load and unsubscribes; the MediaPlayer is not released here.
	 */
	@Override
	protected void onDetachedFromWindow() {
		AppLogger.debug("rowan,执行了onDetachedFromWindow");
		AppLogger.debug("onDetachedFromWindow");
		super.onDetachedFromWindow();
		stopTimer();
		cancelCallbacks();
		if (centerImage!=null) {
			Glide.clear(centerImage);
		}
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
		if (compositeSubscription != null) {
			compositeSubscription.unsubscribe();
			compositeSubscription = null;
		}
	}



	public void cancelCallbacks(){
		if (uiHandler != null) {
			// A null token removes every pending message and callback on the handler.
			uiHandler.removeCallbacksAndMessages(null);
		}
		if (hideHandler != null) {
			hideHandler.removeCallbacksAndMessages((null));
		}
	}


	/**
	 * Holds the BooleanHolder subscription between onAttachedToWindow and onDetachedFromWindow.
	 */
	private CompositeSubscription compositeSubscription;
}
