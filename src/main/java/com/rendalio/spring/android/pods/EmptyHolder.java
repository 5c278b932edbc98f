/*
 * Row holder with no views of its own; it keeps only the inherited key.
 */
package com.rendalio.spring.android.pods;

public final class EmptyHolder extends RowHolder {
}
