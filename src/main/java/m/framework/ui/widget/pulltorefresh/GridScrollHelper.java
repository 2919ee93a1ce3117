package m.framework.ui.widget.pulltorefresh;

/**
 * @className: GridScrollHelper
 */
final class GridScrollHelper implements com.facebook.cache.a.a_2 {
}
