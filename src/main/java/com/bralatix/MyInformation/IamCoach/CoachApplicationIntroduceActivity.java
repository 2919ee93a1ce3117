/*
 * Introduces the coach application and leads to its three follow-ups. The introduction button and
 * the agreement text each open RegisterWebViewActivity with a URL from ApiUrls and a matching
 * title. The next button opens CoachApplicationActivity and closes this screen.
 */
package com.bralatix.MyInformation.IamCoach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.login.RegisterWebViewActivity;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.ToastUtil;

/***
 *  申请成为教练介绍界面
 *  @ClassName: CoachApplicationIntroduceActivity
 *  @Description: CoachApplicationIntroduce
 */
public class CoachApplicationIntroduceActivity extends CommonActivity implements View.OnClickListener{
    private ImageButton introduceButton;
    private Button nextButton;
    private ImageButton backButton;// 返回按钮
    private TextView agreementText;// 申请成为教练的协议

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coach_application_introduce);
        introduceButton = (ImageButton) findViewById(R.id.addBtn);
        nextButton = (Button) findViewById(R.id.next);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        agreementText = (TextView) findViewById(R.id.agreement_coach_application);

        agreementText.setOnClickListener(this);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        introduceButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Every listener set in onCreate is dispatched here by view id; the back button only
        // finishes.
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            // The addBtn image button opens the introduction page, passing the page under the
            // "url" key and its title under the "title" key.
            case R.id.addBtn:
                Intent intent = new Intent(CoachApplicationIntroduceActivity.this, RegisterWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", ApiUrls.instructorIntroductionUrl);
                bundle.putString("title", getString(R.string.instructor_introduction));
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.next:
                // A true result from isRapidClickOne drops repeated taps. Finishing afterwards
                // means going back from the application form skips this introduction.
                if (!ToastUtil.isRapidClickOne()) {
                    Intent it = new Intent(CoachApplicationIntroduceActivity.this, CoachApplicationActivity.class);
                    startActivity(it);
                    finish();
                }
                break;
            case R.id.agreement_coach_application:
                // Same pattern as the introduction button, with the agreement URL and title.
                Intent it_agreement = new Intent(CoachApplicationIntroduceActivity.this, RegisterWebViewActivity.class);
                Bundle bundle_agreement = new Bundle();
                bundle_agreement.putString("url", ApiUrls.instructorAgreementUrl);
                bundle_agreement.putString("title", getString(R.string.instructor_agreement));
                it_agreement.putExtras(bundle_agreement);
                startActivity(it_agreement);
                break;
        }
    }

}
