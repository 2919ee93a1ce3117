/*
 * Singleton marker type; the private constructor makes INSTANCE its only object.
 */
package m.framework.ui.widget.asyncview;

/**
 * @className: DefaultCacheKey
 * @description: 默认Cache文件名
 */
public final class DefaultCacheKey {

	public static final DefaultCacheKey INSTANCE = new DefaultCacheKey();

	private DefaultCacheKey() {
	}

}
