package com.valsaro.pr.mytmobile.cardengine.decorator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.common.base.Strings;
import com.valsaro.pr.androidcommon.concurrency.TMobileThread;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.system.TmoActivity;
import com.valsaro.pr.mytmobile.cardengine.CardEngineHelper;
import com.valsaro.pr.mytmobile.cardengine.CardEngineResources;
import com.valsaro.pr.mytmobile.model.ContentElement;

import java.util.List;

public class ImageDecorator extends BaseDecorator {

    /**
     * Shared by every instance and built only once, by whichever constructor runs first.
     */
    public static RequestOptions requestOptions;
    public static Drawable placeholder;

    public ImageDecorator() {
        if (requestOptions == null) {
            requestOptions = new RequestOptions();
            requestOptions = requestOptions.fitCenter();
        }
        if (placeholder == null) {
            placeholder = new ColorDrawable(Color.TRANSPARENT);
            // The bounds give the transparent placeholder a fixed size of 1125 by 1170 while the
            // real image loads.
            placeholder.setBounds(new Rect(0, 0, 1125, 1170));
        }
    }

    public final boolean isLocalImage(@NonNull String url) {
        // Any non-empty value not starting with "http" counts as local, so "https" addresses count
        // as remote too.
        return !Strings.isNullOrEmpty(url) && !url.startsWith("http");
    }

	/**
	 * Load images found in the attribute "value" to the view this decorator is for.
	 * The images load in a recursive fashion, that is when the image at index X
	 * fails to load, meaning json image URL is bad, image will then load index X + 1.
	 * This recursive load will go on until an image is loaded successfully or the end
	 * of the array is reached.
	 *
	 * @param view view decorated by this decorator
	 */
	public final void loadImages(View view) {
		ContentElement contentElement = CardEngineHelper.getContentElementFromTag(view);
		// Set before loading so that whichever URL finally loads, the view carries this element's
		// hint.
		setContentDescription(view, contentElement.getHint()); // Ensures that any image load will take on the contentDesc of this element
		List<String> urls = contentElement.getValue();
		// An empty list loads nothing and leaves the view as it was.
		if (!urls.isEmpty()) {
			loadImage(view, 0, urls);
		}
	}

    @Override
    public void decorateView(View rootForDecoration) throws Exception {
        super.decorateView(rootForDecoration);
		loadImages(rootForDecoration);
	}

	/**
	 * Load the image at the given index in the array of image urls if it exists.
	 *
	 * @param view the view to load the image into
	 * @param index the index in urls to load
	 * @param urls list of image urls
	 */
	public final void loadImage(View view, int index, List<String> urls) {
		TmoLog.d("<TmoGlide> next Index: " + index);
	    // Running past the end of the list ends the fallback chain without loading any image.
	    if (index < urls.size()) {
	    	final String url = urls.get(index);
			TmoLog.d("<TmoGlide> Loading Image: " + url);
			// A local image ends the chain here; later URLs are never tried, even if the local
			// load fails.
			if (isLocalImage(url)) {
				CardEngineResources.loadLocalImage(url, view);
            	return;
			}

	    	if (!URLUtil.isValidUrl(url)) {
	    		// An invalid URL falls through straight away to the next index, on the same
	    		// thread.
	    		loadImage(view, index + 1, urls);
	    		TmoLog.w("<TmoGlide> Invalid image URL: " + url);
	    		return;
			}

	    	// Skip loading when the view's activity is no longer alive
            if (!TmoActivity.isActivityAlive(view)) {
                // A dead activity stops the whole chain, so later URLs are not tried either.
                return;
            }
			try {
				createRequest(view.getContext(), url)
						.listener(new RequestListener<Drawable>() {
							@Override
							public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
								TmoLog.e("<TmoGlide> Failed to load image URL: " + url);
								// The next attempt is posted to the UI thread because it touches
								// the view and starts a new Glide request.
								TMobileThread.postOnUiThread(() -> {
									loadImage(view, index + 1, urls);
								});
								return false; // false will set the error image, true will prevent setting the error image.
							}

							@Override
							public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
								TmoLog.d("<TmoGlide> onResourceReady");
								return false; // false will allow target to set the resource, true will make it where target cannot set the resource;
							}
						})
						.into((ImageView) view);
			} catch (IllegalArgumentException e) {
				TmoLog.e("<TmoGlide> IllegalArgumentException, Activity might not be alive.", e);
			}
	    }
	}

	/**
	 * Each request uses the shared transparent placeholder and fit-center options.
	 */
	public final RequestBuilder createRequest(Context context, String url) {
		return Glide.with(context)
				.load(url)
				.placeholder(placeholder)
				.apply(requestOptions);
	}

}
