/*
 * Checks the name typed into the save dialog. When it is not blank, closes the dialog and renames
 * the list entry at the parent listener's row position, using that entry's hand-draw id.
 */
package com.bralatix.MyCars.Paint;

import android.view.View;
import android.widget.Toast;

import com.bralatix.ble.R;

final class ConfirmNameListener implements View.OnClickListener {
    private ShowInputDialogListener parent;
    ConfirmNameListener(ShowInputDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(final View view) {
        // A name made only of spaces trims to empty, so it is rejected too, and the dialog stays
        // open for another try.
        if ("".equals(parent.adapter.activity.saveDialog.nameEdit.getText().toString().trim())) {
            Toast.makeText(parent.adapter.activity,
                    R.string.mycar_paint_inputDialog_name_null,
                    Toast.LENGTH_SHORT).show();
        } else {
            parent.adapter.activity.saveDialog.dismiss();
            PaintListviewActivity.renamePaint(parent.adapter.activity, parent.adapter.activity.saveDialog.nameEdit
                            .getText().toString().trim(),
                    parent.adapter.activity.paintList.get(parent.position)
                            .getHandDrawId());
        }
    }
}
