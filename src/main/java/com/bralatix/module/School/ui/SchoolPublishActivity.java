/*
 * Screen for creating or updating a course from a name, a description, a cover image, selected
 * tags and HTML content written in EditActivity. Tag types come from the app-wide cache or from a
 * tag request. A courseId extra switches the screen from create mode to update mode, and it then
 * loads the existing course first. The cover goes through gallery pick (request 3), crop, a JPEG
 * written to external storage and an upload. Content comes back from the editor under request code
 * editRequestCode. Submitting needs all fields, a non-null schoolPic and at least one selected tag
 * in every tag type, and it posts to ADD_COURSE or UPDATE_COURSE.
 */
package com.bralatix.module.School.ui;

import com.bralatix.util.BitmapUtil;
import com.bralatix.util.ByteUtils;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import com.bralatix.JavaBean.OkhttpRequest;
import com.bralatix.JavaBean.School.CourseTagList;
import com.bralatix.JavaBean.School.SchoolPicBean;
import com.bralatix.ble.R;
import com.bralatix.module.School.adapter.SchoolTagAdapter2;
import com.bralatix.module.School.view.UnclickWebView;
import com.bralatix.module.go.helper.ToastUtil;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.FlowLayout;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LoadingDialog;
import com.bralatix.util.MyApplicationLike;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.meg7.widget.RectangleImageView;
import com.zhy.autolayout.AutoRelativeLayout;


import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;
import org.json.JSONException;
import org.json.JSONObject;

@RuntimePermissions
public class SchoolPublishActivity extends CommonActivity {

    @BindView(R.id.closeBtn)
    ImageButton mCloseBtn;
    @BindView(R.id.titleTx)
    TextView mTitleTx;
    @BindView(R.id.otherButton)
    TextView mOtherButton;
    @BindView(R.id.linearLayout1)
    RelativeLayout mLinearLayout1;
    @BindView(R.id.ibt_school_add)
    ImageButton mIbtSchoolAdd;
    @BindView(R.id.v_1)
    View mV1;
    @BindView(R.id.v_2)
    View mV2;
    @BindView(R.id.et_school_name)
    EditText mEtSchoolName;
    @BindView(R.id.tv_school_name)
    TextView mTvSchoolName;
    @BindView(R.id.et_school_main)
    EditText mEtSchoolMain;
    @BindView(R.id.tv_school_main)
    TextView mTvSchoolMain;
    @BindView(R.id.tv_school_cartype)
    TextView mTvSchoolCartype;
    @BindView(R.id.rv_school_cartype)
    FlowLayout mRvSchoolCartype;
    @BindView(R.id.tv_school_class)
    TextView mTvSchoolClass;
    @BindView(R.id.rv_school_class_tag)
    FlowLayout mRvSchoolClassTag;
    @BindView(R.id.rl_school_cover)
    AutoRelativeLayout mRlSchoolCover;
    @BindView(R.id.iv_school_user)
    RectangleImageView mIvSchoolUser;
    @BindView(R.id.tv_school_user_name)
    TextView mTvSchoolUserName;
    @BindView(R.id.rl_school_publish_group)
    AutoRelativeLayout mRlSchoolPublishGroup;
    @BindView(R.id.tv_school_publish_edit)
    TextView mTvSchoolPublishEdit;
    @BindView(R.id.wv_school_publish_edit)
    UnclickWebView mWvSchoolPublishEdit;
    @BindView(R.id.v_3)
    View mV3;
    @BindView(R.id.imageView4)
    ImageView mImageView4;
    @BindView(R.id.progressLayout)
    RelativeLayout mProgressLayout;

