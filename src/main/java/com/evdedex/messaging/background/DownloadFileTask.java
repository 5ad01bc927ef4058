/*
 * Downloads one shared file in two steps: it first gets a download URL, over HTTP or over the
 * socket depending on startDownload's flag, then fetches the bytes from the storage domain and
 * passes them to the subclass's saveFileToDisk. Each step moves loadStatus through REQUESTING_URL
 * and DOWNLOADING, ending in COMPLETED, FAILED or TOKEN_EXPIRED. setStatus writes every change to
 * the files table and then refreshes the message that owns the file. Callbacks from both URL paths
 * and from the download check isFailed first, so late responses stop once the task is FAILED. The
 * optional DownloadFileTaskCallback hears of success and failure, and through
 * onConnectionAvailable of readiness to request a URL.
 */
package com.evdedex.messaging.background;

import android.net.Uri;

import com.evdedex.api.response.BaseGenerateURLResponse;
import com.evdedex.api.response.IOnUrlReady;
import com.evdedex.api.response.model.QueryParams;
import com.evdedex.infra.ICallback;
import com.evdedex.infra.database.tables.FilesTable;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.network.http.HttpUtilsKt;
import com.evdedex.infra.network.socket.SocketManager;
import com.evdedex.messaging.MessagingFactory;
import com.evdedex.messaging.background.filesharing.DownloadFileTaskBundle;
import com.evdedex.messaging.network.http.DownloadFileRequest;
import com.evdedex.messaging.network.http.IncaGetFileUrlRequest;
import com.evdedex.messaging.network.socket.requests.GetUrlForDownloadRequest;

public abstract class DownloadFileTask {

    /**
     * Storage path of the file, set when a URL response arrives and read by downloadFromSwift; it
     * is null until then, so downloadFromSwift must only run after one of the request methods has
     * filled it.
     */
    public String url;

    protected DownloadFileTaskBundle mDownloadFileTaskParams;
    /**
     * Kept in memory as well as in the files table; onConnectionAvailable acts only while it is
     * still NOT_STARTED, and isFailed reads it to drop late callbacks.
     */
    public FilesTable.LoadStatus loadStatus = FilesTable.LoadStatus.NOT_STARTED;
    /**
     * Row of the file in the files table, copied from the bundle; -1 means there is no row, and
     * setStatus then skips the table write.
     */
    public long fileRowId;
    public DownloadFileTaskCallback callback;

    public DownloadFileTask(DownloadFileTaskBundle args) {
        mDownloadFileTaskParams = args;
        fileRowId = mDownloadFileTaskParams.getFileRowId();
    }

    public void setCallBack(DownloadFileTaskCallback callback) {
        this.callback = callback;
    }

    public void setStatus(FilesTable.LoadStatus status) {
        // Set before the table write, so isFailed and the callbacks see the new status right away.
        loadStatus = status;
        LPLog.INSTANCE.d("DownloadFileTask" + Thread.currentThread(), "set file status: " + status + " mFileRowId = " + fileRowId);

        if (fileRowId != -1) {
            // The file message is refreshed only from the completion callback, after the new
            // status is stored, so the message reads the updated row.
            MessagingFactory.getInstance().getController().amsFiles.updateStatus(fileRowId, loadStatus, this::onFileStatusUpdated);
        } else {
            // With no file row there is nothing to store, so the message is refreshed directly.
            updateFileMessage();
        }
    }

    private void onFileStatusUpdated(Void[] result) {
        updateFileMessage();
    }

    /**
     * true asks the HTTP URL service with the bare file name; false asks over the socket with the
     * full relative path.
     */
    public void startDownload(boolean isDownloadingFromInca) {
        if (isDownloadingFromInca) {
            requestUrlFromInca();
        } else {
            requestUrlFromSocket();
        }
    }

