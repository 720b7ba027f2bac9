/*
 * Delete request for a user's collected items: the codes list, along with a liveType and an
 * isTypeAll flag.
 */
package com.evdanor.ixdelin.entity.request;

import com.evdanor.ixdelin.entity.base.BaseRequestParam;

import java.util.List;

public class CollectionDeleteParam extends BaseRequestParam {
    public String userId;
    public List<String> codes;
    public int liveType;
    public boolean isTypeAll;
}
