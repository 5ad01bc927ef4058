/*
 * Shows a transaction for the user to confirm, as a PNG image or as UTF-8 text, both carried
 * Base64-encoded in the TRANSACTION extra. It reports the user's choice through ActivityStarter as
 * an Outcome. onCreate builds the view only when the intent's ActivityStarter state is New.
 * Started only re-registers the activity, and Completed finishes it. The confirm button reports
 * SUCCESS, the optional extra button reports UPDATE, and back reports CANCELED. onPause reports
 * CANCELED when the activity is left without finishing.
 */
package com.dorrotro.android.client.asm.core;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotro.android.asmsdk.R;
import com.dorrotro.android.client.utils.ActivityStarter;
import com.dorrotro.android.client.utils.ActivityStarter.State;
import com.dorrotro.android.client.utils.Charsets;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Outcome;
import com.dorrotro.android.client.utils.ShowWhenLocked;

public class TransactionActivity extends Activity implements View.OnClickListener {

    public static final String tag = TransactionActivity.class.getSimpleName();

    public static final String TRANSACTION_TYPE = "TRANSACTION_TYPE";
    public static final String TRANSACTION = "TRANSACTION";
    public static final String IS_BUTTON_PRESENT = "IS_BUTTON_PRESENT";
    public static final String BUTTON_TEXT = "BUTTON_TEXT";
    public static final String KEY_SHOW_WHEN_LOCKED = "KEY_SHOW_WHEN_LOCKED";

    /**
     * Set once the window attaches, so that a pause arriving before that point is not treated as a
     * cancel in onPause.
     */
    public boolean attachedToWindow = false;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
    }

    @Override
    public void onBackPressed() {
        Logger.i(tag, "BACK button is pressed");
        // Back records CANCELED whatever the ActivityStarter state is, then closes the screen.
        ActivityStarter.setResult(getIntent(), Outcome.CANCELED);
        finish();
    }

    @Override
    public void onClick(View v) {
        State state = ActivityStarter.getState(getIntent());

        // Only a Started flow records a click result. A click while New throws because setActivity
        // never ran, and in Completed the click just finishes without replacing the stored result.
        if ( state == State.Started ) {
            if ( v.getId() == R.id.tv_change_amount )
                ActivityStarter.setResult(getIntent(), Outcome.UPDATE);
            else if( v.getId() == R.id.id_confirm_btn )
                ActivityStarter.setResult(getIntent(), Outcome.SUCCESS);
        } else if ( state == State.New )
            throw new IllegalStateException("Illegal AsctivityStarter state, should call AsctivityStarter.setActivity first");
        finish();
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.v(tag, "onCreate");

        // Defaults to false, so the lock-screen behaviour applies only when the caller sets the
        // extra.
        if ( getIntent().getBooleanExtra(KEY_SHOW_WHEN_LOCKED, false) ) {
            ShowWhenLocked.enable(this);
        }
        setContentView(R.layout.nnl_asmsdk_core_conf_transaction);

        // handle returning to a previous state
        Intent intent = getIntent();
        State state = ActivityStarter.getState(intent);

        switch (state) {
            case Completed:
                Logger.e(tag, "Activity had been recreated in Completed state and will be finished.");
                finish();
                break;

            // A Started flow only re-registers the activity; this method does not fill in its
            // text, image or button listeners.
            case Started:
                ActivityStarter.setActivity(this, intent);
                break;

            case New:
                ActivityStarter.setActivity(this, intent);
                String type = getIntent().getStringExtra(TRANSACTION_TYPE);

                String data = getIntent().getStringExtra(TRANSACTION);
                // Starts empty so that the text branch below never depends on it.
                byte[] gdata = new byte[0];
                if(type != null && type.equals("image/png")) {
                    // The flags expect the URL-safe alphabet with no line breaks and no trailing
                    // '=' padding, so the caller must encode the extra the same way.
                    gdata = Base64.decode(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                    if(gdata.length == 0){
                        Logger.e(tag, "Nothing to display");
                        // Returning here leaves the confirm button without a listener, so only
                        // back or a pause can end the activity.
                        return;
                    }
                }
                ImageView transactionIcon = (ImageView) findViewById(R.id.transaction_content);
                TextView transactionText  = (TextView) findViewById(R.id.transaction_text);
                if(type != null && type.equals("image/png")) {
                    transactionIcon.setImageBitmap(BitmapFactory.decodeByteArray(gdata, 0, gdata.length));
                    transactionIcon.setVisibility(View.VISIBLE);
                    transactionText.setVisibility(View.INVISIBLE);
                }
                else {
                    // Any type other than image/png, including a missing type, is decoded and
                    // shown as UTF-8 text.
                    byte[] data2 = Base64.decode(data, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                    transactionText.setText(new String(data2, Charsets.utf8Charset));
                    transactionText.setVisibility(View.VISIBLE);
                    transactionIcon.setVisibility(View.INVISIBLE);
                }

                TextView cta = (TextView) findViewById(R.id.tv_change_amount);

                boolean isCta = getIntent().getBooleanExtra(IS_BUTTON_PRESENT, false);
                // INVISIBLE hides the button but keeps its layout space.
                cta.setVisibility(isCta ? View.VISIBLE : View.INVISIBLE);

                if ( isCta ) {
                    String text = getIntent().getStringExtra(BUTTON_TEXT);
                    Logger.d(tag, "Set \"Change Transaction Amount\" button text: " + text);
                    // The listener is attached only when the text is non-empty, so a visible
                    // button with missing text does nothing when tapped.
                    if ( text != null && text.length() > 0 ) {
                        cta.setText(text);
                        cta.setOnClickListener(this);
                    }
                }

                Button confirm = (Button) findViewById(R.id.id_confirm_btn);
                confirm.setOnClickListener(this);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Logger.i(tag, "onPause called");
        super.onPause();

        // A pause while not finishing, such as switching apps, counts as a cancel once the window
        // is attached. The pause caused by finish() itself is skipped, so it does not overwrite
        // SUCCESS or UPDATE.
        if(!isFinishing() && attachedToWindow) {
            ActivityStarter.setResult(getIntent(), Outcome.CANCELED);
            finish();
        }
    }
}
