/*
 * Process-wide file cache created once through init. Its constructor makes sure the cache
 * directory exists and starts a timer that runs the cleanup task repeatedly.
 */
package m.framework.ui.widget.asyncview;

import java.io.File;
import java.util.Timer;
import java.util.Vector;
import java.util.WeakHashMap;

/**
 * @className: FileCache
 * @description: 文件缓存
 */
public final class FileCache {

	private static FileCache instance;
	
	/**
	 * synchronized keeps concurrent first calls from making two instances; dir is used only on the
	 * first call and ignored afterwards.
	 */
	public static synchronized void init(String dir) {
		if (instance == null) {
			instance = new FileCache(dir);
		}
	}

	// 缓存文件目录
	private File cacheDir;

	private FileCache(String cacheDir) {
		new Vector<Object>();
		new Vector<Object>();
		new WeakHashMap<Object, Object>();
		this.cacheDir = new File(cacheDir);
		if (!this.cacheDir.exists()) {
			// mkdirs also creates any missing parent folders.
			this.cacheDir.mkdirs();
		}
		new CleanupTimer();
	}

	/**
	 * A plain Timer runs its tasks on its own non-daemon background thread, which starts as soon
	 * as it is constructed.
	 */
	static final class CleanupTimer extends Timer {

		public CleanupTimer() {
			// 立即开始，每200毫秒执行一次
			schedule(new CleanupTask(), 0, 200);
		}
	}

}
