/*
 * Row holder that adds no fields to those RowHolder already has.
 */
package com.rendalio.spring.android.pods;

public final class EmptyHolder2 extends RowHolder  {
}
