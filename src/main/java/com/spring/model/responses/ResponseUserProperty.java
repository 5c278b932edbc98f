package com.spring.model.responses;

import com.spring.model.UserProperty;

/**
 * The saved setting as answered by the server: {"key": ..., "value": ...}.
 */
public class ResponseUserProperty extends UserProperty {
}
