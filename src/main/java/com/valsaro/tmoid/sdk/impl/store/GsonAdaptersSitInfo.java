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
public final class GsonAdaptersSitInfo implements TypeAdapterFactory {
  @SuppressWarnings("unchecked") // safe because types are checked
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (SitInfoTypeAdapter.adapts(type)) return (TypeAdapter<T>) new SitInfoTypeAdapter(gson);
    return null;
  }
  @Override
  public String toString() {
    return "GsonAdaptersSitInfo(SitInfo)";
  }
  @Generated(from = "SitInfo", generator = "Gsons")
  public static class SitInfoTypeAdapter extends TypeAdapter<SitInfo> {
    
    public SitInfoTypeAdapter(Gson gson) {
    }
    
    @SuppressWarnings("unused")
    public static boolean adapts(TypeToken<?> type) {
      return SitInfo.class == type.getRawType() || ImmutableSitInfo.class == type.getRawType();
    }
    
    @Override
    public SitInfo read(JsonReader in) throws IOException {
      return readSitInfo(in);
    }
    
    @Override
    public void write(JsonWriter out, SitInfo instance) throws IOException {
      if (instance == null) {
        out.nullValue();
      } else {
        writeSitInfo(out, instance);
      }
    }
    
    private void eachAttribute(
        JsonReader in,
        ImmutableSitInfo.Builder builder) throws IOException {
      String attributeName = in.nextName();
      switch (attributeName.charAt(0)) {
      case 'a':
        if ("akaToken".equals(attributeName)) {
          readInAkaToken(in, builder);
          return;
        } else if ("appToken".equals(attributeName)) {
          readInAppToken(in, builder);
          return;
        }
        break;
      case 'f':
        if ("fingerprint".equals(attributeName)) {
          readInFingerprint(in, builder);
          return;
        }
        break;
      case 'm':
        if ("msisdn".equals(attributeName)) {
          readInMsisdn(in, builder);
          return;
        }
        break;
      default:
        break;
      }
      in.skipValue();
    }
    
    private SitInfo readSitInfo(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableSitInfo.Builder builder = ImmutableSitInfo.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }
    
    private void readInAkaToken(
        JsonReader in,
        ImmutableSitInfo.Builder builder) throws IOException {
      String akaToken = in.nextString();
      builder.akaToken(akaToken);
    }
    
    private void readInAppToken(
        JsonReader in,
        ImmutableSitInfo.Builder builder) throws IOException {
      String appToken = in.nextString();
      builder.appToken(appToken);
    }
    
    private void readInFingerprint(
        JsonReader in,
        ImmutableSitInfo.Builder builder) throws IOException {
      String fingerprint = in.nextString();
      builder.fingerprint(fingerprint);
    }
    
    private void readInMsisdn(
        JsonReader in,
        ImmutableSitInfo.Builder builder) throws IOException {
      String msisdn = in.nextString();
      builder.msisdn(msisdn);
    }
    
    private void writeSitInfo(JsonWriter out, SitInfo instance) throws IOException {
      out.beginObject();
      out.name("akaToken");
      out.value(instance.akaToken());
      out.name("msisdn");
      out.value(instance.msisdn());
      out.name("fingerprint");
      out.value(instance.fingerprint());
      out.name("appToken");
      out.value(instance.appToken());
      out.endObject();
    }
  }
}
