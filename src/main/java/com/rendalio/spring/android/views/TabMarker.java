/*
 * Marker interface with no members; implementing it adds no methods.
 */
package com.rendalio.spring.android.views;

public abstract interface TabMarker
{
}
