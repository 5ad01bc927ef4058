/*
 * Shows already resolved Spanned texts in the generic label-image-accessory row layout and
 * restyles that layout for this list. The caller supplies the text list. onCreateViewHolder
 * inflates a row, the ViewHolder restyles it once, and onBindViewHolder sets only the tick image
 * and the text for each position.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.ui;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.pr.androidcommon.device.Screen;
import com.valsaro.pr.mytmobile.R;

import java.util.List;

/**
 * Lists the fixes that were applied, each shown with a tick mark and its text.
 * Items are not clickable.
 */
public final class DeviceHelpFailedFixesAppliedAdapter extends RecyclerView.Adapter<DeviceHelpFailedFixesAppliedAdapter.ViewHolder>
{
    /**
     * The caller's list is kept as given, not copied, and must be non-null because getItemCount
     * reads its size.
     */
    public List<Spanned> spannedFixes;

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView       textView;
        public ImageView      imageView;
        public View           viewSeparator;
        public RelativeLayout relativeLayout;

        public ViewHolder(LinearLayout linearLayout)
        {
            super(linearLayout);

            textView = linearLayout.findViewById(R.id.main_label);
            // The label is set to black for these rows.
            textView.setTextColor(ContextCompat.getColor(linearLayout.getContext(), R.color.black));

            imageView = linearLayout.findViewById(R.id.image);
            viewSeparator = linearLayout.findViewById(R.id.view);
            // Hides the row separator so these rows are drawn without it.
            viewSeparator.setVisibility(View.GONE);

            relativeLayout = linearLayout.findViewById(R.id.background_color);
            // Indents the row 16dp on the left and adds 4dp at the bottom, converted from dp to
            // pixels for the screen density; top and right padding are set to zero.
            relativeLayout.setPadding((int) Screen.convertDpToPixel(16.0f, relativeLayout.getContext()),
                    0,
                    0,
                    (int) Screen.convertDpToPixel(4.0f, relativeLayout.getContext()));
        }
    }

    public DeviceHelpFailedFixesAppliedAdapter(List<Spanned> spannedFixes)
    {
        this.spannedFixes = spannedFixes;
    }

    @Override
    public int getItemCount()
    {
        return spannedFixes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position)
    {
        // Every row shows the same tick; only the text depends on position.
        holder.imageView.setImageResource(R.drawable.right_tick);
        holder.textView.setText(spannedFixes.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType)
    {
        // Inflated without attaching; the cast requires the layout root to be a LinearLayout.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.template_label_image_with_accessory,
                                                                                                       viewGroup,
                                                                                                       false);
        return new ViewHolder(linearLayout);
    }
}
