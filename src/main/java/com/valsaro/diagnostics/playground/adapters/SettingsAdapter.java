/*
 * Displays SettingsData entries where each row is either a checkable item or a name with a value
 * line below it. getView inflates a row only when there is no recycled view. It caches the checked
 * text view, the value text view and the layout's original check mark drawable in a ViewHolder.
 * Binding then switches between the two forms according to isShouldShowCheck. Because value rows
 * remove the check mark, the cached drawable is what lets a recycled row show it again.
 */
package com.valsaro.diagnostics.playground.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.valsaro.diagnostics.playground.models.SettingsData;
import com.valsaro.diagnosticsdk.R;

import java.util.List;

public class SettingsAdapter extends BaseAdapter {

    private List<SettingsData> settingsData;
    private LayoutInflater inflater;


    /**
     * Initializer that uses constructor injection.
     */
    public SettingsAdapter(Context context, final List<SettingsData> settingsData) {
        // The inflater is taken once from the constructor context and used for every new row.
        this.inflater = LayoutInflater.from(context);
        this.settingsData = settingsData;
    }

    @Override
    public int getCount() {
        return settingsData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.activity_settings_list_item_check_or_text, null);
            holder = new ViewHolder();
            holder.stateCheckTxt = (CheckedTextView) convertView.findViewById(R.id.simpleCheckedTextView);
            holder.valueTextView = (TextView) convertView.findViewById(R.id.simpleTextView);
            // Captured only when the row is created, before any bind can clear it, so it holds the
            // layout's own check mark.
            holder.checkMarkDrawable = holder.stateCheckTxt.getCheckMarkDrawable();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //Populate the checked text view.
        holder.stateCheckTxt.setText(settingsData.get(position).getName());
        // Checked state is set even for value rows, where the check mark drawable is then removed
        // so the state has no visible mark.
        holder.stateCheckTxt.setChecked(settingsData.get(position).isChecked());

        // Value rows drop the check mark and show the value text, and check rows restore the
        // cached drawable and hide the value view. Each branch undoes what the other may have left
        // on a reused row.
        if(!settingsData.get(position).isShouldShowCheck()) {
            holder.stateCheckTxt.setCheckMarkDrawable(null);

            //Populate the normal text view and display it
            holder.valueTextView.setVisibility(View.VISIBLE);
            holder.valueTextView.setText(settingsData.get(position).getValue());

            String valueText = settingsData.get(position).getValue();
            // A null or empty value shows "No data" instead of a blank line.
            holder.valueTextView.setText(TextUtils.isEmpty(valueText) ? "No data" : valueText);
        } else {
            holder.stateCheckTxt.setCheckMarkDrawable(holder.checkMarkDrawable);
            holder.valueTextView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * One holder is created per inflated row and reached through the row's tag.
     */
    public static class ViewHolder {
        public CheckedTextView stateCheckTxt;
        public TextView valueTextView;
        public Drawable checkMarkDrawable;
    }
}
