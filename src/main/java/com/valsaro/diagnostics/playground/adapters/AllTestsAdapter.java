/*
 * Shows one row per DiagnosticTest from the array given at construction, with each row displaying
 * that test's name. getView inflates a row only when no recycled view is passed in. It keeps the
 * row's TextView in a ViewHolder stored as the view tag, so reused rows skip the view lookup.
 */
package com.valsaro.diagnostics.playground.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnosticsdk.R;

public class AllTestsAdapter extends BaseAdapter {
    /**
     * The array is held as passed in, and getCount, getItem and getView all index into it, so
     * position i names the same test in each of them.
     */
    private DiagnosticTest[] tests;

    public static class ViewHolder {
        public TextView name;
    }

    public AllTestsAdapter(DiagnosticTest[] tests) {
        this.tests = tests;
    }


    @Override
    public int getCount() {
        return tests.length;
    }

    @Override
    public Object getItem(int i) {
        return tests[i];
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, e.g. row 3 gets id 3.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View row = view;

        ViewHolder holder;

        // A null view means there is nothing to recycle, so a new row is inflated and its holder
        // attached as the tag; otherwise the tag set here is read back.
        if (row == null) {
            holder = new ViewHolder();

            row = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.diagnostic_category_item, null);
            holder.name = (TextView) row.findViewById(R.id.group_name);

            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        String testName = tests[i].getTestName();
        holder.name.setText(testName);

        return row;
    }
}
