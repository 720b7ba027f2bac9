/*
 * Unchecked exception that keeps a service error code and message. The message is also passed to
 * super, so getMessage() and getErrorMessage() return the same text.
 */
package com.evdanor.ixdelin.common.exception;

/**
 * 接口返回的业务异常(状态码 + 提示信息)
 */
public class ApiException extends RuntimeException {
    /**
     * Boxed Integer, so the code may be null.
     */
    private final Integer errorCode;
    private final String errorMessage;

    public ApiException(Integer errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
