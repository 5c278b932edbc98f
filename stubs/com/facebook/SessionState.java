// Stands in for the Facebook SDK SessionState.
package com.facebook;

public enum SessionState {
    OPENED,
    CLOSED_LOGIN_FAILED,
    CLOSED
}
