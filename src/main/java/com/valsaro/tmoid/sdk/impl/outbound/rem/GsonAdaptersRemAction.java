package com.valsaro.tmoid.sdk.impl.outbound.rem;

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
import org.json.JSONObject;

@Generated(from = "com.valsaro.tmoid.sdk.impl.outbound.rem", generator = "Gsons")
@ParametersAreNonnullByDefault
public final class GsonAdaptersRemAction implements TypeAdapterFactory {
  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (RemActionTypeAdapter.adapts(type)) return (TypeAdapter<T>) new RemActionTypeAdapter(gson);
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersRemAction(" + "RemAction" + ")";
  }

  @Generated(from = "RemAction", generator = "Gsons")
  public static class RemActionTypeAdapter extends TypeAdapter<RemAction> {
    public final TypeAdapter<JSONObject> responseBodyTypeAdapter;
    public final JSONObject responseBodyTypeSample = null;

    public RemActionTypeAdapter(Gson gson) {
      this.responseBodyTypeAdapter = gson.getAdapter(JSONObject.class);
    }

    public static boolean adapts(TypeToken<?> type) {
      return RemAction.class == type.getRawType() || ImmutableRemAction.class == type.getRawType();
    }

    @Override
    public RemAction read(JsonReader in) throws IOException {
      return readRemAction(in);
    }

    @Override
    public void write(JsonWriter out, RemAction value) throws IOException {
      if (value == null) {
        out.nullValue();
      } else {
        writeRemAction(out, value);
      }
    }

    private RemAction readRemAction(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableRemAction.Builder builder = ImmutableRemAction.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void eachAttribute(JsonReader in, ImmutableRemAction.Builder builder) throws IOException {
      String attributeName = in.nextName();
      switch (attributeName.charAt(0)) {
      case 'n':
        if ("name".equals(attributeName)) {
          readInName(in, builder);
          return;
        }
        break;
      case 'r':
        if ("responseBody".equals(attributeName)) {
          readInResponseBody(in, builder);
          return;
        }
        break;
      case 'k':
        if ("keepLogIn".equals(attributeName)) {
          readInKeepLogIn(in, builder);
          return;
        }
        break;
      case 'a':
        if ("apiName".equals(attributeName)) {
          readInApiName(in, builder);
          return;
        }
        break;
      case 'e':
        if ("eventTime".equals(attributeName)) {
          readInEventTime(in, builder);
          return;
        }
        if ("errorCode".equals(attributeName)) {
          readInErrorCode(in, builder);
          return;
        }
        if ("errorDescription".equals(attributeName)) {
          readInErrorDescription(in, builder);
          return;
        }
        break;
      case 'v':
        if ("value".equals(attributeName)) {
          readInValue(in, builder);
          return;
        }
        break;
      default:
      }
      in.skipValue();
    }

    private void readInName(JsonReader in, ImmutableRemAction.Builder builder) throws IOException {
      String name = in.nextString();
      builder.name(name);
    }

    private void readInValue(JsonReader in, ImmutableRemAction.Builder builder) throws IOException {
      String value = in.nextString();
      builder.value(value);
    }

    private void readInApiName(JsonReader in, ImmutableRemAction.Builder builder) throws IOException {
      String apiName = in.nextString();
      builder.apiName(apiName);
    }

    private void readInKeepLogIn(JsonReader in, ImmutableRemAction.Builder builder) throws IOException {
      boolean keepLogIn = in.nextBoolean();
      builder.keepLogIn(keepLogIn);
    }

    private void readInEventTime(JsonReader in, ImmutableRemAction.Builder builder) throws IOException {
      long eventTime = in.nextLong();
      builder.eventTime(eventTime);
    }

    private void readInErrorCode(JsonReader in, ImmutableRemAction.Builder builder) throws IOException {
      String errorCode = in.nextString();
      builder.errorCode(errorCode);
    }

    private void readInErrorDescription(JsonReader in, ImmutableRemAction.Builder builder) throws IOException {
      String errorDescription = in.nextString();
      builder.errorDescription(errorDescription);
    }

    private void readInResponseBody(JsonReader in, ImmutableRemAction.Builder builder) throws IOException {
      JSONObject responseBody = responseBodyTypeAdapter.read(in);
      builder.responseBody(responseBody);
    }

    private void writeRemAction(JsonWriter out, RemAction instance) throws IOException {
      out.beginObject();
      out.name("name");
      out.value(instance.name());
      out.name("value");
      out.value(instance.value());
      out.name("apiName");
      out.value(instance.apiName());
      out.name("keepLogIn");
      out.value(instance.keepLogIn());
      out.name("eventTime");
      out.value(instance.eventTime());
      out.name("errorCode");
      out.value(instance.errorCode());
      out.name("errorDescription");
      out.value(instance.errorDescription());
      out.name("responseBody");
      responseBodyTypeAdapter.write(out, instance.responseBody());
      out.endObject();
    }
  }
}
