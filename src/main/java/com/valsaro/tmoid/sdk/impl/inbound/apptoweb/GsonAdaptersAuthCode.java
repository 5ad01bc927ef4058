package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.valsaro.tmoid.sdk.UserInput;

import java.io.IOException;

import javax.annotation.ParametersAreNonnullByDefault;

import org.immutables.value.Generated;

@Generated(from = "com.valsaro.tmoid.sdk.impl.inbound.apptoweb", generator = "Gsons")
@ParametersAreNonnullByDefault
public final class GsonAdaptersAuthCode implements TypeAdapterFactory {
  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (AuthCodeTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new AuthCodeTypeAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersAuthCode(AuthCode)";
  }

  @Generated(from = "AuthCode", generator = "Gsons")
  @SuppressWarnings("unused")
  public static class AuthCodeTypeAdapter extends TypeAdapter<AuthCode> {
    @SuppressWarnings("unused")
    public final UserInput userInputTypeSample = null;
    public final TypeAdapter<UserInput> userInputTypeAdapter;

    public AuthCodeTypeAdapter(Gson gson) {
      this.userInputTypeAdapter = gson.getAdapter(UserInput.class);
    }

    public static boolean adapts(TypeToken<?> type) {
      return AuthCode.class == type.getRawType()
          || ImmutableAuthCode.class == type.getRawType();
    }

    @Override
    public AuthCode read(JsonReader in) throws IOException {
      return readAuthCode(in);
    }

    @Override
    public void write(JsonWriter out, AuthCode value) throws IOException {
      if (value == null) {
        out.nullValue();
      } else {
        writeAuthCode(out, value);
      }
    }

    @SuppressWarnings("CheckReturnValue")
    private void eachAttribute(JsonReader in, ImmutableAuthCode.Builder builder) throws IOException {
      String attributeName = in.nextName();
      switch (attributeName.charAt(0)) {
      case 'c':
        if ("code".equals(attributeName)) {
          readInCode(in, builder);
          return;
        }
        break;
      case 's':
        if ("ssoSessionId".equals(attributeName)) {
          readInSsoSessionId(in, builder);
          return;
        }
        if ("ssoSessionTtl".equals(attributeName)) {
          readInSsoSessionTtl(in, builder);
          return;
        }
        if ("session_number".equals(attributeName)) {
          readInSession_number(in, builder);
          return;
        }
        if ("statusCode".equals(attributeName)) {
          readInStatusCode(in, builder);
          return;
        }
        break;
      case 'u':
        if ("uuid".equals(attributeName)) {
          readInUuid(in, builder);
          return;
        }
        if ("userInput".equals(attributeName)) {
          readInUserInput(in, builder);
          return;
        }
        break;
      case 'r':
        if ("redirectUri".equals(attributeName)) {
          readInRedirectUri(in, builder);
          return;
        }
        if ("refreshToken".equals(attributeName)) {
          readInRefreshToken(in, builder);
          return;
        }
        break;
      default:
        break;
      }
      in.skipValue();
    }

    private AuthCode readAuthCode(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableAuthCode.Builder builder = ImmutableAuthCode.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void readInCode(JsonReader in, ImmutableAuthCode.Builder builder) throws IOException {
      builder.code(in.nextString());
    }

    private void readInRedirectUri(JsonReader in, ImmutableAuthCode.Builder builder) throws IOException {
      builder.redirectUri(in.nextString());
    }

    private void readInRefreshToken(JsonReader in, ImmutableAuthCode.Builder builder) throws IOException {
      builder.refreshToken(in.nextString());
    }

    private void readInSession_number(JsonReader in, ImmutableAuthCode.Builder builder) throws IOException {
      builder.session_number(in.nextString());
    }

    private void readInSsoSessionId(JsonReader in, ImmutableAuthCode.Builder builder) throws IOException {
      builder.ssoSessionId(in.nextString());
    }

    private void readInSsoSessionTtl(JsonReader in, ImmutableAuthCode.Builder builder) throws IOException {
      builder.ssoSessionTtl(in.nextString());
    }

    private void readInStatusCode(JsonReader in, ImmutableAuthCode.Builder builder) throws IOException {
      builder.statusCode(in.nextString());
    }

    private void readInUserInput(JsonReader in, ImmutableAuthCode.Builder builder) throws IOException {
      builder.userInput(userInputTypeAdapter.read(in));
    }

    private void readInUuid(JsonReader in, ImmutableAuthCode.Builder builder) throws IOException {
      builder.uuid(in.nextString());
    }

    private void writeAuthCode(JsonWriter out, AuthCode instance) throws IOException {
      out.beginObject();
      out.name("code");
      out.value(instance.code());
      out.name("ssoSessionId");
      out.value(instance.ssoSessionId());
      out.name("ssoSessionTtl");
      out.value(instance.ssoSessionTtl());
      out.name("uuid");
      out.value(instance.uuid());
      out.name("session_number");
      out.value(instance.session_number());
      out.name("userInput");
      userInputTypeAdapter.write(out, instance.userInput());
      out.name("statusCode");
      out.value(instance.statusCode());
      out.name("redirectUri");
      out.value(instance.redirectUri());
      out.name("refreshToken");
      out.value(instance.refreshToken());
      out.endObject();
    }
  }
}
