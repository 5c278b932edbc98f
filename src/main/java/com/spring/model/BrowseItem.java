package com.spring.model;

/**
 * An entry of the browse response. No caller reads a member of it.
 */
public class BrowseItem extends ModelType {
}
