/*
 * Lets the user build a post in a SortRichEditor of text and image items. A gallery pick comes
 * back through onActivityResult with request code 1. There the image is decoded, written as a JPEG
 * to a fixed file on external storage, and that path is inserted into the editor. The sort button
 * updates its label from the editor's sort mode, and posting walks the editor items, telling text
 * apart from images.
 */
package com.bralatix.module.School.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralatix.ble.R;
import com.bralatix.module.School.editor.EditorItem;
import com.bralatix.module.School.editor.SortRichEditor;
import com.bralatix.util.LoadingDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SchoolEditOldActivity extends AppCompatActivity {

    @BindView(R.id.iv_1)
    ImageView mIv1;
    @BindView(R.id.tv_picker)
    TextView mTvPicker;
    @BindView(R.id.tv_sort)
    TextView mTvSort;
    @BindView(R.id.relay_title)
    RelativeLayout mRelayTitle;
    @BindView(R.id.richEditor)
    SortRichEditor mRichEditor;
    @BindView(R.id.iv_gallery)
    ImageView mIvGallery;
    @BindView(R.id.iv_camera)
    ImageView mIvCamera;
    @BindView(R.id.relay_option)
    RelativeLayout mRelayOption;
    @BindView(R.id.btn_posts)
    Button mBtnPosts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_edit_old);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_sort, R.id.iv_gallery, R.id.iv_camera, R.id.btn_posts})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sort:
                // This only reads the editor's mode and sets the matching label, "done" while in
                // sort mode and "sort" otherwise; it does not change the mode.
                if (mRichEditor.isSortMode()) {
                    mTvSort.setText(getString(R.string.done));
                } else {
                    mTvSort.setText(getString(R.string.school_sort));
                }
                break;
            case R.id.iv_gallery:
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 1 is the one onActivityResult treats as a gallery pick.
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_camera:
                break;
            case R.id.btn_posts:
                // An item counts as text when getText() is non-null, otherwise as an image when it
                // has a path; an item with neither is skipped.
                for (EditorItem item : mRichEditor.getItems()) {
                    if (item.getText() != null) {
                        //这是文字
                        String inputStr = item.getText();
                        new StringBuilder().append("commit inputStr=").append(inputStr);
                    } else if (item.getImagePath() != null) {
                        //这是图片
                        String imagePath = item.getImagePath();
                        new StringBuilder().append("commit imgePath=").append(imagePath);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and case 1 expects data to be non-null.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case 2:
                    data.getExtras();
                    break;
                case 1:
                    Uri originalUri = data.getData();     // 获得图片的uri
                    if (originalUri != null) {
                        try {
                            // Decodes the picked image in full; an IOException here or from
                            // writing the file is caught by the outer handler, and no image is
                            // inserted.
                            Bitmap bm = MediaStore.Images.Media.getBitmap(this.getContentResolver(), originalUri);
                            String filePath;
                            if (LoadingDialog.hasSdCard()) {
                                try {
                                    // The path is the same on each pick, so a new pick overwrites
                                    // the previous file.
                                    filePath = Environment.getExternalStorageDirectory() + "/head.jpg";
                                    File file = new File(filePath);
                                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                                    // Compresses to JPEG at quality 70 out of 100.
                                    if (bm.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream)) {
                                        fileOutputStream.flush();
                                        fileOutputStream.close();
                                    }
                                } catch (FileNotFoundException e) {
                                    e.printStackTrace();
                                    return;
                                }
                            } else {
                                // With no SD card, a toast is shown and no image is inserted.
                                Toast.makeText(this, getString(R.string.src_cannotfindsdcard), Toast.LENGTH_LONG).show();
                                return;
                            }
                            insertImage(filePath);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
    }


    private void insertImage(String filePath) {
        // Wraps the single path in a one-element array for insertImages.
        mRichEditor.insertImages(new String[]{filePath});
    }
}
