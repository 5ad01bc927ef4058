/*
 * Renders a RecyclerView of CategoryDetailModel items in three view types chosen by each model's
 * getType: 0 for an alert card, 1 for an alert/tip info row and 2 for a test result row. Test rows
 * show the test name, a brief result description and a coloured status line, and their clicks go
 * to the context, which must implement OnItemClickListener. Language and network mode results have
 * their description rewritten. Tapping an info row stores its position in a shared field and calls
 * callReRunAlertTip. That method finds the AlertTip whose title equals the row's alert info text
 * and reruns it through DiagnosticSdk on a background scheduler. On success it passes the stored
 * position to OnAlertTipClickListener.
 */
package com.valsaro.diagnostics.playground.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.diagnostics.DiagnosticSdk;
import com.valsaro.diagnostics.devicehealth.action.ActionState;
import com.valsaro.diagnostics.devicehealth.model.AlertTip;
import com.valsaro.diagnostics.devicehealth.model.AlertTipType;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTest;
import com.valsaro.diagnostics.devicehealth.test.core.TestResult;
import com.valsaro.diagnostics.devicehealth.test.core.TestStatus;
import com.valsaro.diagnostics.playground.listener.OnAlertTipClickListener;
import com.valsaro.diagnostics.playground.listener.OnItemClickListener;
import com.valsaro.diagnostics.playground.models.CategoryDetailModel;
import com.valsaro.diagnostics.playground.models.TestInformation;
import com.valsaro.diagnostics.playground.utils.CommonUtils;
import com.valsaro.diagnosticsdk.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * Adapter for categories and details
 */
