package m.framework.ui.widget.pulltorefresh;

/**
 * @className: GroupListScrollHelper
 */
final class GroupListScrollHelper {
}
