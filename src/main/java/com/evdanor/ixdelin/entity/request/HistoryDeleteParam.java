/*
 * Delete request for play-history entries by programCodes, with a nullable Integer liveType and an
 * isTypeAll flag.
 */
package com.evdanor.ixdelin.entity.request;

import com.evdanor.ixdelin.entity.base.BaseRequestParam;

import java.util.List;

public class HistoryDeleteParam extends BaseRequestParam {
    public String userId;

    public Integer liveType;
    public List<String> programCodes;
    public boolean isTypeAll;
}
