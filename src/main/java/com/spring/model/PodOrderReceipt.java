/*
 * Inherits everything from PodOrderDetailsProduct and adds nothing but a distinct runtime type.
 */
package com.spring.model;

public class PodOrderReceipt extends PodOrderDetailsProduct {

}
