/*
 * Device Help menu row that wraps a RecyclerView of issues. The constructor binds the layout and
 * attaches a single adapter, and bind replaces that adapter's list for each new set of issues.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.pr.mytmobile.databinding.FragmentDeviceHelpIssuesBinding;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.model.Issue;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.ui.DeviceHelpIssuesAdapter;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.ui.DeviceHelpMenuAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Device Help menu section listing the issues the user can pick.
 */
public final class IssuesViewHolder extends DeviceHelpMenuAdapter.MenuViewHolder {

    /**
     * Starts empty and is created once per holder. Rebinding changes only its data, and the
     * RecyclerView keeps the same adapter.
     */
    public final DeviceHelpIssuesAdapter issuesAdapter = new DeviceHelpIssuesAdapter(new ArrayList<>());

    public IssuesViewHolder(ConstraintLayout view) {
        super(view, 0);
        final RecyclerView recyclerView = FragmentDeviceHelpIssuesBinding.bind(view).recyclerViewDeviceHelpIssues;
        // The default LinearLayoutManager lays the issues out in a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(issuesAdapter);
    }

    public void bind(List<Issue> issues) {
        issuesAdapter.setIssues(issues);
    }
}
