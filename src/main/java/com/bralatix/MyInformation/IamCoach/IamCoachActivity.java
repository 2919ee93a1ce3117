/*
 * Shows a coach's account screen whose layout depends on the status of the InstructorInfo passed
 * in the intent under "instructorInfo". Status 1 shows the remark or a waiting hint and hides the
 * reapply button. Status 3 shows the remark together with the reapply button, and in both cases a
 * runnable is scheduled 500 ms later. Status 2 reveals the scroll view and fills in the amounts
 * through updateViews; any other status leaves the scroll view invisible. loadInstructorInfo posts
 * the session token to coachInfoUrl with InstructorInfoCallback, ReloadTask calls it after a
 * one-second background pause, and refreshViews turns a blurred, downscaled capture of the scroll
 * view into the snapshot layout's background.
 */
package com.bralatix.MyInformation.IamCoach;

import com.bralatix.util.BitmapUtil;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.bralatix.ble.R;
import com.bralatix.login.RegisterWebViewActivity;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.RiseNumberTextView;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;


import java.text.DecimalFormat;

public class IamCoachActivity extends CommonActivity implements View.OnClickListener {

    private ImageButton backButton;

    private ImageButton addButton;

    private LinearLayout discountCodeLayout;

    private LinearLayout withdrawalsLayout;

    private LinearLayout myRecommendationLayout;

    private LinearLayout billLayout;

    /**
     * Formats amounts with exactly two decimals, for example 5 becomes "5.00" and 3.456 becomes
     * "3.46".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    
    private LinearLayout recommendedCodeLayout;

    /**
     * Received in onCreate and shared by every handler; onActivityResult changes its withdrawable
     * amount in place, so updateViews must run afterwards to show the change.
     */
    InstructorInfo instructorInfo;
    
    private TextView amountToBeConfirmedText;

    private TextView withdrawsAmountText;

    TextView recommendedCodeText;

    private TextView feedbackText;

    RiseNumberTextView totalAccountText;

    private RelativeLayout coachApplicationLayout;

    RelativeLayout progressLayout;
    
    /**
     * Bound to the view with id progressLayout2; refreshViews either gives it the blurred capture
     * as background or, when the capture fails, only makes it visible.
     */
    RelativeLayout snapshotLayout;

    PullToRefreshScrollView scrollView;
    
    
    /**
     * Request code for WithDrawalsActivity; onActivityResult reacts only to results that carry
     * this code.
     */
    private int withdrawRequestCode = 22;

