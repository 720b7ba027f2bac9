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

import org.a.a.d.g;

public class MessageRepository {

    private final int maxMessages = 100;
    private final int historyMonths = 6;
    private final DaoSession sessionHolder;
    private final org.a.a.a.a_2 database;

    public MessageRepository(org.a.a.a.a_2 database, DaoSession sessionHolder) {
        this.sessionHolder = sessionHolder;
        this.database = database;
    }

    public void saveMessages(List<MsgDbBean> messages) {
        AppLogger.debug("mqtt,将系统消息存入本地数据库");
        if (messages != null) {
            try {
                for (MsgDbBean item : messages) {
                    try {
                        sessionHolder.getMsgDbBeanDao().d(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //仅保留最新的100条信息
                g<MsgDbBean> queryBuilder = sessionHolder.getMsgDbBeanDao().g()
                                                         .b(MsgDbBeanDao.Properties.PushTime);
                List<MsgDbBean> messageList = queryBuilder.c();
                if (messageList.size() > maxMessages) {
                    for (int j = maxMessages; j < messageList.size(); j++) {
                        sessionHolder.getMsgDbBeanDao().e(messageList.get(j));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public Subscription loadClassNames(ValueCallback<List<String>> callback) {
        Subscription disposable = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            String nowTime = sdf.format(new Date());
            Calendar calendarBefore = Calendar.getInstance();
            calendarBefore.add(Calendar.MONTH, -historyMonths);
            String beforeTime = sdf.format(calendarBefore.getTime());

            g<MsgDbBean> queryBuilder =
                    sessionHolder.getMsgDbBeanDao().g()
                                 .a(MsgDbBeanDao.Properties.PushTime.a(beforeTime, nowTime))
                                 .a(7);
            List<String> classNames = new ArrayList<>();
            classNames.add("全部");
            disposable = queryBuilder.d().a().a(rx.android.schedulers.AndroidSchedulers.mainThread()).b(t -> {
                if (t != null) {
                    for (int i = 0; i < queryBuilder.c().size(); i++) {
                        String className = queryBuilder.c().get(i).ClassName;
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


    public void markMessageRead(MsgDbBean msgDbBean) {
        if (msgDbBean != null && msgDbBean.getId() != null) {
            g<MsgDbBean> queryBuilder = sessionHolder.getMsgDbBeanDao().g()
                                                     .a(MsgDbBeanDao.Properties.Id.a(msgDbBean.getId()));
            if (queryBuilder.c().size() != 0) {
                msgDbBean.setIsRead(true);
                sessionHolder.getMsgDbBeanDao().h(msgDbBean);
            }
        }
    }

    public void deleteMessages(List<MsgDbBean> checkedList) {
        if (checkedList != null) {
            if (checkedList.size() > 0) {
                for (int i = 0; i < checkedList.size(); i++) {
                    sessionHolder.getMsgDbBeanDao().e(checkedList.get(i));
                }
            }
        }
    }

    public List<MsgDbBean> markAllRead(List<MsgDbBean> allList) {
        if (allList != null) {
            if (allList.size() > 0) {
                for (int i = 0; i < allList.size(); i++) {
                    if (allList.get(i).getIsRead() == false) {

                        allList.get(i).setIsRead(true);
                        sessionHolder.getMsgDbBeanDao().h(allList.get(i));
                    }
                }
            }
        }
        return allList;
    }

    public Subscription loadMessages(String className, int offset,
                          final ValueCallback<List<MsgDbBean>> callback) {

        Subscription disposable = null;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            String nowTime = sdf.format(new Date());
            Calendar calendarBefore = Calendar.getInstance();
            calendarBefore.add(Calendar.MONTH, -historyMonths);
            String beforeTime = sdf.format(calendarBefore.getTime());


            g<MsgDbBean> queryBuilder = null;

            if (offset == 0 && className.equals("全部")) {
                queryBuilder =
                        sessionHolder.getMsgDbBeanDao().g().a(
                                MsgDbBeanDao.Properties.PushTime.a(beforeTime, nowTime))
                                     .b(MsgDbBeanDao.Properties.PushTime).a(maxMessages);
            } else {
                queryBuilder =
                        sessionHolder.getMsgDbBeanDao().g()
                                     .a(MsgDbBeanDao.Properties.ClassName.a(className))
                                     .a(MsgDbBeanDao.Properties.PushTime.a(beforeTime, nowTime))
                                     .b(MsgDbBeanDao.Properties.PushTime).a(maxMessages);
            }

            disposable = queryBuilder.d().a().a(rx.android.schedulers.AndroidSchedulers.mainThread()).b(t -> {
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