    public final void requestUrlFromInca() {

        setStatus(FilesTable.LoadStatus.REQUESTING_URL);

        String relativePath = mDownloadFileTaskParams.getRelativePath();
        // A null or empty path fails the task through setStatus alone, so unlike
        // notifyDownloadFailed the callback is not told.
        if (relativePath == null || relativePath.isEmpty()) {
            setStatus(FilesTable.LoadStatus.FAILED);
        } else {
            String fileName = relativePath;
            // Only the last path segment is sent; for example "a/b/photo.jpg" becomes "photo.jpg",
            // while a path with no slash is used whole.
            if (relativePath.contains("/")) {
                fileName = relativePath.substring(relativePath.lastIndexOf("/") + 1);
            }

            new IncaGetFileUrlRequest(MessagingFactory.getInstance().getController(),
                    mDownloadFileTaskParams.getBrandId(),
                    mDownloadFileTaskParams.getConversationId(),
                    fileName,
                    new ICallback<Uri, Exception>() {
                        @Override
                        public void onSuccess(Uri downloadUrl) {
                            handleUrl(downloadUrl);
                        }

                        @Override
                        public void onError(Exception e) {
                            handleError(e);
                        }

                        private void handleError(Exception error) {

                            // Nothing more is reported if the task is already FAILED, which keeps
                            // a second failure from reaching the callback.
                            if (!isFailed()) {
                                // A token-expired error is passed through unwrapped so
                                // notifyDownloadFailed can recognise it and record TOKEN_EXPIRED
                                // instead of FAILED.
                                if (HttpUtilsKt.isTokenExpired(error)) {
                                    notifyDownloadFailed(error);
                                } else {
                                    notifyDownloadFailed(new Exception("failed to generate url. " + error.toString()));
                                }
                            }
                        }

                        private void handleUrl(Uri downloadUrl) {
                            // Only the path part of the URL is kept in url; its query string
                            // travels separately as the QueryParams built from the same Uri.
                            url = downloadUrl.getPath();
                            // The path is stored in the files table before the failure check, so
                            // it is saved even when the task has already failed.
                            MessagingFactory.getInstance().getController().amsFiles.updateRelativePath(fileRowId, url);
                            if (isFailed()) {
                                return;
                            }

                            QueryParams orgQueryParams = new QueryParams(downloadUrl);

                            downloadFromSwift(orgQueryParams);
                        }
                    }).execute();
        }
    }

    public final void requestUrlFromSocket() {

        setStatus(FilesTable.LoadStatus.REQUESTING_URL);

        LPLog.INSTANCE.d("DownloadFileTask" + Thread.currentThread(), "generateUrlRunnable");

        // Once ready, download the file
        SocketManager.getInstance().send(new GetUrlForDownloadRequest(MessagingFactory.getInstance().getController(),
                mDownloadFileTaskParams.getBrandId(),
                mDownloadFileTaskParams.getRelativePath(),
                new IOnUrlReady() {
                    @Override
                    public void onUrlReady(BaseGenerateURLResponse generateURLResponseObj) {
                        LPLog.INSTANCE.d("DownloadFileTask" + Thread.currentThread(), "URL ready!!" + generateURLResponseObj.relativePath);
                        // The socket response carries the path and the query parameters
                        // separately, so no Uri parsing is needed as on the HTTP path.
                        url = generateURLResponseObj.relativePath;
                        MessagingFactory.getInstance().getController().amsFiles.updateRelativePath(fileRowId, url);
                        if (isFailed()) {
                            return;
                        }
                        downloadFromSwift(generateURLResponseObj.queryParams);
                    }

                    @Override
                    public void onUrlError(String reason) {

                        if (!isFailed()) {
                            notifyDownloadFailed(new Exception("failed to generate url." + reason));
                        }
                    }
                }));
    }

    /**
     * True only for FAILED; TOKEN_EXPIRED does not count, so callbacks that arrive after a token
     * failure still go on.
     */
    public final boolean isFailed() {
        return loadStatus == FilesTable.LoadStatus.FAILED;
    }

    /**
     * ================================= Abstract methods =====================
     **/

