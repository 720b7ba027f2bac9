/*
 * String codes "0" to "2", each naming one of three network operators.
 */
package com.zalronix.LogCollector.constants;

public interface Operator {
    String TELECOM = "0"; //电信
    String UNICOM = "1"; //联通
    String MOBILE = "2"; //移动
}
