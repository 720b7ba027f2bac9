/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package com.evdanor.ixdelin.common.exception;

/**
 * 自定义异常
 */
public class AppException extends RuntimeException {
    public AppException(String errorMsg) {
        super(errorMsg);
    }

}
