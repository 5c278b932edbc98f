// Stands in for ProGuard's short name of Gson's JsonDeserializer; com.google.a.r registers it with the real Gson.
package com.google.a;

import java.lang.reflect.Type;

public interface v<T> {

   T deserialize(w json, Type typeOfT, u context);
}
