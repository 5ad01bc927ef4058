/*
 * Binds an agent-sent file or image message in the chat list. It either shows a fixed document
 * thumbnail or loads the file from local storage into the message image view, and a processor
 * built in the constructor drives the download-status icon. applyFileExtension must run before the
 * image setters, because they read the isDocument and thumbnailResource values it writes.
 * setMessageImage handles a full bind from explicit values, while applyChanges applies a Bundle
 * update; both prefer the preview path over the full file. recycle clears the image and both
 * listeners so a reused holder shows nothing stale.
 */
package com.evdedex.infra.messaging_ui.view.adapter.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.evdedex.infra.database.tables.FilesTable;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.model.Message;
import com.evdedex.infra.utils.PicassoUtils;
import com.evdedex.messaging.background.filesharing.FileSharingType;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.utils.FileSharingUtils;

import java.io.File;

public class AmsAgentFileViewHolder extends AmsAgentViewHolder {
    public static final String TAG = "AmsAgentFileViewHolder";


    /**
     * Drawable id of the document thumbnail. It is written only for document types and is not
     * reset for other types; zero means none has been assigned yet.
     */
    public int thumbnailResource;
    public boolean isDocument;

    protected AmsDownloadableFileViewProcessor mDownloadableFileViewProcessor;

    protected MessagingChatMessage.MessageType mMessageType;

    protected ImageView mFileStatusView;

    public ImageView mMessageImageView;


