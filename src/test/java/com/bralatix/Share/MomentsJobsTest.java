package com.bralatix.Share;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralatix.DBManager.ShareDataStore;
import com.bralatix.JavaBean.Share.ShareData;
import com.bralatix.Share.BackStageShare.ShareService;
import com.bralatix.Share.BackStageShare.ShareUploadTask;
import com.bralatix.Share.comment.CommentListActivity;
import com.bralatix.Share.picRead.ImagePagerActivity;
import com.bralatix.Share.transcode.VideoCompressor;
import com.bralatix.ble.R;
import com.bralatix.host.Device;
import com.bralatix.host.server.MomentsEndpoints;
import com.bralatix.host.server.Store;
import com.bralatix.login.LoginTestSupport;
import com.bralatix.module.Share.AttentionListActivity;
import com.bralatix.util.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.sharesdk.framework.Platform;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The moments: feed, posting, upload service, transcode, viewer, detail, topic, collections, share out, follows. */
@RunWith(RobolectricTestRunner.class)
public class MomentsJobsTest {
    private Store.Account me;
    private Store.Account author;

    @Before
    public void setUp() {
        LoginTestSupport.loggedOut();
        author = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        me = LoginTestSupport.account(LoginTestSupport.newPhone(), "abc123");
        LoginTestSupport.logIn(me);
        AppConstants.isGuest = false;
        AppConstants.userTableId = me.userId;
        // The user grants the phone-state permission the share lists ask for (ShareSDK share out).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        if (AppConstants.currentUser != null) {
            AppConstants.currentUser.setUserId(me.userId);
            AppConstants.currentUser.setUserName(me.userName);
        }
    }

    private static Device open(Intent intent) {
        Device d = new Device();
        d.start(intent);
        return d.waitFor(800);
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static File picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream o = new FileOutputStream(f)) {
            b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, o);
        }
        return f;
    }

    /** The newest page lists a share of another user; liking it reaches the server. */
    @Test
    public void feedListsSharesAndLikes() {
        MomentsEndpoints.Share share = MomentsEndpoints.addShare(author, "hello moments " + author.userId, "", 1);
        ShareDataStore store = ShareDataStore.getInstance(RuntimeEnvironment.getApplication());
        store.createShareTable();
        ShareUploadTask queued = new ShareUploadTask(); // a post still uploading shows as its own row
        queued.setFlag(store.getLastId() + 1);
        queued.setFilePath("");
        store.insertShare(queued);
        Device d = new Device();
        FragmentActivity host = (FragmentActivity) d.start(intent(FragmentActivity.class));
        ConcentrationFragment tab = new ConcentrationFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        d.waitFor(1500);
        ConcentrationChildFragment newest = null;
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof ConcentrationChildFragment && ((ConcentrationChildFragment) f).pageType == 2) {
                newest = (ConcentrationChildFragment) f;
            }
        }
        assertNotNull(newest);
        ShareData row = null;
        for (ShareData s : newest.dataList) {
            if (s.getShareArticleId().equals(share.id)) row = s;
        }
        assertNotNull("the share is listed", row);
        assertTrue(newest.dataList.get(0).getCreateTime().matches("\\d\\d-\\d\\d  \\d\\d:\\d\\d")); // the queued row's time
        newest.shareAdapter.sendArticleAction(row.getShareArticleId(), row, 1);
        d.waitFor(1000);
        assertTrue(share.likes.contains(me.userId));
        assertEquals(1, row.getIsLiked()); // 2 ("just liked": the +1 shows) turns 1 once the row is drawn again
    }

    /** An empty post cannot be sent; a text post is stored by the server; a picture post is queued for upload. */
    @Test
    public void postsATextShare() throws Exception {
        Device d = open(intent(ShareActivity.class));
        assertFalse(d.find("@id/addBtn").isClickable());
        String text = "my first ride " + me.userId;
        d.type("@id/edittext", text);
        d.tap("@id/addBtn").waitFor(1200);
        boolean stored = false;
        for (MomentsEndpoints.Share s : MomentsEndpoints.all()) stored |= s.content.equals(text) && s.author == me;
        assertTrue(stored);
        // a picture handed over as the riding report hands it (ShareScreenshotTask)
        ShareDataStore store = ShareDataStore.getInstance(RuntimeEnvironment.getApplication());
        store.createShareTable();
        String path = picture("report.jpg").getAbsolutePath();
        Device p = open(intent(ShareActivity.class).putExtra("RecordReportPath", path)).tap("@id/addBtn");
        assertEquals(1, store.loadAllShares().size());
        assertEquals(path, store.loadAllShares().get(0).getFilePath());
        assertEquals(2, store.loadAllShares().get(0).getArticleType());
        assertTrue(p.top() == null || p.top().isFinishing());
    }

    /** A camera photo: the camera shows over the post screen, and the photo it takes is added as the screen shows again. */
    @Test
    public void postsACameraPhoto() throws Exception {
        Device.phone(); // its storage mounted, for the camera's file
        Device d = open(intent(ShareActivity.class));
        d.tap("@id/iv").answerPermission(true);
        d.tap(d.top().getString(R.string.src_addcamera));
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, d.pickerAsked());
        d.pick(true);
        java.util.List<java.util.HashMap<String, Object>> items = ((ShareActivity) d.top()).items;
        assertEquals("3", items.get(0).get("state")); // the photo (after RoutesJobsTest in one JVM the screen resumes twice)
        assertEquals("0", items.get(items.size() - 1).get("state")); // then the add button
    }

    /** Two camera photos, taken a second apart, are kept as two files: the second does not overwrite the first. */
    @Test
    public void twoCameraPhotosKeepTwoFiles() throws Exception {
        Device.phone();
        Device d = open(intent(ShareActivity.class));
        d.tap("@id/iv").answerPermission(true);
        d.tap(d.top().getString(R.string.src_addcamera)).pick(true).waitFor(1100);
        View add = ((android.widget.GridView) d.find("@id/gv")).getChildAt(1); // the add button after the photo
        d.tapAt("@id/gv", add.getLeft() + add.getWidth() / 2, add.getTop() + add.getHeight() / 2);
        d.tap(d.top().getString(R.string.src_addcamera)).pick(true);
        ArrayList<String> paths = com.bralatix.Share.pictureSelect.PictureSelectState.paths;
        assertEquals(2, paths.size());
        assertFalse(paths.get(0).equals(paths.get(1)));
    }

    /** The post screen's album choice opens the app's own gallery; its tile shows the device's picture, picked. */
    @Test
    public void albumPickerShowsThePicture() throws Exception {
        Device d = open(intent(ShareActivity.class));
        d.putPicture();
        d.asUser = true;
        d.tap("@id/iv").answerPermission(true);
        d.tap(d.top().getString(R.string.src_addalbum)).waitFor(500);
        assertTrue(d.find("@id/image").getHeight() > 100); // the tile, not a line of its picture
        d.tap("@id/image").tap("@id/addBtn");
        assertEquals("3", ((ShareActivity) d.top()).items.get(0).get("state"));
    }

    /** A GIF picked from the gallery is sent as it is: adding it leaves the user's file as it was. */
    @Test
    public void pickedGifIsLeftAsItWas() throws Exception {
        android.content.ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();
        android.content.ContentValues row = new android.content.ContentValues();
        row.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, "moving" + me.userId + ".gif");
        row.put(android.provider.MediaStore.Images.Media.MIME_TYPE, "image/gif");
        android.net.Uri uri = cr.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        File gif;
        try (android.database.Cursor c = cr.query(uri, null, null, null, null)) {
            c.moveToFirst();
            gif = new File(c.getString(c.getColumnIndex(android.provider.MediaStore.Images.Media.DATA)));
        }
        gif.getParentFile().mkdirs();
        byte[] bytes = android.util.Base64.decode("R0lGODlhAQABAIAAAP8AAAAAACwAAAAAAQABAAACAkQBADs=", 0); // a 1x1 red GIF
        try (FileOutputStream o = new FileOutputStream(gif)) {
            o.write(bytes);
        }
        org.robolectric.android.controller.ActivityController<ShareActivity> c = Robolectric.buildActivity(ShareActivity.class).setup();
        c.pause().stop();
        c.get().onActivityResult(1, android.app.Activity.RESULT_OK, new Intent().setData(uri));
        c.restart().resume();
        assertEquals(gif.getAbsolutePath(), c.get().items.get(0).get("path"));
        assertTrue(java.util.Arrays.equals(bytes, java.nio.file.Files.readAllBytes(gif.toPath())));
    }

    /** Two pictures picked from the album at once are each kept: their copies for upload are two files. */
    @Test
    public void twoAlbumPicturesAreTwoUploads() throws Exception {
        Device.phone(); // its storage mounted, for the copies
        ShareActivity screen = (ShareActivity) open(intent(ShareActivity.class)).top();
        com.bralatix.Share.pictureSelect.PictureSelectState.clear();
        for (String name : new String[]{"first.jpg", "second.jpg"}) { // as the album hands them over
            String path = picture(name).getAbsolutePath();
            com.bralatix.Share.pictureSelect.PictureSelectState.paths.add(path);
            com.bralatix.Share.pictureSelect.PictureSelectState.bitmaps.add(com.bralatix.util.BitmapUtil.loadBitmap(path));
        }
        screen.handler.sendEmptyMessage(2);
        new Device().waitFor(300);
        assertEquals("3", screen.items.get(1).get("state"));
        assertFalse(screen.items.get(0).get("path").equals(screen.items.get(1).get("path")));
    }

    /** A picked picture that can no longer be read is dropped: the loading ends and the screen keeps only its add button. */
    @Test
    public void unreadablePickedPictureIsDropped() throws Exception {
        com.bralatix.Share.pictureSelect.PictureSelectState.clear(); // an earlier test's post screen left its picks
        Device d = open(intent(ShareActivity.class));
        android.net.Uri picture = d.putPicture();
        d.tap("@id/iv").answerPermission(true);
        d.tap(d.top().getString(R.string.src_addalbum)).waitFor(500);
        d.tap("@id/image");
        try (android.database.Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(picture, null, null, null, null)) {
            c.moveToFirst();
            assertTrue(new File(c.getString(c.getColumnIndex(android.provider.MediaStore.Images.Media.DATA))).delete());
        }
        try {
            d.tap("@id/addBtn").waitFor(1000);
            assertTrue(com.bralatix.Share.pictureSelect.PictureSelectState.paths.isEmpty());
            assertEquals(1, ((ShareActivity) d.top()).items.size()); // the add button
        } finally {
            com.bralatix.Share.pictureSelect.PictureSelectState.clear();
        }
    }

    /** The upload service sends a queued picture, then posts the share with it. */
    @Test
    public void uploadServicePostsTheQueuedShare() throws Exception {
        ShareDataStore store = ShareDataStore.getInstance(RuntimeEnvironment.getApplication());
        store.createShareTable();
        ShareUploadTask task = new ShareUploadTask();
        task.setFlag(store.getLastId() + 1);
        task.setFilePath(picture("queued.jpg").getAbsolutePath());
        task.setArticleType(2);
        task.setShareContent("queued " + me.userId);
        task.setFileType(1);
        store.insertShare(task);
        ShareService service = Robolectric.buildService(ShareService.class).create().get();
        service.loadAndUpload();
        new Device().waitFor(2000);
        MomentsEndpoints.Share posted = null;
        for (MomentsEndpoints.Share s : MomentsEndpoints.all()) if (s.content.equals("queued " + me.userId)) posted = s;
        assertNotNull(posted);
        assertEquals(1, posted.attachments.size());
    }

    /** Transcoding without a runnable ffmpeg binary ends in the failure message 1048. */
    @Test
    public void transcodeFailureIsReported() {
        final int[] what = {0};
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1048 || msg.what == 1408) what[0] = msg.what;
            }
        };
        VideoCompressor compressor = new VideoCompressor(RuntimeEnvironment.getApplication(), handler);
        compressor.compressVideo("/nonexistent/in.mp4", "/nonexistent/out.mp4", false);
        new Device().waitFor(1500);
        assertEquals(1048, what[0]);
    }

    /** A transcoded video is added with its thumbnail beside it, clip.mp4 as clip_tn.jpg, which the upload sends with it. */
    @Test
    public void transcodedVideoGetsItsThumbnail() throws Exception {
        java.io.File video = com.bralatix.host.TranscodedVideo.clip("clip" + me.userId);
        ShareActivity screen = (ShareActivity) open(intent(ShareActivity.class)).top();
        screen.handler.obtainMessage(1408, video.getAbsolutePath()).sendToTarget();
        new Device().waitFor(300);
        assertTrue(new File(video.getParent(), "clip" + me.userId + "_tn.jpg").length() > 0);
        assertEquals("2", screen.items.get(0).get("type"));
    }

    /** The viewer shows "n/count" and follows the swipe. */
    @Test
    public void imageViewerPages() throws Exception {
        Intent i = intent(ImagePagerActivity.class);
        i.putExtra("image_urls", new String[]{"file://" + picture("a.jpg"), "file://" + picture("b.jpg")});
        i.putExtra("image_index", 0);
        Device d = open(i);
        TextView indicator = (TextView) d.find("@id/indicator");
        assertEquals(d.top().getString(R.string.viewpager_indicator, 1, 2), indicator.getText().toString());
        ((android.support.v4.view.ViewPager) d.find("@id/pager")).setCurrentItem(1);
        d.waitFor(300);
        assertEquals(d.top().getString(R.string.viewpager_indicator, 2, 2), indicator.getText().toString());
    }

    /** The share detail loads by id, and a comment typed there is stored and listed. */
    @Test
    public void detailCommentIsSent() {
        MomentsEndpoints.Share share = MomentsEndpoints.addShare(author, "detail " + author.userId, "", 1);
        Intent i = intent(CommentListActivity.class);
        i.putExtra("shareArticleId", share.id);
        i.putExtra("type", 3);
        Device d = open(i).waitFor(800);
        d.type("@id/dialogueEt", "nice one");
        d.tap("@id/sendBtn").waitFor(1500);
        assertEquals(1, share.comments.size());
        assertEquals("nice one", share.comments.get(0).get("commentContent"));
        assertNotNull(d.find("nice one"));
    }

    /** A comment row reused for a comment whose author has no avatar drops the avatar it showed before. */
    @Test
    public void reusedCommentRowDropsThePreviousAvatar() {
        Device d = open(intent(FragmentActivity.class));
        String avatar = com.bralatix.util.ApiUrls.baseUrl + "upload/face" + author.userId + ".jpg";
        ArrayList<com.bralatix.JavaBean.Share.CommentData> comments = new ArrayList<>();
        for (String a : new String[]{avatar, ""}) {
            com.bralatix.JavaBean.Share.CommentData c = new com.bralatix.JavaBean.Share.CommentData();
            c.setAvatar(a);
            c.setUserName(author.userName);
            c.setCommentContent("hi");
            comments.add(c);
        }
        CommentListAdapter adapter = new CommentListAdapter(d.top());
        adapter.setCommentList(comments);
        android.support.v7.widget.RecyclerView list = new android.support.v7.widget.RecyclerView(d.top());
        CommentListAdapter.ViewHolder row = (CommentListAdapter.ViewHolder) adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        assertTrue(String.valueOf(row.viewHead.avatarView.getController()).contains(avatar));
        adapter.onBindViewHolder(row, 1); // the row, recycled for the second comment
        assertFalse(String.valueOf(row.viewHead.avatarView.getController()).contains(avatar));
    }

    /** The topic page lists the shares holding "#topic#". */
    @Test
    public void topicPageListsItsShares() {
        String topic = "#ride" + me.userId + "#";
        MomentsEndpoints.addShare(author, "going " + topic, "", 1);
        Intent i = intent(TopicActivity.class);
        i.putExtra("topic", topic);
        Device d = open(i).waitFor(800);
        assertNotNull(d.find("going " + topic));
    }

    /** A topic row that showed pictures, bound again to a share without attachments, shows no pictures. */
    @Test
    public void topicRowWithoutAttachmentsShowsNoPictures() {
        com.google.gson.Gson gson = new com.google.gson.Gson(); // the rows as the topic list's answer gives them
        ArrayList<ShareData> rows = new ArrayList<ShareData>();
        rows.add(gson.fromJson("{\"shareContent\":\"pictures\",\"attachmentList\":[{\"fileUrl\":\"file:///a.jpg\","
                + "\"thumbImage\":\"file:///a.jpg\",\"thumbWidth\":200,\"thumbHeight\":200,\"fileType\":\"1\"}]}", ShareData.class));
        rows.add(gson.fromJson("{\"shareContent\":\"words only\"}", ShareData.class));
        Device d = open(intent(FragmentActivity.class));
        TopicAdapter adapter = new TopicAdapter(d.top(), rows);
        android.widget.FrameLayout parent = new android.widget.FrameLayout(d.top());
        android.view.View view = adapter.getView(0, null, parent);
        android.widget.GridView grid = (android.widget.GridView) view.findViewById(R.id.gv);
        assertEquals(1, grid.getAdapter().getCount());
        adapter.getView(1, view, parent);
        assertEquals(0, grid.getAdapter().getCount());
    }

    /** My collections list the collected share. */
    @Test
    public void collectionsListTheCollectedShare() {
        MomentsEndpoints.Share share = MomentsEndpoints.addShare(author, "keep this " + author.userId, "", 1);
        MomentsEndpoints.collect(me, share);
        Device d = open(intent(MyCollectionActivity.class)).waitFor(800);
        assertNotNull(d.find("keep this " + author.userId));
    }

    /** With more collections than a page holds, pulling up at the list's end loads the next page. */
    @Test
    public void collectionsLoadTheNextPage() {
        for (int i = 0; i < 31; i++) MomentsEndpoints.collect(me, MomentsEndpoints.addShare(author, "kept " + i + " " + author.userId, "", 1));
        Device d = open(intent(MyCollectionActivity.class)).waitFor(800);
        d.asUser = true;
        android.widget.ListView list = ((MyCollectionActivity) d.top()).listView.getRefreshableView();
        for (int i = 0; i < 40 && d.find("kept 0 " + author.userId) == null; i++) d.swipeVertical(true, "@id/listV").waitFor(1500);
        assertNotNull(list.getAdapter().getCount() + " rows", d.find("kept 0 " + author.userId)); // the oldest, on page 2
    }

    /** The detail's share button lists the platforms; the one tapped gets the share as ShareHelper shapes it. */
    @Test
    public void shareOutOffersThePlatforms() {
        MomentsEndpoints.Share share = MomentsEndpoints.addShare(author, "look " + author.userId, "", 1);
        Intent i = intent(CommentListActivity.class);
        i.putExtra("shareArticleId", share.id);
        i.putExtra("type", 3);
        Device d = open(i);
        Platform.lastShared = null;
        d.tap("@id/zhuanfa");
        d.tap(cn.sharesdk.wechat.friends.Wechat.NAME);
        Platform.ShareParams sent = Platform.lastShared;
        assertEquals(cn.sharesdk.wechat.friends.Wechat.NAME, Platform.lastPlatform.getName());
        assertEquals(Platform.SHARE_WEBPAGE, sent.get("shareType"));
        assertEquals("look " + author.userId, sent.get("text"));
        assertEquals(d.top().getString(R.string.src_inmotioncc), sent.get("title"));
        assertEquals(com.bralatix.util.ApiUrls.baseUrl + "member/shareArticleView?shareArticleId=" + share.id, sent.get("url"));
    }

    /** The following list shows whom the user follows; a tap unfollows. */
    @Test
    public void followingListAndUnfollow() {
        MomentsEndpoints.follow(me, author);
        Intent i = intent(AttentionListActivity.class);
        i.putExtra("intent_extra_userId", me.userId);
        Device d = open(i).waitFor(1000);
        TextView name = (TextView) d.find(author.userName);
        assertNotNull(name);
        d.tap("@id/tv_attention").waitFor(1000);
        assertFalse(MomentsEndpoints.follows(me, author));
    }
}
