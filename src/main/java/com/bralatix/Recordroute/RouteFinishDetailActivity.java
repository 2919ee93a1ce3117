/*
 * Edits a route after recording. It loads the route by the "id" extra from a per-user
 * RouteInfoStore, draws its stored GPS track on a Baidu map, and sends a route-info request to the
 * server. It also handles saving the edited fields, publishing, uploading a cover and uploading
 * pictures. A picked cover path is stored in onActivityResult and uploaded in the following
 * onResume. Pictures chosen in the album screen go through the shared PictureSelectState.paths
 * list and are uploaded one at a time by uploadNextPicture, which uses picData's size as the index
 * of the next path. Network work goes through Volley GsonRequests or HttpUtil.uploadFile, and each
 * one shows progressLayout while its listener or callback takes over.
 */
package com.bralatix.Recordroute;

import com.bralatix.util.BitmapUtil;

import com.bralatix.util.ByteUtils;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import java.util.HashMap;
import com.facebook.drawee.view.SimpleDraweeView;
import com.bralatix.HttpConnect.GsonRequest;
import com.bralatix.JavaBean.ResponseBean;
import com.bralatix.JavaBean.recordroute.ChangeStateRequest;
import com.bralatix.JavaBean.recordroute.DeletePicRequest;
import com.bralatix.JavaBean.recordroute.EditRouteRequest;
import com.bralatix.JavaBean.recordroute.GetRouteInfoRequest;
import com.bralatix.JavaBean.recordroute.GetRouteInfoResponse;
import com.bralatix.JavaBean.recordroute.LocationEntity;
import com.bralatix.JavaBean.recordroute.PicData;
import com.bralatix.JavaBean.recordroute.RoutesInfo;
import com.bralatix.MyCars.Map.CoordinateUtils;
import com.bralatix.Share.pictureSelect.AlbumPicActivity;
import com.bralatix.Share.pictureSelect.PictureSelectState;
import com.bralatix.Widget.UserHeadRelativelayout;
import com.bralatix.ble.R;
import com.bralatix.ble.dao.route.RouteInfo;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.HttpUtil;
import com.bralatix.util.NoScrollListView;
import com.bralatix.util.TimeUtil;
import com.bralatix.util.TokenEncoder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.NonViewAware;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jokar.permissiondispatcher.annotation.NeedsPermission;
import org.jokar.permissiondispatcher.annotation.OnPermissionDenied;
import org.jokar.permissiondispatcher.annotation.RuntimePermissions;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 录制路线之后:为路线编辑活动页面(Activity)</br>
 * 通过百度地图画线，添加标记</br>
 */

