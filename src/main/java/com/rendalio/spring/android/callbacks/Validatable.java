/*
 * Contract for an object that reports whether its current state is valid.
 */
package com.rendalio.spring.android.callbacks;

public interface Validatable {

    boolean isValid();

}
