package io.quarara;

/**
 * Build constants of the Quarara.io Compose module (a library module's generated BuildConfig);
 * QuararaComposeInitProvider checks the SDK version against it.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "io.quarara";
  public static final String BUILD_TYPE = "release";
  public static final String QUARARA_VERSION_NAME = "1.0.0";
}
