/*
 * Sends playback and page-visit analytics events through the RHLogger singleton, each only while
 * AppConfig.testMode is true. Three schedules drive it: a Timer whose task posts to heartHandler
 * for periodic VOD heartbeats, a self-rescheduling HEART_SKIP loop on skipHandler that counts
 * one-minute ticks for VOD or live heartbeats, and 3-second delayed messages on skipHandler that
 * report a live start or channel move once. Live start and end are paired through the liveStarted
 * flag. The page trail is kept as entries in pathList and flattened into pathBuilder for visit
 * events.
 */
package com.ixdelin.util;

import android.os.Handler;
import android.os.Message;

import com.zalronix.LogCollector.RHLogger;
import com.evdanor.ixdelin.App;
import com.evdanor.ixdelin.entity.LivePlayDataBean;
import com.evdanor.ixdelin.entity.VodEndBean;
import com.evdanor.ixdelin.entity.VodHeartBean;
import com.evdanor.ixdelin.entity.VodStartBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DataCollector {
    public static DataCollector instance;
    public static int UNSET = -1;
    private boolean firstHeart = true;
    private String defaultHbLen = "1";
    /**
     * All times are in milliseconds. heartInterval is the Timer period of 10 min and delayTime the
     * wait before the Timer's first run, initially 1 min. skipTime counts the ms since the last
     * skip heartbeat and is UNSET before the first one. skipInterval is the 1-min tick of the skip
     * loop.
     */
    private long heartInterval = 10 * 60 * 1000, delayTime = 1 * 60 * 1000, skipTime = 0, skipInterval = 1 * 60 * 1000;
    /**
     * heartIndex is the value set by setSourceType and passed to every VOD event. clientType is
     * the appSource saved by startSendHeartSkip and used for skip heartbeats.
     */
    private int heartIndex,clientType;
    /**
     * While true, HEART_SKIP ticks still reschedule but neither send a beat nor advance skipTime.
     */
    private boolean paused = false;


    /**
     * type is matched against the constant values: TEST_VOD (0) picks the VOD case, TEST_LIVE (1)
     * matches LIVE_START, and any other value sends nothing. The VOD case reports from the shared
     * vodHeart bean with heartType as its source. The live case reports from livePlayData and
     * ignores heartType.
     */
    public void sendHeartBeat(int type, String hbLen, int heartType, int appSource) {
        if(AppConfig.testMode) {
            switch (type) {
                case 0:
                    AppLogger.debug("makepoint vodHeartBeat start by Lisi");
                    synchronized (vodHeart) {
                        try {
                            RHLogger.getInstance().vodHeartBeat(vodHeart.sourceCode,vodHeart.programType, vodHeart.programName,vodHeart.episode, vodHeart.board,
                                    vodHeart.category,vodHeart.subOrAct, vodHeart.typeCode,vodHeart.contentLen, hbLen, heartType, appSource);
                        } catch (Exception e) {
                            // On any failure the event is dropped and RHLogger is initialised
                            // again, so later calls have a logger. Every reporting method below
                            // repeats this recovery.
                            e.printStackTrace();
                            try {
                                RHLogger.init(App.getAppContext(), DeviceInfo.getDataLogUrl());
                            } catch (Exception ee) {
                                ee.printStackTrace();
                            }
                        }
                    }
                    AppLogger.debug("makepoint vodHeartBeat end by Lisi");
                    break;
                case LIVE_START:
                case LIVE_MOVE:
                    AppLogger.debug("makepoint liveHeartBeat  start");
                    synchronized (livePlayData) {
                        try {
                            RHLogger.getInstance().liveHeartBeat(livePlayData.programID, livePlayData.programName,livePlayData.board, livePlayData.category,
                                    hbLen ,livePlayData.definition, appSource);
                        } catch (Exception e) {
                            e.printStackTrace();
                            try {
                                RHLogger.init(App.getAppContext(), DeviceInfo.getDataLogUrl());
                            } catch (Exception ee) {
                                ee.printStackTrace();
                            }
                        }

                    }
                    AppLogger.debug("makepoint liveHeartBeat  end");

                    break;
            }
        }
    }

    /**
     * @param paused pause heart skip or resume
     */
    public void setHeartSkipPaused(boolean paused) {
        // Read by the skip loop on each HEART_SKIP tick. startSendHeartSkip and stopSendHeartSkip
        // both clear it.
        this.paused = paused;
        AppLogger.debug("pauseHeartSkip " + paused);
    }

    /**
     * @param type      heart skip type, only TEST_VOD or TEST_LIVE can be passed in
     * @param appSource client source type
     */
    public void startSendHeartSkip(int type, int appSource) {
        if(AppConfig.testMode) {
            this.clientType = appSource;
            // Types other than TEST_VOD and TEST_LIVE are ignored entirely, but clientType has
            // already been updated above.
            if (type == TEST_VOD || type == TEST_LIVE) {
                // Only a type different from the running one restarts the loop. skipTime goes back
                // to UNSET so the first tick sends a 1-minute beat, and that first HEART_SKIP is
                // posted after 5 seconds. Repeating the current type only clears the pause.
                if (heartSkipType != type && type != UNSET) {
                    synchronized (skipHandler) {
                        heartSkipType = type;
                        skipTime = UNSET;
                        skipHandler.removeMessages(HEART_SKIP);
                        skipHandler.sendEmptyMessageDelayed(HEART_SKIP, 5000);
                    }
                    AppLogger.debug("startSendHeartSkipHeadler: send start msg,HEARTSKIP_TYPE=" + heartSkipType);
                }
                paused = false;
            }
        }
    }

    public void stopSendHeartSkip() {
        if(AppConfig.testMode) {
            synchronized (skipHandler) {
                // Setting heartSkipType to UNSET stops the HEART_SKIP handler from rescheduling,
                // even if a tick is already being handled. Removing LIVE_START and LIVE_MOVE
                // cancels any pending delayed live reports.
                heartSkipType = UNSET;
                paused = false;
                skipTime = UNSET;
                skipHandler.removeMessages(HEART_SKIP);
                skipHandler.removeMessages(LIVE_START);
                skipHandler.removeMessages(LIVE_MOVE);
                liveStarted = false;
            }
            AppLogger.debug("stopSendHeartSkipHeadler");
        }
    }
    /**
     * Built with the no-arg Handler constructor, so it runs on the Looper of the thread that
     * constructs this instance, and that thread must have a Looper. Here msg.what is matched
     * against HEART_SKIP (0), LIVE_START (1) and LIVE_MOVE (2).
     */
    private Handler skipHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HEART_SKIP:
                    if (!paused) {
                        // Timing after startSendHeartSkip: the tick at 5 s sends hbLen 1 and sets
                        // skipTime to 0. Ticks at 65 s through 605 s each add 60000, reaching
                        // 600000. The tick at 665 s sends hbLen 10 and resets skipTime, so later
                        // 10-minute beats come 11 ticks apart.
                        if (skipTime == UNSET) {
                            AppLogger.debug("handleMessage: send first heart skip");
                            sendHeartBeat(heartSkipType, "1", heartIndex, clientType);
                            skipTime = 0;
                        } else if (skipTime >= 10 * 60 * 1000) {
                            sendHeartBeat(heartSkipType, "10", heartIndex, clientType);
                            skipTime = 0;
                        } else {
                            skipTime += skipInterval;
                            AppLogger.debug("handleMessage: count");
                        }
                    }
                    // The loop reschedules itself every skipInterval until heartSkipType is UNSET.
                    // Removing first keeps at most one HEART_SKIP pending.
                    if (heartSkipType != UNSET) {
                        synchronized (skipHandler) {
                            skipHandler.removeMessages(HEART_SKIP);
                            skipHandler.sendEmptyMessageDelayed(HEART_SKIP, skipInterval);
                        }
                    }
                    break;
                case LIVE_START:
                    // liveStarted makes the start report fire once per startLiveDataCollect. The
                    // report reads the shared livePlayData bean that getLivePlayData returns.
                    if (!liveStarted) {
                        synchronized (livePlayData) {
                            startLivePlayCollect(livePlayData);
                        }
                        liveStarted = true;
                    }
                    break;
                case LIVE_MOVE:
                    // A move report also sets liveStarted, so a later endLiveDataCollect reports
                    // an end for it.
                    if (!liveStarted) {
                        synchronized (livePlayData) {
                            moveLivePlayCollect(livePlayData);
                        }
                        liveStarted = true;
                    }
                    break;
            }
        }
    };
    /**
     * lastHeartTime is when the Timer was last started or a VOD beat last sent. recordedTime is
     * the time elapsed since then, measured when the task stops.
     */
    private long lastHeartTime = 0, recordedTime = 0;

    public void stopHeartTask(boolean hasRecordTime) {
        if(AppConfig.testMode) {
            // Without a reset, delayTime becomes what is left of the current period, so a restart
            // keeps the rhythm. For example, 4 minutes after a later beat the next run is 600000 -
            // 240000 = 360000 ms away. If more than a period has passed, delayTime goes negative
            // and startHeartTask clamps it to 0.
            if (!hasRecordTime) {
                recordedTime = System.currentTimeMillis() - lastHeartTime;
                delayTime = (firstHeart ? 1 * 60 * 1000 : heartInterval) - recordedTime;
            } else {
                // A reset makes the next start wait 10 seconds and send a 1-minute beat again.
                recordedTime = 0;
                delayTime = 10000;
                firstHeart = true;
            }
            AppLogger.debug("stopHeatTask,hasRecodeTime:" + recordedTime + ",delayTaskTime:" + delayTime);
            // Both the task and the Timer are cancelled, which ends the Timer's thread, so
            // startHeartTask must create new ones.
            if (heartTask != null) {
                heartTask.cancel();
                heartTask = null;
            }
            if (heartTimer != null) {
                heartTimer.cancel();
                heartTimer = null;
            }
        }
    }

    /**
     * The instance is created lazily on the first call, and the calling thread becomes the owner
     * of both Handlers' Looper.
     */
    public static DataCollector getInstance() {
        if (instance == null) {
            instance = new DataCollector();
        }
        return instance;
    }

    private Timer heartTimer;

    private TimerTask heartTask;

    /**
     * @param heartType value 0 for point vod, 1 for point for live
     */
    public void startHeartTask(final int heartType) {
        if(AppConfig.testMode) {
            AppLogger.debug("startHeartTask,hasRecodeTime:" + recordedTime + ",delayTaskTime:" + delayTime);
            // Setting this at start means a stop before the first beat measures elapsed time from
            // here.
            lastHeartTime = System.currentTimeMillis();
            if (heartTimer != null) {
                heartTimer.cancel();
            }
            // A cancelled Timer cannot be scheduled again, so each start makes a new one.
            heartTimer = new Timer();
            heartTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = heartType;
                    // The Timer thread only posts heartType as the message code. The beat itself
                    // is sent on heartHandler's Looper thread.
                    heartHandler.sendMessage(message);
                }
            };
            if (heartInterval <= 0) {
                return;
            }
            // The first run comes after delayTime (never negative), then one every heartInterval.
            // With the initial values, the first beat comes after 1 minute and later ones every 10
            // minutes.
            heartTimer.schedule(heartTask, Math.max(0, delayTime), heartInterval);
        }
    }

    private Handler heartHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only TEST_VOD sends anything. The first beat after a reset is labelled hbLen 1 and
            // every later one 10, and firstHeart stays false until stopHeartTask(true) is called.
            switch (msg.what) {
                case TEST_VOD:
                    if (firstHeart) {
                        vodHeart.hbLen = "1";
                        AppLogger.debug("=========== 1分钟 ===========");
                    } else {
                        vodHeart.hbLen = "10";
                        AppLogger.debug("=========== 10分钟 ===========");
                    }
                    // Refreshing lastHeartTime lets stopHeartTask measure the time elapsed since
                    // this beat.
                    lastHeartTime = System.currentTimeMillis();
                    sendVodHeartBeat();
                    firstHeart = false;
                    break;
                case TEST_LIVE:
                    break;
            }

        }
    };


    public void setSourceType(int source) {
        heartIndex = source;
    }


    private VodHeartBean vodHeart = new VodHeartBean();

    /**
     * Replaces the bean read by both sendVodHeartBeat and the VOD case of sendHeartBeat.
     */
    public void setVodHeart(VodHeartBean vodHeartBean) {
        vodHeart = vodHeartBean;
    }

    public void sendVodHeartBeat() {
        if(AppConfig.testMode) {
            try {
                AppLogger.debug("makepoint start by Lisi");
                // Sends vodHeart with its current hbLen, heartIndex as the source, and the bean's
                // own fullScreen value.
                RHLogger.getInstance().vodHeartBeat(vodHeart.sourceCode,vodHeart.programType, vodHeart.programName,vodHeart.episode, vodHeart.board,
                        vodHeart.category,vodHeart.subOrAct, vodHeart.typeCode,vodHeart.contentLen, vodHeart.hbLen, heartIndex, vodHeart.fullScreen);
                AppLogger.debug("makepoint end by Lisi");
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    RHLogger.init(App.getAppContext(), DeviceInfo.getDataLogUrl());
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
    }

    public void startVodCollect(VodStartBean vod) {
        if(AppConfig.testMode) {
            try {
                AppLogger.debug("DataCollect makepoint start by Lisi");
                RHLogger.getInstance().startVOD(vod.sourceCode,vod.programType, vod.programName,vod.episode, vod.board,
                        vod.category,vod.subOrAct, vod.typeCode,vod.contentLen, vod.beginTime, heartIndex, vod.fullScreen);
                AppLogger.debug("DataCollect makepoint end by Lisi");
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    RHLogger.init(App.getAppContext(), DeviceInfo.getDataLogUrl());
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
    }

    public void endVodCollect(VodEndBean vod) {
        if(AppConfig.testMode) {
            try {
                AppLogger.debug("DataCollect makepoint start by Lisi");
                RHLogger.getInstance().endVOD(vod.sourceCode,vod.programType, vod.programName,vod.episode, vod.board,
                        vod.category,vod.subOrAct, vod.typeCode,vod.contentLen, vod.beginTime, vod.avaiLen, vod.isComplete, heartIndex, vod.fullScreen);
                AppLogger.debug("DataCollect makepoint end by Lisi");
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    RHLogger.init(App.getAppContext(), DeviceInfo.getDataLogUrl());
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
    }

    public void recordVisit(String action, long l) {
        if(AppConfig.testMode) {
            try {
                AppLogger.debug("DataCollect makepoint visit start by Lisi");
                RHLogger.getInstance().visit(action, formatStayTime(l));
                AppLogger.debug("DataCollect makepoint visit end by Lisi");
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    RHLogger.init(App.getAppContext(), DeviceInfo.getDataLogUrl());
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
    }

    /**
     * Converts milliseconds to whole seconds by integer division, so 2500 gives "2" and 999 gives
     * "0". Exactly 0 yields null rather than "0".
     */
    public String formatStayTime(long stayTime) {
        AppLogger.debug(stayTime / 1000 + "");
        return stayTime == 0 ? null : (stayTime / 1000) + "";
    }

    /**
     * TEST_VOD and HEART_SKIP are both 0, and TEST_LIVE and LIVE_START are both 1. So a skip type
     * of TEST_LIVE lands in sendHeartBeat's LIVE_START case.
     */
    private final static int TEST_VOD = 0, HEART_SKIP = 0,
            TEST_LIVE = 1,
            LIVE_START = 1,
            LIVE_MOVE = 2;
    /**
     * heartSkipType is public and static, so it is visible outside this class. UNSET means no skip
     * loop is running.
     */
    public static int heartSkipType = UNSET, defaultState = 0;
    /**
     * True once a start or move report for the current live session has gone out.
     * endLiveDataCollect reports an end only while it is set.
     */
    private boolean liveStarted = false;

    private void startLivePlayCollect(LivePlayDataBean live) {
        if(AppConfig.testMode) {
            try {
                AppLogger.debug("DataCollect makepoint startLiveDataCollect  start");
                RHLogger.getInstance().startLivePlay(live.programID, live.programName, live.board, live.category,live.definition, live.fullScreen);
                AppLogger.debug("DataCollect makepoint startLiveDataCollect  end");
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    RHLogger.init(App.getAppContext(), DeviceInfo.getDataLogUrl());
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }

    }

    public void startLiveDataCollect(LivePlayDataBean live) {
        if(AppConfig.testMode) {
            AppLogger.debug("DataCollect startLiveDataCollect: send msg delay 3s");
            synchronized (skipHandler) {
                // The start report is delayed 3 seconds. If endLiveDataCollect runs first, it
                // removes the pending message while liveStarted is still false, so neither a start
                // nor an end is reported.
                skipHandler.sendEmptyMessageDelayed(LIVE_START, 3000);
            }
            liveStarted = false;
        }
    }


    private LivePlayDataBean livePlayData = new LivePlayDataBean();

    /**
     * Recreates the bean if it is null. The delayed start and move reports read this same object.
     */
    public LivePlayDataBean getLivePlayData() {
        if (livePlayData == null) {
            livePlayData = new LivePlayDataBean();
        }
        return livePlayData;
    }

    public void endLivePlayCollect(LivePlayDataBean live) {
        if(AppConfig.testMode) {
            try {
                AppLogger.debug("DataCollect makepoint endLiveDataCollect  start");
                // Duration is sent as whole minutes, at least 1: avaiLen 150000 gives "2", and
                // anything up to and including 60000 gives "1".
                RHLogger.getInstance().endLivePlay(live.programID, live.programName, live.board, live.category,
                        live.avaiLen > 60 * 1000 ? (live.avaiLen / (60 * 1000L)) + "" : 1 + "", live.definition, live.fullScreen);
                AppLogger.debug("DataCollect makepoint endLiveDataCollect  end avaiLen=" + (live.avaiLen > 1000 ? (live.avaiLen / 1000L) : 1));
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    RHLogger.init(App.getAppContext(), DeviceInfo.getDataLogUrl());
                } catch (Exception eee) {
                    eee.printStackTrace();
                }
            }
        }
    }

    public void endLiveDataCollect(LivePlayDataBean live) {
        if(AppConfig.testMode) {
            AppLogger.debug("DataCollect endLiveDataCollect");
            synchronized (skipHandler) {
                skipHandler.removeMessages(LIVE_START);
            }
            // An end is reported only after a start or move report went out. liveStarted is then
            // cleared, so a second call reports nothing.
            if (liveStarted) {
                endLivePlayCollect(live);
                liveStarted = false;
            }
        }
    }

    public void moveLivePlayCollect(LivePlayDataBean live) {
        if(AppConfig.testMode) {
            try {
                AppLogger.debug("DataCollect makepoint startLiveMoveDataCollect  start time:" + live.moveTime);
                RHLogger.getInstance().livePlayMove(live.programID, live.programName, live.board, live.category, live.moveTime, live.definition, live.fullScreen);
                AppLogger.debug("DataCollect makepoint startLiveMoveDataCollect  end ");
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    RHLogger.init(App.getAppContext(), DeviceInfo.getDataLogUrl());
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
    }

    public void startLiveMoveDataCollect(LivePlayDataBean live) {
        if(AppConfig.testMode) {
            AppLogger.debug("DataCollect startLiveMoveDataCollect: send msg delay 3s");
            synchronized (skipHandler) {
                // Works like startLiveDataCollect but posts LIVE_MOVE, whose handler sends
                // livePlayMove with the bean's moveTime.
                skipHandler.sendEmptyMessageDelayed(LIVE_MOVE, 3000);
            }
            liveStarted = false;
        }
    }

    /**
     * pathList holds one "/name:path" entry per page in the trail, and pathBuilder is their
     * concatenation. recordPath and removePath rebuild it, and recordFavorite appends to it.
     */
    private StringBuilder pathBuilder = new StringBuilder();
    private String pageName, pagePath;
    private List<String> pathList = new ArrayList<>();
    private Map<String, String> params = new HashMap<>();

    public void recordPath(String name, String path, long stayTime) {
        if(AppConfig.testMode) {
            pageName = name;
            pathBuilder = new StringBuilder();
            pagePath = "/" + pageName + ":" + path;
            // The last entry is replaced if it contains pageName anywhere as a substring, so
            // revisiting the current page does not grow the trail. Example: with [/home:a],
            // recordPath("detail","b",500) yields /home:a/detail:b.
            if (pathList.size() != 0 && pathList.get(pathList.size() - 1).contains(pageName)) {
                pathList.remove(pathList.size() - 1);
            }
            pathList.add(pagePath);
            for (String temp : pathList) {
                pathBuilder.append(temp);
            }
            // Stay time is floored at one second unless it is exactly 0. 0 stays 0 and is sent as
            // null, while anything up to 1000 ms, negatives included, becomes 1000 and is sent as
            // "1".
            if (stayTime == 0) {
                stayTime = 0;
            } else if (stayTime <= 1000) {
                stayTime = 1000;
            }
            AppLogger.debug("Debug dataPath:" + pathBuilder + ",stayTime :" + formatStayTime(stayTime));
            try {
                RHLogger.getInstance().visit(pathBuilder.toString(), formatStayTime(stayTime));
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    RHLogger.init(App.getAppContext(), DeviceInfo.getDataLogUrl());
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
    }

    public String getPath() {
        return pathBuilder.toString();
    }

    public void recordVisitEvent(String path, long stayTime) {
        if(AppConfig.testMode) {
            try {
                // The given path is sent as is, without touching pathList or pathBuilder.
                RHLogger.getInstance().visit(path.toString(), formatStayTime(stayTime));
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    RHLogger.init(App.getAppContext(), DeviceInfo.getDataLogUrl());
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
    }


    public void recordFavorite(String path) {
        if(AppConfig.testMode) {
            try {
                // The favorite marker goes only into pathBuilder, not pathList, so the next
                // rebuild by recordPath or removePath drops it. Its stay time of 0 is sent as
                // null.
                pathBuilder.append("/" + "fav:" + path);
                RHLogger.getInstance().visit(pathBuilder.toString(), formatStayTime(0));
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    RHLogger.init(App.getAppContext(), DeviceInfo.getDataLogUrl());
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            }
        }
    }

    /**
     * Only rebuilds the trail and sends no visit event.
     */
    public void removePath(String layout_name) {
        if(AppConfig.testMode) {
            try {
                pathBuilder = new StringBuilder();
                // On an empty pathList this get throws. The exception is logged, and pathBuilder
                // stays empty because it was reset just before.
                if (pathList.get(pathList.size() - 1).contains(layout_name)) {
                    pathList.remove(pathList.size() - 1);
                }
                for (String temp : pathList) {
                    pathBuilder.append(temp);
                }
                AppLogger.debug("Debug removePath:" + pathBuilder);
            } catch (Exception e) {
                AppLogger.debug("wangwu,发生错误：" + e.toString());
            }
        }
    }
}