    // Uses a scaled-down, blurred capture of the scroll view as the overlay background;
    // retries later while the view has not been laid out yet.
    static void refreshViews(IamCoachActivity activity) {
        // A zero width or height means the scroll view has no layout yet, so the capture is
        // postponed instead of attempted.
        if (activity.scrollView.getWidth() > 0 && activity.scrollView.getHeight() > 0) {
            Bitmap capture = BitmapUtil.captureView(activity.scrollView);
            if (capture != null) {
                Matrix matrix = new Matrix();
                // Scaling by 0.3 on each axis shrinks the capture before blurring, so a 1080 x
                // 1920 capture becomes about 324 x 576 and the blur handles roughly a tenth of the
                // pixels.
                matrix.postScale(0.3F, 0.3F);
                Bitmap blurred = BitmapUtil.blur(activity,
                        Bitmap.createBitmap(capture, 0, 0, capture.getWidth(), capture.getHeight(), matrix, true));
                BitmapDrawable drawable = new BitmapDrawable(blurred);
                // Posting to snapshotLayout applies the drawable later, from that view's message
                // queue, not during this call.
                activity.snapshotLayout.post(new BackgroundRunnable(activity, drawable));
            } else {
                activity.snapshotLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // The Handler is bound to the calling thread, so this method must be called from a
            // thread with a Looper, normally the main thread.
            new Handler().postDelayed(new RetryRunnable(activity), 500L);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // The extras and the parcelable are used without null checks, so the launching intent must
        // carry an InstructorInfo under "instructorInfo".
        instructorInfo = (InstructorInfo) bundle.getParcelable("instructorInfo");
        setContentView(R.layout.activity_coach_iamcoach);

        addButton = (ImageButton) findViewById(R.id.addBtn);
        discountCodeLayout = (LinearLayout) findViewById(R.id.discount_code);
        withdrawalsLayout = (LinearLayout) findViewById(R.id.withdrawals);
        myRecommendationLayout = (LinearLayout) findViewById(R.id.my_recommendation);
        billLayout = (LinearLayout) findViewById(R.id.income_and_expenditure_bill);
        recommendedCodeLayout=(LinearLayout)findViewById(R.id.recommended_code_ly);
        
        totalAccountText = (RiseNumberTextView) findViewById(R.id.total_account);
        amountToBeConfirmedText = (TextView) findViewById(R.id.amount_to_be_confirmed);
        withdrawsAmountText = (TextView) findViewById(R.id.withdraws_amount);
        recommendedCodeText = (TextView) findViewById(R.id.recommended_code);
        feedbackText = (TextView) findViewById(R.id.feedback);
        progressLayout = (RelativeLayout)findViewById(R.id.progressLayout);
        snapshotLayout = (RelativeLayout)findViewById(R.id.progressLayout2);
        coachApplicationLayout=(RelativeLayout)findViewById(R.id.btly);
        
        backButton = (ImageButton) findViewById(R.id.backBtn);
        scrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView1);
        
        feedbackText.setMovementMethod(ScrollingMovementMethod.getInstance());
        
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        scrollView.setOnRefreshListener(new ScrollRefreshListener(this));
        discountCodeLayout.setOnClickListener(this);
        withdrawalsLayout.setOnClickListener(this);
        myRecommendationLayout.setOnClickListener(this);
        billLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        recommendedCodeLayout.setOnClickListener(this);
        coachApplicationLayout.setOnClickListener(this);
        // The scroll view stays hidden unless the status is 2, because only that branch makes it
        // visible.
        scrollView.setVisibility(View.INVISIBLE);
        
        if (instructorInfo.getStatus() == 1) {//申请信息待审核
            // The remark must be non-null here; the InstructorInfo field starts as an empty
            // string.
            if (!instructorInfo.getRemark().trim().equals("")) {
                feedbackText.setText(instructorInfo.getRemark());
            } else {
                feedbackText.setText(getString(R.string.coach_application_wait_hint));
            }
            coachApplicationLayout.setVisibility(View.GONE);
            new Handler().postDelayed(new RefreshRunnable(IamCoachActivity.this), 500);
        }else if(instructorInfo.getStatus() == 3){
            feedbackText.setText(instructorInfo.getRemark());
            coachApplicationLayout.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new ReloadRunnable(IamCoachActivity.this), 500);
        }else if(instructorInfo.getStatus() == 2){//已经是教练了走正常流程
            scrollView.setVisibility(View.VISIBLE);
            updateViews();
        }
    }

    public final void updateViews() {
        recommendedCodeText.setText(instructorInfo.getRecommendedCode());
        amountToBeConfirmedText.setText(decimalFormat.format(instructorInfo.getPendingAmount()));
        
        // The total is pending plus withdrawable, for example 12.5 + 30.25 = 42.75. It is handed
        // to ProgressRunnable 500 ms later instead of being set on the view directly.
        double totalAccount = instructorInfo.getPendingAmount() + instructorInfo.getWithdrawableAmount();
        new Handler().postDelayed(new ProgressRunnable(IamCoachActivity.this, totalAccount), 500);
        
        withdrawsAmountText.setText(decimalFormat.format(instructorInfo.getWithdrawableAmount()));
    }

