// Stands in for Play services Api.Client: the client of one API.
package com.google.android.gms.common.api;

public interface g {
}
