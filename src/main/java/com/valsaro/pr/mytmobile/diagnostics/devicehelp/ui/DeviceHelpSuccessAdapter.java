/*
 * Shows a list of styled text lines, each in a row beside the same tick image. Rows are inflated
 * from a label-with-image template. The holder caches the row's label and image views, and binding
 * fills them by position from the list passed in at construction.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.ui;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.pr.mytmobile.R;

import java.util.List;

/**
 * RecyclerView adapter for the Device Help Success fragment.
 */
public final class DeviceHelpSuccessAdapter extends RecyclerView.Adapter<DeviceHelpSuccessAdapter.ViewHolder> {

    /**
     * The list passed in is kept as is, not copied. Its size sets the row count, so it must not be
     * null, and later edits show only once the RecyclerView is notified.
     */
    public List<Spanned> items;

    public DeviceHelpSuccessAdapter(final List<Spanned> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Every row gets the same tick image, so only the text differs between rows.
        holder.imageView.setImageResource(R.drawable.right_tick);
        holder.textView.setText(items.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {

        // The cast requires the template's root to be a LinearLayout. It is inflated with
        // attachToRoot false because RecyclerView attaches each row itself.
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.template_label_image_with_accessory, parent, false);
        return new ViewHolder(layout);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView imageView;

        public ViewHolder(final LinearLayout layout) {
            super(layout);

            // Both views are looked up once per holder and reused on every bind.
            textView = layout.findViewById(R.id.main_label);
            imageView = layout.findViewById(R.id.image);
        }
    }
}
