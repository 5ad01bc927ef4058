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
public final class GsonAdaptersAppToWeb implements TypeAdapterFactory {
  @SuppressWarnings("unchecked") // safe because types are checked
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (AppToWebTypeAdapter.adapts(type)) return (TypeAdapter<T>) new AppToWebTypeAdapter(gson);
    return null;
  }
  @Override
  public String toString() {
    return "GsonAdaptersAppToWeb(AppToWeb)";
  }
  @Generated(from = "AppToWeb", generator = "Gsons")
  public static class AppToWebTypeAdapter extends TypeAdapter<AppToWeb> {
    
    public AppToWebTypeAdapter(Gson gson) {
    }
    
    @SuppressWarnings("unused")
    public static boolean adapts(TypeToken<?> type) {
      return AppToWeb.class == type.getRawType() || ImmutableAppToWeb.class == type.getRawType();
    }
    
    @Override
    public AppToWeb read(JsonReader in) throws IOException {
      return readAppToWeb(in);
    }
    
    @Override
    public void write(JsonWriter out, AppToWeb instance) throws IOException {
      if (instance == null) {
        out.nullValue();
      } else {
        writeAppToWeb(out, instance);
      }
    }
    
    private void eachAttribute(
        JsonReader in,
        ImmutableAppToWeb.Builder builder) throws IOException {
      String attributeName = in.nextName();
      switch (attributeName.charAt(0)) {
      case 'i':
        if ("isAppToWeb".equals(attributeName)) {
          readInIsAppToWeb(in, builder);
          return;
        }
        break;
      case 'r':
        if ("redirectUri".equals(attributeName)) {
          readInRedirectUri(in, builder);
          return;
        }
        break;
      default:
        break;
      }
      in.skipValue();
    }
    
    private AppToWeb readAppToWeb(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableAppToWeb.Builder builder = ImmutableAppToWeb.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }
    
    private void readInIsAppToWeb(
        JsonReader in,
        ImmutableAppToWeb.Builder builder) throws IOException {
      boolean isAppToWeb = in.nextBoolean();
      builder.isAppToWeb(isAppToWeb);
    }
    
    private void readInRedirectUri(
        JsonReader in,
        ImmutableAppToWeb.Builder builder) throws IOException {
      String redirectUri = in.nextString();
      builder.redirectUri(redirectUri);
    }
    
    private void writeAppToWeb(JsonWriter out, AppToWeb instance) throws IOException {
      out.beginObject();
      out.name("isAppToWeb");
      out.value(instance.isAppToWeb());
      out.name("redirectUri");
      out.value(instance.redirectUri());
      out.endObject();
    }
  }
}
