package com.valsaro.tmoid.sdk.impl.outbound.rem;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

import javax.annotation.ParametersAreNonnullByDefault;

import org.immutables.value.Generated;

@Generated(from = "com.valsaro.tmoid.sdk.impl.outbound.rem", generator = "Gsons")
@ParametersAreNonnullByDefault
public final class GsonAdaptersRemTransaction implements TypeAdapterFactory {
  @SuppressWarnings({"unchecked", "rawtypes"})
  @Override
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    if (RemTransactionTypeAdapter.adapts(type)) return (TypeAdapter<T>) new RemTransactionTypeAdapter(gson);
    return null;
  }

  @Override
  public String toString() {
    return "GsonAdaptersRemTransaction(" + "RemTransaction" + ")";
  }

  @Generated(from = "RemTransaction", generator = "Gsons")
  public static class RemTransactionTypeAdapter extends TypeAdapter<RemTransaction> {
    public final TypeAdapter<ArrayList<RemAction>> actionsTypeAdapter;
    public final ArrayList<RemAction> actionsTypeSample = null;

    public RemTransactionTypeAdapter(Gson gson) {
      this.actionsTypeAdapter = gson.getAdapter(new TypeToken<ArrayList<RemAction>>() {});
    }

    public static boolean adapts(TypeToken<?> type) {
      return RemTransaction.class == type.getRawType() || ImmutableRemTransaction.class == type.getRawType();
    }

    @Override
    public RemTransaction read(JsonReader in) throws IOException {
      return readRemTransaction(in);
    }

    @Override
    public void write(JsonWriter out, RemTransaction value) throws IOException {
      if (value == null) {
        out.nullValue();
      } else {
        writeRemTransaction(out, value);
      }
    }

    private RemTransaction readRemTransaction(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      ImmutableRemTransaction.Builder builder = ImmutableRemTransaction.builder();
      in.beginObject();
      while (in.hasNext()) {
        eachAttribute(in, builder);
      }
      in.endObject();
      return builder.build();
    }

    private void eachAttribute(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      String attributeName = in.nextName();
      switch (attributeName.charAt(0)) {
      case 's':
        if ("sdkId".equals(attributeName)) {
          readInSdkId(in, builder);
          return;
        }
        if ("startTime".equals(attributeName)) {
          readInStartTime(in, builder);
          return;
        }
        if ("ssoTtlRemaining".equals(attributeName)) {
          readInSsoTtlRemaining(in, builder);
          return;
        }
        if ("status".equals(attributeName)) {
          readInStatus(in, builder);
          return;
        }
        break;
      case 'u':
        if ("userId".equals(attributeName)) {
          readInUserId(in, builder);
          return;
        }
        if ("userJwt".equals(attributeName)) {
          readInUserJwt(in, builder);
          return;
        }
        if ("userScope".equals(attributeName)) {
          readInUserScope(in, builder);
          return;
        }
        if ("userEntitlement".equals(attributeName)) {
          readInUserEntitlement(in, builder);
          return;
        }
        break;
      case 'n':
        if ("networkType".equals(attributeName)) {
          readInNetworkType(in, builder);
          return;
        }
        break;
      case 'c':
        if ("clientId".equals(attributeName)) {
          readInClientId(in, builder);
          return;
        }
        break;
      case 'e':
        if ("endTime".equals(attributeName)) {
          readInEndTime(in, builder);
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
      case 't':
        if ("transactionId".equals(attributeName)) {
          readInTransactionId(in, builder);
          return;
        }
        break;
      case 'i':
        if ("initiatingAction".equals(attributeName)) {
          readInInitiatingAction(in, builder);
          return;
        }
        break;
      case 'a':
        if ("actions".equals(attributeName)) {
          readInActions(in, builder);
          return;
        }
        break;
      default:
      }
      in.skipValue();
    }

    private void readInSdkId(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      String sdkId = in.nextString();
      builder.sdkId(sdkId);
    }

    private void readInUserId(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      String userId = in.nextString();
      builder.userId(userId);
    }

    private void readInClientId(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      String clientId = in.nextString();
      builder.clientId(clientId);
    }

    private void readInTransactionId(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      String transactionId = in.nextString();
      builder.transactionId(transactionId);
    }

    private void readInInitiatingAction(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      String initiatingAction = in.nextString();
      builder.initiatingAction(initiatingAction);
    }

    private void readInStartTime(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      long startTime = in.nextLong();
      builder.startTime(startTime);
    }

    private void readInEndTime(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      long endTime = in.nextLong();
      builder.endTime(endTime);
    }

    private void readInSsoTtlRemaining(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      String ssoTtlRemaining = in.nextString();
      builder.ssoTtlRemaining(ssoTtlRemaining);
    }

    private void readInNetworkType(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      String networkType = in.nextString();
      builder.networkType(networkType);
    }

    private void readInUserJwt(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      String userJwt = in.nextString();
      builder.userJwt(userJwt);
    }

    private void readInUserScope(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      String userScope = in.nextString();
      builder.userScope(userScope);
    }

    private void readInUserEntitlement(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      String userEntitlement = in.nextString();
      builder.userEntitlement(userEntitlement);
    }

    private void readInStatus(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      String status = in.nextString();
      builder.status(status);
    }

    private void readInErrorCode(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      String errorCode = in.nextString();
      builder.errorCode(errorCode);
    }

    private void readInErrorDescription(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      String errorDescription = in.nextString();
      builder.errorDescription(errorDescription);
    }

    private void readInActions(JsonReader in, ImmutableRemTransaction.Builder builder) throws IOException {
      ArrayList<RemAction> actions = actionsTypeAdapter.read(in);
      builder.actions(actions);
    }

    private void writeRemTransaction(JsonWriter out, RemTransaction instance) throws IOException {
      out.beginObject();
      out.name("sdkId");
      out.value(instance.sdkId());
      out.name("userId");
      out.value(instance.userId());
      out.name("clientId");
      out.value(instance.clientId());
      out.name("transactionId");
      out.value(instance.transactionId());
      out.name("initiatingAction");
      out.value(instance.initiatingAction());
      out.name("startTime");
      out.value(instance.startTime());
      out.name("endTime");
      out.value(instance.endTime());
      out.name("ssoTtlRemaining");
      out.value(instance.ssoTtlRemaining());
      out.name("networkType");
      out.value(instance.networkType());
      out.name("userJwt");
      out.value(instance.userJwt());
      out.name("userScope");
      out.value(instance.userScope());
      out.name("userEntitlement");
      out.value(instance.userEntitlement());
      out.name("status");
      out.value(instance.status());
      out.name("errorCode");
      out.value(instance.errorCode());
      out.name("errorDescription");
      out.value(instance.errorDescription());
      out.name("actions");
      actionsTypeAdapter.write(out, instance.actions());
      out.endObject();
    }
  }
}
