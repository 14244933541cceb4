/*
 * Unchecked exception that carries the server's numeric result code next to its message. The code
 * is fixed when the exception is created.
 */
package com.solvano.common.res.http.exception;

/**
 * 服务器返回的错误
 */
public class ServerException extends RuntimeException {

    private final int code;

    public ServerException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