public class TestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Written by InfoViewHolder.onClick just before callReRunAlertTip reads it, and read again
     * when the success callback runs. A second tap before that callback arrives replaces the
     * position the callback reports.
     */
    private int AlertTipPosition;
    /**
     * When this is null, tapping an info row starts no rerun.
     */
    private Collection<AlertTip> alertTipCollection;
    private OnAlertTipClickListener onAlertTipClickListener;
    private List<CategoryDetailModel> mCategoryDetailList;
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    private DiagnosticSdk mDiagnosticSdk;
    /**
     * Indexed by the numeric network mode found in a test's brief description, e.g. mode 11 maps
     * to "LTE only". There are 13 entries, so modes 13 and above have no text here.
     */
    private String[] networkTypes = {
            "GSM/WCDMA (WCDMA preferred)",
            "GSM only",
            "WCDMA only",
            "GSM/WCDMA (auto mode)",
            "CDMA and EvDo (auto mode)",
            "CDMA only",
            "EvDo only",
            "GSM/WCDMA, CDMA, and EvDo (auto mode)",
            "LTE, CDMA and EvDo",
            "LTE, GSM/WCDMA",
            "LTE, CDMA, EvDo, GSM/WCDMA",
            "LTE only",
            "LTE/WCDMA"};

    /**
     * Initialise the values with context, categories details data and alert tip list,
     * creates the diagnostic sdk object
     *
     * @param mContext                Activity instance, also receives item clicks
     * @param mCategoryDetailList     items to display
     * @param alertTipCollection      alert tips that can be re-run
     * @param onAlertTipClickListener notified when an alert tip action completes
     */
    public TestAdapter(Context mContext, List<CategoryDetailModel> mCategoryDetailList,
                       Collection<AlertTip> alertTipCollection, OnAlertTipClickListener onAlertTipClickListener) {
        this.mContext = mContext;
        this.mCategoryDetailList = mCategoryDetailList;
        // Throws ClassCastException at construction if the context does not implement
        // OnItemClickListener.
        this.onItemClickListener = (OnItemClickListener) mContext;
        // One DiagnosticSdk is created per adapter from the same context, and init() is called on
        // it for each rerun.
        this.mDiagnosticSdk = new DiagnosticSdk(this.mContext);
        this.alertTipCollection = alertTipCollection;
        this.onAlertTipClickListener = onAlertTipClickListener;
    }

    /**
     * Common method for reruning Alertip for category information
     */
    private void callReRunAlertTip() {
        if (alertTipCollection != null) {
            // The tapped item's alert info text is the key that AlertTip titles are compared
            // against.
            String alertInfoData = mCategoryDetailList.get(AlertTipPosition).getAlertInfoData();
            AlertTip alertTip = null;
            // The loop runs through the whole collection, so if several tips share the title the
            // last one wins, and with no match alertTip stays null.
            for (AlertTip collections : alertTipCollection) {
                if (collections.getTitle().equals(alertInfoData)) {
                    alertTip = collections;
                }
            }
            // takeLast(1) passes on only the final AlertTip the rerun emits. The work is
            // subscribed on the single-thread scheduler, and results are observed on the main
            // thread, so the toasts and the listener run on the UI thread.
            mDiagnosticSdk.init().getDeviceHealth().reRunAlertTip(alertTip)
                    .takeLast(1)
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<AlertTip>() {
                        @Override
                        public void accept(AlertTip alertTip) {
                            // Any final state other than COMPLETED_SUCCESS counts as failure, and
                            // only success notifies the listener, with the position stored at tap
                            // time.
                            if (alertTip.getState().equals(ActionState.COMPLETED_SUCCESS)) {
                                onAlertTipClickListener.onAlertTipClicked(AlertTipPosition);
                                Toast.makeText(mContext, "Alert/Tip action completed",
                                        Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(mContext, "Alert/Tip action failed",
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // An error in the rerun stream gets the same failure toast as an
                            // unsuccessful final state, and the listener is not called.
                            Toast.makeText(mContext, "Alert/Tip action failed",
                                    Toast.LENGTH_LONG).show();
                        }
                    });
        }

    }

    /**
     * Returns the total number of items in the RecyclerView.
     *
     * @return int
     */
    @Override
    public int getItemCount() {
        // The count comes straight from the list given at construction, so changes to that list
        // are what add or remove rows.
        return mCategoryDetailList.size();
    }

    /**
     * Gets the Type of each Views in the List
     *
     * @param position
     * @return type position
     */
    @Override
    public int getItemViewType(int position) {
        // The model's type is used directly as the view type and must be 0, 1 or 2 to match the
        // cases in onCreateViewHolder and onBindViewHolder.
        return mCategoryDetailList.get(position).getType();
    }

    /**
     * sets Views and its value on RecyclerView
     *
     * @param holder   RecyclerView holder which consists of View Auto Finds
     * @param position int value
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryDetailModel mCategoryDetailModel = mCategoryDetailList.get(position);
        // The holder's view type was produced by getItemViewType for this position, so each cast
        // below matches the holder that onCreateViewHolder built for it.
        switch (holder.getItemViewType()) {
            case 0: // alert
                AlertViewHolder alertViewHolder = (AlertViewHolder) holder;
                alertViewHolder.alertTextView.setText(mCategoryDetailModel.getAlert());
                alertViewHolder.improvementTextView.setText(mCategoryDetailModel.getImprovement());
                // The time is the current time at binding, prefixed with "Today", so it is
                // refreshed whenever the row is rebound.
                String report = "Today" + " " + CommonUtils.getCurrentLocaleTime();
                alertViewHolder.timeTextView.setText(report);
                break;

            case 1: // info
                // The line colour comes from the model's alert tip type, and the text is the same
                // alert info string that callReRunAlertTip later matches against tip titles.
                InfoViewHolder infoViewHolder = (InfoViewHolder) holder;

                //Update the line colour with the alert tip type
                updateLineColor(infoViewHolder.lineLinearLayout, mCategoryDetailModel.getAlertTipType());

                infoViewHolder.infoTextView.setText(mCategoryDetailModel.getAlertInfoData());
                break;

            case 2: // category
                // The test result row is filled entirely from the model's TestInformation, which
                // supplies both the test and its result.
                CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
                updateCategoryList(mCategoryDetailModel.getTestInformation(), categoryViewHolder.testNameTextView,
                        categoryViewHolder.testValueTextView, categoryViewHolder.lineLinearLayout);
                break;
        }
    }

    /**
     * Creates different types of views based on the layout types
     *
     * @param parent
     * @param viewType position
     * @return RecyclerView.ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case inflates with attachToRoot false so that RecyclerView attaches the view
        // itself. Each case also builds the holder type that the same number selects in
        // onBindViewHolder.
        switch (viewType) {
            case 0: // alert
                View alertView = LayoutInflater.from(mContext).
                        inflate(R.layout.alert_layout, parent, false);
                return new AlertViewHolder(alertView);

            case 1: // info
                View infoView = LayoutInflater.from(mContext).
                        inflate(R.layout.info_layout, parent, false);
                return new InfoViewHolder(infoView);

            case 2: // category
                View categoryView = LayoutInflater.from(mContext).
                        inflate(R.layout.activity_diagnostic_test_list_item, parent, false);
                return new CategoryViewHolder(categoryView);
        }
        return null;
    }

    /**
     * Updates the Category details to its respective TextViews
     *
     * @param information
     */
    private void updateCategoryList(TestInformation information, TextView testNameTextView,
                                    TextView testValueTextView, LinearLayout lineLinearLayout) {
        // The name, description and colour all come from one TestInformation, so the label and the
        // result shown stay paired.
        TestResult testResult = information.testResult;

        // The test's name() string is shown as the label and reused as its content description.
        String testName = information.diagnosticTest.name();
        testNameTextView.setText(testName);
        testNameTextView.setContentDescription(testName);

        String briefDescription = testResult.getBriefResultDescription();
        // Only the language and network mode tests have their raw description rewritten, and every
        // other test shows getBriefResultDescription unchanged.
        if(information.diagnosticTest.equals(DiagnosticTest.DEVICE_LANGUAGE_TEST)) {
            briefDescription = getLangString(briefDescription);
        } else if(information.diagnosticTest.equals(DiagnosticTest.DEVICE_NETWORK_MODE)) {
            briefDescription = getNetWorkTypeString(briefDescription);
        }
        testValueTextView.setText(briefDescription);


        TestStatus status = testResult.getStatus();
        int statusColor = getColorCode(status);
        // The status colour fills the line, and the status's string form becomes its content
        // description, so accessibility services get the status too.
        lineLinearLayout.setBackgroundColor(statusColor);
        String statusName = status.toString();
        lineLinearLayout.setContentDescription(statusName);
    }

    private int getColorCode(TestStatus status) {
        Resources resources = mContext.getResources();
        // Yellow is the starting value and is kept for any status other than SUCCESS, WARNING or
        // FAILURE.
        int selectedColor = resources.getColor(R.color.yellow);
        switch (status) {
            case SUCCESS:
                selectedColor = resources.getColor(R.color.green);
                break;
            case WARNING:
                selectedColor = resources.getColor(R.color.orange);
                break;
            case FAILURE:
                selectedColor = resources.getColor(R.color.red);
                break;
        }
        return selectedColor;
    }

    /**
     * Updates the AlertTip colors to the respective LineView based on its Types
     *
     * @param lineLinearLayout
     * @param alertTipType
     */
    private void updateLineColor(LinearLayout lineLinearLayout, AlertTipType alertTipType) {
        Resources resources = mContext.getResources();
        // Types other than ALERT and TIP leave the line's current background as it is.
        if (alertTipType == AlertTipType.ALERT) {
            lineLinearLayout.setBackgroundColor(resources.getColor(R.color.red));
        } else if (alertTipType == AlertTipType.TIP) {
            lineLinearLayout.setBackgroundColor(resources.getColor(R.color.orange));
        }
    }

    private String getLangString(String briefDescription) {
        // The text after the first colon is taken as a locale tag, keeping only the part before
        // any underscore, e.g. "Language: fr_FR" gives "fr". Without a colon the language falls
        // back to "en".
        String[] values = briefDescription.split(":");
        String language = "en";
        if(values.length > 1) {
            language = values[1].trim();
            if (language.contains("_")) {
                String[] langValues = language.split("_");
                language = langValues[0];
            }
        }
        Locale locale = new Locale(language);
        // The language name is written in that language itself, e.g. "fr" gives "français", and is
        // inserted into the language_test_brief_description string resource.
        String lang = locale.getDisplayLanguage(locale);
        String moduleString = mContext.getString(R.string.language_test_brief_description, lang);
        return moduleString;
    }

    private String getNetWorkTypeString(String briefDescription) {
        String type = briefDescription;
        // Every run of non-digits is removed, so all digits in the description join into one
        // number, e.g. "Network mode: 9" gives 9, which maps to "LTE, GSM/WCDMA". A description
        // with no digits is returned unchanged.
        String currentNetworkType = briefDescription.replaceAll("\\D+", "");
        if (currentNetworkType != null && !currentNetworkType.isEmpty()) {
            int networkType = Integer.parseInt(currentNetworkType);
            // Unknown modes keep the original description
            if (networkType < networkTypes.length) {
                type = networkTypes[networkType];
            }
        }
        return type;
    }

    /**
     * Custom ViewHolder class for the categories details views
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * container is the only view in this holder that reports clicks.
         */
        public RelativeLayout container;
        public TextView testNameTextView;
        public TextView testValueTextView;
        public LinearLayout lineLinearLayout;

        /**
         * Initializer of the view.
         *
         * @param view the {@link View}.
         */
        public CategoryViewHolder(View view) {

            super(view);
            container = (RelativeLayout) view.findViewById(R.id.category_RelativeLayout);
            testNameTextView = (TextView) view.findViewById(R.id.test_name);
            testValueTextView = (TextView) view.findViewById(R.id.test_value);
            lineLinearLayout = (LinearLayout) view.findViewById(R.id.lnr_color);
            container.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read when the click happens, so it reflects any moves since binding.
            onItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }

    /**
     * Alert Holder class for Critical Alert View
     */
    public class AlertViewHolder extends RecyclerView.ViewHolder {
        /**
         * This holder sets no click listener, so alert cards only display data.
         */
        public TextView alertTextView;
        public TextView improvementTextView;
        public TextView timeTextView;

        /**
         * Initializer of the view.
         *
         * @param itemView the {@link View}.
         */
        public AlertViewHolder(View itemView) {
            super(itemView);
            alertTextView = (TextView) itemView.findViewById(R.id.alert_TextView);
            improvementTextView = (TextView) itemView.findViewById(R.id.improvement_TextView);
            timeTextView = (TextView) itemView.findViewById(R.id.time_textview);
        }
    }

    /**
     * Info Holder class for Info View
     */
    public class InfoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView infoTextView;
        public LinearLayout lineLinearLayout;
        public RelativeLayout alertTipLayout;

        /**
         * Initializer of the view.
         *
         * @param itemView the {@link View}.
         */
        public InfoViewHolder(View itemView) {
            super(itemView);
            infoTextView = (TextView) itemView.findViewById(R.id.info_name);
            lineLinearLayout = (LinearLayout) itemView.findViewById(R.id.info_line_color);
            alertTipLayout = (RelativeLayout) itemView.findViewById(R.id.alertTipLayout);
            // The whole alert/tip layout is the tap target that starts a rerun.
            alertTipLayout.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // NO_POSITION means the holder is no longer tied to an adapter position, e.g. while
            // its item is being removed. Such taps are ignored, so a stale position never reaches
            // the shared field.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            AlertTipPosition = getAdapterPosition();
            callReRunAlertTip();
        }
    }

}
