/*
 * Builds the rows of a page shown after Device Help fixes failed: an optional section listing the
 * fixes applied, a section of further solutions, and a contact-us row. The constructor fixes the
 * row order once in viewTypes from the IssueNotFixed data, and getItemCount and getItemViewType
 * just read that list, so there is one row per section rather than one per fix. onCreateViewHolder
 * inflates a layout per view type, and onBindViewHolder picks its binding by holder class, filling
 * titles from DeviceHelpText or string resources. The fixes and solutions holders each host their
 * own nested RecyclerView with its own adapter. The contact-us row reports a click to analytics
 * and broadcasts a bus event for the hosting fragment to handle.
 */
package com.valsaro.pr.mytmobile.diagnostics.devicehelp.ui;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.pr.analyticssdk.sdk.event.page.PageUUID;
import com.valsaro.pr.androidcommon.collection.Lists;
import com.valsaro.pr.androidcommon.eventbus.BusEvent;
import com.valsaro.pr.androidcommon.log.TmoLog;
import com.valsaro.pr.androidcommon.string.Strings;
import com.valsaro.pr.mytmobile.R;
import com.valsaro.pr.mytmobile.TMobileApplication;
import com.valsaro.pr.mytmobile.analytics.Analytics;
import com.valsaro.pr.mytmobile.common.singleton.AppInstances;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.manager.statemachine.BusEventsDeviceHelpManager;
import com.valsaro.pr.mytmobile.diagnostics.devicehelp.text.DeviceHelpText;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for display of Device Help failed solutions.
 */
public final class DeviceHelpFailedAdapter extends RecyclerView.Adapter<DeviceHelpFailedAdapter.BaseViewHolder>
{
    /**
     * Common parent of the three section holders, so a single adapter type can create and bind all
     * of them.
     */
    public abstract static class BaseViewHolder extends RecyclerView.ViewHolder
    {
        public BaseViewHolder(View itemView, int viewType)
        {
            super(itemView);
        }
    }

    /**
     * View types of the sections, in the order in which the sections are shown.
     */
    static final int VIEWHOLDER_TYPE_FIXES_APPLIED = 0;
    static final int VIEWHOLDER_TYPE_SOLUTIONS     = 1;
    static final int VIEWHOLDER_TYPE_CONTACT_US    = 2;

    /**
     * Source data for every section; it is read again on each bind, so titles and nested lists
     * reflect this object as it stands at bind time.
     */
    public final BusEventsDeviceHelpManager.IssueNotFixed issueNotFixed;
    /**
     * Section view types by position, filled once in the constructor and not changed afterwards,
     * so its size is the item count.
     */
    public final List<Integer>                            viewTypes = new ArrayList<>();
    /**
     * Passed to each contact-us holder, which prefixes it to the analytics button name.
     */
    public final        String                            issueId;

    /**
     * Sections are shown as fixes applied, solutions, then contact us.
     *
     * @param issueNotFixed Data object for fixes and solutions that were attempted.
     */
    public DeviceHelpFailedAdapter(BusEventsDeviceHelpManager.IssueNotFixed issueNotFixed)
    {
        this.issueNotFixed = issueNotFixed;
        // Fixes applied is left out only when the list of fixes is empty.
        if (issueNotFixed.fixesAppliedStringKeys != null && issueNotFixed.fixesAppliedStringKeys.size() == 0)
        {
            // With a non-null empty list the order is solutions then contact us, so getItemCount
            // returns 2 and position 0 maps to type 1.
            viewTypes.add(VIEWHOLDER_TYPE_SOLUTIONS);
            viewTypes.add(VIEWHOLDER_TYPE_CONTACT_US);
        }
        else
        {
            // A null list also takes this branch and gives three rows: position 0 is fixes applied
            // (0), position 1 is solutions (1) and position 2 is contact us (2).
            viewTypes.add(VIEWHOLDER_TYPE_FIXES_APPLIED);
            viewTypes.add(VIEWHOLDER_TYPE_SOLUTIONS);
            viewTypes.add(VIEWHOLDER_TYPE_CONTACT_US);
        }

        // Falls back to a fixed key when there is no failed-fix entry, so the analytics name still
        // has a base.
        this.issueId = issueNotFixed.issueFixFailed != null ? issueNotFixed.issueFixFailed.getId() : "devicehelp.issue.fix.failed";
    }

    /**
     * Inflates without attaching, because RecyclerView attaches item views itself; the cast
     * requires the layout root to be a ConstraintLayout, or a ClassCastException is thrown.
     */
    public final ConstraintLayout inflateConstraintLayout(@NonNull final ViewGroup viewGroup, final @LayoutRes int layoutId)
    {
        final ConstraintLayout constraintLayout = (ConstraintLayout) LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);

