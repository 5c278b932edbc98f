/*
 * Empty final class that declares no fields or methods.
 */
package com.rendalio.spring.android;

public final class Constants {
}
