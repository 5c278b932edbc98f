/*
 * Adds no members of its own; it only gives PodLabel a separate subtype.
 */
package com.spring.model;

public class PodUnderlineLabel extends PodLabel {
}
