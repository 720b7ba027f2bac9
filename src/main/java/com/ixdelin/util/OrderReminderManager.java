/*
 * Singleton that turns order reminder records into exact wake-up alarms, each opening
 * OrderRemindDialogActivity with the record attached. resetReminders cancels the alarms tracked in
 * memory, clears stored reservations, then schedules each record. The alarm time depends on the
 * record's type and its overTime parsed as yyyy-MM-dd HH:mm:ss. Each alarm's PendingIntent is kept
 * in a map keyed by its request code so cancelAll can find it.
 */
package com.ixdelin.util;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evdanor.ixdelin.activity.OrderRemindDialogActivity;
import com.evdanor.ixdelin.entity.OrderRemindBean;
import com.evdanor.ixdelin.repository.db.DbManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderReminderManager {

    @SuppressLint("StaticFieldLeak")
    private static volatile OrderReminderManager instance;
    private final Context context;
    private AlarmManager alarmManager;
    /**
     * Lives in memory only, so alarms set by an earlier process are not in it and cancelAll cannot
     * reach them.
     */
    private Map<String, PendingIntent> pendingIntents;

    /**
     * Starts at 273 and is raised before each use, so the first alarm uses 274. The counter is
     * never reset, so each alarm in this process gets its own PendingIntent and none overwrite
     * another.
     */
    private int requestCode = 0b100010001;

    private OrderReminderManager(Context context) {
        this.context = context;
        this.pendingIntents = new HashMap<>();
        this.alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public static OrderReminderManager getInstance() {
        if (instance == null) {
            synchronized (OrderReminderManager.class) {
                if (instance == null) {
                    instance = new OrderReminderManager(DisplayUtil.getAppContext());
                }
            }
        }
        return instance;
    }




    /**
     * Records with a null or empty overTime, or one that does not parse, are skipped.
     */
    private void scheduleReminder(OrderRemindBean reminder) {
        //如果是包月订单，或者是电影券
            if (reminder == null || TextUtils.isEmpty(reminder.overTime)) {
                return;
            }

            //传进去的日期可能已经过期了，表示有过期的或者单点的电影券。 还有就是未过期的电影券
            Date reminderDate = parseOverTime(reminder.overTime);
            if (reminderDate == null) {
                return;
            }

            // Type 2 in the past day fires 5 s from now, and a future one fires one day early. For
            // example, an overTime three days ahead fires two days ahead, and one six hours past
            // fires at now+5000 ms. An overTime more than a day past gets no alarm.
            if (reminder.type == 2) {
                //如果是电影券的话时间要修改为提前一天！
                //如果时间过期了,表示单点的电影票过期电影券。提前一天进行提醒。

                AppLogger.debug("order,当前为观影券 ，时间存入时间的date好毫秒 ："+reminderDate.getTime());

                long originalTime=reminderDate.getTime();

                if(reminderDate.getTime()+86400000L>=System.currentTimeMillis()&&reminderDate.getTime()<=System.currentTimeMillis()){
                    reminderDate.setTime(System.currentTimeMillis()+5000);
                    scheduleAlarm(reminder,reminderDate);
                    AppLogger.debug("order, 启动观影券的定时器，这是已经到了提醒日期，但还没有过失效日期的情况");
                }else if(reminderDate.getTime()>System.currentTimeMillis()){
                     reminderDate.setTime(originalTime-1000*60*60*24);
                    scheduleAlarm(reminder,reminderDate);
                    AppLogger.debug("order, 启动观影券的定时器，原时间为为："+originalTime);
                    AppLogger.debug("order, 启动观影券的定时器，提醒时间为："+(originalTime-1000*60*60*24));
                }else{
                    AppLogger.debug("order, 此观影券已经过了时间了！！");
                }

            } else if (reminder.type == 1 ) {
                //是包月订单
                //如果是包月未过期，进行提醒
                if(System.currentTimeMillis()<=reminderDate.getTime()){
                    AppLogger.debug("order,当前为产品包,提醒时间为 ："+reminderDate.getTime());
                    scheduleAlarm(reminder,reminderDate);

                }else{
                    reminderDate.setTime(System.currentTimeMillis()+5000);
                    scheduleAlarm(reminder,reminderDate);
                    AppLogger.debug("order,这是已过期的包月订单，进行提醒");
                }
            } else if (reminder.type == 0) {

            }

    }


    /**
     * RTC_WAKEUP takes wall-clock milliseconds and wakes the device. The record goes in the "data"
     * extra, so OrderRemindBean must be Serializable or Parcelable.
     */
    private void scheduleAlarm(OrderRemindBean reminder, Date reminderDate) {
        Intent alarmIntent = new Intent(context, OrderRemindDialogActivity.class);
        alarmIntent.putExtra("data",reminder);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, ++requestCode, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, reminderDate.getTime(), pendingIntent);
        pendingIntents.put(String.valueOf(requestCode), pendingIntent);
    }

    /**
     * Uses the default time zone and returns null on a ParseException, which the caller treats as
     * "skip".
     */
    private Date parseOverTime(String overTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(overTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }



    // 取消所有提醒
    public void cancelAll() {
        // Cancels every tracked alarm, empties the map, then clears reservations in the live
        // repository.
        for (Map.Entry<String, PendingIntent> entry : pendingIntents.entrySet()) {
            PendingIntent pendingIntent = entry.getValue();
            if (pendingIntent != null) {
                alarmManager.cancel(pendingIntent);
            }
        }
        pendingIntents.clear();
        //清除已保存的提醒
        DbManager.getInstance().getLiveRepository().clearReservations();
    }

    public void resetReminders(List<OrderRemindBean> newReminders) {
        // A null or empty list returns early, leaving existing alarms and stored reservations in
        // place.
        if(newReminders==null||newReminders.size()==0)return;
        cancelAll();
        for (OrderRemindBean reminder : newReminders) {
            scheduleReminder(reminder);
        }
    }
}
