/*
 * Holds application-wide helpers. Each instance keeps the application context, used to look up the
 * package name. One static Handler is shared by the whole process and is created at most once by
 * initHandler, with messages routed to HandlerCallback.
 */
package m.framework.app;

import android.content.Context;
import android.os.Handler;

/**
 * @className：AppHelper
 * @description：软件基本属性
 */
public final class AppHelper {

	/**
	 * 上下文
	 */
	private Context context;
	/**
	 * Handler实例(消息交由HandlerCallback处理)
	 */
	private static Handler handler;
	
	public AppHelper(Context context) {
		// Keeping the application context instead of the passed-in one means holding this object
		// does not keep an Activity alive.
		this.context = context.getApplicationContext();
	}

	/**
	 * @Title: getPackageName
	 * @Description: 获取应用包名
	 */
	public final String getPackageName() {
		return context.getPackageName();
	}

	/**
	 * @Title: initHandler
	 * @Description: 初始化Handler
	 */
	public static void initHandler() {
		// Only the first call creates the Handler; later calls keep the existing one. The Handler
		// binds to the Looper of the thread that made that first call.
		if(handler == null) {
			handler = new Handler(new HandlerCallback());
		}
	}
	
}
