/*
 * Adds nothing to Pod; it serves only as a separate type.
 */
package com.spring.model;

public class PodSearchTopCategories extends Pod {
}
