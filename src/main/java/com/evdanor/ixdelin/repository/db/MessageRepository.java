/*
 * Keeps pushed system messages in a local greenDAO table. saveMessages inserts a batch and then
 * trims the table to the newest maxMessages rows by PushTime. The two load methods read rows from
 * the last historyMonths months through Rx and hand them to a ValueCallback on the Android main
 * thread. markMessageRead, deleteMessages and markAllRead run synchronously on the caller's
 * thread. Time bounds are compared as yyyy-MM-dd HH:mm:ss strings, which sort in the same order as
 * the times they encode, and a load returns a null Subscription when query setup throws.
 */
package com.evdanor.ixdelin.repository.db;

import com.evdanor.ixdelin.common.callback.ValueCallback;
import com.evdanor.ixdelin.entity.MsgDbBean;
import com.ixdelin.util.AppLogger;

import rx.Subscription;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class MessageRepository {

    /**
     * Cap on the rows saveMessages keeps and on the rows loadMessages returns.
     */
    private final int maxMessages = 100;
    /**
     * Width of the PushTime window used by both load methods, counted back from the current time.
     */
    private final int historyMonths = 6;
    private final DaoSession sessionHolder;
    private final Database database;

    public MessageRepository(Database database, DaoSession sessionHolder) {
        this.sessionHolder = sessionHolder;
        this.database = database;
    }

    /**
     * Each insert has its own try, so a failing row is printed and skipped while the rest still go
     * in. A null list does nothing, not even pruning.
     */
    public void saveMessages(List<MsgDbBean> messages) {
        AppLogger.debug("mqtt,将系统消息存入本地数据库");
        if (messages != null) {
            try {
                for (MsgDbBean item : messages) {
                    try {
                        sessionHolder.getMsgDbBeanDao().insert(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //仅保留最新的100条信息
                QueryBuilder<MsgDbBean> queryBuilder = sessionHolder.getMsgDbBeanDao().queryBuilder()
                                                         .orderDesc(MsgDbBeanDao.Properties.PushTime);
                // Rows come newest first, so every index from maxMessages onward is surplus. With
                // 130 rows, indices 100 to 129 are deleted and the 100 most recent remain.
                List<MsgDbBean> messageList = queryBuilder.list();
                if (messageList.size() > maxMessages) {
                    for (int j = maxMessages; j < messageList.size(); j++) {
                        sessionHolder.getMsgDbBeanDao().delete(messageList.get(j));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Builds a list that starts with 全部, followed by each distinct ClassName found among at most
     * seven rows inside the time window. The callback therefore gets at most eight entries, on the
     * main thread.
     */
    public Subscription loadClassNames(ValueCallback<List<String>> callback) {
        Subscription disposable = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            String nowTime = sdf.format(new Date());
            Calendar calendarBefore = Calendar.getInstance();
            // Calendar clamps the day when the target month is shorter: the 31st moved back six
            // months into a 30-day month lands on the 30th.
            calendarBefore.add(Calendar.MONTH, -historyMonths);
            String beforeTime = sdf.format(calendarBefore.getTime());

            QueryBuilder<MsgDbBean> queryBuilder =
                    sessionHolder.getMsgDbBeanDao().queryBuilder()
                                 .where(MsgDbBeanDao.Properties.PushTime.between(beforeTime, nowTime))
                                 .limit(7);
            List<String> classNames = new ArrayList<>();
            classNames.add("全部");
            disposable = queryBuilder.rx().list().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(t -> {
                if (t != null) {
                    // Distinctness is kept with contains, so the first occurrence of a class name
                    // fixes its position in the list.
                    for (int i = 0; i < queryBuilder.list().size(); i++) {
                        String className = queryBuilder.list().get(i).ClassName;
                        if (!classNames.contains(className)) {
                            classNames.add(className);
                        }
                    }
                }
                callback.accept(classNames);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return disposable;
    }


    /**
     * Writes only when a row with the same id is stored. The caller's own object is set read and
     * written back, so all of its other fields also overwrite the stored row.
     */
    public void markMessageRead(MsgDbBean msgDbBean) {
        if (msgDbBean != null && msgDbBean.getId() != null) {
            QueryBuilder<MsgDbBean> queryBuilder = sessionHolder.getMsgDbBeanDao().queryBuilder()
                                                     .where(MsgDbBeanDao.Properties.Id.eq(msgDbBean.getId()));
            if (queryBuilder.list().size() != 0) {
                msgDbBean.setIsRead(true);
                sessionHolder.getMsgDbBeanDao().update(msgDbBean);
            }
        }
    }

    /**
     * Deletes each entity by its key; a null or empty list does nothing.
     */
    public void deleteMessages(List<MsgDbBean> checkedList) {
        if (checkedList != null) {
            if (checkedList.size() > 0) {
                for (int i = 0; i < checkedList.size(); i++) {
                    sessionHolder.getMsgDbBeanDao().delete(checkedList.get(i));
                }
            }
        }
    }

    /**
     * Updates only the entries that are still unread. It returns the same list instance, now with
     * every entry marked read.
     */
    public List<MsgDbBean> markAllRead(List<MsgDbBean> allList) {
        if (allList != null) {
            if (allList.size() > 0) {
                for (int i = 0; i < allList.size(); i++) {
                    if (allList.get(i).getIsRead() == false) {

                        allList.get(i).setIsRead(true);
                        sessionHolder.getMsgDbBeanDao().update(allList.get(i));
                    }
                }
            }
        }
        return allList;
    }

    /**
     * offset is not applied to the query; it only picks the branch. offset 0 with 全部 reads across
     * all classes, and any other pair filters on ClassName equal to className. Either way at most
     * maxMessages rows come back, newest first, and an empty result reaches the callback as null.
     * className must be non-null.
     */
    public Subscription loadMessages(String className, int offset,
                          final ValueCallback<List<MsgDbBean>> callback) {

        Subscription disposable = null;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            String nowTime = sdf.format(new Date());
            Calendar calendarBefore = Calendar.getInstance();
            calendarBefore.add(Calendar.MONTH, -historyMonths);
            String beforeTime = sdf.format(calendarBefore.getTime());


            QueryBuilder<MsgDbBean> queryBuilder = null;

            if (offset == 0 && className.equals("全部")) {
                queryBuilder =
                        sessionHolder.getMsgDbBeanDao().queryBuilder().where(
                                MsgDbBeanDao.Properties.PushTime.between(beforeTime, nowTime))
                                     .orderDesc(MsgDbBeanDao.Properties.PushTime).limit(maxMessages);
            } else {
                queryBuilder =
                        sessionHolder.getMsgDbBeanDao().queryBuilder()
                                     .where(MsgDbBeanDao.Properties.ClassName.eq(className))
                                     .where(MsgDbBeanDao.Properties.PushTime.between(beforeTime, nowTime))
                                     .orderDesc(MsgDbBeanDao.Properties.PushTime).limit(maxMessages);
            }

            // Results are delivered on the main thread; with a null callback they are dropped.
            disposable = queryBuilder.rx().list().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(t -> {
                if (t.isEmpty()) {
                    if (callback != null) {
                        callback.accept(null);
                    }
                } else if (callback != null) {
                    callback.accept(t);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return disposable;
    }


}
