// Stands in for ProGuard's short name of GsonBuilder, handing on to the real com.google.gson.GsonBuilder.
package com.google.a;

import com.google.a.a.c;
import com.google.a.b.s;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class r {

   /** The excluder; its strategies are read when a() builds. */
   public s a = new s();

   private final GsonBuilder builder = new GsonBuilder();

   /** registerTypeAdapter; a v is handed on as a real JsonDeserializer. */
   public r a(Type type, Object typeAdapter) {
      if (typeAdapter instanceof v) {
         final v<?> deserializer = (v<?>) typeAdapter;
         builder.registerTypeAdapter(type, new JsonDeserializer<Object>() {
            @Override
            public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
               return deserializer.deserialize(new w(json), typeOfT, new u(context));
            }
         });
      } else {
         builder.registerTypeAdapter(type, typeAdapter);
      }
      return this;
   }

   /** create */
   public k a() {
      // The real Gson reads only its own @SerializedName; the short-named one is read here.
      builder.setFieldNamingStrategy(new FieldNamingStrategy() {
         @Override
         public String translateName(Field field) {
            final c name = field.getAnnotation(c.class);
            return name != null ? name.a() : field.getName();
         }
      });
      for (final b_2 strategy : a.f) {
         builder.addSerializationExclusionStrategy(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes attributes) {
               try {
                  return strategy.a(new c_2(attributes.getDeclaringClass().getDeclaredField(attributes.getName())));
               } catch (NoSuchFieldException e) {
                  return false;
               }
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
               return false;
            }
         });
      }
      builder.registerTypeAdapterFactory(new TreeMapFactory());
      return new k(builder.create());
   }

   /**
    * JSON objects read into Map&lt;String, Object&gt; fields come back as com.google.a.b.w, nested
    * ones too, with numbers as Double, as the code's instanceof checks expect.
    */
   private static final class TreeMapFactory implements TypeAdapterFactory {
      @Override
      public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
         final Class<? super T> raw = type.getRawType();
         if (!Map.class.isAssignableFrom(raw) || !raw.isAssignableFrom(com.google.a.b.w.class)) {
            return null;
         }
         if (type.getType() instanceof ParameterizedType) {
            final Type[] args = ((ParameterizedType) type.getType()).getActualTypeArguments();
            if ((args[0] != String.class && args[0] != Object.class) || args[1] != Object.class) {
               return null;
            }
         }
         final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
         final TypeAdapter<JsonElement> trees = gson.getAdapter(JsonElement.class);
         return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
               delegate.write(out, value);
            }

            @Override
            @SuppressWarnings("unchecked")
            public T read(JsonReader in) throws IOException {
               final JsonElement tree = trees.read(in);
               return tree.isJsonObject() ? (T) toValue(tree) : delegate.fromJsonTree(tree);
            }
         };
      }

      private static Object toValue(JsonElement element) {
         if (element.isJsonNull()) {
            return null;
         }
         if (element.isJsonObject()) {
            final com.google.a.b.w<String, Object> map = new com.google.a.b.w<String, Object>();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
               map.put(entry.getKey(), toValue(entry.getValue()));
            }
            return map;
         }
         if (element.isJsonArray()) {
            final List<Object> list = new ArrayList<Object>();
            for (JsonElement item : element.getAsJsonArray()) {
               list.add(toValue(item));
            }
            return list;
         }
         final JsonPrimitive primitive = element.getAsJsonPrimitive();
         if (primitive.isBoolean()) {
            return primitive.getAsBoolean();
         }
         return primitive.isNumber() ? (Object) primitive.getAsDouble() : primitive.getAsString();
      }
   }
}
