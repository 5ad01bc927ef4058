/*
 * Shows a confirm-or-decline prompt built from the launching intent's text and optional base64
 * image, and reports the answer as an Outcome stored through ActivityStarter on that same intent.
 * onCreate branches on the ActivityStarter state carried by the intent: New builds the screen and
 * registers this instance, Started only re-registers it after recreation, and Completed closes at
 * once. The two buttons, the back key and leaving the screen each set an Outcome and then finish.
 */
package com.dorrotro.android.client.core;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorrotro.android.asmsdk.R;
import com.dorrotro.android.client.utils.ActivityStarter;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Outcome;
import com.dorrotro.android.client.utils.ShowWhenLocked;

public class ConfirmationActivity extends FragmentActivity implements View.OnClickListener {

    public static final String TAG = ConfirmationActivity.class.getSimpleName();

    public static final String TRANSACTION_TYPE = "TRANSACTION_TYPE";
    public static final String KEY_PROMPT_TEXT = "KEY_PROMPT_TEXT";
    public static final String KEY_PROMPT_IMG_64 = "KEY_PROMPT_IMG_64";               //  Image data is base 64 encoded.
    public static final String KEY_SHOW_WHEN_LOCKED = "KEY_SHOW_WHEN_LOCKED";

    /**
     * Set once the window is attached and not cleared here; from then on any onPause sets a result
     * and finishes, so the prompt cannot stay open behind another app.
     */
    public boolean attached = false;


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onBackPressed() {
        Logger.i(TAG, "BACK button is pressed");
        ActivityStarter.setResult(getIntent(), Outcome.CANCELED);
        finish();
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // A result is set only in the Started state and only for the two known buttons; in any
        // other state except New, or for another view, the activity finishes without setting one.
        if (ActivityStarter.getState(getIntent()) == ActivityStarter.State.Started) {
            if (view.getId() == R.id.asm_presence_authorize_button) {
                intent = getIntent();
                ActivityStarter.setResult(intent, Outcome.SUCCESS);
            } else if (view.getId() == R.id.asm_presence_decline_button) {
                Logger.d(TAG, "'Decline' button pressed, canceling");
                intent = getIntent();
                ActivityStarter.setResult(intent, Outcome.CANCELED);
            }
        } else if (ActivityStarter.getState(getIntent()) == ActivityStarter.State.New) {
            // Reached when a click arrives before the activity was registered through
            // ActivityStarter.setActivity.
            throw new IllegalStateException("Illegal ActivityStarter state, should call ActivityStarter.setActivity first");
        }

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v(TAG, "onCreate");

        setContentView(R.layout.nnl_asmsdk_cor_conf_confirmation_layout);

        // Read before the state switch, so it applies even in the Completed branch that finishes
        // immediately.
        if (getIntent().getBooleanExtra(KEY_SHOW_WHEN_LOCKED, false))
            ShowWhenLocked.enable(this);

        Intent intent = getIntent();
        switch (ActivityStarter.getState(intent)) {
            case New:
                ActivityStarter.setActivity(this, intent);
                final Intent finalIntent = getIntent();

                TextView prompt = (TextView) findViewById(R.id.asm_presence_text_view);
                prompt.setVisibility(View.INVISIBLE);

                ImageView image = (ImageView) findViewById(R.id.transaction_content);
                image.setVisibility(View.INVISIBLE);

                Button authoriseButton = (Button) findViewById(R.id.asm_presence_authorize_button);
                authoriseButton.setOnClickListener(this);

                Button declineButton = (Button) findViewById(R.id.asm_presence_decline_button);
                declineButton.setOnClickListener(this);

                if (finalIntent.hasExtra(KEY_PROMPT_IMG_64)) {
                    String base64Image = finalIntent.getStringExtra(KEY_PROMPT_IMG_64);
                    if (base64Image != null) {
                        // The string must use the URL-safe alphabet without padding or line
                        // breaks; Base64.decode throws IllegalArgumentException on input it cannot
                        // decode.
                        byte[] imageBytes = Base64.decode(base64Image, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
                        if (imageBytes.length == 0) {
                            Logger.e(TAG, "Nothing to display");
                            // An empty image leaves the image view hidden; the prompt text below
                            // is still set.
                        } else {
                            // decodeByteArray returns null for bytes that are not a supported
                            // image, and the view is then shown with no bitmap.
                            Bitmap bm = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                            image.setImageBitmap(bm);
                            image.setVisibility(View.VISIBLE);
                        }
                    }
                }

                if (finalIntent.hasExtra(KEY_PROMPT_TEXT)) {
                    String tvPromptText = finalIntent.getStringExtra(KEY_PROMPT_TEXT);
                    prompt.setText(tvPromptText);
                    prompt.setVisibility(View.VISIBLE);
                }
                break;
            case Started:
                // Only the registration is renewed here; prompt, image and button listeners are
                // set up in the New branch alone.
                ActivityStarter.setActivity(this, intent);
                break;
            case Completed:
                Logger.e(TAG, "Activity had been recreated in Completed state and will be finished.");
                finish();
                break;
        }
    }

    @Override
    public void onPause() {
        Logger.i(TAG, "onPause called");
        super.onPause();
        // Also runs after a button or back press, because finish() leads to onPause with
        // isFinishing() true. Example: the user switches apps while attached is true, so the
        // result becomes SYSTEM_CANCELED, or USER_NOT_RESPONSIVE if ActivityStarter reports
        // Inactive.
        if (isFinishing() || attached) {
            Outcome result;
            if (ActivityStarter.getState(getIntent()) == ActivityStarter.State.Inactive)
                result = Outcome.USER_NOT_RESPONSIVE;
            else
                result = Outcome.SYSTEM_CANCELED;
            ActivityStarter.setResult(getIntent(), result);
            finish();
        }
    }
}
