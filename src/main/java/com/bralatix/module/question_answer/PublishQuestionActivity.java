/*
 * Lets the user post a question with a title, a reward value and an optional rich description. The
 * description is written in EditActivity, which is opened for a result with request code 1 once
 * storage-read permission is granted through PublishQuestionPermissions. The returned HTML is kept
 * in content and previewed in a web view. Submitting checks only that the title is non-empty,
 * shows a progress layout, and posts the title, reward and any description to the publish
 * endpoint, with PublishQuestionCallback handling the reply.
 */
package com.bralatix.module.question_answer;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralatix.JavaBean.OkhttpRequest;
import com.bralatix.ble.R;
import com.bralatix.module.School.ui.EditActivity;
import com.bralatix.module.School.view.UnclickWebView;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;

import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;

/**
 * The annotation marks the methods below for the permission library. launchEditor runs when
 * storage reading is allowed, and showPermissionDeniedMessage runs when it is refused.
 */
@RuntimePermissions
public class PublishQuestionActivity extends CommonActivity {


    @BindView(R.id.closeBtn)
    ImageButton mCloseBtn;
    @BindView(R.id.otherButton)
    TextView mOtherButton;
    @BindView(R.id.et_input_question)
    EditText mEtInputQuestion;
    @BindView(R.id.et_add_reward_number)
    EditText mEtAddRewardNumber;
    @BindView(R.id.progressLayout)
    RelativeLayout mProgressLayout;
    @BindView(R.id.tv_add_description_edit)
    TextView mTvAddDescriptionEdit;
    @BindView(R.id.wv_add_description_edit)
    UnclickWebView mWvAddDescriptionEdit;

    /**
     * Holds the description HTML returned by the editor, where an empty string means no
     * description. It is also passed back into the editor so editing continues from it.
     */
    private String content = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_question);
        ButterKnife.bind(this);


    }


    @OnClick({R.id.closeBtn, R.id.otherButton, R.id.tv_add_description_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeBtn:
                finish();
                break;
            case R.id.tv_add_description_edit:


                // 检查权限后打开描述编辑页
                PublishQuestionPermissions.checkStoragePermission(PublishQuestionActivity.this);



                break;
            case R.id.otherButton:

                //发布问题
                //非空判断

                String title = mEtInputQuestion.getText().toString();
                // The reward text is sent exactly as typed, even when it is empty.
                String reward = mEtAddRewardNumber.getText().toString();

                // Only an empty title blocks posting; a title made only of whitespace passes.
                if (title.equals("")) {


                    ToastUtil.showToast(PublishQuestionActivity.this, R.string.message_not_complete);

                } else {
                    // The progress layout is shown before the request, and nothing in this method
                    // hides it again.
                    mProgressLayout.setVisibility(View.VISIBLE);
                    OkhttpRequest request = new OkhttpRequest();
                    request.put("qaQuestionTitle", title);
                    // When no description was written, the description key is left out of the
                    // request entirely.
                    if (!"".equals(content))
                        request.put("qaQuestionContent", content);
                    request.put("reward", reward);
                    try {
                        // If posting throws, the exception is only printed and the progress layout
                        // stays visible.
                        HttpUtil.postJsonData(ApiUrls.PUBLISH_QUESTION, request, new PublishQuestionCallback(PublishQuestionActivity.this, this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;

        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled editor leaves content and the
        // preview unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                // Request code 1 matches the one used by launchEditor.
                case 1: {
                    if (data != null) {
                        // content is replaced by the editor's value. An empty result clears it and
                        // skips the preview update, so any earlier preview stays on screen.
                        content = data.getStringExtra("content");

                        if (content.equals("")) {
                            content = "";
                            break;
                        }


                        // Prepends a stylesheet link. With the assets base URL used below,
                        // school_edit.css resolves to the bundled asset.
                        String ksrc = "<link rel=\"stylesheet\" type=\"text/css\" href=\"school_edit.css\" />" + content;

                        //取屏幕密度
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);

                        mWvAddDescriptionEdit.loadDataWithBaseURL("file:///android_asset/", ksrc, "text/html", "utf-8", null);
                        // The prompt text is cleared and the web view is shown with the
                        // description.
                        mTvAddDescriptionEdit.setText("");
                        mWvAddDescriptionEdit.setVisibility(View.VISIBLE);
                        mTvAddDescriptionEdit.measure(-1, -1);


                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Runs only after the permission library confirms storage reading. It passes the current
     * content so editing resumes from the last description.
     */
    @NeedsPermission(READ_EXTERNAL_STORAGE)
    final void launchEditor() {
        // 跳转到编辑页, 传入编辑内容
        Intent intent = new Intent(PublishQuestionActivity.this, EditActivity.class);
        intent.putExtra("content", content);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PublishQuestionPermissions.handleStoragePermissionResult(PublishQuestionActivity.this, requestCode, grantResults);
    }

    @OnPermissionDenied(READ_EXTERNAL_STORAGE)
    final void showPermissionDeniedMessage() {
        // Shown when storage reading is refused, in which case the editor is not opened.
        Toast.makeText(PublishQuestionActivity.this, getString(R.string.permission_deny), Toast.LENGTH_SHORT).show();
    }
}
