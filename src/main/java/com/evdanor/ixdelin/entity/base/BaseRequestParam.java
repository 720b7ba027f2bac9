/*
 * Base for request parameter objects whose toString returns their JSON form, built with the shared
 * Gson from GsonProvider.
 */
package com.evdanor.ixdelin.entity.base;

import com.google.gson.Gson;
import com.evdanor.ixdelin.common.annotation.FieldMarker;
import com.evdanor.ixdelin.repository.gson.GsonProvider;

public class BaseRequestParam {

    @FieldMarker
    protected final Gson mGson = GsonProvider.getGson();

    @Override
    public String toString() {
        return mGson.toJson(this);
    }
}