    public AmsAgentFileViewHolder(final View view, final MessagingChatMessage.MessageType messageType) {
        super(view);
        mMessageType = messageType;
        mMessageImageView = view.findViewById (R.id.lpui_message_image);
        mFileStatusView = view.findViewById(R.id.lpui_message_status_image);

        // Maps processor states to the status icon: hidden when completed, a download icon when
        // not started, and a progress indicator while a URL is requested. The icon used here is
        // the processor's own mFileStatusView field, not this holder's field of the same name.
        mDownloadableFileViewProcessor = new AmsDownloadableFileViewProcessor(view, messageType) {
            @Override
            public void onCompletedAction() {
                mDownloadableFileViewProcessor.stopAnimation();
                mDownloadableFileViewProcessor.mFileStatusView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onNotStartedAction() {
                mDownloadableFileViewProcessor.stopAnimation();
                mDownloadableFileViewProcessor.mFileStatusView.setVisibility(View.VISIBLE);
                mDownloadableFileViewProcessor.mFileStatusView.setImageResource(R.drawable.lpmessaging_ui_image_download);
            }

            @Override
            public void onRequestingUrlAction() {
                mDownloadableFileViewProcessor.mFileStatusView.setVisibility(View.VISIBLE);
                mDownloadableFileViewProcessor.startProgressBar();
            }
        };
    }

    public final void applyFileExtension(String extension) {
        // The extension is lowercased before lookup, so "PDF" and "pdf" resolve alike. A null
        // extension throws here.
        FileSharingType fileSharingType = FileSharingType.getFileTypeFromExtension(extension.toLowerCase());
        if (FileSharingUtils.isDocumentType(fileSharingType)) {
            isDocument = true;

            switch (fileSharingType) {
                case PDF:
                    thumbnailResource = R.drawable.lp_pdf_thumbnail;
                    break;
                case DOCX:
                    thumbnailResource = R.drawable.lp_docx_thumbnail;
                    break;
                case XLSX:
                    thumbnailResource = R.drawable.lp_xlsx_thumbnail;
                    break;
                case PPTX:
                    thumbnailResource = R.drawable.lp_pptx_thumbnail;
                    break;
                // Document types without a dedicated thumbnail fall back to the broken-image
                // drawable.
                default:
                    thumbnailResource = R.drawable.lp_messaging_ui_icon_image_broken; // Generic placeholder for unknown doc file type
                    break;
            }
        } else {
            isDocument = false;
        }
    }

    public final void setMessageImagePlaceholder(Uri imageUri) {
        // The placeholder is created on every call, even when the document branch below does not
        // use it.
        final VectorDrawableCompat imagePlaceholder = VectorDrawableCompat.create(mFileStatusView.getContext().getResources(), R.drawable.lpmessaging_ui_image_light_large, mFileStatusView.getContext().getTheme());
        // Documents with a thumbnail show that static drawable. Anything else is loaded by Picasso
        // from the URI's path as a local file, centre-cropped to the view, with the broken icon on
        // error.
        if (isDocument && thumbnailResource != 0) {
            mMessageImageView.setImageResource(thumbnailResource);
        } else {
            PicassoUtils.get(itemView.getContext())
                    .load(new File(imageUri.getPath()))
                    .error(R.drawable.lp_messaging_ui_icon_image_broken)
                    .placeholder(imagePlaceholder)
                    .centerCrop()
                    .fit()
                    .into(mMessageImageView);

        }
    }

    public final void setMessageImageNoPlaceholder(Uri imageUri) {
        // The status view's hash code identifies which holder logged the line.
        LPLog.INSTANCE.d(TAG, mFileStatusView.hashCode() + " setMessageImageNoPlaceholder: displaying imageUri: " + imageUri.getPath());
        // With no placeholder set, the view keeps its current content until the file decodes.
        PicassoUtils.get(itemView.getContext())
                .load(new File(imageUri.getPath()))
                .error(R.drawable.lp_messaging_ui_icon_image_broken)
                .noPlaceholder()
                .centerCrop()
                .fit()
                .into(mMessageImageView);
    }

    @Override
    public void applyChanges(Bundle bundle, Message message) {
        super.applyChanges(bundle, message);
        // The processor reads the bundle first, so the preview and full-file fields checked below
        // reflect this change.
        mDownloadableFileViewProcessor.applyChanges(bundle);

        // The preview wins. The full file is shown only for non-documents, and isDocument here
        // comes from the last applyFileExtension call. If neither path applies, the image is left
        // as it was, unlike the broken-icon fallback in setMessageImage.
        if (!TextUtils.isEmpty(mDownloadableFileViewProcessor.mPreviewImage)) {
            setMessageImagePlaceholder(Uri.parse(mDownloadableFileViewProcessor.mPreviewImage));
        } else if (!TextUtils.isEmpty(mDownloadableFileViewProcessor.mFullFile) && !isDocument) {
            setMessageImageNoPlaceholder(Uri.parse(mDownloadableFileViewProcessor.mFullFile));
        }

        updateContentDescription();
    }

    public AmsDownloadableFileViewProcessor getAmsDownloadableFileViewProcessor() {
        return mDownloadableFileViewProcessor;
    }

    @Override
    public void recycle() {
        super.recycle();
        // Dropping the drawable stops a recycled row from briefly showing the previous message's
        // image.
        mMessageImageView.setImageDrawable(null);
        setImageClickListener(null);
        setImageLongClickListener(null);
    }


    public void setImageClickListener(View.OnClickListener imageClickListener) {
        // Guards against findViewById having found no image view in this layout.
        if (mMessageImageView != null) {
            mMessageImageView.setOnClickListener(imageClickListener);
        }
    }

    public void setImageLongClickListener(View.OnLongClickListener imageLongClickListener) {
        if (mMessageImageView != null) {
            mMessageImageView.setOnLongClickListener(imageLongClickListener);
        }
    }

    /**
     * Trace: with an empty preview, fullFile "/d/a.jpg" and extension "jpg" (not a document), the
     * full file loads and the upload-flow status applies. With a document extension and no
     * preview, the error branch runs even though fullFile is set.
     */
    public void setMessageImage(String fullFile, String preview, FilesTable.LoadStatus loadStatus, String fileExtension) {
        applyFileExtension(fileExtension);
        // If the message's preview image isn't empty, display it
        if (!TextUtils.isEmpty(preview)) {
            setMessageImagePlaceholder(Uri.parse(preview));
            mDownloadableFileViewProcessor.applyLoadStatusForDownloadFlow (loadStatus);
            // If file ready - set the REF
        } else if (!TextUtils.isEmpty(fullFile) && !isDocument) {
            setMessageImageNoPlaceholder (Uri.parse(fullFile));
            mDownloadableFileViewProcessor.applyLoadStatusForUploadFlow (loadStatus);
            // Else display preview error
        } else {
            // The given loadStatus is ignored here, and PREVIEW_ERROR is forced instead.
            mDownloadableFileViewProcessor.applyLoadStatusForDownloadFlow (FilesTable.LoadStatus.PREVIEW_ERROR);
            mMessageImageView.setImageResource (R.drawable.lp_messaging_ui_icon_image_broken);
        }
    }


    @Override
    public void setMessageText(String message, boolean isLinkify) {
        super.setMessageText(message, isLinkify);
        // Hide the empty TextView
        mMessageTextView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updateContentDescription() {
        Context context = getContext();

        if (context != null) {
            String rollName = context.getResources().getString(R.string.lp_accessibility_agent);
            // Only AGENT_IMAGE is announced as a photo; every other type is announced as a file.
            String messageType = context.getResources().getString(MessagingChatMessage.MessageType.AGENT_IMAGE == mMessageType ? R.string.lp_accessibility_photo : R.string.lp_accessibility_file);

            // Joins role, nickname, type, a colon, the message text, a comma and the timestamp. An
            // empty nickname leaves only the separating spaces.
            String contentDescription = rollName + ", " +
                    (!TextUtils.isEmpty(mAgentNickName) ? mAgentNickName : "") + " " +
                    messageType +
                    ": " +
                    mMessageTextView.getText().toString() +
                    ", " +
                    mTimestampAccessibilityString;

            this.setContentDescription(contentDescription);
            // The image view gets just the type word, so the row and the image are announced
            // separately.
            mMessageImageView.setContentDescription(messageType);
        }
    }
}
