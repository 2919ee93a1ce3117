/*
 * Turns a tap on an attachment grid item into an image-pager launch, passing the tapped position
 * and every attachment as a String array.
 */
package com.bralatix.Share;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class AttachmentItemClickListener implements AdapterView.OnItemClickListener {
    private TopicAdapter adapter;
    private ArrayList attachments;

    AttachmentItemClickListener(TopicAdapter adapter, ArrayList attachments) {
        this.adapter = adapter;
        this.attachments = attachments;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String[] picList = new String[attachments.size()];
        picList = (String[]) attachments.toArray(picList);
        // The position indexes picList directly, because toArray keeps the list's order.
        TopicAdapter.openImagePager(adapter, position, picList);
    }
}
