/*
 * Listener for an upload task: success or failure with the task, and whether the file reached the
 * database.
 */
package com.evdedex.messaging.background;

import com.evdedex.messaging.background.filesharing.BaseUploadTask;

public abstract interface UploadFileTaskCallback {
    void onUploadFinishedSuccessfully(BaseUploadTask task);

    void onFileAddedToDB(boolean success);

    void onUploadFailed(BaseUploadTask task,Throwable e);
}
