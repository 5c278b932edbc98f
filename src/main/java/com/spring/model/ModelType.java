/*
 * Empty abstract base extended by Cart, Config, Image, Order and Pagination.
 */
package com.spring.model;

public abstract class ModelType {
}
