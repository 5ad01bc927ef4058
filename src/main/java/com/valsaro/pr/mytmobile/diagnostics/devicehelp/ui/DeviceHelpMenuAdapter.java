/*
 * Shows the device help menu as at most two list rows: row 0 holds the available issues and row 1
 * holds the recent issues. The row count depends on whether any recent issues exist. The adapter
 * keeps its own copies of both lists. When a holder is created, its view type picks which layout
 * to inflate and which holder subclass to use. On bind, the matching holder receives the whole
 * list rather than a single item.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.Issue;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.RecentIssueItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.IssuesViewHolder;
import unnamed.RecentIssuesViewHolder;

/**
 * Adapter displaying list of available issues to user, as well as recent issues.
 */
public final class DeviceHelpMenuAdapter extends RecyclerView.Adapter<DeviceHelpMenuAdapter.MenuViewHolder> {


    /**
     * View holder base class for each viewType supported.
     */
    public static abstract class MenuViewHolder extends RecyclerView.ViewHolder {
        public MenuViewHolder(View view, int viewType) {
            super(view);
        }
    }

    /**
     * Maps adapter position to view type: position 0 is the issues row and position 1 the recent
     * issues row. Only the first getItemCount() entries are ever read.
     */
    public final List<Integer> viewTypes = new ArrayList<>();
    public final List<Issue> issues = new ArrayList<>();
    public final List<RecentIssueItem> recentIssues = new ArrayList<>();

    /**
     * The caller's lists are copied, so later changes to them reach the adapter only through
     * setIssues or setRecentIssues.
     */
    public DeviceHelpMenuAdapter(List<Issue> issues, List<RecentIssueItem> recentIssues) {
        this.issues.clear();
        this.issues.addAll(issues);
        this.recentIssues.clear();
        this.recentIssues.addAll(recentIssues);

        // 0: possible issues, 1: recent issues
        viewTypes.add(0);
        viewTypes.add(1);
    }

    @Override
    public int getItemCount() {
        // With zero recent issues this is 1 (the issues row only); with three recent issues it is
        // 2, so the recent row is added.
        return recentIssues.size() > 0 ? 2 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return viewTypes.get(position);
    }

    /**
     * A full data-set refresh also makes RecyclerView recompute getItemCount, which matters for
     * setRecentIssues because that count decides whether the recent row exists.
     */
    public void setIssues(List<Issue> issues) {
        this.issues.clear();
        this.issues.addAll(issues);
        notifyDataSetChanged();
    }

    public void setRecentIssues(List<RecentIssueItem> recentIssues) {
        this.recentIssues.clear();
        this.recentIssues.addAll(recentIssues);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MenuViewHolder holder, int position) {
        // The position is not used; each holder is handed the adapter's complete list for its row.
        if (holder instanceof IssuesViewHolder) {
            ((IssuesViewHolder) holder).bind(issues);
        } else if (holder instanceof RecentIssuesViewHolder) {
            ((RecentIssuesViewHolder) holder).bind(recentIssues);
        }
    }

    @Override
    public @NonNull
    MenuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than 0 gets the recent issues holder. Both branches inflate without
        // attaching to the parent, because RecyclerView attaches the row view itself.
        if (viewType == 0) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            ConstraintLayout constraintLayout = (ConstraintLayout) layoutInflater.inflate(R.layout.fragment_device_help_issues, parent, false);
            return new IssuesViewHolder(constraintLayout);
        } else {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            ConstraintLayout constraintLayout = (ConstraintLayout) layoutInflater.inflate(R.layout.fragment_device_help_recent_issues, parent, false);
            return new RecentIssuesViewHolder(constraintLayout);
        }
    }
}
