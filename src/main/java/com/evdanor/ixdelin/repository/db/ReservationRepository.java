package com.evdanor.ixdelin.repository.db;

import android.text.TextUtils;

import com.evdanor.ixdelin.common.callback.ValueCallback;
import com.evdanor.ixdelin.entity.ReservationBean;

import rx.Observable;
import rx.Subscription;

import java.util.List;

public class ReservationRepository {
    private final DaoSession sessionHolder;
    private final org.a.a.a.a_2 database;

    ReservationRepository(org.a.a.a.a_2 database, DaoSession sessionHolder) {
        this.database = database;
        this.sessionHolder = sessionHolder;
    }

    public void saveReservation(ReservationBean reservation) {
        sessionHolder.getReservationBeanDao().i().b(reservation).b(t -> {
        });
    }

    public void deleteReservation(final ReservationBean bean) {
        if (bean != null && !TextUtils.isEmpty(bean.getProgramcode())) {
            Observable.a(bean).b(rx.schedulers.Schedulers.io()).b(t -> {
                // quotes are doubled so the code stays a single SQL string literal
                database.a("delete from RESERVATION_BEAN where " +
                                   ReservationBeanDao.Properties.Programcode.e + " = '" +
                                   t.getProgramcode().replace("'", "''") + "';");
            });
        }
    }

    public void clearReservations() {
        sessionHolder.getReservationBeanDao().i().b();
    }

    public List<ReservationBean> getUpcomingReservations() {
        String queryString =
                "WHERE " + ReservationBeanDao.Properties.Startdate.e + " >= strftime('%Y%m%d', " +
                        "'now', 'localtime') AND strftime('%H:%M', " +
                        ReservationBeanDao.Properties.Starttime.e +
                        ") > strftime('%H:%M', 'now', 'localtime');";

        List<ReservationBean> reservationList = sessionHolder.getReservationBeanDao().a(queryString);

        return reservationList;
    }

    public Subscription loadUpcomingReservations(final ValueCallback<List<ReservationBean>> cb) {
        Subscription disposable = null;
        try {
            disposable = Observable.a("").c(t -> {
                String queryString =
                        "WHERE " + ReservationBeanDao.Properties.Startdate.e + " >= strftime" +
                                "('%Y%m%d', 'now', 'localtime') AND strftime('%H:%M', " +
                                ReservationBeanDao.Properties.Starttime.e +
                                ") > strftime('%H:%M', 'now', 'localtime');";

                List<ReservationBean> reservationList =
                        sessionHolder.getReservationBeanDao().a(queryString);
                return reservationList;
            }).b(rx.schedulers.Schedulers.io()).a(rx.android.schedulers.AndroidSchedulers.mainThread()).b(newList -> {
                if (cb != null) {
                    cb.accept(newList);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        return disposable;
    }
}