        return constraintLayout;
    }

    public final String getContactUsText()
    {
        return DeviceHelpText.getContactUsSolution();
    }

    /**
     * Uses the failed-fix message as a text key when it is present and non-empty, resolving it
     * through DeviceHelpText; otherwise it uses the generic failed title resource.
     */
    public final String getFixesAppliedTitle()
    {
        if (issueNotFixed.issueFixFailed != null && !Strings.isNullOrEmpty(issueNotFixed.issueFixFailed.getMessage()))
        {
            return DeviceHelpText.getTextForKey(issueNotFixed.issueFixFailed.getMessage());
        }
        return TMobileApplication.tmoapp.getString(R.string.device_help_failed_title); // Rather than show nothing.
    }

    /**
     * Same as inflateConstraintLayout but for layouts whose root is a LinearLayout, as the
     * contact-us row needs.
     */
    public final LinearLayout inflateLinearLayout(@NonNull final ViewGroup viewGroup, final @LayoutRes int layoutId)
    {
        final LinearLayout ll = (LinearLayout) LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);

        return ll;
    }

    /**
     * Passes the failed-fix solutions title to DeviceHelpText whenever the entry exists, without
     * checking that title for empty; only a missing entry falls back to the default resource text.
     */
    public final String getSolutionsTitle()
    {
        if (issueNotFixed.issueFixFailed != null)
        {
            return DeviceHelpText.getSolutionAdditionalSolutions(issueNotFixed.issueFixFailed.getSolutionsTitle());
        }
        return TMobileApplication.tmoapp.getString(R.string.device_help_here_are_solutions_default);  // Rather than show nothing.
    }

    @Override
    public int getItemCount()
    {
        return viewTypes.size();
    }

    @Override
    public int getItemViewType(int position)
    {
        // Position 0 returns the first stored type, for example 1 (solutions) when fixes applied
        // was left out.
        return viewTypes.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position)
    {
        // Dispatches on holder class rather than on position, so the binding follows whichever
        // holder onCreateViewHolder built for that type.
        if (holder instanceof ViewHolderContactUs)
        {
            final ViewHolderContactUs viewHolderContactUs = (ViewHolderContactUs) holder;
            viewHolderContactUs.leftImage.setImageResource(R.drawable.ic_chats);
            viewHolderContactUs.mainLabel.setText(getContactUsText());
            viewHolderContactUs.accessoryImage.setImageResource(R.drawable.ic_arrow_right);
        }
        else if (holder instanceof ViewHolderFixesApplied)
        {
            final ViewHolderFixesApplied viewHolderFixesApplied = (ViewHolderFixesApplied) holder;
            viewHolderFixesApplied.failedTitle.setText(getFixesAppliedTitle());
            // The title set above and the list bound here both come from issueNotFixed.
            viewHolderFixesApplied.bindFixesApplied(issueNotFixed);
        }
        else if(holder instanceof ViewHolderSolutions)
        {
            final ViewHolderSolutions viewHolderSolutions = (ViewHolderSolutions) holder;
            viewHolderSolutions.solutionsTitle.setText(getSolutionsTitle());
            viewHolderSolutions.bindSolutions(issueNotFixed);
        }
        else
        {
            // Reached only for a BaseViewHolder subclass that none of the three branches handles;
            // nothing is bound in that case.
            TmoLog.e("No way to bind at position: " + position + " for holder " + holder);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        BaseViewHolder baseViewHolder;

      // Make the content reachable for accessibility services
        View view = parent.getRootView();
        // Runs each time a holder is created and marks the whole window root, not just this list,
        // as important for accessibility.
        if (view != null)
        {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
        else
        {
            TmoLog.w("Cant enable accessibility.");
        }

        switch(viewType)
        {
            case VIEWHOLDER_TYPE_CONTACT_US:
            {
                baseViewHolder = new ViewHolderContactUs(inflateLinearLayout(parent, R.layout.template_label_image_with_accessory), issueId);
                break;
            }

            case VIEWHOLDER_TYPE_SOLUTIONS:
            {
                baseViewHolder = new ViewHolderSolutions(inflateConstraintLayout(parent, R.layout.fragment_device_help_solutions));
                break;
            }

            case VIEWHOLDER_TYPE_FIXES_APPLIED:
            {
                baseViewHolder = new ViewHolderFixesApplied(inflateConstraintLayout(parent, R.layout.fragment_device_help_failed_fixes_applied));
                break;
            }

            // An unknown type still gets a contact-us row, so onCreateViewHolder returns a valid
            // holder rather than null.
            default: // assume contact us
            {
                baseViewHolder = new ViewHolderContactUs(inflateLinearLayout(parent, R.layout.template_label_image_with_accessory), issueId);
                break;
            }
        }

        return baseViewHolder;
    }

    /**
     * Holds the solutions title and a nested list of solutions.
     */
    public static class ViewHolderSolutions extends BaseViewHolder
    {
        public TextView        solutionsTitle;
        public RecyclerView    solutionsRecyclerView;

        public ViewHolderSolutions(ConstraintLayout mainLayout)
        {
            super(mainLayout, VIEWHOLDER_TYPE_SOLUTIONS);

            solutionsTitle = mainLayout.findViewById(R.id.text_view_solutions_title);
            solutionsRecyclerView = mainLayout.findViewById(R.id.recycler_view_solutions);

            // Vertical scrolling inside the nested list is turned off, so it does not scroll on
            // its own inside the outer list, which does the scrolling.
            LinearLayoutManager llm = new LinearLayoutManager(mainLayout.getContext())
            {
                @Override
                public boolean canScrollVertically() { return false; } // disables scrolling
            };

            solutionsRecyclerView.setLayoutManager(llm);
            // Not fixed size, since the nested list's content can change its height.
            solutionsRecyclerView.setHasFixedSize(false);
        }

        public void bindSolutions(final BusEventsDeviceHelpManager.IssueNotFixed issueNotFixed)
        {
            // A new nested adapter is created on every bind from the issue id, the solution list
            // and the solutions already marked as not working.
            if (issueNotFixed != null && issueNotFixed.solutionList != null)
            {
                solutionsRecyclerView.setAdapter(
                        new DeviceHelpSolutionsAdapter(issueNotFixed.issueId, issueNotFixed.solutionList, issueNotFixed.solutionsThatDidNotWork));
            }
            else
            {
                // With no data, an empty adapter leaves the nested list valid and showing no rows.
                solutionsRecyclerView.setAdapter(new DeviceHelpSolutionsAdapter("", new ArrayList<>(), new ArrayList<>()));
            }
        }
    }

    /**
     * Holds the failed title and a nested, non-scrolling list of the fixes that were applied.
     */
    public static class ViewHolderFixesApplied extends BaseViewHolder
    {
        public TextView         failedTitle;
        public RecyclerView     fixesRecyclerView;

        public ViewHolderFixesApplied(ConstraintLayout mainLayout)
        {
            super(mainLayout, VIEWHOLDER_TYPE_FIXES_APPLIED);

            failedTitle = mainLayout.findViewById(R.id.text_view_failed_title);
            fixesRecyclerView = mainLayout.findViewById(R.id.recycler_view_failed_fixes_applied);

            LinearLayoutManager llm = new LinearLayoutManager(mainLayout.getContext())
            {
                @Override
                public boolean canScrollVertically() { return false; } // disables scrolling
            };

            // The list is configured only when the layout contains it; otherwise a warning is
            // logged.
            if (fixesRecyclerView != null)
            {
                fixesRecyclerView.setLayoutManager(llm);
                // Fixed size here, unlike the solutions list.
                fixesRecyclerView.setHasFixedSize(true);
                fixesRecyclerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
            else
            {
                TmoLog.w("Invalid recylerview.");
            }
        }

        public void bindFixesApplied(final BusEventsDeviceHelpManager.IssueNotFixed issueNotFixed)
        {
            // Keys are resolved to styled text in order, and a key DeviceHelpText cannot resolve
            // (null) is dropped; for example, three keys with one unresolved give two rows.
            List<Spanned> resolvedSpanned = new ArrayList<>();
            if (issueNotFixed != null && !Lists.isNullOrEmpty(issueNotFixed.fixesAppliedStringKeys ))
            {
                for(String stringKey : issueNotFixed.fixesAppliedStringKeys)
                {
                    Spanned resolvedSpanned2 = DeviceHelpText.getSpannedForKey(stringKey);
                    if (resolvedSpanned2 != null)
                    {
                        resolvedSpanned.add(resolvedSpanned2);
                    }
                }
            }

            // A null or empty key list gives an empty adapter, so the section shows its title with
            // no rows.
            fixesRecyclerView.setAdapter(new DeviceHelpFailedFixesAppliedAdapter(resolvedSpanned));
        }
    }

    /**
     * The clickable contact-us row; the holder itself is the click listener.
     */
    public static class ViewHolderContactUs extends BaseViewHolder implements View.OnClickListener
    {
        public TextView  mainLabel;
        public ImageView leftImage;
        public ImageView accessoryImage;
        public String issueId;

        public ViewHolderContactUs(LinearLayout ll, final String issueId)
        {
            super(ll, VIEWHOLDER_TYPE_CONTACT_US);

            // Registered on the row root, so a tap anywhere on the row reaches onClick.
            ll.setOnClickListener(this);

            this.issueId = issueId;
            mainLabel = ll.findViewById(R.id.main_label);
            leftImage = ll.findViewById(R.id.image);
            accessoryImage = ll.findViewById(R.id.accessory_image);
        }

        @Override
        public void onClick(View v)
        {
            // Logs the tap as "<issueId>.contact_us" with the device help page id and the current
            // page UUID.
            Analytics.buttonClickEvent(issueId + ".contact_us", issueId,
                                        TMobileApplication.tmoapp.getString(R.string.page_id_device_help), PageUUID.getInstance().getPageId(), getClass());

            // Broadcasts the call-us event that DeviceHelpFailedFragment listens for and answers
            // by opening the contact-us page.
            AppInstances.Companion.getEventBus().broadcast(new BusEvent("event.call_us.requested"));
        }
    }
}
