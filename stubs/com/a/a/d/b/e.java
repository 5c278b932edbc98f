// Stands in for Glide 3's DiskCacheStrategy (obfuscated com.a.a.d.b.e); only the constant the app names.
package com.a.a.d.b;

public enum e {
    SOURCE
}
