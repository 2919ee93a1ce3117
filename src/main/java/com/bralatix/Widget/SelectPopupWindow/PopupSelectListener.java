/*
 * Links adapter and popup. A chosen index goes to the popup's public listener, if one is set, and
 * the popup is then dismissed either way.
 */
package com.bralatix.Widget.SelectPopupWindow;

final class PopupSelectListener implements SelectPopupWindow.ItemSelectListener {

    private SelectPopupWindow popup;

    PopupSelectListener(SelectPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public final void onItemSelected(int selectedIndex) {
        if(popup.itemSelectListener != null) {
            popup.itemSelectListener.onItemSelected(selectedIndex);
        }
        popup.dismiss();
    }
}
