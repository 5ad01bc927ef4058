package com.valsaro.tmoid.sdk;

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

@ParametersAreNonnullByDefault
@Generated(from = "com.valsaro.tmoid.sdk", generator = "Gsons")
public final class GsonAdaptersSprintCallbackData implements TypeAdapterFactory {
  @Override
  @SuppressWarnings({"unchecked", "deprecation"})
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (SprintCallbackDataTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new SprintCallbackDataTypeAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersSprintCallbackData(SprintCallbackData)";
  }

  @Generated(from = "SprintCallbackData", generator = "Gsons")
  public static class SprintCallbackDataTypeAdapter
      extends TypeAdapter<SprintCallbackData> {

    public SprintCallbackDataTypeAdapter(Gson gson) {
    }

    public static boolean adapts(TypeToken<?> type) {
      return ImmutableSprintCallbackData.class == type.getRawType() || SprintCallbackData.class == type.getRawType();
    }

    private void eachAttribute(JsonReader in, ImmutableSprintCallbackData.Builder builder)
        throws IOException {
      String attributeName = in.nextName();
      // Dispatch on the first character, then match the full name; unknown names are skipped
      switch (attributeName.charAt(0)) {
      case 'a':
        if ("appStorURL".equals(attributeName)) {
          readInAppStorURL(in, builder);
          return;
        }
        break;
      case 'p':
        if ("playStoreURL".equals(attributeName)) {
          readInPlayStoreURL(in, builder);
          return;
        }
        break;
      case 's':
        if ("statusCode".equals(attributeName)) {
          readInStatusCode(in, builder);
          return;
        }
        break;
      case 'w':
        if ("webURL".equals(attributeName)) {
          readInWebURL(in, builder);
          return;
        }
        break;
      default:
        break;
      }
      in.skipValue();
    }

    private void readInAppStorURL(JsonReader in, ImmutableSprintCallbackData.Builder builder)
        throws IOException {
      String value = in.nextString();
      builder.appStorURL(value);
    }

    private void readInPlayStoreURL(JsonReader in, ImmutableSprintCallbackData.Builder builder)
        throws IOException {
      String value = in.nextString();
      builder.playStoreURL(value);
    }

    private void readInStatusCode(JsonReader in, ImmutableSprintCallbackData.Builder builder)
        throws IOException {
      int value = in.nextInt();
      builder.statusCode(value);
    }

    private void readInWebURL(JsonReader in, ImmutableSprintCallbackData.Builder builder)
        throws IOException {
      String value = in.nextString();
      builder.webURL(value);
    }

    private SprintCallbackData readSprintCallbackData(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableSprintCallbackData.Builder builder = ImmutableSprintCallbackData.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    @Override
    public SprintCallbackData read(JsonReader in) throws IOException {
      return readSprintCallbackData(in);
    }

    @Override
    public void write(JsonWriter out, SprintCallbackData value) throws IOException {
      if (value == null) {
        out.nullValue();
      } else {
        writeSprintCallbackData(out, value);
      }
    }

    private void writeSprintCallbackData(JsonWriter out, SprintCallbackData value)
        throws IOException {
      out.beginObject();
      out.name("statusCode");
      out.value(value.statusCode());
      out.name("webURL");
      out.value(value.webURL());
      out.name("playStoreURL");
      out.value(value.playStoreURL());
      out.name("appStorURL");
      out.value(value.appStorURL());
      out.endObject();
    }
  }
}
