package com.valsaro.tmoid.sdk.impl.store;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import javax.annotation.ParametersAreNonnullByDefault;

import org.immutables.value.Generated;

@Generated(from = "com.valsaro.tmoid.sdk.impl.store", generator = "Gsons")
@ParametersAreNonnullByDefault
public final class GsonAdaptersUUIDInfo implements TypeAdapterFactory {
  @SuppressWarnings("unchecked") // safe because types are checked
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (UUIDInfoTypeAdapter.adapts(type)) return (TypeAdapter<T>) new UUIDInfoTypeAdapter(gson);
    return null;
  }
  @Override
  public String toString() {
    return "GsonAdaptersUUIDInfo(UUIDInfo)";
  }
  @Generated(from = "UUIDInfo", generator = "Gsons")
  public static class UUIDInfoTypeAdapter extends TypeAdapter<UUIDInfo> {
    
    public UUIDInfoTypeAdapter(Gson gson) {
    }
    
    @SuppressWarnings("unused")
    public static boolean adapts(TypeToken<?> type) {
      return UUIDInfo.class == type.getRawType() || ImmutableUUIDInfo.class == type.getRawType();
    }
    
    @Override
    public UUIDInfo read(JsonReader in) throws IOException {
      return readUUIDInfo(in);
    }
    
    @Override
    public void write(JsonWriter out, UUIDInfo instance) throws IOException {
      if (instance == null) {
        out.nullValue();
      } else {
        writeUUIDInfo(out, instance);
      }
    }
    
    private void eachAttribute(
        JsonReader in,
        ImmutableUUIDInfo.Builder builder) throws IOException {
      String attributeName = in.nextName();
      switch (attributeName.charAt(0)) {
      case 'u':
        if ("uniqueID".equals(attributeName)) {
          readInUniqueID(in, builder);
          return;
        }
        break;
      default:
        break;
      }
      in.skipValue();
    }
    
    private UUIDInfo readUUIDInfo(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableUUIDInfo.Builder builder = ImmutableUUIDInfo.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }
    
    private void readInUniqueID(
        JsonReader in,
        ImmutableUUIDInfo.Builder builder) throws IOException {
      String uniqueID = in.nextString();
      builder.uniqueID(uniqueID);
    }
    
    private void writeUUIDInfo(JsonWriter out, UUIDInfo instance) throws IOException {
      out.beginObject();
      out.name("uniqueID");
      out.value(instance.uniqueID());
      out.endObject();
    }
  }
}
