// Stands in for the obfuscated request bus com.c.a.c: the same bus as com.requests.core.EventBus.
package com.c.a;

public class c extends com.requests.core.EventBus {
}