    public abstract String saveFileToDisk(byte[] data);

    /**
     * Uses the row ids from the bundle rather than the fileRowId field; both hold the same value,
     * since the constructor copies it.
     */
    public final void updateFileMessage() {
        MessagingFactory.getInstance().getController().amsMessages.updateFileMessageByRowId(mDownloadFileTaskParams.getMessageRowId(), mDownloadFileTaskParams.getFileRowId()).execute();
    }

    public final void downloadFromSwift(QueryParams queryParams) {
        LPLog.INSTANCE.d("DownloadFileTask" + Thread.currentThread(), "Downloading from swift..");
        setStatus(FilesTable.LoadStatus.DOWNLOADING);

        // Requests url on the bundle's storage domain with the given query parameters and the
        // certificates from the REST parameters.
        new DownloadFileRequest(mDownloadFileTaskParams.getSwiftDomain(), url, queryParams, mDownloadFileTaskParams.getRestParams().mCertificates, new ICallback<byte[], Exception>() {
            @Override
            public void onSuccess(byte[] data) {
                handleSuccess(data);
            }

            @Override
            public void onError(Exception e) {
                handleFailure(e);
            }

            void handleFailure(Exception error) {
                if (isFailed()) {
                    return;
                }
                LPLog.INSTANCE.w("DownloadFileTask", "failed to Download from swift ", error);

                // Download errors are wrapped in SwiftException so a listener can tell them apart
                // from URL-step failures, which arrive as plain exceptions.
                notifyDownloadFailed(new SwiftException(error));
            }

            void handleSuccess(byte[] data) {
                if (isFailed()) {
                    return;
                }
                LPLog.INSTANCE.d("DownloadFileTask" + Thread.currentThread(), "Downloading from swift succeeded! saving file");

                // saveFileToDisk is the subclass hook; the returned path is stored as the file's
                // local path, and success is reported only after that write finishes, on a
                // background thread.
                String filePath = saveFileToDisk(data);
                MessagingFactory.getInstance().getController().amsFiles.updateLocalPath(fileRowId, filePath)
                        .setPostQueryOnBackground(result -> notifyDownloadSucceeded(filePath)).execute();
            }
        }).execute();
    }

    public final void notifyDownloadSucceeded(String filePath) {
        // COMPLETED is set before the callback runs, so the listener sees the final status; the
        // callback is optional.
        setStatus(FilesTable.LoadStatus.COMPLETED);

        if (callback != null) {
            callback.onDownloadFinishedSuccessfully(filePath);
        }
    }

    /**
     * Fails the task whatever its current status, even while it is downloading.
     */
    public void onConnectionUnavailable() {
        notifyDownloadFailed(new Exception("Failed to Download. connection unavailable"));
    }

    public void onConnectionAvailable() {
        LPLog.INSTANCE.d("DownloadFileTask" + Thread.currentThread(), "onConnectionAvailable");
        // Only a task that has not started moves on; callback is used here without a null check,
        // so setCallBack must have been called first.
        if (loadStatus == FilesTable.LoadStatus.NOT_STARTED) {
            setStatus(FilesTable.LoadStatus.PROCESSING);
            callback.onReadyToGetUrl();
        }
    }

    public final void notifyDownloadFailed(Throwable error) {
        LPLog.INSTANCE.d("DownloadFileTask", "onDownloadFailed. ", error);

        // The error decides between TOKEN_EXPIRED and FAILED, and the status is set before the
        // callback is told.
        setStatus(HttpUtilsKt.isTokenExpired(error) ? FilesTable.LoadStatus.TOKEN_EXPIRED : FilesTable.LoadStatus.FAILED);


        if (callback != null) {
            callback.onDownloadFailed(this, error);
        }
    }

    /**
     * ================================= Inner classes =====================
     **/

    public static class SwiftException extends Exception {
        /**
         * Keeps the original error as the cause.
         */
        public SwiftException(Throwable throwable) {
            super(throwable);
        }
    }



}
