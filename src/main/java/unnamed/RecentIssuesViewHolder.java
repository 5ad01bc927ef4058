/*
 * Shows the recently fixed issues as a vertical list inside one Device Help menu row. The
 * constructor binds the row's layout and gives its RecyclerView a linear layout manager and the
 * nested adapter. Each call to bind then replaces the adapter's list. The adapter inflates one
 * RecentIssueRow per item and fills its title and body by looking the item's keys up in
 * DeviceHelpText.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.pr.mytmobile.databinding.FragmentDeviceHelpRecentIssuesBinding;
import com.valsaro.pr.mytmobile.databinding.RecentIssuesListItemBinding;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.RecentIssueItem;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.text.DeviceHelpText;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.ui.DeviceHelpMenuAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Device Help menu section listing the issues the user fixed recently, each with its title and
 * subtitle.
 */
public final class RecentIssuesViewHolder extends DeviceHelpMenuAdapter.MenuViewHolder {

    /**
     * Created with the holder and kept for its whole life, so each bind refills this same adapter
     * and never attaches a new one.
     */
    public final RecentIssuesAdapter recentIssuesAdapter = new RecentIssuesAdapter();

    public RecentIssuesViewHolder(ConstraintLayout view) {
        super(view, 1);
        final RecyclerView recyclerView = FragmentDeviceHelpRecentIssuesBinding.bind(view).recyclerViewDeviceHelpRecentIssues;
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(recentIssuesAdapter);
    }

    public void bind(List<RecentIssueItem> recentIssues) {
        recentIssuesAdapter.setRecentIssues(recentIssues);
    }

    public static final class RecentIssuesAdapter extends RecyclerView.Adapter<RecentIssueRow> {
        public final List<RecentIssueItem> recentIssues = new ArrayList<>();

        /**
         * Copies the items into the adapter's own list instead of keeping the caller's list, then
         * redraws every row. An empty list empties the section, and a null list throws at addAll.
         */
        public void setRecentIssues(List<RecentIssueItem> items) {
            recentIssues.clear();
            recentIssues.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return recentIssues.size();
        }

        @NonNull
        @Override
        public RecentIssueRow onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing false for attachToRoot leaves adding the row view to the RecyclerView
            // itself.
            return new RecentIssueRow(RecentIssuesListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecentIssueRow holder, int position) {
            final RecentIssueItem item = recentIssues.get(position);
            // The item's title and subtitle are keys, not display text: DeviceHelpText turns each
            // one into the string that is shown.
            holder.binding.title.setText(DeviceHelpText.getTextForKey(item.getTitle()));
            holder.binding.body.setText(DeviceHelpText.getTextForKey(item.getSubtitle()));
            // Only the last row shows the bottom divider; recycled rows need it hidden again.
            holder.binding.viewDividerBottom.setVisibility(position == recentIssues.size() - 1 ? View.VISIBLE : View.GONE);
        }
    }

    public static final class RecentIssueRow extends RecyclerView.ViewHolder {
        public final RecentIssuesListItemBinding binding;

        public RecentIssueRow(RecentIssuesListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
