/*
 * Row holder with no views of its own beyond the inherited key.
 */
package com.rendalio.spring.android.pods;

public final class PlaceholderHolder extends RowHolder {
}
