package io.quarara;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

/**
 * Content provider used only to capture the application context at start-up, before any
 * Application.onCreate code; its data operations are inert.
 */
public class QuararaInitProvider extends ContentProvider {
  private static Context appContext;

  /**
   * The application context captured when the provider was attached.
   */
  public static Context appContext() {
    if (appContext == null) {
      throw new IllegalStateException("QuararaInitProvider has not been attached (missing from the manifest?)");
    }
    return appContext;
  }

  @Override
  public void attachInfo(Context context, ProviderInfo info) {
    // The bare default authority means the manifest placeholder was not replaced by the
    // application's id.
    if (info != null && "io.quarara.quararainitprovider".equals(info.authority)) {
      throw new IllegalStateException("Incorrect provider authority in manifest. Most likely due to a missing applicationId variable in application's build.gradle.");
    }
    super.attachInfo(context, info);
  }

  @Override
  public boolean onCreate() {
    Context context = getContext();
    appContext = context == null ? null : context.getApplicationContext();
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    return null;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
}
