/*
 * Gives the dependency setup in Injection the Android Context when the system creates this
 * provider. Every query, insert, update, delete and type lookup is a stub that returns null or 0,
 * so the provider serves no data.
 */
package com.valsaro.tmoid.sdk;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.tmoid.sdk.impl.dagger.Injection;

public class AsdkContextProvider extends ContentProvider {

  @Override
  public boolean onCreate() {
    Context context = getContext();
    // Runs during provider creation, so Injection gets the Context before any other call reaches
    // this provider.
    Injection.create(context);
    return false;
  }

  @Override
  public int delete(@NonNull Uri uri, @Nullable String s, @Nullable String[] strings) {
    // Zero means no rows were deleted; update reports the same.
    return 0;
  }

  @Override
  @Nullable
  public String getType(@NonNull Uri uri) {
    return null;
  }

  @Override
  @Nullable
  public Uri insert(@NonNull Uri uri, @Nullable ContentValues contentValues) {
    return null;
  }

  @Override
  @Nullable
  public Cursor query(@NonNull Uri uri, @Nullable String[] strings, @Nullable String s, @Nullable String[] strings1,
      @Nullable String s1) {
    return null;
  }

  @Override
  public int update(@NonNull Uri uri, @Nullable ContentValues contentValues, @Nullable String s,
      @Nullable String[] strings) {
    return 0;
  }

}
