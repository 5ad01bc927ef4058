package com.valsaro.diagnostics.frameworks.tmocommons.interfaces;

import java.io.InputStream;

/**
 * Use this interface if you need to provide InputStream to a file and also managed its disposal, e.g.
 * related to temporarily created crash tombstone file that is no longer needed and can be cleaned up.
 * <p>
 * In such scenarios implementation should perform proper disposal of temporarily created file
 * right when {@link IDisposable#dispose()} method is called.
 */
public interface StreamedFile extends IDisposable {

    /**
     * Returns an InputStream to a managed file, if more than one call is performed input stream
     * will start from beginning of a managed file always.
     */
    InputStream getFileStream();
}
