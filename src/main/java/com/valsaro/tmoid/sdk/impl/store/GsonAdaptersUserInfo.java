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
public final class GsonAdaptersUserInfo implements TypeAdapterFactory {
  @SuppressWarnings("unchecked") // safe unchecked as checked by calls
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (UserInfoTypeAdapter.adapts(type)) {
      return (TypeAdapter<T>) new UserInfoTypeAdapter(gson);
    }
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersUserInfo(UserInfo)";
  }

  @Generated(from = "UserInfo", generator = "Gsons")
  public static class UserInfoTypeAdapter extends TypeAdapter<UserInfo> {

    public UserInfoTypeAdapter(Gson gson) {
    }

    public static boolean adapts(TypeToken<?> type) {
      return UserInfo.class == type.getRawType()
          || ImmutableUserInfo.class == type.getRawType();
    }

    @Override public UserInfo read(JsonReader in) throws IOException {
      return readUserInfo(in);
    }

    private UserInfo readUserInfo(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableUserInfo.Builder builder = ImmutableUserInfo.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void eachAttribute(JsonReader in, ImmutableUserInfo.Builder builder) throws IOException {
      String attributeName = in.nextName();
      switch (attributeName.charAt(0)) {
        case 'b': {
          if ("bioUpdateEmail".equals(attributeName)) {
            readInBioUpdateEmail(in, builder);
            return;
          }
          break;
        }
        case 'c': {
          if ("clientId".equals(attributeName)) {
            readInClientId(in, builder);
            return;
          }
          break;
        }
        case 'd': {
          if ("displayType".equals(attributeName)) {
            readInDisplayType(in, builder);
            return;
          }
          break;
        }
        case 'e': {
          if ("email".equals(attributeName)) {
            readInEmail(in, builder);
            return;
          }
          break;
        }
        case 'f': {
          if ("firstName".equals(attributeName)) {
            readInFirstName(in, builder);
            return;
          }
          break;
        }
        case 'i': {
          if ("isBioEnabled".equals(attributeName)) {
            readInIsBioEnabled(in, builder);
            return;
          }
          else if ("isBioRegistered".equals(attributeName)) {
            readInIsBioRegistered(in, builder);
            return;
          }
          else if ("isPrimaryUser".equals(attributeName)) {
            readInIsPrimaryUser(in, builder);
            return;
          }
          break;
        }
        case 'k': {
          if ("keepMeLoggedIn".equals(attributeName)) {
            readInKeepMeLoggedIn(in, builder);
            return;
          }
          break;
        }
        case 'l': {
          if ("logoutFlag".equals(attributeName)) {
            readInLogoutFlag(in, builder);
            return;
          }
          break;
        }
        case 'm': {
          if ("msisdn".equals(attributeName)) {
            readInMsisdn(in, builder);
            return;
          }
          break;
        }
        case 'n': {
          if ("needsBioChangedEmail".equals(attributeName)) {
            readInNeedsBioChangedEmail(in, builder);
            return;
          }
          break;
        }
        case 't': {
          if ("transId".equals(attributeName)) {
            readInTransId(in, builder);
            return;
          }
          break;
        }
        case 'u': {
          if ("userId".equals(attributeName)) {
            readInUserId(in, builder);
            return;
          }
          break;
        }
        default: {
        }
      }
      in.skipValue();
    }

    @Override public void write(JsonWriter out, UserInfo instance) throws IOException {
      if (instance == null) {
        out.nullValue();
      } else {
        writeUserInfo(out, instance);
      }
    }

    private void writeUserInfo(JsonWriter out, UserInfo instance) throws IOException {
      out.beginObject();
      out.name("firstName");
      out.value(instance.firstName());
      out.name("isBioEnabled");
      out.value(instance.isBioEnabled());
      out.name("isBioRegistered");
      out.value(instance.isBioRegistered());
      out.name("keepMeLoggedIn");
      out.value(instance.keepMeLoggedIn());
      out.name("userId");
      out.value(instance.userId());
      out.name("clientId");
      out.value(instance.clientId());
      out.name("isPrimaryUser");
      out.value(instance.isPrimaryUser());
      out.name("transId");
      out.value(instance.transId());
      out.name("needsBioChangedEmail");
      out.value(instance.needsBioChangedEmail());
      out.name("bioUpdateEmail");
      out.value(instance.bioUpdateEmail());
      out.name("msisdn");
      out.value(instance.msisdn());
      out.name("email");
      out.value(instance.email());
      out.name("displayType");
      out.value(instance.displayType());
      out.name("logoutFlag");
      out.value(instance.logoutFlag());
      out.endObject();
    }

    private void readInFirstName(JsonReader in, ImmutableUserInfo.Builder builder) throws IOException {
       builder.firstName(in.nextString()); 
    }

    private void readInIsBioEnabled(JsonReader in, ImmutableUserInfo.Builder builder) throws IOException {
       builder.isBioEnabled(in.nextBoolean()); 
    }

    private void readInIsBioRegistered(JsonReader in, ImmutableUserInfo.Builder builder) throws IOException {
       builder.isBioRegistered(in.nextBoolean()); 
    }

    private void readInKeepMeLoggedIn(JsonReader in, ImmutableUserInfo.Builder builder) throws IOException {
       builder.keepMeLoggedIn(in.nextBoolean()); 
    }

    private void readInUserId(JsonReader in, ImmutableUserInfo.Builder builder) throws IOException {
       builder.userId(in.nextString()); 
    }

    private void readInClientId(JsonReader in, ImmutableUserInfo.Builder builder) throws IOException {
       builder.clientId(in.nextString()); 
    }

    private void readInIsPrimaryUser(JsonReader in, ImmutableUserInfo.Builder builder) throws IOException {
       builder.isPrimaryUser(in.nextBoolean()); 
    }

    private void readInTransId(JsonReader in, ImmutableUserInfo.Builder builder) throws IOException {
       builder.transId(in.nextString()); 
    }

    private void readInNeedsBioChangedEmail(JsonReader in, ImmutableUserInfo.Builder builder) throws IOException {
       builder.needsBioChangedEmail(in.nextBoolean()); 
    }

    private void readInBioUpdateEmail(JsonReader in, ImmutableUserInfo.Builder builder) throws IOException {
       builder.bioUpdateEmail(in.nextBoolean()); 
    }

    private void readInMsisdn(JsonReader in, ImmutableUserInfo.Builder builder) throws IOException {
       builder.msisdn(in.nextString()); 
    }

    private void readInEmail(JsonReader in, ImmutableUserInfo.Builder builder) throws IOException {
       builder.email(in.nextString()); 
    }

    private void readInDisplayType(JsonReader in, ImmutableUserInfo.Builder builder) throws IOException {
       builder.displayType(in.nextString()); 
    }

    private void readInLogoutFlag(JsonReader in, ImmutableUserInfo.Builder builder) throws IOException {
       builder.logoutFlag(in.nextBoolean()); 
    }
  }
}
