/*
 * Shows the candidate authenticator groups and returns the chosen index through ActivityStarter.
 * onCreate turns each incoming group into one Choice: the members' titles and descriptions joined
 * by newlines, with the first member's icon. Tapping a row returns its position. Cancel and back
 * return -1, and a pause after the window is attached returns -2. In the Inactive starter state
 * any result becomes -3. A long press shows a row's full title and description in a dialog.
 */
package com.dorrotro.android.uaf.framework.service;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorrotro.android.client.asm.api.uaf.json.AuthenticatorInfo;
import com.dorrotro.android.client.utils.ActivityStarter;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.ShowWhenLocked;
import com.dorrotro.android.mfac.uaf.R;

import java.util.ArrayList;
import java.util.List;

public class SelectAuthenticatorActivity extends FragmentActivity {

    public static final String TAG = SelectAuthenticatorActivity.class.getSimpleName();

    /**
     * A raw list of Choice objects, built in the same order as the incoming groups, so a list
     * position is also an index into the incoming data.
     */
    public final ArrayList choices = new ArrayList();
    public ArrayAdapterItem adapter;
    public static final String KEY_SHOW_WHEN_LOCKED = "KEY_SHOW_WHEN_LOCKED";

    public static class Choice {
        final String mTitle;
        final String mDescription;
        final String mIcon;

        public Choice(String title, String description, String icon) {
            mTitle = title;
            mDescription = description;
            mIcon = icon;
        }

        public String getIcon() {
            return mIcon;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getDescription() {
            return mDescription;
        }

    }

    /**
     * The starter state held in the intent decides the outcome. New throws, because setActivity
     * has not run. Inactive is treated as Started, but the result is forced to -3; for example, a
     * tap on row 2 returns -3. Started sets the result and finishes. Any other state does nothing.
     */
    public final void finishWithResult(int selectedItem) {
        ActivityStarter.State state = ActivityStarter.getState(getIntent());

        if (state == ActivityStarter.State.New)
            throw new IllegalStateException("Illegal ActivityStarter state, should call ActivityStarter.setActivity first");

        if (state == ActivityStarter.State.Inactive) {
            state = ActivityStarter.State.Started;
            selectedItem = -3;
        }

        if (state == ActivityStarter.State.Started) {
            ActivityStarter.setResult(getIntent(), selectedItem);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        Logger.v(TAG, "onBackPressed");
        finishWithResult(-1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.v(TAG, "onCreate");

        Intent intent = getIntent();

        // Read from the launching intent; it defaults to false when the extra is absent.
        if (intent.getBooleanExtra(KEY_SHOW_WHEN_LOCKED, false))
            ShowWhenLocked.enable(this);

        setContentView(R.layout.nnl_mfac_uaf_select_authenticator);

        intent = getIntent();

        Bundle bundle = intent.getExtras();
        // The starter data is carried in the extras, so an intent without extras is rejected.
        if (null == bundle)
            throw new IllegalStateException("Unexpected empty bundle.");

        ActivityStarter.State state = ActivityStarter.getState(intent);
        // New and Started register this instance with the starter. Completed finishes at once,
        // before the list is built. Any other state, such as Inactive, continues without
        // registering.
        switch (state) {
            case New:
            case Started:
                ActivityStarter.setActivity(this, intent);
                break;
            case Completed:
                Logger.e(TAG, "Activity had been recreated in Completed state and will be finished.");
                finish();
                return;
        }

        // Incoming data must be an ArrayList whose items are lists of AuthenticatorInfo; other
        // types fail these casts.
        List incomingData = ((ArrayList) ActivityStarter.getIncomingData(intent));
        for (Object data : incomingData) {
            List authInfoList = (List) data;

            StringBuilder title = new StringBuilder();
            StringBuilder description = new StringBuilder();
            for (Object authInfoObj: authInfoList) {
                AuthenticatorInfo authInfo = (AuthenticatorInfo) authInfoObj;

                // The separator goes only between entries; titles "A" and "B" give "A\nB".
                if (title.length() > 0) title.append("\n");
                title.append(authInfo.title);

                if (description.length() > 0) description.append("\n");
                 description.append(authInfo.description);
            }
            // Uses the first member's icon, so each group must hold at least one member, or get(0)
            // throws.
            String icon = ((AuthenticatorInfo) authInfoList.get(0)).icon;
           choices.add(new Choice(title.toString(), description.toString(), icon));
        }

        adapter = new ArrayAdapterItem(this, R.layout.nnl_mfac_uaf_authenticator_row, choices);

        Button cancelButton = (Button) findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult(-1);
            }
        });

        ListView listView = (ListView) findViewById(R.id.auth_list_view);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is returned as is, and it matches the incoming group index.
                finishWithResult(position);
                adapter.notifyDataSetChanged();
            }
        });


        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                // %n is the platform line separator, so the dialog shows "[title]" on one line and
                // the description below it.
                String msg = String.format("[%1$s]%n%2$s", ((Choice) choices.get(position)).getTitle(),
                        ((Choice) choices.get(position)).getDescription());
                Dialog dialog = new Dialog(SelectAuthenticatorActivity.this, R.style.NNLMessageDialogTheme);
                dialog.setContentView(R.layout.nnl_mfac_uaf_message_dialog);
                TextView tv = (TextView) dialog.findViewById(R.id.tvMsg);
                tv.setText(msg);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();

                return true;
            }
        });

    }

    /**
     * Set once the window is attached; until then onPause does not end the selection.
     */
    public boolean attached = false;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.i(TAG, "onAttachedToWindow");
        attached = true;
    }

    @Override
    public void onPause() {
        Logger.i(TAG, "onPause");
        super.onPause();

        // A pause after the screen has appeared ends the selection with -2, for example when the
        // user leaves the app.
        if (attached) {
            finishWithResult(-2);
        }
    }

}
