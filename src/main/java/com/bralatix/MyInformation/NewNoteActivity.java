package com.bralatix.MyInformation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.ble.R;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 私信会话列表: one row per user who wrote to me (avatar, name, unread count). A tap opens the
 * chat (NewNoteItemClickListener), a long press on a read row offers to remove it from the list
 * (NewNoteLongClickListener); the list comes from ApiUrls.noteList (NewNoteListCallback).
 */
public class NewNoteActivity extends CommonActivity {

    /** Every conversation the server sent. */
    ArrayList<NewNoteItem> allNotes = new ArrayList<NewNoteItem>();
    /** The conversations shown (a row removed on the screen leaves allNotes). */
    ArrayList<NewNoteItem> displayNotes = new ArrayList<NewNoteItem>();
    /** The rows the list view shows now, copied from displayNotes by refreshList. */
    ArrayList<NewNoteItem> noteList = new ArrayList<NewNoteItem>();
    NoteListAdapter adapter;
    Handler handler;
    DeleteDialog deleteDialog;
    int dialogWidth;
    ListView noteListView;
    View emptyStateView;
    private RelativeLayout progressLayout;
    private ImageButton backButton;
    private LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinformation_new_note_activity);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        noteListView = (ListView) findViewById(R.id.noteListView);
        emptyStateView = findViewById(R.id.noNoteLinearLayout);
        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        inflater = LayoutInflater.from(this);
        handler = new NoteEmptyStateHandler(this);
        adapter = new NoteListAdapter();
        noteListView.setAdapter(adapter);
        deleteDialog = new DeleteDialog(this);
        dialogWidth = getWindowManager().getDefaultDisplay().getWidth();
        backButton.setOnClickListener(new NoteBackClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        progressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", TokenEncoder.encode(AppConstants.token + "" + TimeUtil.getTimestamp()));
        try {
            HttpUtil.getForm(ApiUrls.noteList, params, new NewNoteListCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The reply has come: the list replaces the progress layout. */
    final void updateList() {
        progressLayout.setVisibility(View.GONE);
        noteListView.setVisibility(View.VISIBLE);
        handler.sendEmptyMessage(0);
    }

    /** Shows displayNotes as they are now. */
    final void refreshList() {
        noteList.clear();
        noteList.addAll(displayNotes);
        handler.sendEmptyMessage(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /** One conversation: the other user and the count of unread messages from them. */
    static final class NewNoteItem {
        String fromUserId;
        String fromAvatar;
        String fromUserName;
        int messageCount;
        int fromUserType;
    }

    /** The views of one row and the screen that owns them. */
    static final class NewNoteListHolder {
        NewNoteActivity activity;
        UserHeadRelativelayout avatarView;
        TextView nameView;
        TextView countView;
    }

    final class NoteListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return noteList.size();
        }

        @Override
        public Object getItem(int position) {
            return noteList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NewNoteListHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.myinformation_new_note_item, parent, false);
                holder = new NewNoteListHolder();
                holder.activity = NewNoteActivity.this;
                holder.avatarView = (UserHeadRelativelayout) convertView.findViewById(R.id.userHeadLayout);
                holder.nameView = (TextView) convertView.findViewById(R.id.nameTextView);
                holder.countView = (TextView) convertView.findViewById(R.id.countTextView);
                convertView.setTag(holder);
            } else {
                holder = (NewNoteListHolder) convertView.getTag();
            }
            NewNoteItem item = noteList.get(position);
            holder.avatarView.setHeadUrl(item.fromAvatar);
            holder.avatarView.setUserType(item.fromUserType);
            holder.nameView.setText(item.fromUserName != null ? item.fromUserName : "");
            holder.countView.setText(String.valueOf(item.messageCount));
            holder.countView.setVisibility(item.messageCount > 0 ? View.VISIBLE : View.GONE);
            convertView.setOnClickListener(new NewNoteItemClickListener(holder, position));
            convertView.setOnLongClickListener(new NewNoteLongClickListener(holder, position));
            return convertView;
        }
    }

    /** 删除dialog: one button that removes the pressed row. */
    final class DeleteDialog extends Dialog {
        View deleteButton;

        DeleteDialog(Context context) {
            super(context, R.style.Translucent_NoTitle);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.myinformation_note_delete_dialog);
            deleteButton = findViewById(R.id.deleteLayout);
        }
    }
}
