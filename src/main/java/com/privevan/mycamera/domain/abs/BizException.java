package com.privevan.mycamera.domain.abs;

/**
 * A backend answer with a non-zero code; the message is the server's msg.
 */
public class BizException extends Exception {
    public BizException(String msg) {
        super(msg);
    }
}
