/*
 * Stores a tree of channel groups, their channels and each channel's program schedule through
 * greenDAO, and answers asynchronous lookups over those tables through callbacks on the Android
 * main thread. saveAll numbers the whole tree in memory and writes four tables, one of which holds
 * a single row per channel id; the next and previous channel queries use that table to find where
 * a channel sits. Each program row carries the ids of its group row and its channel row, plus a
 * start time that is turned into colon form so SQLite time() text can be compared with it
 * directly. Collection flags are changed with raw SQL on the Database handle. Program display
 * states are worked out from today's date and the list of upcoming reservations.
 */
package com.evdanor.ixdelin.repository.db;

import android.text.TextUtils;

import com.evdanor.ixdelin.common.callback.ValueCallback;
import com.evdanor.ixdelin.common.rx.QuietSubscriber;
import com.evdanor.ixdelin.entity.ChannelBean;
import com.evdanor.ixdelin.entity.ChannellistBean;
import com.evdanor.ixdelin.entity.ChannellistOnlyBean;
import com.evdanor.ixdelin.entity.ProgramBean;
import com.evdanor.ixdelin.entity.ProgramlistBean;
import com.evdanor.ixdelin.entity.ReservationBean;
import com.ixdelin.util.AppLogger;
import com.ixdelin.util.ConfigPrefs;
import com.ixdelin.util.DateFormatter;
import com.ixdelin.util.DateUtils;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public class ChannelRepository {
    /**
     * Session that supplies the per-entity DAOs used for inserts, deletes and queries.
     */
    private final DaoSession daoManager;
    /**
     * Raw database handle. Every execSQL statement and every createTable or dropTable call goes
     * through it rather than through the DAOs.
     */
    private final Database daoSession;

    /**
     * Deduplicated channel rows from the most recent saveAll call. The list is replaced on each
     * save and is never read back inside this class.
     */
    List<ChannellistOnlyBean> channelOnlyList;
    ChannelRepository(Database daoSession, DaoSession daoManager) {
        this.daoManager = daoManager;
        this.daoSession = daoSession;
    }

    /**
     * Gives the whole tree fresh sequential ids in memory and then inserts it. The tables are
     * therefore expected to hold no rows with these ids, as after dropTables and createTables. A
     * null list does nothing.
     */
    public void saveAll(List<ChannelBean> channelBeans) {
        AppLogger.debug("saveAll,start");
        if (channelBeans != null) {
            List<ChannellistBean> channelList = new ArrayList<>();
            List<ProgramBean> allProgramBeans = new ArrayList<>();
            // id numbers the groups and id1 numbers channel rows across all groups, both starting
            // at 1. Example: groups of 2 and 3 channels get group ids 1 and 2 and channel ids 1 to
            // 5. Channels 3, 4 and 5 then get PId 2.
            Long id = 0L;
            Long id1 = 0L;
            for (ChannelBean channelBean : channelBeans) {
                channelBean.setId(++id);
                List<ChannellistBean> channellistBeans = channelBean.getChannellist();
                if (channellistBeans != null) {
                    for (ChannellistBean channellistBean : channellistBeans) {
                        channellistBean.setId(++id1);
                        // id has already been incremented for this group, so PId links the channel
                        // row to its group row.
                        channellistBean.setPId(id);
                        List<ProgramlistBean> progarmListAll = channellistBean.getProgramlist();
                        // A channel with no program list still keeps its ids and is still added to
                        // channelList below; only the program stamping is skipped.
                        if (progarmListAll == null) {
                            continue;
                        }
                        for (ProgramlistBean programListBean : progarmListAll) {
                            List<ProgramBean> programBeans = programListBean.getPlayProgarmAll();
                            if (programBeans != null) {
                                for (ProgramBean programBean : programBeans) {
                                    // Programs are stamped with the group row id, the group
                                    // classid, the channel row id and the channel id. The program
                                    // queries later filter on the channel row id (ChannelPKId)
                                    // together with the start date.
                                    programBean.setChannelSetPKId(id);
                                    programBean.setChannelSetClassId(channelBean.getClassid());
                                    programBean.setChannelPKId(id1);
                                    programBean.setChannelId(channellistBean.getChannelId());

                                    // Empty start times are left as they are. Others go from six
                                    // digits to colon form, so the text sorts in time order and
                                    // compares with SQLite time() results.
                                    if (!TextUtils.isEmpty(programBean.getStarttime())) {
                                        programBean.setStarttime(formatTime(programBean.getStarttime()));
                                    }
                                }
                                allProgramBeans.addAll(programBeans);

                            }
                        }
                    }
                    channelList.addAll(channellistBeans);
                }
            }
            // Inserts run in this order: groups, channels, programs, then the deduplicated channel
            // table. Each insertInTx runs its list in one transaction, but the four calls are
            // separate transactions.
            daoManager.getChannelDao().insertInTx(channelBeans);
            daoManager.getChannellistDao().insertInTx(channelList);
            daoManager.getProgramBeanDao().insertInTx(allProgramBeans);

            // Built from the whole flat channel list, so a channel id that appears in several
            // groups yields one row. That row keeps the id and PId of the first occurrence.
            channelOnlyList = buildOnlyList(channelList);
            daoManager.getChannellistOnlyDao().insertInTx(channelOnlyList);

            AppLogger.debug("saveAll,end");
        }
    }

    /**
     * Keeps the first row for each channel id, in list order, with one linear containsChannel scan
     * per element, so the cost grows with the square of the list size. Example: channel ids A, B,
     * A, C give rows A, B, C, and A carries the row id of the first A.
     */
    private List<ChannellistOnlyBean> buildOnlyList(List<ChannellistBean> list){
        List<ChannellistOnlyBean> onlyList =  new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if(!containsChannel(list.get(i),onlyList))
            onlyList.add(toOnlyBean(list.get(i)));
        }
        return onlyList;
    }

    /**
     * Copies the channel fields, including the primary key id, into a ChannellistOnlyBean. The
     * shared id is what lets loadNextChannel and loadPreviousChannel map a channel id back to a
     * position in CHANNELLIST_BEAN. Program lists are not copied.
     */
    private ChannellistOnlyBean toOnlyBean(ChannellistBean channellistBean){
        ChannellistOnlyBean bean = new ChannellistOnlyBean();
        bean.setChannelId(channellistBean.getChannelId());
        bean.setId(channellistBean.getId());
        bean.setPId(channellistBean.getPId());
        bean.setInteract(channellistBean.getInteract());
        bean.setNumber(channellistBean.getNumber());
        bean.setIscollect(channellistBean.getIscollect());
        bean.setIsPay(channellistBean.getIsPay());
        bean.setName(channellistBean.getName());
        bean.setCaption(channellistBean.getCaption());
        bean.setChannelicon(channellistBean.getChannelicon());
        bean.setChannellogo(channellistBean.getChannellogo());
        bean.setLiveUrl(channellistBean.getLiveUrl());
        bean.setMulticastUrl(channellistBean.getMulticastUrl());
        bean.setBackUrl(channellistBean.getBackUrl());
        return  bean;
    }

    /**
     * Returns true at the first entry whose channel id equals this row's. The empty-list check is
     * only a shortcut, since the loop would find nothing anyway.
     */
    private boolean containsChannel(ChannellistBean channellistBean, List<ChannellistOnlyBean> list){
        boolean contain = false;
        String channelId = channellistBean.getChannelId();
        if(list.size() == 0) return contain;
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).getChannelId().equals(channelId)) {
                return true;
            }
        }
        return contain;
    }

    /**
     * Replaces one day's schedule for a single channel. It finds the channel in channelBean's list
     * whose number equals number, stamps the given programs with that channel's ids, and deletes
     * the stored programs of that channel on the first program's start date. It then inserts the
     * new programs and returns the channel row id. Any exception or error is logged and becomes a
     * null result, and steps already done are not rolled back.
     */
    public Long findPid(List<ProgramBean> programBeanList, ChannelBean channelBean, String number) {
        ChannellistBean channellistBean = null;

        try {
            List<ChannellistBean> channellist = channelBean.getChannellist();
            if (channellist != null && channellist.size() != 0) {
                AppLogger.debug("tainan,找寻PID时，频道列表共数："+channellist.size());
            }

            AppLogger.debug("tainan,找寻PID时，需要找到的目录频道number："+number);
            // The first channel with a matching number wins; later channels with the same number
            // are ignored.
            for (int i = 0; i < channellist.size(); i++) {
                if (number.equals(channellist.get(i).getNumber())) {
                    AppLogger.debug("tainan,找寻PID时，找到了目标频道");
                    channellistBean = channellist.get(i);
                    break;
                }
            }
            if (programBeanList != null && programBeanList.size() != 0) {
                AppLogger.debug("tainan,找寻PID时，遍历目录频道节目单，总节目单："+programBeanList.size());
            }
            for (ProgramBean programBean : programBeanList) {
                programBean.setChannelSetPKId(channellistBean.getPId());
                programBean.setChannelSetClassId(channelBean.getClassid());
                programBean.setChannelPKId(channellistBean.getId());
                programBean.setChannelId(channellistBean.getChannelId());
                // Unlike saveAll, start times are formatted here without a check. A time already
                // in colon form has eight characters and passes through formatTime unchanged.
                programBean.setStarttime(formatTime(programBean.getStarttime()));
            }

            // Only the first program's start date is cleared, so the list is expected to hold one
            // day's programs. Programs with other dates are added next to whatever is already
            // stored for those dates.
            deleteProgramsOn(channellistBean.getChannelId(), programBeanList.get(0).getStartdate());
            daoManager.getProgramBeanDao().insertInTx(programBeanList);
            return channellistBean.getId();
        }catch (Exception e) {
            AppLogger.debug("tainan,找寻PID异常："+e.toString());
            return null;
        }catch (Error error) {
            AppLogger.debug("tainan,找寻PID错误："+error.toString());
            return null;
        }
    }

    /**
     * Deletes matching rows one key at a time. Failures are printed and swallowed, so findPid goes
     * on to insert even if the old rows remain.
     */
    private void deleteProgramsOn(String channelId, String date) {
        try {
            QueryBuilder<ProgramBean> qb = daoManager.getProgramBeanDao().queryBuilder();
            // Both conditions must hold. Matching is on the channel id rather than the row id, so
            // the date's programs are cleared in every group the channel appears in.
            qb.where(ProgramBeanDao.Properties.Startdate.eq(date), ProgramBeanDao.Properties.ChannelId.eq(channelId));
            if(qb != null) {
                List<ProgramBean> list = qb.list();
                for (int i = 0; i < list.size(); i++) {
                    daoManager.getProgramBeanDao().deleteByKey(list.get(i).getId());
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // Turns a six-digit time such as "HHmmss" into "HH:mm:ss".
    private String formatTime(String s) {
        StringBuilder builder = new StringBuilder(s);
        // For "083000", the first insert gives "08:3000" and the second, at index 5 of the longer
        // string, gives "08:30:00". Any other length, including an already formatted value, comes
        // back unchanged.
        if (builder.length() == 6) {
            builder.insert(2, ":").insert(5, ":");
        }
        return builder.toString();
    }

    /**
     * Loads every group row through greenDAO's rx DAO, which runs the query on an I/O scheduler,
     * and hands the list to the callback on the main thread. The returned Subscription lets the
     * caller cancel delivery; null means setting up the query threw.
     */
    public Subscription loadChannels(ValueCallback<List<ChannelBean>> callback) {
        try {
            return daoManager.getChannelDao().rx().loadAll().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<ChannelBean>>() {
                public void call(List<ChannelBean> channels) {
                    if (callback != null) {
                        callback.accept(channels);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Synchronous counterpart of loadChannels. It runs on the caller's thread.
     */
    public List<ChannelBean> getAllChannels(){
        return daoManager.getChannelDao().loadAll();
    }

    /**
     * Pages through collected channels. An empty page reaches the callback as null, which marks
     * the end of the list. Query errors are only printed.
     */
    public Subscription loadCollectedPage(int page, int pageSize, ValueCallback<List<ChannellistBean>> callback) {

        try {
            QueryBuilder<ChannellistBean> query = daoManager.getChannellistDao().queryBuilder();
            // The GROUP BY is appended inside the WHERE text, ahead of greenDAO's LIMIT and
            // OFFSET, so each channel id yields one row. Example: page 2 with pageSize 10 gives
            // offset 20 and rows 21 to 30.
            query.where(new WhereCondition.StringCondition(ChannellistBeanDao.Properties.Iscollect.columnName + " = 1 GROUP BY " + ChannellistBeanDao.Properties.ChannelId.columnName),new WhereCondition[0]);
            query.offset(page * pageSize);
            query.limit(pageSize);
            return query.rx().list().observeOn(AndroidSchedulers.mainThread()).subscribe(channellistBeans -> {
                if (callback == null) {
                    return;
                }
                if (channellistBeans == null || channellistBeans.isEmpty()) {
                    callback.accept(null);
                } else {
                    callback.accept(channellistBeans);
                }
            }, Throwable::printStackTrace);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same collected-channel query without paging. Unlike the paged version, an empty result is
     * passed on as an empty list, not as null.
     */
    public Subscription loadCollected(ValueCallback<List<ChannellistBean>> callback) {
        try {
            QueryBuilder<ChannellistBean> query = daoManager.getChannellistDao().queryBuilder();
            query.where(new WhereCondition.StringCondition(ChannellistBeanDao.Properties.Iscollect.columnName + " = 1 GROUP BY " + ChannellistBeanDao.Properties.ChannelId.columnName),new WhereCondition[0]);
            return query.rx().list().observeOn(AndroidSchedulers.mainThread()).subscribe(channellistBeans -> {
                if (callback != null) {
                    callback.accept(channellistBeans);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs on an I/O thread and copies the bean's collect flag onto every CHANNELLIST_BEAN row
     * that shares its channel id, so a channel listed in several groups changes in all of them at
     * once. The boolean is written as 1 or 0, and single quotes in the id are doubled to stay
     * inside the SQL string literal. Entity objects already loaded through the DAOs are not
     * updated by this raw statement, and clearAllConfigs is called on the session afterwards.
     */
    public void updateCollectState(final ChannellistBean channellistBean) {
        Observable.just(channellistBean).unsubscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()).subscribe(channellistBean1 -> {
            boolean tempValue = channellistBean1.getIscollect();
            String channelId = channellistBean1.getChannelId();
            String updateSQL = "update CHANNELLIST_BEAN set " +  ChannellistBeanDao.Properties.Iscollect.columnName
                    + " = " + (tempValue?1:0) + " where " + ChannellistBeanDao.Properties.ChannelId.columnName + " = " + "'"
                    + String.valueOf(channelId).replace("'", "''") + "';";
            daoSession.execSQL(updateSQL);
            daoManager.clearAllConfigs();
        });
    }

    /**
     * Synchronous variant that only sets the flag to 1, on the caller's thread, for every row with
     * the given channel id. String.valueOf turns a null id into the text "null".
     */
    public void markCollected(String channelId) {
        String updateSQL = "update CHANNELLIST_BEAN set " +  ChannellistBeanDao.Properties.Iscollect.columnName
                + " = " + 1 + " where " + ChannellistBeanDao.Properties.ChannelId.columnName
                + " = " + "'" + String.valueOf(channelId).replace("'", "''") + "';";
        daoSession.execSQL(updateSQL);
    }

    public void clearCollectState() {
        // Observable.empty completes at once, and observeOn moves that completion to an I/O
        // thread. The reset of every row's collect flag to 0 therefore runs in the background, and
        // the method returns before it finishes.
        Observable.empty().observeOn(Schedulers.io()).subscribe(new QuietSubscriber<Object>() {
            @Override
            public void onCompleted() {
                daoSession.execSQL("update CHANNELLIST_BEAN set " + ChannellistBeanDao.Properties.Iscollect.columnName + " = 0;");
            }
        });
    }

    /**
     * Lists one channel row's programs for a date, sorted by start time; with colon-form text,
     * ascending string order is also time order. pid is the channel row id, not the group id.
     * Display states are filled in inside map, so the reservation lookup happens off the main
     * thread before the callback receives the list.
     */
    public Subscription loadPrograms(final Long pid, final String playDate, final ValueCallback<List<ProgramBean>> callback) {
        try {
            QueryBuilder<ProgramBean> qb = daoManager.getProgramBeanDao().queryBuilder();
            qb.where(ProgramBeanDao.Properties.ChannelPKId.eq(pid),ProgramBeanDao.Properties.Startdate.eq(playDate));
            qb.orderAsc(ProgramBeanDao.Properties.Starttime);
            return qb.rx().list().map(beans -> {
                updateProgramStates(beans);
                return beans;
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<ProgramBean>>() {
                public void call(List<ProgramBean> beans) {
                    if (callback != null) {
                        callback.accept(beans);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fetches the upcoming reservations once and reuses them for every program in the list.
     */
    private void updateProgramStates(List<ProgramBean> beans) {
        List<ReservationBean> reservations = DbManager.getInstance().getLiveRepository().getUpcomingReservations();
        for (ProgramBean bean : beans) {
            updateProgramState(reservations, bean);
        }
    }

    /**
     * Sets curState from today's date and DateUtils' verdict on the start time. For today's
     * programs, one that has started and is still within its duration gets 2, a finished one 1, a
     * future reserved one 3 and a future unreserved one 4. Programs on any other date get 1.
     * Example: at 20:10, a program today starting 20:00 gets 2 if isWithinTimeRange reports it as
     * still running. A program starting 21:00 whose code matches a reservation gets 3.
     */
    private void updateProgramState(List<ReservationBean> reservations, ProgramBean bean) {
        int state;
        String programDate = bean.getStartdate();
        // Dates are compared as text in DateFormatter's year-month-day form, so Startdate must be
        // stored in that same form for the today branch to be taken.
        String nowDate = DateFormatter.formatYearMonthDay(new Date());
        if (nowDate.equals(programDate)) {
            String programTime = bean.getStarttime();
            if (DateUtils.isPastTime(programTime)) {
                if (DateUtils.isWithinTimeRange(programTime, bean.getDuration())) {
                    state = 2;
                } else {
                    state = 1;
                }
            } else if (isReserved(reservations, bean)) {
                state = 3;
            } else {
                state = 4;
            }
        } else {
            state = 1;
        }
        bean.curState = state;
    }

    /**
     * A program matches a reservation only by equal program code. A null bean or an empty code
     * never counts as reserved.
     */
    private boolean isReserved(List<ReservationBean> reservations, ProgramBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.getProgramcode())) {
            return false;
        }
        for (ReservationBean reservation : reservations) {
            if (bean.getProgramcode().equals(reservation.getProgramcode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops all four tables, passing true so each drop is done only if the table exists.
     * createTables must run again before any insert.
     */
    public void dropTables() {
        ChannelBeanDao.dropTable(daoSession, true);
        ChannellistBeanDao.dropTable(daoSession, true);
        ProgramBeanDao.dropTable(daoSession, true);
        ChannellistOnlyBeanDao.dropTable(daoSession,true);
    }

    /**
     * Only the channel table is checked. Any exception or error while counting makes the result
     * false, so a failing database is treated as holding data.
     */
    public boolean isChannelTableEmpty() {
        boolean isEmpty;
        try {
            isEmpty = true;
            QueryBuilder<ChannellistBean> query = daoManager.getChannellistDao().queryBuilder();
            if (query != null) {
                // count runs a separate COUNT query on each call, so the table is counted twice
                // here.
                AppLogger.debug("channel,当前数据库频道列表数："+query.count());
                if (query.count() != 0) {//当前表内数据总数
                    isEmpty = false;
                }
            }
        } catch (Exception e) {
            isEmpty = false;
        } catch (Error e) {
            isEmpty = false;
        }
        return isEmpty;
    }

    /**
     * Creates the four tables only where they do not already exist, so calling it over existing
     * tables leaves them and their rows in place.
     */
    public void createTables() {
        ChannelBeanDao.createTable(daoSession, true);
        ChannellistBeanDao.createTable(daoSession, true);
        ProgramBeanDao.createTable(daoSession, true);
        ChannellistOnlyBeanDao.createTable(daoSession,true);
    }

    /**
     * Finds today's program on channel row pid whose span contains the current local time, by
     * comparing SQLite time() text with the stored start time. The match is marked with curState
     * 2; when nothing matches, the callback gets null.
     */
    public Subscription loadCurrentProgram(final Long pid, final ValueCallback<ProgramBean> callback) {
        try {
            QueryBuilder<ProgramBean> qb = daoManager.getProgramBeanDao().queryBuilder();
            String nowDate = DateFormatter.formatYearMonthDay(new Date());
            String strCondition1 = "time('now', 'localtime') >= " + ProgramBeanDao.Properties.Starttime.columnName;
            String strCondition2 = "time('now', 'localtime') <= time(" + ProgramBeanDao.Properties.Starttime.columnName +
                    ", '+' || " + ProgramBeanDao.Properties.Duration.columnName + " || ' seconds')";
            qb.where(ProgramBeanDao.Properties.Startdate.eq(nowDate),
                    ProgramBeanDao.Properties.ChannelPKId.eq(pid),
                    new WhereCondition.StringCondition(strCondition1),
                    new WhereCondition.StringCondition(strCondition2));

            return qb.limit(1).rx().list().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
                if (callback != null) {
                    if (list.isEmpty()) {
                        callback.accept(null);
                    } else {
                        ProgramBean bean = list.get(0);
                        bean.curState = 2;
                        callback.accept(bean);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Invalid arguments return null at once, and the callback is never called. The single result
     * gets its display state off the main thread, and the callback receives null when no program
     * follows.
     */
    public Subscription loadNextProgram(Long pid, String playDate, Long programId, ValueCallback<ProgramBean> callback) {
        if (pid == null || pid < 0 || playDate == null || (programId != null && programId < 0)) {
            return null;
        }
        try {
            QueryBuilder<ProgramBean> qb = daoManager.getProgramBeanDao().queryBuilder();
            // With programId null, the query takes the earliest program on playDate that starts
            // after the current local time. Otherwise it takes the earliest one starting after the
            // start time of the program with that id, read by a subquery. The comparison is
            // strict, so programs with the same start time are skipped.
            String strCondition = programId == null ? "time('now', 'localtime') < " + ProgramBeanDao.Properties.Starttime.columnName :
                    "(select " + ProgramBeanDao.Properties.Starttime.columnName + " from PROGRAM_BEAN where "
                            + ProgramBeanDao.Properties.Id.columnName +
                            " = " + programId + ") < " + ProgramBeanDao.Properties.Starttime.columnName;
            qb.where(ProgramBeanDao.Properties.ChannelPKId.eq(pid), ProgramBeanDao.Properties.Startdate.eq(playDate), new WhereCondition.StringCondition(strCondition));
            qb.orderAsc(ProgramBeanDao.Properties.Starttime);
            return qb.limit(1).rx().list().map(list -> {
                ProgramBean bean = null;
                if (!list.isEmpty()) {
                    bean = list.get(0);
                    List<ReservationBean> reservations = DbManager.getInstance().getLiveRepository().getUpcomingReservations();
                    updateProgramState(reservations, bean);
                }
                return bean;
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
                if (callback != null) {
                    callback.accept(bean);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The default channel is the channel row with the lowest id. After saveAll, that is the first
     * channel of the first group that has channels.
     */
    public Subscription loadDefaultChannel(final ValueCallback<ChannellistBean> callback) {
        try {
            QueryBuilder<ChannellistBean> query = daoManager.getChannellistDao().queryBuilder();
            query.orderAsc(ChannellistBeanDao.Properties.Id);
            return query.limit(1).rx().list().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
                if (callback != null) {
                    if (list.isEmpty()) {
                        callback.accept(null);
                    } else {
                        callback.accept(list.get(0));
                    }
                }
            });
        } catch (Exception e) {
            AppLogger.logError("获取首次默认播放直播频道 " + " queryDefaultChannel error");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Loads one channel row by primary key through the rx DAO and passes the result on on the main
     * thread.
     */
    public Subscription loadChannelByKey(Long pid, final ValueCallback<ChannellistBean> callback) {
        try {
            return daoManager.getChannellistDao().rx().load(pid).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ChannellistBean>() {
                public void call(ChannellistBean channellistBean) {
                    if (callback != null) {
                        callback.accept(channellistBean);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * When a channel id appears in several groups, the first row of the unordered query result is
     * used.
     */
    public Subscription loadChannelByChannelId(String channelId, final ValueCallback<ChannellistBean> callback) {
        try {
            QueryBuilder<ChannellistBean> query = daoManager.getChannellistDao().queryBuilder();
            query.where(ChannellistBeanDao.Properties.ChannelId.eq(channelId), new WhereCondition[0]);
            return query.rx().list().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
                if (callback != null) {
                    if (list.isEmpty()) {
                        callback.accept(null);
                    } else {
                        callback.accept(list.get(0));
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Steps forward in channel row order. The deduplicated table maps the channel id to the id of
     * its first occurrence; then every channel row with a larger id is read in ascending order,
     * filtered, and the first survivor is returned. Example: if the channel's first row has id 3,
     * row 4 fails the filter and row 5 passes, row 5 is returned. There is no wrap-around: past
     * the last eligible row the callback gets null.
     */
    public Subscription loadNextChannel(String currentChannelId, final ValueCallback<ChannellistBean> callback) {
        AppLogger.debug("queryNextChannelById");
        try {
            QueryBuilder<ChannellistOnlyBean> qb = daoManager.getChannellistOnlyDao().queryBuilder();
            qb.where(ChannellistOnlyBeanDao.Properties.ChannelId.eq(currentChannelId), new WhereCondition[0]);
            return qb.rx().list().flatMap(new Func1<List<ChannellistOnlyBean>, Observable<List<ChannellistBean>>>() {
                public Observable<List<ChannellistBean>> call(List<ChannellistOnlyBean> channelList) {
                    // An unknown channel id leaves -1 here. Every saved row then has a larger id,
                    // and the first eligible row overall is returned.
                    Long channellistId = -1L;
                    if (channelList != null && channelList.size() > 0) {
                        channellistId = channelList.get(0).getId();
                    }

                    QueryBuilder<ChannellistBean> qb = daoManager.getChannellistDao().queryBuilder();
                    qb.where(ChannellistBeanDao.Properties.Id.gt(channellistId), new WhereCondition[0]);
                    qb.orderAsc(ChannellistBeanDao.Properties.Id);
                    return qb.rx().list();
                }
            }).flatMap(new Func1<List<ChannellistBean>, Observable<List<ChannellistBean>>>() {
                public Observable<List<ChannellistBean>> call(List<ChannellistBean> list) {
                    List<ChannellistBean> result = new ArrayList<>();
                    if (list != null && list.size() > 0) {
                        for (ChannellistBean bean : list) {
                            // Only rows of the group with row id 1, which is the first group
                            // saveAll numbers, or rows flagged as area are eligible.
                            if (bean.getPId() == 1 || bean.isArea()) {
                                result.add(bean);
                            }
                        }
                    }
                    return Observable.just(result);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
                if (callback != null) {
                    if (list.isEmpty()) {
                        callback.accept(null);
                    } else {
                        callback.accept(list.get(0));
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Mirror of loadNextChannel: it reads rows with a smaller id, still in ascending order, and
     * returns the last survivor, which is the nearest eligible row below. Example: from id 5, with
     * rows 1, 2 and 4 eligible, row 4 is returned.
     */
    public Subscription loadPreviousChannel(String currentChannelId, final ValueCallback<ChannellistBean> callback) {
        AppLogger.debug("queryPreviousChannelById");
        try {
            QueryBuilder<ChannellistOnlyBean> qb = daoManager.getChannellistOnlyDao().queryBuilder();
            qb.where(ChannellistOnlyBeanDao.Properties.ChannelId.eq(currentChannelId), new WhereCondition[0]);
            return qb.rx().list().flatMap(new Func1<List<ChannellistOnlyBean>, Observable<List<ChannellistBean>>>() {
                public Observable<List<ChannellistBean>> call(List<ChannellistOnlyBean> channelList) {
                    // An unknown channel id leaves -1 here. No id assigned by saveAll is smaller,
                    // so the callback gets null.
                    Long channelId = -1L;
                    if (channelList != null && channelList.size() > 0) {
                        channelId = channelList.get(0).getId();
                    }
                    QueryBuilder<ChannellistBean> qb = daoManager.getChannellistDao().queryBuilder();
                    qb.where(ChannellistBeanDao.Properties.Id.lt(channelId), new WhereCondition[0]);
                    qb.orderAsc(ChannellistBeanDao.Properties.Id);
                    return qb.rx().list();
                }
            }).flatMap(new Func1<List<ChannellistBean>, Observable<List<ChannellistBean>>>() {
                public Observable<List<ChannellistBean>> call(List<ChannellistBean> list) {
                    List<ChannellistBean> result = new ArrayList<>();
                    if (list != null && list.size() > 0) {
                        for (ChannellistBean bean : list) {
                            if (bean.getPId() == 1 || bean.isArea()) {
                                result.add(bean);
                            }
                        }
                    }

                    return Observable.just(result);
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
                if (callback != null) {
                    if (list.isEmpty()) {
                        callback.accept(null);
                    } else {
                        // The last element of an ascending list is the closest id below the
                        // current one.
                        callback.accept(list.get(list.size() - 1));
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same query as loadChannelByChannelId: the first row for the channel id, or null when there
     * is none.
     */
    public Subscription loadFirstChannelByChannelId(String id, final ValueCallback<ChannellistBean> callback) {
        try {
            QueryBuilder<ChannellistBean> query = daoManager.getChannellistDao().queryBuilder();
            query.where(ChannellistBeanDao.Properties.ChannelId.eq(id), new WhereCondition[0]);
            return query.rx().list().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
                if (callback != null) {
                    if (list.isEmpty()) {
                        callback.accept(null);
                    } else {
                        callback.accept(list.get(0));
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Matches on the channel number text. When several groups share a number, the first returned
     * row wins; no match gives null.
     */
    public Subscription loadChannelByNumber(String number, final ValueCallback<ChannellistBean> callback) {
        try {
            QueryBuilder<ChannellistBean> query = daoManager.getChannellistDao().queryBuilder();
            query.where(ChannellistBeanDao.Properties.Number.eq(number), new WhereCondition[0]);
            return query.rx().list().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
                if (callback != null) {
                    if (list.isEmpty()) {
                        callback.accept(null);
                    } else {
                        callback.accept(list.get(0));
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Loads one program by primary key and hands it over on the main thread.
     */
    public Subscription loadProgramByKey(Long id, final ValueCallback<ProgramBean> callback) {
        try {
            return daoManager.getProgramBeanDao().rx().load(id).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ProgramBean>() {
                public void call(ProgramBean programBean) {
                    if (callback != null) {
                        callback.accept(programBean);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Resolves a channel row's parent group. The subquery reads the PId of the CHANNELLIST_BEAN
     * row with id cId, and the outer query returns the group whose id equals that value, or null
     * if either step finds nothing.
     */
    private Subscription loadChannelByChannellistKey(Long cId, final ValueCallback<ChannelBean> callback) {
        try {
            QueryBuilder<ChannelBean> query = daoManager.getChannelDao().queryBuilder();
            String condition = ChannelBeanDao.Properties.Id.columnName +
                    " = (select " + ChannellistBeanDao.Properties.PId.columnName + " from CHANNELLIST_BEAN" +
                    " where " + ChannellistBeanDao.Properties.Id.columnName + " = " + cId + ")";
            query.where(new WhereCondition.StringCondition(condition), new WhereCondition[0]);
            return query.rx().list().observeOn(AndroidSchedulers.mainThread()).subscribe(list -> {
                if (callback != null) {
                    if (list.isEmpty()) {
                        callback.accept(null);
                    } else {
                        callback.accept(list.get(0));
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Stores the channel's group classid and its channel id in ConfigPrefs, asynchronously and
     * only together. Nothing is written for a null bean or when the group cannot be found. The
     * private lookup is reached through the repository returned by DbManager's
     * getCollectionRepository.
     */
    public static void saveCurrentChannel(ChannellistBean channellistBean) {
        if (channellistBean != null) {
            DbManager.getInstance().getCollectionRepository().loadChannelByChannellistKey(channellistBean.getId(), channelBean -> {
                if (channelBean != null) {
                    ConfigPrefs.getInstance().putString("channel_chassid", channelBean.getClassid());
                    ConfigPrefs.getInstance().putString("channel_list_channelcode", channellistBean.getChannelId());
                }
            });
        }
    }

}
