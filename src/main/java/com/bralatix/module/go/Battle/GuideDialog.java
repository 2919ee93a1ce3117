/*
 * Displays one page of the new-player guide in the shared battle frame, with the page number
 * passed in choosing the picture. Pages 1 to 8 have images, and page 8 swaps the confirm label for
 * a closing phrase. Closing the dialog with the close button or the back key notifies Listener and
 * then dismisses. The confirm button keeps the base behaviour, so moving to the next page is left
 * to the Callback2 set on the dialog.
 */
package com.bralatix.module.go.Battle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bralatix.ble.R;
import com.bralatix.util.DisplayUtil;

public final class GuideDialog extends BaseBattleDialog {

    private int page;
    private ImageView guideImage;

    /**
     * 新手引导
     */
    public GuideDialog(Context context, int page) {
        super(context);
        this.page = page;
    }

    @Override
    public final void onCreateContent(View view) {
        // Sized to 70% of the screen height; guideImage must be looked up after this call because
        // the guide layout is not in the view tree until it is added.
        addContent(R.layout.game_guide_view, (int) (DisplayUtil.getScreenHeight() * 0.7));
        guideImage = (ImageView) view.findViewById(R.id.iv_game_guide);
    }

    @Override
    protected final void onCancel() {
        // Notifies the listener before dismissing, so it runs whether the dialog was closed with
        // the close button or the back key.
        super.onCancel();

        if (listener != null) {
            listener.onFinish();
        }

        dismiss();
    }

    /**
     * Optional; if it is null, closing the guide only dismisses it.
     */
    public Listener listener;

    public interface Listener {
        void onFinish();
    }

    @Override
    public final void setUiBeforShow() {
        super.setUiBeforShow();

        guideLayer.setBackgroundResource(R.drawable.game_guide_head);
        setTitleText(context.getString(R.string.game_guide_description));
        setConfirmText(context.getString(R.string.next_page));

        // Page numbers outside 1 to 8 leave the image unset and keep the next-page label.
        switch (page) {
            case 1:
                guideImage.setBackgroundResource(R.drawable.game_guide_1);
                break;
            case 2:
                guideImage.setBackgroundResource(R.drawable.game_guide_2);
                break;
            case 3:
                guideImage.setBackgroundResource(R.drawable.game_guide_3);
                break;
            case 4:
                guideImage.setBackgroundResource(R.drawable.game_guide_4);
                break;
            case 5:
                guideImage.setBackgroundResource(R.drawable.game_guide_5);
                break;
            case 6:
                guideImage.setBackgroundResource(R.drawable.game_guide_6);
                break;
            case 7:
                guideImage.setBackgroundResource(R.drawable.game_guide_7);
                break;
            case 8:
                guideImage.setBackgroundResource(R.drawable.game_guide_8);
                setConfirmText("我知道了");
                break;
        }
    }
}
