/*
 * Reports a castle-occupation result: the owner's name, an avatar that the supplied ImageLoader
 * loads from headUrl, and a highlighted title. The title is chosen from the occupied flag, which
 * the only constructor sets to true, so the success title is the one shown. The confirm button is
 * disabled, so the close button and the back key are the ways to leave.
 */
package com.bralatix.module.go.Battle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bralatix.ble.R;
import com.bralatix.util.DisplayUtil;

import java.text.SimpleDateFormat;

public final class OccupiedDialog extends BaseBattleDialog {

    private boolean occupied = false;

    private String headUrl;
    private String ownerName;
    private ImageLoader imageLoader;

    private TextView nameText;
    private ImageView headImage;


    /**
     * 占领城堡是否成功
     */
    public OccupiedDialog(Context context, String ownerName,
                          String headUrl, ImageLoader imageLoader) {
        super(context);
        this.ownerName = ownerName;
        this.headUrl = headUrl;
        this.imageLoader = imageLoader;

        occupied = true;
    }

    @Override
    public final void onCreateContent(View view) {
        // The content area is 220 dp high; the owner's name and avatar views only exist after this
        // call adds them.
        addContent(R.layout.game_manor_occupied, DisplayUtil.dpToPx(220f));
        nameText = (TextView) view.findViewById(R.id.tv_dialog_game_occupied_name);
        view.findViewById(R.id.tv_dialog_game_occupied_title);
        headImage = (ImageView) view.findViewById(R.id.iv_game_head);
    }

    @Override
    public final void setUiBeforShow() {
        super.setUiBeforShow();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        nameText.setText(ownerName);
        // The avatar is loaded asynchronously by the image loader and may appear after the dialog
        // is shown.
        imageLoader.displayImage(headUrl, headImage);

        if (occupied) {
            setTitleText(context.getString(R.string.game_occupy_success));
        } else {
            setTitleText(context.getString(R.string.game_manor_occupied));
        }

        highlightTitle();
        // Disabling confirm leaves the close button and the back key as the ways out.
        setConfirmEnabled(false);
    }
}
