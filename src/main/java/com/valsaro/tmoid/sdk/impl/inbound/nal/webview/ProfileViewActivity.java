/*
 * Android screen that shows a user's profile page in a WebView. onCreate injects the state holder
 * and reads the configuration from it. It then builds the page address from the configured WEBVIEW
 * base and the TOKEN intent extra, enables JavaScript and loads the page.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal.webview;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.valsaro.tmoid.helperlib.R;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class ProfileViewActivity extends AppCompatActivity {

    public WebView webView;
    public String token;
    public String profileUrl;
    public Configuration configuration;

    public Map<String, String> oauthParams = new HashMap<>();

    @Inject public IAMAgentStateHolder iamAgentStateHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_view);
        // Injection must come before the next line, which reads iamAgentStateHolder.
        Injection.instance().getComponent().inject(this);
        this.configuration = this.iamAgentStateHolder.getConfiguration();
        this.webView = findViewById(R.id.profile_web_view);

        token = getIntent().getExtras().getString("TOKEN");

        if(token != null) {
            profileUrl = configuration.getWEBVIEW() + "/profile/?token=" + token + "&display=sdk";
        }

        this.webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts may run but cannot open new windows on their own.
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        this.webView.loadUrl(profileUrl);


    }
}
