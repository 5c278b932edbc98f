/*
 * Adds no fields to ModelType, so it stands for a reply with no payload of its own.
 */
package com.spring.model.responses;

import com.spring.model.ModelType;

public class ResponseEmpty extends ModelType {
}
