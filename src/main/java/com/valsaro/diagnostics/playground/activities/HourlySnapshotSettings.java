/*
 * Stores one on/off "oom" flag in private SharedPreferences and shows it as a checkable row. The
 * static getter and setter let other code read or change the flag without an instance of this
 * activity, and both point the shared static sharedPref at the same "HourlySnapshotSettings" file.
 * The flag defaults to false until it is first saved.
 */
package com.valsaro.diagnostics.playground.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;

import com.valsaro.diagnosticsdk.R;

public class HourlySnapshotSettings extends DSDKBaseActivity {

    public static SharedPreferences sharedPref;
    public CheckedTextView oom_checkbox;

    @NonNull
    private View.OnClickListener getListener() {
        // Flips the check state, updates the check-mark drawable to match, then saves the new
        // value; the drawable has to be updated by hand because it is set explicitly.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oom_checkbox.setChecked(!oom_checkbox.isChecked());
                oom_checkbox.setCheckMarkDrawable(oom_checkbox.isChecked() ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
                setOutofMemory(getApplicationContext(), oom_checkbox.isChecked());
                Log.i("HourlySnapshotSettings", "oom_checkbox1 - " + oom_checkbox.isChecked());
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hs_settings);
        initActionBar(getResources().getString(R.string.settings));

        oom_checkbox = findViewById(R.id.oom_check);
        oom_checkbox.setOnClickListener(getListener());
        // The saved value is read twice, once for the check state and once to pick the matching
        // drawable.
        oom_checkbox.setChecked(isOutofMemory(getApplicationContext()));
        oom_checkbox.setCheckMarkDrawable(isOutofMemory(getApplicationContext()) ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);

    }

    public static boolean isOutofMemory(Context context) {
        sharedPref = context.getSharedPreferences("HourlySnapshotSettings", Context.MODE_PRIVATE);
        boolean isOutofMemoryChecked = sharedPref.getBoolean("oom",false);
        return isOutofMemoryChecked;
    }

    public static void setOutofMemory(Context context,boolean val) {
        sharedPref = context.getSharedPreferences("HourlySnapshotSettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("oom", val);
        // apply saves in the background, so a read right after this call in the same process
        // already sees the new value.
        editor.apply();
    }
}
