/*
 * Collects an optional recommendation code as the last step of a coach application, then submits
 * the application. onCreate reads the applicant name, identity card number, pay account and
 * identity card picture path from the launching intent's extras, and closes the screen if any of
 * the four keys is missing. Pressing next with a blank code goes straight to uploadWithPicture. A
 * non-blank code is first posted on its own to checkRecommendCodeUrl, and
 * CheckRecommendCodeCallback receives the reply. uploadWithPicture sends the collected fields and
 * the code as one JSON "data" form value, and attaches the picture file to the same upload to
 * uploadRecommendCodeUrl.
 */
package com.bralatix.MyInformation.IamCoach;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.HashMap;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.bralatix.util.ToastUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterRecommendCodeActivity extends CommonActivity implements View.OnClickListener{

    private Button nextButton;
    
    private EditText recommendedCodeInput;
    
    /**
     * Shown while a request is in flight; in this class it is hidden again only when building or
     * starting a request throws.
     */
    RelativeLayout progressLayout;
    
    /**
     * Filled from the intent extras in onCreate and read unchanged by uploadWithPicture.
     */
    private String userName, identityCardNumber, payAccount, picturePath;
    
    private ImageButton backButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_enter_recommended_code);
        Bundle bundle = getIntent().getExtras();
        if(bundle.containsKey("") && bundle.containsKey("picturePath") 
                && bundle.containsKey("identity_name") && bundle.containsKey("identity_card_number")){
            payAccount = bundle.getString("");
            userName = bundle.getString("identity_name");
            identityCardNumber = bundle.getString("identity_card_number");
            picturePath = bundle.getString("picturePath");
        }else{
            finish();
        }
        nextButton = (Button) findViewById(R.id.next);
        recommendedCodeInput = (EditText) findViewById(R.id.recommended_code);
        progressLayout = (RelativeLayout)findViewById(R.id.progressLayout);
        backButton = (ImageButton)findViewById(R.id.backBtn);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     * click handler
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.next:{
            if(!ToastUtil.isRapidClickOne()){//防止多次点击提交按钮
                // A code of only spaces counts as blank here and skips the check request, but
                // uploadWithPicture still sends the untrimmed text.
                if(recommendedCodeInput.getText() == null || recommendedCodeInput.getText().toString().trim().equals("")){
                    uploadWithPicture();
                }else{
                    String checkRecommendedCodeValue = recommendedCodeInput.getText().toString();
                    progressLayout.setVisibility(View.VISIBLE);
                    // Without a session token no request is sent and a data-lost toast is shown
                    // instead.
                    if (AppConstants.token != null) {
                        TimeUtil t = new TimeUtil();
                        HashMap<String, String> params = new HashMap<String, String>();
                        JSONObject object = new JSONObject();
                        try {
                            // The token sent is the session token with the current timestamp
                            // appended, then passed through TokenEncoder, so each request carries
                            // a new value; uploadWithPicture builds its token the same way.
                            String beforeTokenEncode = AppConstants.token + "" + t.getTimestamp();
                            String token = TokenEncoder.encode(beforeTokenEncode);
                            params.put("token", token);
                            // Only the code is sent for checking, wrapped as {"presentNumber":
                            // code} inside the "data" form field.
                            object.put("presentNumber", checkRecommendedCodeValue);
                            params.put("data", object.toString());
                            params.toString();
                            HttpUtil.postForm(ApiUrls.checkRecommendCodeUrl, params, new CheckRecommendCodeCallback(EnterRecommendCodeActivity.this));
                        } catch (Exception e) {
                            progressLayout.setVisibility(View.GONE);
                            new StringBuilder("").append(e);
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
                    }
                    
                }
            }
            break;
        }
        case R.id.backBtn:
            finish();
            
            break;
        default:
            break;
        }
    }

    public final void uploadWithPicture() {
        progressLayout.setVisibility(View.VISIBLE);
        try {
            // picturePath comes from the intent extras; the file is sent under the multipart field
            // name identityCardImageFile.
            File file = new File(picturePath);
            HashMap<String, String> params = new HashMap<String, String>();
            file.getAbsolutePath();
            JSONObject object = new JSONObject();
            // A JSON failure here is only logged, so the upload still goes ahead with whatever
            // fields were put before the failure.
            try {
                object.put("userName", userName);
                object.put("userIdentityCardNumber", identityCardNumber);
                object.put("payAccount", payAccount);
                object.put("presentNumber", recommendedCodeInput.getText().toString());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            params.put("data", object.toString());
            String beforeTokenEncode = AppConstants.token + "" + new TimeUtil().getTimestamp();
            String token = TokenEncoder.encode(beforeTokenEncode);
            params.put("token", token);
            params.toString();
            // Any exception while building or starting the upload hides the progress layout and
            // shows a picture-upload-failed toast.
            HttpUtil.uploadFile(ApiUrls.uploadRecommendCodeUrl, params, "identityCardImageFile", file, new UploadRecommendCodeCallback(EnterRecommendCodeActivity.this));
        } catch (Exception e) {
            progressLayout.setVisibility(View.GONE);
            Toast.makeText(EnterRecommendCodeActivity.this, R.string.src_picuploadfail, Toast.LENGTH_SHORT).show();
        }
    }
}
