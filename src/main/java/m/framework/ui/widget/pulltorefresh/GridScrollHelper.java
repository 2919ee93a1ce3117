package m.framework.ui.widget.pulltorefresh;

/**
 * @className: GridScrollHelper
 */
final class GridScrollHelper {
}
