package com.rendalio.spring.android.fragments;

/**
 * The status of an order as a list of pods from the path in its arguments, as AlertsFragment
 * shows them; image pods named order_status_ get side padding on this screen (PodImageFactory).
 */
public class OrderStatusFragment extends AlertsFragment {
}
