/*
 * Holds one Result string. Both of its accessors are private, so no other class can call them.
 */
package com.spring.model.responses;

public class ResponseResultOkay {

    private String Result;

    private String getResultOkay() {
        return Result;
    }

    private void setResultOkay(String result) {
        Result = result;
    }
}
