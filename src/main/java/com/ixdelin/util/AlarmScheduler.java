/*
 * Saves program reservations and sets an exact alarm that opens the reservation dialog when the
 * program starts. schedule writes the reservation to the repository before setting the alarm, and
 * cancel deletes it and cancels the alarm. restoreAll sets the alarms again for the upcoming
 * reservations read from the repository. The start time comes from parsing the stored date and
 * time text, and a start time already in the past gets no alarm.
 */
package com.ixdelin.util;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evdanor.ixdelin.activity.ReservationDialogActivity;
import com.evdanor.ixdelin.entity.ProgramBean;
import com.evdanor.ixdelin.entity.ReservationBean;
import com.evdanor.ixdelin.repository.db.DbManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 节目预约：保存预约并在节目开始时弹出预约提醒
 */
public class AlarmScheduler {

    @SuppressLint("StaticFieldLeak")
    private static volatile AlarmScheduler instance;
    /**
     * Comes from DisplayUtil.getAppContext() and is kept for the lifetime of the singleton, for
     * building intents and getting the AlarmManager.
     */
    private final Context context;
    private final AlarmManager alarmManager;

    private AlarmScheduler(Context context) {
        this.context = context;
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public static AlarmScheduler getInstance() {
        if (instance == null) {
            synchronized (AlarmScheduler.class) {
                if (instance == null) {
                    instance = new AlarmScheduler(DisplayUtil.getAppContext());
                }
            }
        }
        return instance;
    }

    /**
     * 预约节目
     */
    public void schedule(ProgramBean program) {
        // The reservation is saved even when its start time has passed; setAlarm then just skips
        // the alarm.
        ReservationBean reservation = toReservation(program);
        DbManager.getInstance().getLiveRepository().saveReservation(reservation);
        setAlarm(reservation);
    }

    /**
     * 取消预约
     */
    public void cancel(ProgramBean program) {
        ReservationBean reservation = toReservation(program);
        DbManager.getInstance().getLiveRepository().deleteReservation(reservation);
        // The intent rebuilt here has the same target activity and request code as the one
        // scheduled. PendingIntent matching ignores extras, so this finds and cancels the alarm
        // that is set.
        alarmManager.cancel(buildIntent(reservation));
    }

    /**
     * 重新设置所有未到时间的预约（开机后）
     */
    public void restoreAll() {
        try {
            List<ReservationBean> reservations = DbManager.getInstance().getLiveRepository().getUpcomingReservations();
            // A null list means there is nothing to restore. Any exception from the repository or
            // the alarm is logged rather than thrown.
            if (reservations == null) {
                return;
            }
            for (ReservationBean reservation : reservations) {
                setAlarm(reservation);
            }
        } catch (Exception e) {
            AppLogger.logError("reservation,恢复预约失败:" + e.getMessage());
        }
    }

    private ReservationBean toReservation(ProgramBean program) {
        // The reservation's first field is left null. The rest copy the program's code, channel,
        // duration, name, start time, start date and schedule id.
        return new ReservationBean(null, program.getProgramcode(), program.getChannelId(), program.getDuration(),
                program.getProgramname(), program.getStarttime(), program.getStartdate(), program.getScheduleid());
    }

    private void setAlarm(ReservationBean reservation) {
        long startMillis = parseStart(reservation);
        // parseStart returns -1 for input it cannot parse. Since -1 is always in the past, this
        // one check skips both past programs and unparsable times.
        if (startMillis <= System.currentTimeMillis()) {
            return;
        }
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, startMillis, buildIntent(reservation));
    }

    private PendingIntent buildIntent(ReservationBean reservation) {
        Intent intent = new Intent(context, ReservationDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("data", reservation);
        String code = reservation.getProgramcode();
        // The request code is the program code's hash, or 0 when the code is empty. With
        // FLAG_UPDATE_CURRENT, a second reservation with the same program code reuses this
        // PendingIntent and replaces its data.
        int requestCode = TextUtils.isEmpty(code) ? 0 : code.hashCode();
        return PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 开始时间：startdate(yyyyMMdd) + starttime(HHmmss)，分隔符忽略
     */
    private long parseStart(ReservationBean reservation) {
        // Everything except digits is removed, so time text "20:30" becomes "2030".
        String date = reservation.getStartdate() == null ? "" : reservation.getStartdate().replaceAll("[^0-9]", "");
        String time = reservation.getStarttime() == null ? "" : reservation.getStarttime().replaceAll("[^0-9]", "");
        if (date.length() < 8 || time.length() < 4) {
            return -1;
        }
        // A four-digit time has seconds "00" added, so "2030" becomes "203000". Only the first 8
        // date digits and the first 6 time digits are parsed, in the device's default time zone.
        if (time.length() == 4) {
            time = time + "00";
        }
        try {
            return new SimpleDateFormat("yyyyMMddHHmmss").parse(date.substring(0, 8) + time.substring(0, 6)).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
