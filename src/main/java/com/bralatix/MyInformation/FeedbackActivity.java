/*
 * Feedback form with a back button, a text box and a submit label. Submitting non-blank text shows
 * a loading indicator and posts a time-stamped encoded token plus a JSON payload with the text as
 * "feedbackContent" to the feedback endpoint; FeedbackCallback gets the reply. Blank input only
 * shows a short toast. Back, from the button or the hardware key, finishes with the slide-out
 * animation.
 */
package com.bralatix.MyInformation;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LoadingDialogUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends CommonActivity implements View.OnClickListener {
    private ImageButton backButton;
    private TextView submitTextView;
    private EditText contentEditText;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinformation_feedback_activity);
        this.backButton = (ImageButton) findViewById(R.id.backBtn);
        this.submitTextView = (TextView) findViewById(R.id.submitTv);
        this.contentEditText = (EditText) findViewById(R.id.feedbackEditText );
        this.backButton.setOnClickListener(this);
        this.submitTextView.setOnClickListener(this);
    }

    public void onClick(View v) {
        if (v == this.backButton) {
            finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        } else if (v == this.submitTextView) {
            // The blank check uses the trimmed text, so input of only spaces counts as empty and
            // no request is sent.
            if(!"".equals(this.contentEditText.getText().toString().trim())){
                LoadingDialogUtil.showLoading(this);
                HashMap<String, String> para = new HashMap<String, String>();
                // A new token is built for each submit by encoding the stored token concatenated
                // with the current timestamp.
                para.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
                JSONObject data = new JSONObject();
                try {
                    // The untrimmed text is sent, so leading and trailing spaces reach the server.
                    data.put("feedbackContent", this.contentEditText.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                para.put("data", data.toString());
                try {
                    // If postForm throws, the exception is only printed.
                    HttpUtil.postForm(ApiUrls.FEEDBACK_URL, para, new FeedbackCallback(this));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }else{
                Toast.makeText(this, R.string.myinformation_feedback_description_null, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key press closes the form; repeats and other keys fall through to
        // the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getRepeatCount() != 0) {
            return super.onKeyDown(keyCode, event);
        }
        finish();
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        return true;
    }
}
