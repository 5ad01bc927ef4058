/*
 * Lists Device Help issues as rows that show an icon looked up by name, a title resolved from a
 * text key, and a trailing arrow, with a divider between rows. The adapter owns its copy of the
 * issues, and setIssues replaces that copy's contents and redraws the whole list. Each bind
 * resolves the icon by resource name through ResourceUtil and the title through DeviceHelpText.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.ui;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.Issue;
import com.valsaro.coredata.devicehelp.model.IssueIcon;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.text.DeviceHelpText;
import com.valsaro.pr.mytmobile.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to show the list of Device Help issues.
 */
public class DeviceHelpIssuesAdapter extends RecyclerView.Adapter<DeviceHelpIssuesAdapter.IssueViewHolder>
{
    /**
     * Styles each row once at creation: a white background and a right arrow as the accessory
     * image.
     */
    public static class IssueViewHolder extends RecyclerView.ViewHolder
    {
        public TextView  titleView;
        public ImageView issueIcon;

        public View      dividerView;

        public IssueViewHolder(View view)
        {
            super(view);
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.white));
            titleView = view.findViewById(R.id.text_view_device_help_issue_title);
            issueIcon = view.findViewById(R.id.image_view_device_help_issue);

            ((ImageView) view.findViewById(R.id.image_accessory_device_help)).setImageResource(R.drawable.ic_arrow_right);
            final Drawable drawable = view.getContext().getDrawable(R.drawable.ic_arrow_right);
            if (drawable != null)
            {
                drawable.setColorFilter(new PorterDuffColorFilter(0xffe8e8e8, PorterDuff.Mode.MULTIPLY));
            }
            dividerView = view.findViewById(R.id.view_divider_device_help);
        }
    }

    /**
     * An owned copy: the constructor and setIssues both copy into it, so later changes to the
     * caller's list do not reach the adapter.
     */
    public List<Issue> issues;

    public DeviceHelpIssuesAdapter(@NonNull final List<Issue> issues)
    {
        this.issues = new ArrayList<>(issues);
    }

    @Override
    public int getItemCount()
    {
        return issues.size();
    }

    public void setIssues(List<Issue> issueList)
    {
        // Clears and refills in place, then requests a full refresh with notifyDataSetChanged,
        // since no per-item change is tracked.
        issues.clear();
        issues.addAll(issueList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull IssueViewHolder holder, int position)
    {
        final Issue issue = issues.get(position);

        final IssueIcon issueIcon = issue.getIssueIcon();
        // A missing IssueIcon gives an empty resource name, which is passed to ResourceUtil as it
        // is.
        final String issueIconString = issueIcon != null ? issueIcon.getResource() : "";

        holder.issueIcon.setImageDrawable(ResourceUtil.getDrawableFromString(TMobileApplication.tmoapp, issueIconString));
        holder.titleView.setText(DeviceHelpText.getTextForKey(issue.getTitle()));

        // The last item shows no divider.
        if (holder.dividerView != null)
        {
            // With four issues, for example, only position 3 hides its divider; INVISIBLE still
            // keeps the space the divider takes.
            if (position == issues.size() - 1)
            {
                holder.dividerView.setVisibility(View.INVISIBLE);
            }
            else
            {
                // Set explicitly because holders are recycled: a holder last bound at the end of
                // the list would otherwise keep its hidden divider.
                holder.dividerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public IssueViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Inflated without attaching; RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.device_help_issue, parent, false);
        return new IssueViewHolder(view);
    }
}
