/*
 * ImageView that shows a bitmap when a result message arrives. Its constructor sets up the shared
 * Handler and the image file cache; the cache directory is computed once and kept in a static
 * field for all instances. handleMessage accepts messages with what == 1 carrying a key and a
 * bitmap. It shows the bitmap, or clears the image when either value is null.
 */
package m.framework.ui.widget.asyncview;

import com.bralatix.util.BitmapUtil;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import m.framework.app.AppHelper;

import java.util.Random;

/**
 * @className: AsyncImageView
 * @description: 异步显示图片控件
 */
public class AsyncImageView extends ImageView implements Handler.Callback {

	static {
		new Random();
	}
	
	/**
	 * 缓存文件根目录
	 */
	private static String cacheDir;
	
	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Makes sure the process-wide Handler exists before this view can be used; repeated
		// constructions reuse the same one.
		AppHelper.initHandler();
		
		// Set up cache directory and initialize file cache
		if (TextUtils.isEmpty(cacheDir)) {
			// Only the first view works out the path, since the field is static; later views reuse
			// it.
			cacheDir = BitmapUtil.getCachePath(this.getContext(), "images");
        }
		// FileCache keeps its first directory, so this call only creates the cache once per
		// process.
		FileCache.init(cacheDir);
		DefaultCacheKey key = DefaultCacheKey.INSTANCE;
	}

	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1) {
			// msg.obj is expected to be an Object[] with the key at index 0 and the bitmap at
			// index 1.
			Object key = ((Object[]) msg.obj)[0];
			Object bitmap = ((Object[]) msg.obj)[1];
			if (bitmap != null && key != null) {
				setImageBitmap((Bitmap) bitmap);
			} else {
				// Resource id 0 clears the current drawable, so a missing key or bitmap leaves the
				// view empty.
				setImageResource(0);
			}
		}
		return false;
	}
	
}
