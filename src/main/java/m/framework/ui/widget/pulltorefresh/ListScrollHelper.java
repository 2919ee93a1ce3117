package m.framework.ui.widget.pulltorefresh;

/**
 * @className: ListScrollHelper
 */
final class ListScrollHelper implements com.facebook.cache.a.a_2 {
}
