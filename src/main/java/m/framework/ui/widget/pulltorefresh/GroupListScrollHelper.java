package m.framework.ui.widget.pulltorefresh;

/**
 * @className: GroupListScrollHelper
 */
final class GroupListScrollHelper implements com.facebook.cache.a.a_2 {
}
