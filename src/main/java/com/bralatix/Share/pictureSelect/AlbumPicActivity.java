package com.bralatix.Share.pictureSelect;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.ble.R;

import java.util.ArrayList;

/**
 * The gallery picker of ShareActivity: the pictures of the device (newest first); up to nine
 * pictures in all may be picked. "Done" appends the picks to PictureSelectState.paths, which
 * ShareActivity loads when it comes back (onRestart).
 */
public class AlbumPicActivity extends Activity implements View.OnClickListener, ImageGridAdapter.CountListener {
    private ImageGridAdapter adapter;
    private TextView doneButton;
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Toast.makeText(AlbumPicActivity.this, getString(R.string.src_picture_max), Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_pic);
        doneButton = (TextView) findViewById(R.id.addBtn);
        findViewById(R.id.backBtn).setOnClickListener(this);
        doneButton.setOnClickListener(this);
        adapter = new ImageGridAdapter(this, loadImages(), handler);
        adapter.listener = this;
        ((GridView) findViewById(R.id.gv)).setAdapter(adapter);
        onCountChanged(0);
    }

    private ArrayList<ImageItem> loadImages() {
        ArrayList<ImageItem> list = new ArrayList<ImageItem>();
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(new ImageItem(cursor.getString(0)));
            }
            cursor.close();
        }
        return list;
    }

    @Override
    public void onCountChanged(int count) {
        doneButton.setText(getString(R.string.src_picture_done) + "(" + (PictureSelectState.paths.size() + count) + "/9)");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.addBtn) {
            PictureSelectState.paths.addAll(adapter.selected);
        }
        finish();
    }
}
