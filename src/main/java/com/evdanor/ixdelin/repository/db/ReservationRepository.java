/*
 * Stores reservations in a greenDAO table. Inserts and programcode-based deletes go through Rx.
 * Two queries select rows whose start is later than the current local date and time:
 * getUpcomingReservations runs synchronously, and loadUpcomingReservations runs on the io
 * scheduler and delivers on the main thread.
 */
package com.evdanor.ixdelin.repository.db;

import android.text.TextUtils;

import com.evdanor.ixdelin.common.callback.ValueCallback;
import com.evdanor.ixdelin.entity.ReservationBean;

import org.greenrobot.greendao.database.Database;

import rx.Observable;
import rx.Subscription;

import java.util.List;

public class ReservationRepository {
    private final DaoSession sessionHolder;
    private final Database database;

    /**
     * Package-private, so only code in this package can construct it.
     */
    ReservationRepository(Database database, DaoSession sessionHolder) {
        this.database = database;
        this.sessionHolder = sessionHolder;
    }

    public void saveReservation(ReservationBean reservation) {
        sessionHolder.getReservationBeanDao().rx().insert(reservation).subscribe(t -> {
        });
    }

    public void deleteReservation(final ReservationBean bean) {
        // A null bean or an empty programcode does nothing; otherwise the delete runs on the io
        // scheduler.
        if (bean != null && !TextUtils.isEmpty(bean.getProgramcode())) {
            Observable.just(bean).subscribeOn(rx.schedulers.Schedulers.io()).subscribe(t -> {
                // quotes are doubled so the code stays a single SQL string literal
                database.execSQL("delete from RESERVATION_BEAN where " +
                                   ReservationBeanDao.Properties.Programcode.columnName + " = '" +
                                   t.getProgramcode().replace("'", "''") + "';");
            });
        }
    }

    public void clearReservations() {
        sessionHolder.getReservationBeanDao().rx().deleteAll();
    }

    public List<ReservationBean> getUpcomingReservations() {
        // queryRaw appends this text after the table's SELECT, so it has to begin with WHERE. A
        // row is upcoming when its Startdate, compared as a yyyy-MM-dd string, is after today, or
        // is today with an HH:MM start strictly later than now. At 14:30, a row today at 15:00 is
        // kept and one at 14:30 is not.
        String queryString =
                "WHERE (" + ReservationBeanDao.Properties.Startdate.columnName + " > strftime('%Y-%m-%d', " +
                        "'now', 'localtime') OR (" + ReservationBeanDao.Properties.Startdate.columnName +
                        " = strftime('%Y-%m-%d', 'now', 'localtime') AND strftime('%H:%M', " +
                        ReservationBeanDao.Properties.Starttime.columnName +
                        ") > strftime('%H:%M', 'now', 'localtime')));";

        // Runs on the calling thread.
        List<ReservationBean> reservationList = sessionHolder.getReservationBeanDao().queryRaw(queryString);

        return reservationList;
    }

    public Subscription loadUpcomingReservations(final ValueCallback<List<ReservationBean>> cb) {
        Subscription disposable = null;
        try {
            // The empty string only triggers the chain, so that the query inside map runs on the
            // io scheduler; the resulting list then goes to cb on the main thread.
            disposable = Observable.just("").map(t -> {
                // Same rule as getUpcomingReservations, except that today is formatted as
                // yyyyMMdd, so Startdate is matched against compact digits here.
                String queryString =
                        "WHERE (" + ReservationBeanDao.Properties.Startdate.columnName + " > strftime" +
                                "('%Y%m%d', 'now', 'localtime') OR (" + ReservationBeanDao.Properties.Startdate.columnName +
                                " = strftime('%Y%m%d', 'now', 'localtime') AND strftime('%H:%M', " +
                                ReservationBeanDao.Properties.Starttime.columnName +
                                ") > strftime('%H:%M', 'now', 'localtime')));";

                List<ReservationBean> reservationList =
                        sessionHolder.getReservationBeanDao().queryRaw(queryString);
                return reservationList;
            }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(newList -> {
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