@RuntimePermissions
public class RouteFinishDetailActivity extends CommonActivity implements
		View.OnClickListener {

	private LinearLayout backButton;
	private MapView mapView;
	private BaiduMap baiduMap;
	private EditText routeLengthEdit;
	RatingBar screenRatingBar;
	RatingBar difficultyRatingBar;
	EditText enduranceEdit;
	EditText startEdit;
	EditText endEdit;
	EditText startBusEdit;
	EditText endBusEdit;
	EditText introductionEdit;
	EditText routeNameEdit;
	ImageView coverImage;
	RelativeLayout progressLayout;
	RelativeLayout editCoverLayout;
	private RelativeLayout coverLayout;
	NoScrollListView picList;
	RoutesInfo routesInfo;
	ScrollView scrollView;
	PicListAdapter picAdapter;
	private UserHeadRelativelayout userHeadView;

	String coverPath;
	RelativeLayout addPicLayout;
	RouteInfoStore routeDao;
	RouteInfo routeInfo;
	String coverPathTemp;
	
	private TextView usernameView;
	private TextView dateView;
	private TextView saveView;

	/**
	 * Formats with at most two decimals and no trailing zeros, e.g. 12.3 gives "12.3" and 12.0
	 * gives "12".
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("#.##");

	/**
	 * Set in onDestroy and checked by uploadNextPicture, so no new upload starts once the activity
	 * is gone.
	 */
	private boolean destroyed = false;

	/**
	 * Pictures listed through picAdapter; its size doubles as the index of the next entry in
	 * PictureSelectState.paths to upload.
	 */
	ArrayList<PicData> picData = new ArrayList<PicData>();

	ImageLoader imageLoader = ImageLoader.getInstance();

	private double maxLatitude = 0, minLatitude = 0, maxLongitude = 0, minLongitude = 0;//坐标包围范围，用于画路线后处理缩放
	
	/**
	 * Receives message 2 from onRestart.
	 */
	private Handler handler = new RouteDetailHandler(this);

	/**
	 * 将路线设为公开
	 */
	static void publishRoute(RouteFinishDetailActivity activity) {
		// Each call builds a new Volley queue and shows the progress layout; the request sets
		// public status 1 for this route and passes the response to FinishOnSuccessListener or
		// RequestErrorListener.
		RequestQueue queue = Volley.newRequestQueue(activity);
		activity.progressLayout.setVisibility(View.VISIBLE);
		ChangeStateRequest request = new ChangeStateRequest();
		request.setRouteId(activity.routeInfo.getRouteId());
		request.setPublicStatus(1);
		GsonRequest<ResponseBean> changeStateRequest = new GsonRequest<ResponseBean>(activity, ApiUrls.changeStateUrl, request, ResponseBean.class, new FinishOnSuccessListener(activity), new RequestErrorListener(activity));
		queue.add(changeStateRequest);
	}

	/**
	 * 删除路线图片
	 */
	static void deletePicture(RouteFinishDetailActivity activity, String pictureId) {
		RequestQueue queue = Volley.newRequestQueue(activity);
		activity.progressLayout.setVisibility(View.VISIBLE);
		DeletePicRequest request = new DeletePicRequest();
		request.setRoutePictureId(pictureId);
		// The picture id is also handed to the success listener so it knows which picture the
		// response is about.
		GsonRequest<ResponseBean> deletePicRequest = new GsonRequest<ResponseBean>(activity, ApiUrls.deletePicUrl, request, ResponseBean.class, new PicDeleteResponseListener(activity, pictureId), new PicDeleteErrorListener(activity));
		queue.add(deletePicRequest);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.routes_detail_edit);
		Bundle bundle = getIntent().getExtras();
		// All setup depends on an "id" extra; without it no view is bound, no route is loaded and
		// no request is sent.
		if (bundle != null) {
			if (bundle.containsKey("id")) {
				//获取基础数据如路线id
				Long id = bundle
						.getLong("id");
				// The store name includes the current user's id, so each user reads from a
				// separate route store.
				routeDao = new RouteInfoStore(RouteFinishDetailActivity.this,
						"route" + AppConstants.currentUser.getUserId());
				// routeInfo is used by every later step (drawing, uploads, save, publish) for its
				// route id and stored data.
				routeInfo = routeDao.loadRoute(id);

				RouteFinishPermissions.requestLocation(this);

				backButton = (LinearLayout) findViewById(R.id.toback);
				coverImage = (ImageView) findView(R.id.im);
				editCoverLayout = (RelativeLayout) findView(R.id.editcover);
				scrollView = (ScrollView) findView(R.id.scrollView1);
				addPicLayout = (RelativeLayout) findView(R.id.addPic);
				
				this.screenRatingBar = ((RatingBar)findView(R.id.screen_ratingbar));
				this.difficultyRatingBar = ((RatingBar)findView(R.id.dif_ratingbar));
				this.routeLengthEdit = ((EditText)findView(R.id.route_length));
				this.enduranceEdit = ((EditText)findView(R.id.endurance));
				this.startEdit = ((EditText)findView(R.id.start));
				this.endEdit = ((EditText)findView(R.id.end));
				this.startBusEdit = ((EditText)findView(R.id.start_bus));
				this.endBusEdit = ((EditText)findView(R.id.end_bus));
				this.introductionEdit = (EditText)findView(R.id.introduction);
				this.routeNameEdit = (EditText)findView(R.id.routename);
				this.usernameView = (TextView)findView(R.id.username);
				this.saveView = (TextView)findView(R.id.save);
				this.dateView = (TextView)findView(R.id.date);
				
				mapView = (MapView) findView(R.id.bmapView);
				MapView.setMapCustomEnable(false);
				findView(R.id.like);
				coverLayout = (RelativeLayout)findView(R.id.cover);
				this.progressLayout = ((RelativeLayout)findView(R.id.progressLayout));
				this.userHeadView = ((UserHeadRelativelayout)findView(R.id.userHeadLayout));
				this.picList = ((NoScrollListView)findView(R.id.piclist));

				dateView.setOnClickListener(this);
				baiduMap = mapView.getMap();
				new CoordinateUtils();
				mapView.showZoomControls(false);
				
				coverLayout = (RelativeLayout) findView(R.id.cover);
				userHeadView = (UserHeadRelativelayout) findView(R.id.userHeadLayout);
				picList = (NoScrollListView) findView(R.id.piclist);
				
				picAdapter = new PicListAdapter(this, picData);
				backButton.setOnClickListener(this);
				dateView.setOnClickListener(this);
				saveView.setOnClickListener(this);
				
				addPicLayout.setOnClickListener(this);
				coverLayout.setOnClickListener(new RouteDetailClickListener2(this));
				// ScrollTouchListener receives touches on the map view, which sits inside
				// scrollView.
				mapView.setOnTouchListener(new ScrollTouchListener(this));

				this.routeLengthEdit.setEnabled(false);
				this.screenRatingBar.setIsIndicator(false);
				this.difficultyRatingBar.setIsIndicator(false);
				
				usernameView.setText(AppConstants.currentUser.getUserName() + "");
				// The stored length is in metres and is shown in kilometres, e.g. 12300 becomes
				// "12.3".
				routeLengthEdit.setText(decimalFormat
						.format((routeInfo.getRouteLength() / 1000d)) + "");
				
				// Loads the current user's avatar at 100×100 with crop scaling, without binding it
				// to a view; the result goes to BlurredCoverListener along with the avatar view.
				ImageSize targetSize = new ImageSize(100, 100);// 图片大小100*100
				NonViewAware options = new NonViewAware(targetSize,
						ViewScaleType.CROP);
				SimpleDraweeView view = userHeadView.avatarView;// 头像视图
				// The track is drawn from local data before the server request below is sent.
				drawRouteFromGps();
				ImageLoader.getInstance().displayImage(AppConstants.currentUser.getAvatar(),
						options, null, new BlurredCoverListener(this, view));
				
				RequestQueue requestQueue = Volley.newRequestQueue(this);
				this.progressLayout.setVisibility(View.VISIBLE);
				//获取路线数据
				GetRouteInfoRequest getRouteRequest = new GetRouteInfoRequest();
				getRouteRequest.setRouteId(routeInfo.getRouteId());
				// Errors from this request go to IgnoreErrorListener; a successful response is
				// passed to RouteInfoResponseListener.
				GsonRequest<GetRouteInfoResponse> getRouteInfoRequest = new GsonRequest<GetRouteInfoResponse>(this, ApiUrls.routeInfoUrl, getRouteRequest, GetRouteInfoResponse.class, new RouteInfoResponseListener(this), new IgnoreErrorListener());
				requestQueue.add(getRouteInfoRequest);
			}
		}
	}

	/**
	 * 上传下一张尚未上传的已选图片，没有则隐藏进度
	 */
	public final void uploadNextPicture() {
		boolean flag = false;
		// picData.size() is how many selected paths already have an uploaded counterpart. For
		// example, with 2 entries in picData and 4 paths, paths[2] is compressed and uploaded
		// next.
		if (this.picData.size() < PictureSelectState.paths.size()){
			int id = this.picData.size();
			if(id < PictureSelectState.paths.size()) {
				// Compression runs before the destroyed check, so a compressed copy is written
				// even if no upload follows.
				String path = this.compressPicture(PictureSelectState.paths.get(id));
				if(!this.destroyed) {
					this.progressLayout.setVisibility(View.VISIBLE);
					try {
						File file = new File(path);
						HashMap<String, String> params = new HashMap<String, String>();
				
						file.getAbsolutePath();
						JSONObject jsonObj = new JSONObject();
						try {
							jsonObj.put("routeId",routeInfo.getRouteId());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// The form sends a JSON "data" field holding the route id and a "token"
						// built by encoding the user token joined with the current timestamp.
						params.put("data", jsonObj.toString());
						String token = AppConstants.token;
						new TimeUtil();
						params.put("token",
								TokenEncoder.encode(token + ""
										+ TimeUtil.getTimestamp()));
						params.toString();
						HttpUtil.uploadFile(ApiUrls.uploadPicUrl,
								params, "picture", file, new PicUploadCallback(this, path));
					} catch (Exception e) {
						this.progressLayout.setVisibility(View.GONE);
						Toast.makeText(this,
								R.string.src_picuploadfail,
								Toast.LENGTH_SHORT).show();
					}
				}
				// Set whenever a path was pending, even if the activity was destroyed; only when
				// nothing is pending is the progress layout hidden below.
				flag = true;
			}
		}
		if(flag == false) {
			this.progressLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		if (view == backButton) {
			finish();
		}  else if (view == dateView) {
			// The date view and the save button both save the form; they differ only in the flag
			// handed to the save response listener (1 versus 0).
			this.saveRoute(1);
		} else if (view == saveView) {
			this.saveRoute(0);
		} else if (view == addPicLayout) {
			//打开跟添加/删除图片有关的activity
			this.openAlbum();
		}
	}

	/**
	 * Rebuilds the shared selection from the pictures already in picData, so paths starts with
	 * their URLs and loadIndex equals their count. That keeps picData's size aligned with the
	 * upload index used by uploadNextPicture.
	 */
	public final void syncSelectedPictures() {
		PictureSelectState.clear();
		PictureSelectState.loadIndex = 0;
		for(PicData data : this.picData) {
			PictureSelectState.paths.add(data.getUrl());
			PictureSelectState.loadIndex ++;
		}
	}
	
	@Override
	protected void onDestroy() {
		this.destroyed = true;
		// Clears the shared selection so the next screen that uses it starts empty.
		PictureSelectState.clear();
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		this.handler.sendEmptyMessage(2);
		super.onRestart();
	}

	/**
	 * 画取gps数据，然后画路线
	 */
	private void drawRouteFromGps() {
		// A route with no stored GPS data draws nothing and leaves the map as it is.
		if (routeInfo.getRouteGps() != null) {
				// The stored GPS data is parsed into LocationEntity objects, and each one becomes
				// a map LatLng in the same order.
				ArrayList<LocationEntity> locations = ByteUtils.parseLocations(routeInfo.getRouteGps());
				ArrayList<LatLng> routeList = new ArrayList<LatLng>();
				for (LocationEntity loc : locations) {
					routeList.add(new LatLng(loc.getLatitude(), loc
							.getLongitude()));
				}
				this.drawRoute(routeList);
		} else {
			return;
		}
	}

	/**
	 * 获取Gps进行路线绘制
	 * 
	 */
	private void drawRoute(List<LatLng> points) {
		// Clears earlier overlays so a redraw does not stack markers and lines.
		baiduMap.clear();
		if (points.size() > 0) {
			BitmapDescriptor start = BitmapDescriptorFactory
					.fromResource(R.drawable.map_start_point);
			MarkerOptions startMarker = (new MarkerOptions())
					.position(points.get(0)).icon(start);
			baiduMap.addOverlay(startMarker);
		}
		// A single point gets only the start marker; the method returns before the line, the
		// bounds and the zoom.
		if (points.size() >= 2) {
			BitmapDescriptor end = BitmapDescriptorFactory
					.fromResource(R.drawable.map_end_point);
			MarkerOptions endMarker = (new MarkerOptions())
					.position(points.get(points.size() - 1))
					.icon(end);
			baiduMap.addOverlay(endMarker);
		} else {
			return;
		}

		PolylineOptions options;
		options = new PolylineOptions().points(points).color(0xFFFA591E)
				.width(8);
		// 地图上划线，运用addOverlay()
		baiduMap.addOverlay(options);
		
		// Finds the bounding box of all points, starting from the first point so the zero defaults
		// never widen it.
		for(int loop = 0; loop < points.size(); loop ++) {
			LatLng loc = points.get(loop);
			if(loop == 0) {
				this.maxLatitude = points.get(loop).latitude;
				this.minLatitude = points.get(loop).latitude;
				this.maxLongitude = points.get(loop).longitude;
				this.minLongitude = points.get(loop).longitude;
			} else {
				this.maxLatitude = this.maxLatitude > loc.latitude ? this.maxLatitude : loc.latitude;
				this.minLatitude = this.minLatitude < loc.latitude ? this.minLatitude : loc.latitude;
				this.maxLongitude = this.maxLongitude > loc.longitude ? this.maxLongitude : loc.longitude;
				this.minLongitude = this.minLongitude < loc.longitude ? this.minLongitude : loc.longitude;
			}
		}
		// Zooms at once, and again through RouteFinishMapLoadedListener once the map has loaded.
		this.zoomToFitRoute();
		
		this.baiduMap.setOnMapLoadedCallback(new RouteFinishMapLoadedListener(this));
	}

	public final void zoomToFitRoute() {
		// A route whose latitudes are all equal, or whose longitudes are all equal, leaves the
		// zoom unchanged.
		if(this.maxLatitude == this.minLatitude) {
			return;
		}
		if(this.minLongitude == this.maxLongitude) {
			return;
		}
		//调整屏幕放大比例参数
		double scale = 1.6;
		// Only the latitude span is widened by the scale around its centre; the longitudes stay as
		// measured. For example, 30.0–30.1 becomes 29.97–30.13.
		double centerLatitude = (this.maxLatitude + this.minLatitude) / 2.0;
		double topLatitude = (this.maxLatitude - centerLatitude) * scale + centerLatitude;
		double bottomLatitude = centerLatitude - (centerLatitude - this.minLatitude) * scale;
		// The scaled edges are clamped to ±90 so the bounds stay valid latitudes.
		if(topLatitude > 90) {
			topLatitude = 90;
		}
		if(bottomLatitude < -90) {
			bottomLatitude = - 90;
		}
		
		LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
		boundsBuilder.include(new LatLng(topLatitude, this.maxLongitude));
		boundsBuilder.include(new LatLng(bottomLatitude, this.minLongitude));
		MapStatusUpdate boundsUpdate = MapStatusUpdateFactory.newLatLngBounds(boundsBuilder.build());
		this.baiduMap.setMapStatus(boundsUpdate);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_CANCELED) {
			// Request code 1 with RESULT_OK stores the picked image's file path from the
			// Media.DATA column; the upload waits for onResume, which Android calls after this
			// result.
			if (requestCode == 1) {
				if (resultCode == RESULT_OK) {
					if(data != null) {
						Uri selectedImg = data.getData();
						String FILE[] = { Media.DATA };
						new StringBuilder().append(FILE[0]);
						Cursor cursor = getContentResolver().query(selectedImg,
								null, null, null, null);
						cursor.moveToFirst();
						coverPath = cursor.getString(cursor
								.getColumnIndex(FILE[0]));
						cursor.close();
					}
				}
			}
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs only when onActivityResult left a non-empty cover path behind.
		if (!TextUtils.isEmpty(coverPath) && coverPath != null && !coverPath.equals("")) {
			if(this.fileExists(coverPath)) {
				this.coverPathTemp = this.compressPicture(coverPath);
				String path = this.coverPathTemp;
				this.progressLayout.setVisibility(View.VISIBLE);
				try {
					File file = new File(path);
					HashMap<String, String> params = new HashMap<String, String>();
			
					file.getAbsolutePath();
					JSONObject jsonObj = new JSONObject();
					try {
						jsonObj.put("routeId",routeInfo.getRouteId());
					} catch (JSONException e) {
						e.printStackTrace();
					}
					params.put("data", jsonObj.toString());
					String token = AppConstants.token;
					new TimeUtil();
					params.put("token",
							TokenEncoder.encode(token + ""
									+ TimeUtil.getTimestamp()));
					params.toString();
					// The cover is sent with the same data and token fields as pictures, but under
					// the "cover" part name to the cover URL.
					HttpUtil.uploadFile(ApiUrls.uploadCoverUrl,
							params, "cover", file, new CoverUploadCallback(this));
				} catch (Exception e) {
					this.progressLayout.setVisibility(View.GONE);
					Toast.makeText(this,
							R.string.src_picuploadfail,
							Toast.LENGTH_SHORT).show();
				}
				// Clearing the path stops later resumes from uploading the same cover again; if
				// the file was missing, the path is kept and checked again on the next resume.
				coverPath = "";
			}
		}
	}
	
	/**
	 * Writes a JPEG copy at quality 70 into an "inmotion" folder under external storage. The copy
	 * is decoded to fit the screen's pixel size and rotated by the angle read from the source
	 * file. The path is returned even when writing failed.
	 */
	private String compressPicture(String picturePath) {
		// 图片名称 时间命名    
		SimpleDateFormat dateFormat = new SimpleDateFormat("",Locale.US);     
		Date now = new Date();     
		String picName = Environment.getExternalStorageDirectory()
				+ "/inmotion/"+ dateFormat.format(now) + ".jpg";
		File imgFile = null;
		String strPath = null;
        int rotation = 0;
		strPath = Environment.getExternalStorageDirectory()
				+ "/inmotion/";

		// 获得图片的旋转角度，照相后有的时候会旋转下
        rotation = BitmapUtil.readPictureDegree(picturePath);
		File appDir = new File(strPath);
		if (!appDir.exists()) {
			// mkdir creates only the last folder, so this relies on the external storage directory
			// already existing.
			appDir.mkdir();
		}
		imgFile = new File(picName);
		try {
			DisplayMetrics displayMetrics = new DisplayMetrics();  
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			int width = displayMetrics.widthPixels;
			int height = displayMetrics.heightPixels;
			int sampleSize = BitmapUtil.readPictureDegree(picturePath);
			Bitmap pic = BitmapUtil.decodeScaledBitmap(picturePath, sampleSize, width, height);
			if (rotation != 0) {
                pic = BitmapUtil.rotateBitmap(rotation, pic);
			}
			FileOutputStream txt = new FileOutputStream(imgFile);
			if(pic.compress(Bitmap.CompressFormat.JPEG, 70, txt)) {
				txt.flush();  
				txt.close();  
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return picName;
	}

	/**
	 * Any exception while checking, such as a null path, is treated as the file not existing.
	 */
	private static boolean fileExists(final String path) {
		try {
			File file = new File(path);
			if (file.exists()) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}
	
	/**
	 * Sends every editable field with the route id. Ratings are cast to int, so 3.5 stars is sent
	 * as 3. The route name and flag are passed to the response listener.
	 */
	private void saveRoute(int flag) {
		RequestQueue queue = Volley.newRequestQueue(this);
		
		this.progressLayout.setVisibility(View.VISIBLE);
		EditRouteRequest request = new EditRouteRequest();
		String routeName = this.routeNameEdit.getText().toString();
		request.setRouteName(routeName);
		request.setStartAddress(this.startEdit.getText().toString());
		request.setEndAddress(this.endEdit.getText().toString());
		request.setStartBusInfo(this.startBusEdit.getText().toString());
		request.setEndBusInfo(this.endBusEdit.getText().toString());
		request.setRequireMileage(this.enduranceEdit.getText().toString());
		request.setDescription(this.introductionEdit.getText().toString());
		request.setBeautyCoefficient((int) this.screenRatingBar.getRating());
		request.setDifficutyCoefficient((int) this.difficultyRatingBar.getRating());
		request.setRouteId(this.routeInfo.getRouteId());
		GsonRequest<ResponseBean> editRouteRequest = new GsonRequest<ResponseBean>(this, ApiUrls.editRouteUrl, request, ResponseBean.class, new RouteSaveResponseListener(RouteFinishDetailActivity.this, routeName, flag), new RouteSaveErrorListener(this));
		queue.add(editRouteRequest);
	}
	
	public final void openAlbum() {
		Intent intent = new Intent(this, AlbumPicActivity.class);
		startActivity(intent);
	}

	/**
	 * Allowed to run only once both the camera and storage-read permissions are granted; if either
	 * is denied, onCameraPermissionDenied shows a toast instead.
	 */
	@NeedsPermission({ Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE })
	final void showAddPicDialog() {
		String[] items = { getString(R.string.src_addalbum), getString(R.string.src_addcamera) };
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom));
		// The dialog offers album or camera, in that order; PhotoPickDialogListener handles the
		// choice by index.
		builder.setItems(items, new PhotoPickDialogListener(this));
		Dialog dlg = builder.create();
		dlg.setCanceledOnTouchOutside(true);
		dlg.show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Passes the result and the activity on to RouteFinishPermissions after the superclass has
		// handled it.
		RouteFinishPermissions.handlePermissionResult(this,requestCode,grantResults);
	}

	@OnPermissionDenied({Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE})
	final void onCameraPermissionDenied(){
		Toast.makeText(this,getString(R.string.permission_deny),Toast.LENGTH_SHORT).show();
	}
	@OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
	final void onLocationPermissionDenied(){
		Toast.makeText(this,getString(R.string.permission_location_deny),Toast.LENGTH_SHORT).show();
	}

}
