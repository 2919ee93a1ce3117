/*
 * Validates an old password, a new password and its confirmation, then posts a change-password
 * request with a time-stamped token. onCreate binds the views and routes both buttons to one
 * onClick, which switches on the view id. The submit path disables the button and runs a chain of
 * nested checks, each showing a toast when it fails. It re-enables the button at the end of the
 * case. Only a request that is actually sent leaves the switch early, and its reply goes to
 * ChangePasswordResponseHandler.
 */
package com.bralatix.MyInformation.useralbum;

import com.bralatix.util.LoadingDialogUtil;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import java.util.HashMap;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LoadingDialog;
import com.bralatix.util.PasswordEncoder;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassWordActivity extends CommonActivity implements OnClickListener {
    private EditText passwordInput,confirmPasswordInput,oldPasswordInput;
    String savedText;

    Button submitButton;
    private ImageButton backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepw);
        // The submit button uses the register_success id, which is the id onClick matches to start
        // the submit path.
        submitButton = (Button) findViewById(R.id.register_success);
        passwordInput = (EditText) findViewById(R.id.password);
        oldPasswordInput = (EditText) findViewById(R.id.oldpw);
        confirmPasswordInput = (EditText) findViewById(R.id.affirmpassword);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_success:
                // Disabled before any check so a second tap cannot start another submission; every
                // failed check falls through to the re-enable after the nested ifs.
                submitButton.setClickable(false);
                String oldPW = oldPasswordInput.getText().toString();
                String variablePW = passwordInput.getText().toString();
                String variableCPW = confirmPasswordInput.getText().toString();
                // All three fields must be non-empty; if any of them is empty the src_allnull
                // toast is shown and nothing is sent.
                if(LoadingDialog.isNotEmpty(oldPW) && LoadingDialog.isNotEmpty(variablePW) && LoadingDialog.isNotEmpty(variableCPW)){
                    if (LoadingDialog.isNotEmpty(variablePW) && LoadingDialog.isNotEmpty(variableCPW) && LoadingDialog.isNotEmpty(oldPW)) {
                        // Only the new password is checked against the format rule; the old
                        // password and the confirmation are only checked for length on the next
                        // line.
                        if(LoadingDialog.isPasswordFormatValid(variablePW)){
                            if(LoadingDialog.isLengthValid(variablePW) && LoadingDialog.isLengthValid(variableCPW) && LoadingDialog.isLengthValid(oldPW)){
                                // A mismatch such as new "abc123" against confirmation "abc124"
                                // shows src_pwnotsame and then falls through to re-enable the
                                // button.
                                if (!variablePW.equals(variableCPW)) {
                                    Toast.makeText(ChangePassWordActivity.this, getString(R.string.src_pwnotsame),Toast.LENGTH_SHORT).show();
                                }else{
                                    new TimeUtil();
                                    HashMap<String, String> params = new HashMap<String, String>();
                                    // The token is the stored session token with the current
                                    // timestamp appended, run through TokenEncoder, so its value
                                    // differs from one request to the next.
                                    params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
                                    JSONObject object = new JSONObject();
                                    try {
                                        // Both passwords go through PasswordEncoder.encode twice,
                                        // so old and new receive exactly the same transformation
                                        // before they are sent.
                                        object.put("newPassword", PasswordEncoder.encode(PasswordEncoder.encode(variablePW)));
                                        object.put("oldPassword", PasswordEncoder.encode(PasswordEncoder.encode(oldPW)));
                                    } catch (JSONException e) {
                                        submitButton.setClickable(true);
                                        e.printStackTrace();
                                    }
                                    // The request carries two form fields: the encoded token, and
                                    // the JSON object serialized as a string under data.
                                    params.put("data", object.toString());
                                    try {
                                        HttpUtil.postForm(ApiUrls.changePassword, params, new ChangePasswordResponseHandler(this));
                                    } catch (Exception e) {
                                        // If posting throws, no response handler will run for this
                                        // tap, so the button is re-enabled here instead.
                                        submitButton.setClickable(true);
                                        e.printStackTrace();
                                    }
                                    // the button stays disabled while the request is pending
                                    break;
                                }
                            }else{
                                ToastUtil.showPasswordToast(this);
                            }
                        }else{
                            Toast.makeText(ChangePassWordActivity.this, getString(R.string.src_pwmakeupwith),Toast.LENGTH_SHORT).show();
                            LoadingDialogUtil.hideLoading();
                        }
                    }else {
                        Toast.makeText(this, getString(R.string.src_pwnull), 2000).show();
                    }
                }else{
                    Toast.makeText(this, getString(R.string.src_allnull), 2000).show();
                }
                // Reached after any failed check, restoring the button that was disabled at the
                // start of the case.
                submitButton.setClickable(true);
                break;
            case R.id.backBtn:
                // The back button simply closes this screen without sending anything.
                finish();
                break;
            default:
                break;
        }
    }



}
