/*
 * Response bean that adds integer type and intervals fields to the raw BaseBean status envelope.
 */
package com.evdanor.ixdelin.entity.log;

import com.evdanor.ixdelin.entity.base.BaseBean;

public class LogSetBean  extends BaseBean{
    public int type;
    public int intervals;
}
