/*
 * Feeds an AdapterView with one grid cell per PlayGroundActivity.HomeTabs value from the array
 * given at construction, each labelled with the tab's name. getView reuses recycled cells through
 * a ViewHolder kept in the view tag. On every bind it resets the cell's background to the gradient
 * drawable and enables it through setBG.
 */
package com.valsaro.diagnostics.playground.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsaro.diagnostics.playground.activities.PlayGroundActivity;
import com.valsaro.diagnosticsdk.R;

public class HomeAdapter extends BaseAdapter {

    /**
     * This public array is the same one getCount, getItem and getView index, so position i always
     * refers to modules[i].
     */
    public PlayGroundActivity.HomeTabs[] modules;

    public static class ViewHolder {
        public TextView name;
        public RelativeLayout relativeLayout;
    }

    public HomeAdapter(PlayGroundActivity.HomeTabs[] tests) {
        this.modules = tests;
    }


    @Override
    public int getCount() {
        return modules.length;
    }

    @Override
    public Object getItem(int i) {
        return modules[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View row = view;

        HomeAdapter.ViewHolder holder;

        if (row == null) {
            holder = new HomeAdapter.ViewHolder();

            row = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_grid_item, null);
            holder.name = (TextView) row.findViewById(R.id.txtGridItem);
            holder.relativeLayout = (RelativeLayout) row.findViewById(R.id.rltvGridItem);

            row.setTag(holder);
        } else {
            holder = (HomeAdapter.ViewHolder) row.getTag();
        }

        // Resources come from the row's own context, which is the parent's context that inflated
        // it.
        Context context = row.getContext();

        Resources resources = context.getResources();
        // Applied on each bind, not only when the cell is created, so a recycled cell that was
        // disabled or given another background is restored.
        setBG(holder.relativeLayout, resources);

        holder.name.setText(modules[i].getTabName());
        return row;
    }

    private void setBG(RelativeLayout rltLayout, Resources resources) {
        Drawable drawable = resources.getDrawable(R.drawable.btn_gradient);
        rltLayout.setBackground(drawable);
        // Enabling is part of the same reset, so every cell this adapter binds ends up enabled.
        rltLayout.setEnabled(true);
    }
}
