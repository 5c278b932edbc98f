// Stands in for the Facebook SDK Response (no member of it is read).
package com.facebook;

public class Response {

    Response() {
    }
}
