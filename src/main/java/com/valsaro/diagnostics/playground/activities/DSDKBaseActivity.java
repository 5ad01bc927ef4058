/*
 * Shared base for the playground screens: gives each one an action bar titled and themed the same
 * way, and makes the home button close the screen.
 */
package com.valsaro.diagnostics.playground.activities;

import android.os.Build;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.valsaro.diagnosticsdk.R;

public class DSDKBaseActivity  extends AppCompatActivity {
    /**
     * Prefers the theme's own action bar with a custom view; when the theme has none, it installs
     * the layout's dsdk_toolbar, and when that is absent too only the status bar is themed.
     */
    public void initActionBar(String title) {

        ActionBar toolbar = getSupportActionBar();
        if (toolbar != null) {
            toolbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            toolbar.setCustomView(R.layout.custom_actionbar);
            toolbar.setDisplayHomeAsUpEnabled(true);
            toolbar.setTitle(title);
            toolbar.setHomeActionContentDescription(title);
        } else {
            Toolbar dsdkToolbar = findViewById(R.id.dsdk_toolbar);
            if (dsdkToolbar != null) {
                dsdkToolbar.setVisibility(View.VISIBLE);
                setSupportActionBar(dsdkToolbar);
                toolbar = getSupportActionBar();
                toolbar.setTitle(title);
                toolbar.setHomeActionContentDescription(title);
                // The playground home screen gets no up arrow, since it has no parent screen in
                // this flow.
                if (!(this instanceof PlayGroundActivity)) {
                    toolbar.setDisplayHomeAsUpEnabled(true);
                }
            }
        }
        setLightTheme(getWindow().getDecorView());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    public void setLightTheme(@NonNull View view) {
        // The light status-bar flag, which gives dark status icons, only exists from Android M, so
        // older versions keep their default look.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
