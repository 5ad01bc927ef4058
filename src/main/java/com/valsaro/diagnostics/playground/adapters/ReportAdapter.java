/*
 * Lists File entries by name, one row per element of the array given at construction. It uses the
 * row layout that AllTestsAdapter also uses and hides that layout's arrow image. The name and
 * image views are kept in a ViewHolder stored as the view tag, so recycled rows skip view lookups.
 */
package com.valsaro.diagnostics.playground.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsaro.diagnosticsdk.R;

import java.io.File;

public class ReportAdapter extends BaseAdapter {

    private File[] files;

    public static class ViewHolder {
        public TextView name;
        public ImageView imgView;
    }

    public ReportAdapter(File[] files) {
        this.files = files;
    }


    @Override
    public int getCount() {
        return files.length;
    }

    @Override
    public Object getItem(int i) {
        return files[i];
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View row = view;

        ReportAdapter.ViewHolder holder;

        if (row == null) {
            holder = new ReportAdapter.ViewHolder();

            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            row = inflater.inflate(R.layout.diagnostic_category_item, null);
            holder.name = (TextView) row.findViewById(R.id.group_name);
            holder.imgView = (ImageView) row.findViewById(R.id.imgGoArrow);

            row.setTag(holder);
        } else {
            holder = (ReportAdapter.ViewHolder) row.getTag();
        }

        // Only the file's last path segment is shown, e.g. a file at reports/run1.txt shows
        // "run1.txt". The same text is set as the content description for accessibility services.
        String fileName = files[i].getName();
        holder.name.setText(fileName);
        holder.name.setContentDescription(fileName);
        // The arrow is hidden on every bind, recycled rows included, so it never shows in this
        // list.
        holder.imgView.setVisibility(View.GONE);

        return row;
    }
}