    /**
     * Read once when the activity is built, from the app-wide cache, so it may be null or hold
     * fewer than two tag types.
     */
    CourseTagList courseTagList = MyApplicationLike.getInstance().mCourseTagList;
    private SchoolTagAdapter2 tagAdapter;
    private SchoolTagAdapter2 cartypeAdapter;
    private Uri coverUri;
    /**
     * Request code shared by both editor launches and matched in onActivityResult; request codes 3
     * and 4 are used for the cover.
     */
    private int editRequestCode=1;
    /**
     * -1 means create mode; any other value is the course being updated.
     */
    private int courseId;
    @BindView(R.id.ibt_school_cover)
    ImageButton mIbtSchoolCover;
    /**
     * HTML returned by the editor; an empty value blocks submission.
     */
    public String courseContent = "";
    /**
     * Public and set from outside this class; submission needs it non-null and reads the cover and
     * thumbnail URLs from its data.
     */
    public SchoolPicBean schoolPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_publish);

        // Binding must happen before any view field below is used.
        ButterKnife.bind(this);
        // Registers this activity for the TagsBean event; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        BitmapUtil.adjustCoverSize(mRlSchoolCover, this);

        //load tag from local cache
        if(courseTagList==null||courseTagList.getData()==null||courseTagList.getData().size()<2){
            // initTagAdapters reads tag types 0 and 1, so a missing cache or one with fewer than
            // two types is fetched from the server instead.
            loadCourseTags();
        }else{
            initTagAdapters();
        }

        // A missing extra gives -1 and keeps create mode; otherwise the submit button is
        // relabelled and the existing course is fetched.
        courseId = getIntent().getIntExtra("courseId",-1);
        if(courseId!=-1){
            mOtherButton.setText(getString(R.string.updateinfo));
            doLoadCourseDetail(courseId);
        }
    }

    /**
     * Sends {"courseId":n} as a JSON string under the "data" form field and shows the progress
     * layout while CourseDetailCallback waits for the reply.
     */
    final void doLoadCourseDetail(int courseId){
        mProgressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<String, String>();
        JSONObject object = new JSONObject();
        try {
            object.put("courseId",courseId);
            params.put("data",object.toString());
            HttpUtil.postWithToken(ApiUrls.courseDetailUrl,params,new CourseDetailCallback(this,this));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ByteUtils.clearSelectedTags();
        // Without this, EventBus would keep a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Every TagsBean posted on the bus, whatever its content, opens the same informational dialog;
     * its only button just dismisses it.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final CourseTagList.DataBean.TagsBean tagsBean) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.diy_show_title)
                .setMessage(R.string.diy_show_message)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).show();
    }
    @Override
    protected void onResume(){
        super.onResume();
        refreshAdapters();
    }
    /**
     * Runs on every onResume to re-sync the tag views; the adapters exist only after tag data has
     * arrived, hence the null guard.
     */
    final void refreshAdapters(){
        if(cartypeAdapter==null||tagAdapter==null)
            return;
        cartypeAdapter.refreshSelection();
        tagAdapter.refreshSelection();
    }
    /**
     * Type 0's first tag is skipped by subList(1, size): tags [a, b, c] show as [b, c]. Type 1
     * shows all of its tags.
     */
    final void initTagAdapters(){
        mTvSchoolClass.setText(courseTagList.getData().get(0).getTypeName());
        tagAdapter = new SchoolTagAdapter2(this,courseTagList.getData().get(0).getTags().subList(1,courseTagList.getData().get(0).getTags().size()),mRvSchoolClassTag,false);
        cartypeAdapter = new SchoolTagAdapter2(this,courseTagList.getData().get(1).getTags(),mRvSchoolCartype,false);
    }

    final void loadCourseTags(){
        mProgressLayout.setVisibility(View.VISIBLE);
        try {
            // The tag-list request sends no parameters; SchoolTagsCallback gets the reply.
            HttpUtil.postWithToken(ApiUrls.COURSE_TAG_LIST, new HashMap<String, String>(), new SchoolTagsCallback(this,this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.closeBtn, R.id.otherButton, R.id.ibt_school_cover,R.id.wv_school_publish_edit,R.id.tv_school_publish_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeBtn:
                finish();
                break;
            case R.id.otherButton:
                // The local courseContent stays empty until validation passes and then takes the
                // value of the field.
                String courseName = mEtSchoolName.getText().toString();
                String description = mEtSchoolMain.getText().toString();
                String courseContent = "";
                String courseTagIds = "";
                // Reads the cache again rather than the field captured at construction, so tags
                // fetched since then are included.
                CourseTagList courseTagList = MyApplicationLike.getInstance().mCourseTagList;
                if(courseTagList!=null&&courseTagList.getData()!=null){
                    StringBuffer tagIdsForType = new StringBuffer();
                    // Builds one comma-joined string of selected tag ids across all types. With
                    // type 0 ids 3 and 5 selected and type 1 id 9 selected, it gives "3,5,9". If
                    // any type has no selection, the string is cleared and the loop stops.
                    for (int i = 0; i < courseTagList.getData().size(); i++) {
                        StringBuffer stringBuffer = new StringBuffer();
                        CourseTagList.DataBean dataBean = courseTagList.getData().get(i);
                        for (int j = 0; j < dataBean.getTags().size(); j++) {
                            if(dataBean.getTags().get(j).isSlelect()){
                                if(!stringBuffer.toString().equals("")){
                                    stringBuffer.append(",");
                                }
                                stringBuffer.append(dataBean.getTags().get(j).getCourseTagId());
                            }
                        }
                        // The separator is added before the emptiness check, but the clear that
                        // follows removes it, so no trailing comma reaches the request.
                        if(!tagIdsForType.toString().equals("")){
                            tagIdsForType.append(",");
                        }
                        // every tag type needs at least one selected tag
                        if(stringBuffer.toString().equals("")) {
                            tagIdsForType.setLength(0);
                            break;
                        }
                        tagIdsForType.append(stringBuffer);
                    }
                    courseTagIds = tagIdsForType.toString();
                }

                // The content check reads the field, not the local variable, because the local is
                // still empty here.
                if (courseName.equals("") || description.equals("") || schoolPic == null || SchoolPublishActivity.this.courseContent.equals("") || courseTagIds.equals("")) {
                    ToastUtil.showToast(this, R.string.message_not_complete);
                    return;
                } else {
                    courseContent = SchoolPublishActivity.this.courseContent;
                }

               // Create mode sends isDraft "0"; the break keeps execution from falling into the
               // update request below.
               if(courseId==-1) {
                   OkhttpRequest putParams = new OkhttpRequest();
                   putParams.put("courseName", courseName);
                   putParams.put("description", description);
                   putParams.put("courseContent", courseContent);
                   putParams.put("cover", schoolPic.getData().getUrl());
                   putParams.put("coverThum", schoolPic.getData().getThumburl());
                   putParams.put("courseTagIds", courseTagIds);
                   putParams.put("isDraft", "0");
                   try {
                       HttpUtil.postJsonData(ApiUrls.ADD_COURSE, putParams, new SchoolPublishNewCallback(this, this));
                   } catch (Exception e) {
                       e.printStackTrace();
                   }
                   break;
               }
                // Update mode adds the courseId as a string, sends no isDraft, and replies go to
                // SchoolPublishCallback.
                OkhttpRequest putParams = new OkhttpRequest();
                putParams.put("courseId", ""+courseId);
                putParams.put("courseName", courseName);
                putParams.put("description", description);
                putParams.put("courseContent", courseContent);
                putParams.put("cover", schoolPic.getData().getUrl());
                putParams.put("coverThum", schoolPic.getData().getThumburl());
                putParams.put("courseTagIds", courseTagIds);
                try {
                    HttpUtil.postJsonData(ApiUrls.UPDATE_COURSE, putParams, new SchoolPublishCallback(this, this));
                   } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.ibt_school_cover:
                Intent photoPickerIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The picked image comes back under request code 3 and is handed to the crop step.
                startActivityForResult(photoPickerIntent, 3);

                break;
            case R.id.wv_school_publish_edit:
                // A click on the web view opens the editor directly with the current content.
                Intent intent = new Intent(this,EditActivity.class);
                intent.putExtra("content",SchoolPublishActivity.this.courseContent);
                startActivityForResult(intent,editRequestCode);
                break;
            case R.id.tv_school_publish_edit:
                // A click on the text label goes through EditLauncher's storage check; openEditor
                // is the method marked as needing READ_EXTERNAL_STORAGE.
                EditLauncher.checkOrRequestStorage(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, including a cancelled pick or crop, are ignored.
        if (resultCode == RESULT_OK) {

            if(requestCode == editRequestCode){
                if(data!=null) {
                    // A non-empty result is rendered in the web view; an empty one only clears the
                    // field.
                    this.courseContent = data.getStringExtra("content");
                    if (this.courseContent.equals("")){
                        courseContent = "";
                    }else {
                        showContent(this.courseContent);
                    }
                }

            }else if (requestCode == 3) {
                // Keeps the crop's output URI because the request 4 step decodes the final image
                // from it.
                coverUri = ViewHelper.cropImageToFile(this, data.getData());
            } else if (requestCode == 4) {
                Bitmap photo = null;
                try {
                    // A missing file leaves photo null; the image button is then cleared and
                    // nothing is uploaded.
                    photo = BitmapFactory.decodeStream(getContentResolver()
                            .openInputStream(coverUri));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                mIbtSchoolCover.setImageBitmap(photo); // displaying image
                if (photo != null) {
                    boolean isExists = LoadingDialog.hasSdCard();
                    if (isExists) {
                        // Always the same file at the root of external storage, so each new cover
                        // overwrites the last.
                        String path = Environment.getExternalStorageDirectory() + "/head.jpg";
                        File file = new File(path);
                        FileOutputStream fos;
                        try {
                            fos = new FileOutputStream(file);
                            // JPEG at quality 70; the stream is flushed and closed only when
                            // compress reports success.
                            if (photo.compress(Bitmap.CompressFormat.JPEG, 70, fos)) {
                                fos.flush();
                                fos.close();
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mProgressLayout.setVisibility(View.VISIBLE);
                        if (path != null && !path.trim().equals("")) {
                            mProgressLayout.setVisibility(View.VISIBLE);
                            File file_avatar = new File(path);

                            HashMap<String, String> params = new HashMap<String, String>();
                            JSONObject object = new JSONObject();
                            try {
                                // The "data" field asks for a thumbnail with isThum 1; the token
                                // is the encoded user token joined with the current timestamp.
                                object.put("isThum", 1);
                                params.put("data", object.toString());
                                String userToken = AppConstants.token;
                                new TimeUtil();
                                params.put("token", TokenEncoder.encode(userToken + "" + TimeUtil.getTimestamp()));

                                // The file is sent under the form field "media";
                                // CoverUploadCallback gets the reply.
                                HttpUtil.uploadFile(ApiUrls.UPLOAD_MEDIA_URL, params, "media", file_avatar, new CoverUploadCallback(this));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.src_cannotfindsdcard), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * 显示编辑的内容
     *
     * @param content 编辑内容
     */
    void showContent(String content) {

        // String concatenation turns a null argument into the text "null" instead of throwing.
        content = "" + content;

        DisplayMetrics dm = new DisplayMetrics();
        //取得窗口属性
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The asset base URL makes relative links in the HTML resolve against the app's bundled
        // assets.
        mWvSchoolPublishEdit.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);

        // Clears the placeholder label and shows the web view in its place once content exists.
        mTvSchoolPublishEdit.setText("");
        mWvSchoolPublishEdit.setVisibility(View.VISIBLE);

        mWvSchoolPublishEdit.setWebViewClient(new EditWebViewClient(this));
    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    final void openEditor(){
        Intent intent = new Intent(this,EditActivity.class);
        intent.putExtra("content",courseContent);
        startActivityForResult(intent,editRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EditLauncher can act on grantResults for its own request code.
        EditLauncher.handlePermissionResult(this,requestCode,grantResults);
    }

    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    final void onStoragePermissionDenied(){
        Toast.makeText(this,getString(R.string.permission_deny),Toast.LENGTH_SHORT).show();
    }
}
