package com.valsaro.tmoid.sdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.valsaro.commonssdk.models.UserInfoDetails;

import java.io.IOException;
import java.util.HashMap;

import javax.annotation.ParametersAreNonnullByDefault;

import org.immutables.value.Generated;

@ParametersAreNonnullByDefault
@Generated(from = "com.valsaro.tmoid.sdk", generator = "Gsons")
public final class GsonAdaptersAccessToken implements TypeAdapterFactory {
  @Override
  @SuppressWarnings({"unchecked", "deprecation"})
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (AccessTokenTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new AccessTokenTypeAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersAccessToken(AccessToken)";
  }

  @Generated(from = "AccessToken", generator = "Gsons")
  public static class AccessTokenTypeAdapter extends TypeAdapter<AccessToken> {
    public final TypeAdapter<UserInfoDetails> userInfoDetailsTypeAdapter;
    public final TypeAdapter<HashMap<String, String>> idTokensTypeAdapter;
    public final TypeAdapter<UserInput> userInputTypeAdapter;
    public final UserInput userInputTypeSample = null;
    public final UserInfoDetails userInfoDetailsTypeSample = null;
    public final HashMap<String, String> idTokensTypeSample = null;

    public AccessTokenTypeAdapter(Gson gson) {
      this.idTokensTypeAdapter = gson.getAdapter(new TypeToken<HashMap<String, String>>() {});
      this.userInfoDetailsTypeAdapter = gson.getAdapter(UserInfoDetails.class);
      this.userInputTypeAdapter = gson.getAdapter(UserInput.class);
    }

    public static boolean adapts(TypeToken<?> type) {
      return ImmutableAccessToken.class == type.getRawType() || AccessToken.class == type.getRawType();
    }

    private void eachAttribute(JsonReader in, ImmutableAccessToken.Builder builder)
        throws IOException {
      String attributeName = in.nextName();
      // Dispatch on the first character, then match the full name; unknown names are skipped
      switch (attributeName.charAt(0)) {
      case 'f':
        if ("firstName".equals(attributeName)) {
          readInFirstName(in, builder);
          return;
        }
        break;
      case 'i':
        if ("idTokens".equals(attributeName)) {
          readInIdTokens(in, builder);
          return;
        }
        break;
      case 'r':
        if ("refresh_token".equals(attributeName)) {
          readInRefresh_token(in, builder);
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
        if ("scope".equals(attributeName)) {
          readInScope(in, builder);
          return;
        }
        if ("session_number".equals(attributeName)) {
          readInSession_number(in, builder);
          return;
        }
        break;
      case 't':
        if ("token".equals(attributeName)) {
          readInToken(in, builder);
          return;
        }
        if ("tokenType".equals(attributeName)) {
          readInTokenType(in, builder);
          return;
        }
        if ("tokenTtl".equals(attributeName)) {
          readInTokenTtl(in, builder);
          return;
        }
        if ("tmobileId".equals(attributeName)) {
          readInTmobileId(in, builder);
          return;
        }
        break;
      case 'u':
        if ("uuid".equals(attributeName)) {
          readInUuid(in, builder);
          return;
        }
        if ("userInfoDetails".equals(attributeName)) {
          readInUserInfoDetails(in, builder);
          return;
        }
        if ("userInput".equals(attributeName)) {
          readInUserInput(in, builder);
          return;
        }
        break;
      default:
        break;
      }
      in.skipValue();
    }

    private AccessToken readAccessToken(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableAccessToken.Builder builder = ImmutableAccessToken.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void readInFirstName(JsonReader in, ImmutableAccessToken.Builder builder)
        throws IOException {
      String value = in.nextString();
      builder.firstName(value);
    }

    private void readInIdTokens(JsonReader in, ImmutableAccessToken.Builder builder)
        throws IOException {
      HashMap<String, String> value = idTokensTypeAdapter.read(in);
      builder.idTokens(value);
    }

    private void readInRefresh_token(JsonReader in, ImmutableAccessToken.Builder builder)
        throws IOException {
      String value = in.nextString();
      builder.refresh_token(value);
    }

    private void readInScope(JsonReader in, ImmutableAccessToken.Builder builder)
        throws IOException {
      String value = in.nextString();
      builder.scope(value);
    }

    private void readInSession_number(JsonReader in, ImmutableAccessToken.Builder builder)
        throws IOException {
      String value = in.nextString();
      builder.session_number(value);
    }

    private void readInSsoSessionId(JsonReader in, ImmutableAccessToken.Builder builder)
        throws IOException {
      String value = in.nextString();
      builder.ssoSessionId(value);
    }

    private void readInSsoSessionTtl(JsonReader in, ImmutableAccessToken.Builder builder)
        throws IOException {
      String value = in.nextString();
      builder.ssoSessionTtl(value);
    }

    private void readInTmobileId(JsonReader in, ImmutableAccessToken.Builder builder)
        throws IOException {
      String value = in.nextString();
      builder.tmobileId(value);
    }

    private void readInToken(JsonReader in, ImmutableAccessToken.Builder builder)
        throws IOException {
      String value = in.nextString();
      builder.token(value);
    }

    private void readInTokenTtl(JsonReader in, ImmutableAccessToken.Builder builder)
        throws IOException {
      int value = in.nextInt();
      builder.tokenTtl(value);
    }

    private void readInTokenType(JsonReader in, ImmutableAccessToken.Builder builder)
        throws IOException {
      String value = in.nextString();
      builder.tokenType(value);
    }

    private void readInUserInfoDetails(JsonReader in, ImmutableAccessToken.Builder builder)
        throws IOException {
      UserInfoDetails value = userInfoDetailsTypeAdapter.read(in);
      builder.userInfoDetails(value);
    }

    private void readInUserInput(JsonReader in, ImmutableAccessToken.Builder builder)
        throws IOException {
      UserInput value = userInputTypeAdapter.read(in);
      builder.userInput(value);
    }

    private void readInUuid(JsonReader in, ImmutableAccessToken.Builder builder)
        throws IOException {
      String value = in.nextString();
      builder.uuid(value);
    }

    @Override
    public AccessToken read(JsonReader in) throws IOException {
      return readAccessToken(in);
    }

    @Override
    public void write(JsonWriter out, AccessToken value) throws IOException {
      if (value == null) {
        out.nullValue();
      } else {
        writeAccessToken(out, value);
      }
    }

    private void writeAccessToken(JsonWriter out, AccessToken value)
        throws IOException {
      out.beginObject();
      out.name("token");
      out.value(value.token());
      out.name("tokenType");
      out.value(value.tokenType());
      out.name("tokenTtl");
      out.value(value.tokenTtl());
      out.name("ssoSessionId");
      out.value(value.ssoSessionId());
      out.name("ssoSessionTtl");
      out.value(value.ssoSessionTtl());
      out.name("scope");
      out.value(value.scope());
      out.name("uuid");
      out.value(value.uuid());
      out.name("tmobileId");
      out.value(value.tmobileId());
      out.name("session_number");
      out.value(value.session_number());
      out.name("refresh_token");
      out.value(value.refresh_token());
      out.name("idTokens");
      idTokensTypeAdapter.write(out, value.idTokens());
      out.name("userInfoDetails");
      userInfoDetailsTypeAdapter.write(out, value.userInfoDetails());
      out.name("userInput");
      userInputTypeAdapter.write(out, value.userInput());
      out.name("firstName");
      out.value(value.firstName());
      out.endObject();
    }
  }
}
