/*
 * Backs the share grid with a list of item maps keyed "mBitmap", "state", "type", "path" and
 * "isupload". getView binds a map to a recycled tile and, for state "1", may start an upload whose
 * UploadCallback updates the map and redraws. Uploads run one after another: an item starts only
 * when it is first or its predecessor is in state "3".
 */
package com.bralatix.Share;

import com.bralatix.util.BitmapUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bralatix.ble.R;
import java.util.HashMap;
import com.bralatix.util.AppConstants;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.LoadingDialog;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;


public final class ShareGridAdapter extends BaseAdapter{
	/**
	 * setItems replaces this reference; the caller's list is used directly and mutated elsewhere.
	 */
	private ArrayList<HashMap<String, Object>> items = null;
	public ShareGridAdapter(Context activeContext,ArrayList<HashMap<String, Object>> list){
		items = list;
		context = activeContext;
		
	}
	Context context = null;
	@Override
	public int getCount() {
		
		return items.size();
	}
	
	public void setItems(ArrayList<HashMap<String, Object>> it){
		items = it;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object getItem(int position) {
		
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Views are recycled with the holder cached in the view tag, so each field must be set
		// again for every position.
		if(convertView==null) {
			convertView = View.inflate(context,
					R.layout.item, null);
		    holder = new ViewHolder();
			holder.picture = (ImageViewForGif) convertView.findViewById(R.id.iv);
			holder.successIcon = (ImageView) convertView.findViewById(R.id.success);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.pb);
			holder.videoIcon = (ImageView) convertView.findViewById(R.id.video);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		HashMap<String, Object> item = items.get(position);
		
		// Items with no "type" key keep whatever video-icon visibility the recycled view last had.
		if (item.containsKey("type")) {
			if (item.get("type").toString().equals("2")) {
				holder.videoIcon.setVisibility(View.VISIBLE);
			} else {
				holder.videoIcon.setVisibility(View.GONE);
			}
		}
		
		
		// State "0" shows neither icon, "1" shows progress, "2" shows the error icon and "3" shows
		// the check icon.
		switch(item.get("state").toString())
		{
		case "0":
			holder.successIcon.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.GONE);
			break;
		case "1":
			holder.successIcon.setVisibility(View.INVISIBLE);
			holder.progressBar.setVisibility(View.VISIBLE);
			// Example: items 0 and 1 both in state "1". Item 0 uploads on this draw, and item 1
			// waits until item 0's callback sets "3" and triggers a redraw.
			if(position-1>=0
					&&items.get(position-1).get("state").toString().equals("3"))
				uploadImage(item);
			else if(position-1<0)
			{
			uploadImage(item);
			
		}
			break;
		case "2":
			holder.progressBar.setVisibility(View.INVISIBLE);
			holder.successIcon.setImageResource(R.drawable.icon_error);
			holder.successIcon.setVisibility(View.VISIBLE);
			break;
		case "3":
			holder.successIcon.setImageResource(R.drawable.icon_sure);
			holder.successIcon.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.GONE);
			break;
		}
		
		
		holder.picture.setImageBitmap((Bitmap)item.get("mBitmap"));
		// Paths ending in .gif animate; any other path, or a missing one, shows the still bitmap.
		if(item.get("path") != null && ((String)item.get("path")).endsWith(".gif"))
		{
			holder.picture.setShowGif(true);
		}
		else
		{
			holder.picture.setShowGif(false);
		}
		
		return convertView ;
	}
	
	/**
	 * Setting "isupload" to "1" inside this synchronized method stops repeated draws from sending
	 * an item twice. A video (type "2") also sends its thumbnail as "thumbImage" when the
	 * thumbnail can be saved to external storage. Otherwise only "attachment" is sent.
	 */
	private synchronized void uploadImage(HashMap<String, Object> item )
	{
		
		if(item.get("isupload").equals("1"))
			return;
		item.put("isupload", "1");
		File videoFile = new File(item.get("path").toString());
		HashMap<String, String> params = new HashMap<String, String>();
		videoFile.getAbsolutePath();

		try {
			String[] keys = new String[] {
					"attachment"
			};
			File[] files = new File[] {
					videoFile
			};
			if (item.get("type").toString().equals("2")
					&& LoadingDialog.hasSdCard()) {
				boolean isSuccess = BitmapUtil.saveBitmap((Bitmap)item.get("mBitmap"), Environment.getExternalStorageDirectory() + "/" + "videoTn.jpg");
				if (isSuccess) {
					keys = new String[] { "attachment", "thumbImage" };
					files = new File[] { videoFile,
							new File(Environment.getExternalStorageDirectory() + "/videoTn.jpg") };
				}
			}

			String timestamp = "" + new TimeUtil().getTimestamp();
			// The token is the stored app token with the current timestamp appended, passed
			// through TokenEncoder.
			String token = TokenEncoder.encode(AppConstants.token + "" + timestamp);
			params.put("token", token);
			HttpUtil.uploadFiles(ApiUrls.UPLOAD_ATTACHMENT_URL, params, keys, files,new UploadCallback(this,item));
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
			e.printStackTrace();
		}
	
		
	}
	
	
final class ViewHolder {
        
        ImageViewForGif picture;//图片
		ImageView successIcon;//加载成功
		ProgressBar progressBar;//进度
		ImageView videoIcon;//视频
        
    }
	

}
