/*
 * Fills the three serializer fields of an APIResponse from providers. injectMembers sets all three
 * on a non-null instance and throws NullPointerException for null, while each static helper sets a
 * single field. Every call asks the provider again, so whether instances share a serializer
 * depends on how each provider supplies it.
 */
package com.valsaro.tmoid.helperlib.impl;

import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.store.SprintCallbackDataSerializer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class APIResponse_MembersInjector implements MembersInjector<APIResponse> {
  public final Provider<AccessTokenSerializer> accessTokenSerializerProvider;

  public final Provider<AuthCodeSerializer> authCodeSerializerProvider;

  public final Provider<SprintCallbackDataSerializer> sprintCallbackDataSerializerProvider;

  public APIResponse_MembersInjector(
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<SprintCallbackDataSerializer> sprintCallbackDataSerializerProvider) {
    this.accessTokenSerializerProvider = accessTokenSerializerProvider;
    this.authCodeSerializerProvider = authCodeSerializerProvider;
    this.sprintCallbackDataSerializerProvider = sprintCallbackDataSerializerProvider;
  }

  /**
   * Factory that only wraps the three providers; nothing is fetched until injection.
   */
  public static MembersInjector<APIResponse> create(
      Provider<AccessTokenSerializer> accessTokenSerializerProvider,
      Provider<AuthCodeSerializer> authCodeSerializerProvider,
      Provider<SprintCallbackDataSerializer> sprintCallbackDataSerializerProvider) {
    return new APIResponse_MembersInjector(
        accessTokenSerializerProvider,
        authCodeSerializerProvider,
        sprintCallbackDataSerializerProvider);
  }

  @Override
  public void injectMembers(APIResponse instance) {
    // Checked before any provider is asked, so a null instance leaves the providers untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in declaration order, each from its own get() call.
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
    instance.authCodeSerializer = authCodeSerializerProvider.get();
    instance.sprintCallbackDataSerializer = sprintCallbackDataSerializerProvider.get();
  }

  public static void injectAccessTokenSerializer(
      APIResponse instance, Provider<AccessTokenSerializer> accessTokenSerializerProvider) {
    // Sets just this one field and leaves the other serializers as they were.
    instance.accessTokenSerializer = accessTokenSerializerProvider.get();
  }

  public static void injectAuthCodeSerializer(
      APIResponse instance, Provider<AuthCodeSerializer> authCodeSerializerProvider) {
    instance.authCodeSerializer = authCodeSerializerProvider.get();
  }

  public static void injectSprintCallbackDataSerializer(
      APIResponse instance,
      Provider<SprintCallbackDataSerializer> sprintCallbackDataSerializerProvider) {
    instance.sprintCallbackDataSerializer = sprintCallbackDataSerializerProvider.get();
  }
}
