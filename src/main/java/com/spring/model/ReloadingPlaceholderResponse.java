package com.spring.model;

/**
 * Part of the product refinement config. No caller reads a member of it.
 */
public class ReloadingPlaceholderResponse extends ModelType {
}