    static void loadInstructorInfo(IamCoachActivity activity) {
        // The progress layout is shown only when a token exists; without one a data-lost toast
        // appears and nothing is sent.
        if (AppConstants.token != null) {
            activity.progressLayout.setVisibility(View.VISIBLE);
            TimeUtil t = new TimeUtil();
            HashMap<String, String> params = new HashMap<String, String>();
            try {
                // The encoded token is the only parameter sent, built from the session token plus
                // the current timestamp.
                String beforeTokenEncode = AppConstants.token + "" + t.getTimestamp();
                String token = TokenEncoder.encode(beforeTokenEncode);
                params.put("token", token);
                HttpUtil.postForm(ApiUrls.coachInfoUrl, params, new InstructorInfoCallback(activity));
            } catch (Exception e) {
                new StringBuilder("").append(e);
                activity.progressLayout.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A non-static inner task; its constructor captures the enclosing activity.
     */
    final class ReloadTask extends AsyncTask<Object, Object, Object> {
        
        private IamCoachActivity activity;
        
        ReloadTask(){
            super();
            activity = IamCoachActivity.this;
        }

        @Override
        protected final void onPostExecute(Object result) {
            String text = (String) result;
            // Runs on the main thread after the one-second sleep in doInBackground. The reload
            // request starts and the pull-to-refresh indicator is cleared at the same time, not
            // when the reply arrives.
            IamCoachActivity.loadInstructorInfo(activity);
            // Tell the pull-to-refresh view that refreshing has finished
            activity.scrollView.onRefreshComplete();

            super.onPostExecute(text);
        }

        @Override
        protected final Object doInBackground(Object... params) {
            return simulateDelay();
        }

        /**
         * An interrupt just ends the pause early; the returned text is passed only to the
         * superclass.
         */
        private String simulateDelay() {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            return "Added after refresh...I add";
        }

    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.backBtn:
            finish();
            break;

        case R.id.addBtn:
            // Opens the instructor introduction page in RegisterWebViewActivity, passing the URL
            // and a title through the "url" and "title" extras.
            Intent aboutIntent = new Intent(IamCoachActivity.this, RegisterWebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", ApiUrls.instructorIntroductionUrl);
            String shareUrl = ApiUrls.instructorIntroductionUrl;
            bundle.putString("title", getString(R.string.instructor_introduction));
            aboutIntent.putExtras(bundle);
            startActivity(aboutIntent);
            break;

        case R.id.recommended_code_ly:
            //复制推荐码  开启复制功能
            String[] items = new String[] {getString(R.string.copytobroad)};
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(IamCoachActivity.this,
                    R.style.AlertDialogCustom)).setItems(items, new CopyCoachDialogListener(IamCoachActivity.this));

            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            break;
        case R.id.discount_code:
            startActivity(new Intent(IamCoachActivity.this, DiscountCodeListActivity.class));
            break;
        case R.id.withdrawals:
            // Passes the current withdrawable amount under "withdrawals" along with the pay
            // account, and expects the withdrawn amount back under the same "withdrawals" key in
            // onActivityResult.
            Intent intent  =new Intent(IamCoachActivity.this, WithDrawalsActivity.class);
            intent.putExtra("withdrawals", instructorInfo.getWithdrawableAmount());
            intent.putExtra("",instructorInfo.getPayAccount());
            startActivityForResult(intent, withdrawRequestCode);
            break;
        case R.id.my_recommendation:
            startActivity(new Intent(IamCoachActivity.this, MyRecommendationActivity.class));
            break;
        case R.id.income_and_expenditure_bill:
            startActivity(new Intent(IamCoachActivity.this, IncomeAndExpenditureBillActivity.class));
            break;
        case R.id.btly://重新申请
            // Because this screen finishes right after starting the application screen, pressing
            // back there does not return here.
            startActivity(new Intent(IamCoachActivity.this,CoachApplicationActivity.class));
            finish();
            break;
        default:
            break;
        }

    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 1 counts, and Activity.RESULT_OK is -1, so the withdrawal screen must
        // set exactly 1. For example, a withdrawable 100.00 and a returned 40.0 leave 60.00, and
        // updateViews redraws all amounts.
        if(requestCode == withdrawRequestCode && resultCode == 1){
            if(data.getExtras().containsKey("withdrawals")){
                double cut = data.getExtras().getDouble("withdrawals");
                instructorInfo.setWithdrawableAmount(instructorInfo.getWithdrawableAmount() - cut);
                updateViews();
            }
        }
    }
}
