/*
 * Makes Gson reject a JSON null wherever a Collection type is read. For each collection type the
 * factory fetches a delegate adapter from a separate Gson built by
 * StrictTypeAdapter.typeSafeGsonBuilder and wraps it. Parsing goes through the null check first
 * and then to that delegate, while writing passes straight to the delegate.
 */
package com.dorrotro.android.client.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Collection;

public final class NullCheckCollectionAdapterFactory implements TypeAdapterFactory {

  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {

    Class<? super T> rawType = type.getRawType();
    if (!Collection.class.isAssignableFrom(rawType)) {
      // Returning null tells Gson this factory does not handle the type, so other factories are
      // asked.
      return null;
    }

    Gson tmpGson = StrictTypeAdapter.typeSafeGsonBuilder().create();

    TypeAdapter delegate = tmpGson.getAdapter(type);

    TypeAdapter<T> result = (TypeAdapter<T>) new Adapter(delegate);

    return result;
  }

  // Rejects a JSON null in place of a collection, otherwise delegates
  public static final class Adapter<E> extends TypeAdapter<Collection<E>> {

    public final TypeAdapter delegate;

    public Adapter(TypeAdapter delegate) {
      this.delegate = delegate;
    }

    public Collection<E> read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        throw new JsonParseException("null is not accepted for json collections");
      }
      return (Collection<E>) delegate.read(in);
    }

    public void write(JsonWriter out, Collection<E> value) throws IOException {
      delegate.write(out, value);
    }
  }
}
