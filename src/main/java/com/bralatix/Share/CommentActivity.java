/*
 * Lets the user write a comment, or a reply to another user, on a shared article and posts it to
 * the server. onCreate reads the article and reply-target ids from the launching intent and
 * attaches a text watcher to the input. The send button is greyed and made unclickable whenever
 * the text is blank. onClick validates the text, shows a loading dialog and posts a token plus a
 * JSON payload through HttpUtil, with CommentResponseHandler receiving the reply.
 */
package com.bralatix.Share;

import com.bralatix.util.LoadingDialogUtil;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.ToastUtil;

import org.json.JSONObject;

public class CommentActivity extends CommonActivity implements  View.OnClickListener {


    private TextView cancelButton;
    private TextView sendButton;

    private String shareArticleId;
    private String replyToUserId;
    private String commentText;

    /**
     * Built during field initialisation with a reference to this activity, but only attached to
     * the input in onCreate, after the views have been found.
     */
    private TextWatcher textWatcher = new CommentTextWatcher(this);
    EditText commentInput;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinglun);
        // The launching intent must carry extras. A missing key leaves its id null, and org.json's
        // put drops a null value, so that field is then left out of the posted payload.
        Bundle bundle = getIntent().getExtras();
        shareArticleId = bundle.getString("shareArticleId");
        replyToUserId = bundle.getString("replyToUserId");
        cancelButton = (TextView)findViewById(R.id.cancel);
        sendButton = (TextView) findViewById(R.id.add);
        commentInput = (EditText)findViewById(R.id.edittext);
        sendButton.setClickable(true);
        // Asks for the soft keyboard to be shown whenever this window takes focus, so the user can
        // type straight away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        commentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        //监听edittext的变化
        commentInput.addTextChangedListener(textWatcher);
        // Sets the starting state before any typing: the input is empty, so send begins grey and
        // unclickable.
        updateSendButtonState();

        sendButton.setOnClickListener(this);

        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {

            case R.id.add: {
                // The whole send path runs only when ToastUtil.isRapidClickOne returns false;
                // otherwise the tap is ignored.
                if (!ToastUtil.isRapidClickOne()) {
                    // Blocks further taps while the request is built. Clickability is restored on
                    // every path through this branch, including the blank-text exit and the end of
                    // the branch once postWithTag has returned.
                    sendButton.setClickable(false);

                    commentText = commentInput.getText().toString();

                    // Whitespace-only input is rejected the same way as empty input, for example "
                    // " trims to "".
                    if (commentText.equals("") || commentText.trim().isEmpty()) {
                        Toast.makeText(this,getString(R.string.src_commentnull),Toast.LENGTH_SHORT).show();
                        sendButton.setClickable(true);
                        break;
                    }
                    LoadingDialogUtil.showLoading(this);
                    // Without a session token no request is sent; the loading dialog is hidden
                    // again and a data-lost message is shown.
                    if (AppConstants.token != null) {
                        TimeUtil timeUtil = new TimeUtil();
                        java.util.HashMap<String, String> postParams = new java.util.HashMap<String, String>();
                        JSONObject jsonObject3 = new JSONObject();
                        try {
                            // The token field is the session token with TimeUtil.getTimestamp()
                            // appended, passed through TokenEncoder.encode. The empty append adds
                            // nothing.
                            postParams.put("token", TokenEncoder.encode(new StringBuilder().append(AppConstants.token).append("").append(TimeUtil.getTimestamp())
                                    .toString()));

                            jsonObject3.put("shareArticleId",shareArticleId);
                            jsonObject3.put("replyToUserId",replyToUserId);
                            jsonObject3.put("commentContent",commentText);
                            // The "data" field carries the article id, reply-target id and comment
                            // text as a JSON string.
                            postParams.put("data", jsonObject3.toString());
                            postParams.toString();
                            // The request is tagged with this activity, and CommentResponseHandler
                            // gets a reference to it for handling the reply.
                            HttpUtil.postWithTag(this, ApiUrls.ADD_COMMENT, postParams,new CommentResponseHandler(this));

                        } catch (Exception e) {
                            new StringBuilder().append(e);
                            // Any failure while building the request only hides the loading dialog
                            // and prints the trace; the user sees no message.
                            LoadingDialogUtil.hideLoading();
                            e.printStackTrace();
                        }
                    } else {
                        LoadingDialogUtil.hideLoading();
                        Toast.makeText(this,getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
                    }
                    sendButton.setClickable(true);
                }
                break;
            }
            case R.id.cancel: {
                finish();
                break;
            }
            default:
                break;
        }
    }



    /**
     * Uses the same blank test as the send path. Empty or whitespace-only text gives the
     * cannotcomment colour and an unclickable button; anything else gives white and clickable.
     */
    public final void updateSendButtonState() {
        String text = commentInput.getText().toString();
        if (text.length() == 0 || text.trim().isEmpty()) {
            sendButton.setTextColor(getResources().getColor(R.color.cannotcomment));
            sendButton.setClickable(false);
        } else {
            sendButton.setTextColor(getResources().getColor(R.color.white));
            sendButton.setClickable(true);
        }
    }


}
