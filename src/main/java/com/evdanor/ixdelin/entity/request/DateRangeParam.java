/*
 * Date-range request parameters, with a factory that builds a default range ending today.
 */
package com.evdanor.ixdelin.entity.request;

import android.text.format.DateUtils;

import com.evdanor.ixdelin.entity.base.BaseRequestParam;
import com.ixdelin.util.DateFormatter;

import java.util.Date;

public class DateRangeParam extends BaseRequestParam {

    public String startDate;
    public String endDate;
    public String districtNumber;

    /**
     * Builds the seven calendar days ending today; for example, a run on the 10th gives a start on
     * the 4th and an end on the 10th. Both dates are formatted by
     * DateFormatter.formatYearMonthDay, and districtNumber stays null.
     */
    public static DateRangeParam initDefault() {
        DateRangeParam dateRange = new DateRangeParam();

        // Subtracts six full 24-hour days from the current time.
        long time = System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS * 6;
        Date startDate = new Date(time);
        dateRange.startDate = DateFormatter.formatYearMonthDay(startDate);

        Date endDate = new Date();
        dateRange.endDate = DateFormatter.formatYearMonthDay(endDate);
        return dateRange;
    }
}
