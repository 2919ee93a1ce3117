// Stand-in for binIoter GuideView's com.blog.www.guideview.Guide: show(activity) lays a translucent mask over the
// activity's content with the target view cut out (rounded rect or circle, plus padding) and the components placed
// at their anchors; a tap dismisses it (when auto-dismiss) and the listener hears onShown/onDismiss.
package com.blog.www.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {
    private final GuideBuilder config;
    private boolean shouldCheckLocInWindow = true;
    private MaskView mask;

    Guide(GuideBuilder config) {
        this.config = config;
    }

    public void setShouldCheckLocInWindow(boolean set) {
        shouldCheckLocInWindow = set;
    }

    public void show(Activity activity) {
        if (mask != null) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        int[] parentLoc = new int[2];
        content.getLocationInWindow(parentLoc);
        RectF target = new RectF();
        if (config.targetView != null) {
            int[] loc = new int[2];
            config.targetView.getLocationInWindow(loc);
            target.set(loc[0] - parentLoc[0] - config.padding, loc[1] - parentLoc[1] - config.padding,
                    loc[0] - parentLoc[0] + config.targetView.getWidth() + config.padding,
                    loc[1] - parentLoc[1] + config.targetView.getHeight() + config.padding);
        }
        mask = new MaskView(activity, target);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component c : config.components) {
            View view = c.getView(inflater);
            view.measure(View.MeasureSpec.makeMeasureSpec(content.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(content.getHeight(), View.MeasureSpec.AT_MOST));
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            float w = view.getMeasuredWidth();
            float h = view.getMeasuredHeight();
            float x;
            float y;
            switch (c.getAnchor()) {
                case Component.ANCHOR_LEFT:
                    x = target.left - w;
                    y = fit(c.getFitPosition(), target.top, target.bottom, h);
                    break;
                case Component.ANCHOR_RIGHT:
                    x = target.right;
                    y = fit(c.getFitPosition(), target.top, target.bottom, h);
                    break;
                case Component.ANCHOR_TOP:
                    x = fit(c.getFitPosition(), target.left, target.right, w);
                    y = target.top - h;
                    break;
                case Component.ANCHOR_OVER:
                    x = fit(c.getFitPosition(), target.left, target.right, w);
                    y = target.top;
                    break;
                default:
                    x = fit(c.getFitPosition(), target.left, target.right, w);
                    y = target.bottom;
                    break;
            }
            lp.leftMargin = (int) x + c.getXOffset();
            lp.topMargin = (int) y + c.getYOffset();
            mask.addView(view, lp);
        }
        content.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.listener != null) {
            config.listener.onShown();
        }
    }

    private static float fit(int fitPosition, float start, float end, float size) {
        if (fitPosition == Component.FIT_END) {
            return end - size;
        }
        if (fitPosition == Component.FIT_CENTER) {
            return (start + end - size) / 2f;
        }
        return start;
    }

    public void dismiss() {
        if (mask == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) mask.getParent();
        if (parent != null) {
            parent.removeView(mask);
        }
        mask = null;
        if (config.listener != null) {
            config.listener.onDismiss();
        }
    }

    private final class MaskView extends FrameLayout {
        private final RectF target;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint erase = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, RectF target) {
            super(context);
            this.target = target;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            paint.setColor(Color.argb(config.alpha, 0, 0, 0));
            erase.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            if (!config.overlayTarget && config.targetView != null) {
                if (config.graphStyle == Component.CIRCLE) {
                    canvas.drawCircle(target.centerX(), target.centerY(),
                            Math.max(target.width(), target.height()) / 2f, erase);
                } else {
                    canvas.drawRoundRect(target, config.corner, config.corner, erase);
                }
            }
            super.dispatchDraw(canvas);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP && config.autoDismiss) {
                dismiss();
            }
            return true;
        }
    }
}
