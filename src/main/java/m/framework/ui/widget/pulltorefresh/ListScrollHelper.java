package m.framework.ui.widget.pulltorefresh;

/**
 * @className: ListScrollHelper
 */
final class ListScrollHelper {
}
