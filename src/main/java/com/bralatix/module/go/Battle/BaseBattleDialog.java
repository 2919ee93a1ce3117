/*
 * Provides the shared frame for the game's battle pop-ups: a title bar, a close button, a confirm
 * button and a content area that each subclass fills. onCreateView inflates the base layout, looks
 * up these views, installs the key listener and then calls the subclass's onCreateContent.
 * setUiBeforShow sets the enter and exit animations and wires both buttons to onClick. Confirm
 * clicks go to onConfirmClicked, which forwards to the optional Callback2, and every dismiss also
 * reports to that callback.
 */
package com.bralatix.module.go.Battle;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatix.ble.R;

public abstract class BaseBattleDialog extends com.flyco.dialog.widget.base.BaseDialog implements DialogInterface.OnKeyListener, View.OnClickListener {

    /**
     * Assigned only in onCreateView, so addContent works only from onCreateContent onward; an
     * earlier call would hit a null inflater.
     */
    private LayoutInflater inflater;
    public Context context;

    private TextView titleText;
    private TextView confirmText;
    private RelativeLayout confirmLayout;
    private FrameLayout contentFrame;
    private ImageButton closeButton;
    /**
     * 新手引导蒙板
     */
    public RelativeLayout guideLayer;
    private View contentView;

    /**
     * When true, back-key events pass through onKey and trigger onCancel; subclasses clear it
     * while a battle is running.
     */
    private boolean backCancellable = true;

    /**
     * Applied in setUiBeforShow; a subclass that calls showAnim or dismissAnim after
     * super.setUiBeforShow replaces them.
     */
    private com.flyco.animation.BaseAnimatorSet inAnimator = new com.flyco.animation.BounceEnter.BounceTopEnter();
    private com.flyco.animation.BaseAnimatorSet outAnimator = new com.flyco.animation.FadeExit.FadeExit();
    /**
     * May stay null, in which case confirm clicks and dismissals notify nobody.
     */
    private Callback2 callback;

    public BaseBattleDialog(Context context) {
        super(context);
        this.context = context;
    }

    public final void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public final View onCreateView() {
        // Sets the dialog's width scale to 0.9 before the view is built.
        widthScale(0.9f);

        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_game_battle_base, null);

        titleText = (TextView) view.findViewById(R.id.textview_title);
        guideLayer = (RelativeLayout) view.findViewById(R.id.rl_game_for_guide);
        closeButton = (ImageButton) view.findViewById(R.id.imagebutton_close);
        contentFrame = (FrameLayout) view.findViewById(R.id.flayout_base_content);
        confirmLayout = (RelativeLayout) view.findViewById(R.id.rlayout_confirm);
        confirmText = (TextView) view.findViewById(R.id.textview_confirm);

        setOnKeyListener(this);
        // The subclass hook runs after the base views are found, so helpers such as setTitleText
        // work inside it, and content added through addContent joins this view tree, letting
        // subclasses find their own views with view.findViewById.
        onCreateContent(view);

        return view;
    }

    @Override
    public void setUiBeforShow() {
        showAnim(inAnimator);
        dismissAnim(outAnimator);

        closeButton.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);

    }

    /**
     * Only the first call takes effect, even if a later call passes another layout; height is in
     * pixels and the width fills the content frame.
     */
    protected final void addContent(int layoutResId, int height) {
        if (contentView == null) {
            contentView = inflater.inflate(layoutResId, null);
            contentFrame.addView(contentView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, height));
        }
    }

    protected final void setTitleText(String text) {
        titleText.setText(text);
    }

    protected final void highlightTitle() {
        titleText.setTextColor(context.getResources().getColor(R.color.game_occupied));
    }

    protected final void setConfirmText(String text) {
        confirmText.setText(text);
    }

    protected final void setConfirmTextRes(int strResId) {
        confirmText.setText(strResId);
    }

    /**
     * Subclasses that override this must call super to keep the callback notified; confirming does
     * not dismiss the dialog on its own.
     */
    protected void onConfirmClicked() {
        if (callback != null) {
            callback.onConfirm();
        }
    }

    /**
     * Runs before dismiss when the close button is tapped, and on the back key's up event from
     * onKey.
     */
    protected void onCancel() {
        // Implement in subclass
    }

    @Override
    public void onClick(View view) {
        // The close button always cancels and then dismisses, whereas confirm leaves closing to
        // the subclass or callback.
        switch (view.getId()) {
            case R.id.imagebutton_close:
                onCancel();
                dismiss();
                break;
            case R.id.rlayout_confirm:
                onConfirmClicked();
                break;
        }
    }

    /**
     * Besides blocking clicks, the disabled state swaps in the pressed background and a faded text
     * colour so the button looks inactive.
     */
    protected final void setConfirmEnabled(boolean enabled) {
        if (enabled) {
            confirmLayout.setClickable(true);
            confirmLayout.setBackgroundResource(R.drawable.dialog_game_button_confirm);
            confirmText.setTextColor(context.getResources().getColor(R.color.game_bg_blue));
        } else {
            confirmLayout.setClickable(false);
            confirmLayout.setBackgroundResource(R.drawable.dialog_game_button_confirm_press);
            confirmText.setTextColor(context.getResources().getColor(R.color.game_blue_20));
        }
    }

    @Override
    public void dismiss() {
        // onDismiss fires after the base dismissal on every call, including dismissals started by
        // subclasses.
        super.dismiss();

        if (callback != null) {
            callback.onDismiss();
        }
    }

    public final void setCloseEnabled(boolean enabled) {
        // Only blocks taps on the close button; back-key handling is controlled separately by
        // setBackCancellable.
        closeButton.setClickable(enabled);
    }

    public final void setBackCancellable(boolean cancellable) {
        backCancellable = cancellable;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the first back event is swallowed when not cancellable. Otherwise the back key's
        // up event reaches onCancel once per press, and every key event passes on.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && !backCancellable) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            onCancel();
        }
        // Returning false leaves the dialog's default key handling in place.
        return false;
    }

    /**
     * Called from onCreateView with the inflated base view; implementations are expected to call
     * addContent here before looking up their own views.
     */
    public abstract void onCreateContent(View view);

    /**
     * onConfirm fires from onConfirmClicked and onDismiss from dismiss.
     */
    public interface Callback2 {
        void onConfirm();

        /**
         * callback when pop dismiss
         */
        void onDismiss();
    }

}
