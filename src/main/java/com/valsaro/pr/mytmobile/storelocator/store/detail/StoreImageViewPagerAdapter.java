/*
 * Supplies a ViewPager with one page per photo in the list it is given. For each position,
 * instantiateItem inflates a page and uses the photo's alternate text as the content description,
 * and also as a visible caption when showDescription is set. It then has Glide load a URL that
 * getThumbnailUrl picks from the screen width. The page view is both added to the container and
 * returned as the page key, which is why isViewFromObject compares by identity and destroyItem
 * casts the key back to a View.
 */
package com.valsaro.pr.mytmobile.storelocator.store.detail;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.valsaro.pr.androidcommon.collection.Lists;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.object.Verify;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.model.storelocator.Image;
import com.valsaro.pr.mytmobile.model.storelocator.Photo;
import com.valsaro.pr.mytmobile.model.storelocator.Thumbnail;

import java.util.List;

public class StoreImageViewPagerAdapter extends PagerAdapter {
    public final Context context;
    public final List<Photo> photos;
    public final DisplayMetrics displayMetrics;
    /**
     * Read per page in instantiateItem. The lambda reads the field at click time, but a page gets
     * a click handler only if this was non-null when that page was built.
     */
    public OnViewPagerItemClick itemClickListener;
    /**
     * Read only when a page is created, so a change applies to pages instantiated afterwards.
     */
    public boolean showDescription;

    public StoreImageViewPagerAdapter(@NonNull final Context context, @NonNull final List<Photo> photos, @NonNull DisplayMetrics displayMetrics) {
        this.context = context;
        this.photos = photos;
        this.displayMetrics = displayMetrics;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return (view == object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View itemView = layoutInflater.inflate(R.layout.store_detail_image_item, container, false);
        ImageView imageView = itemView.findViewById(R.id.image_store);

        TextView textView;
        String photoDescription = getAlternateText(position);
        imageView.setContentDescription(photoDescription);
        // With a caption, the image keeps its aspect ratio and wraps its height. Without one, it
        // is center-cropped to fill its view bounds.
        if (showDescription) {
            textView = itemView.findViewById(R.id.store_image_description_text);
            textView.setText(photoDescription);
            textView.setVisibility(View.VISIBLE);
            imageView.setAdjustViewBounds(true);
            imageView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        Glide.with(context)
                .load(getThumbnailUrl(displayMetrics.widthPixels, position))
                .into(imageView);

        if (itemClickListener != null) {
            imageView.setOnClickListener(view -> itemClickListener.onClick(position));
        }

        // Add the inflated page to the ViewPager
        container.addView(itemView);

        return itemView;
    }

    public void setOnItemClickListener(@NonNull final OnViewPagerItemClick itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @VisibleForTesting
    public String getThumbnailUrl(int deviceWidth, int position) {
        TmoLog.i("Device Width: %d", deviceWidth);

        Photo photo = photos.get(position);
        Image image = photo.getImage();
        List<Thumbnail> thumbnailList = image.getThumbnails();

        if (Verify.isEmpty(thumbnailList)) {
            TmoLog.d("Returning Full Image Url : %s", image.getUrl());
            return image.getUrl();
        }

        int selectedThumbnailPos = -1;
        for (int i = 0; i < thumbnailList.size() && deviceWidth <= thumbnailList.get(i).getWidth(); i++) {
            selectedThumbnailPos = i;
        }

        if (selectedThumbnailPos < 0) {
            TmoLog.d("Returning Full Image Url : %s", image.getUrl());
            return image.getUrl();
        }

        Thumbnail selectedThumbnail = thumbnailList.get(selectedThumbnailPos);
        TmoLog.d("Selected Image Width: %d", selectedThumbnail.getWidth());
        return selectedThumbnail.getUrl();
    }

    @VisibleForTesting
    public String getAlternateText(int position) {
        // An out-of-range position yields an empty string instead of an exception.
        if (Lists.inRange(position, photos)) {
            return photos.get(position).getImage().getAlternateText();
        }
        return "";
    }

    public void setShowDescription(boolean showDescription) {
        this.showDescription = showDescription;
    }

    public interface OnViewPagerItemClick {
        void onClick(int position);
    }
}
