/*
 * When one marquee pass finishes, ExchangeActivity's shared index moves on to the next
 * announcement, wrapping to 0 past the end. That announcement's description is then shown and
 * scrolling restarts. A null or empty list does nothing.
 */
package com.bralatix.module.Exchange;

import com.bralatix.JavaBean.Exchange.Announcement;
import com.bralatix.Widget.MarqueeView;

final class MarqueeAnnouncementListener implements MarqueeView.OnFinishListener {

    private ExchangeActivity activity;

    MarqueeAnnouncementListener(ExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        if (activity.announcements != null && activity.announcements.size() > 0) {
            activity.marqueeIndex++;
            // With three announcements, index 2 becomes 3, which is past the end, and wraps to 0.
            if (activity.marqueeIndex >= activity.announcements.size()) {
                activity.marqueeIndex = 0;
            }
            activity.tvMarquee.setText(activity.announcements.get(activity.marqueeIndex).getDescription());
            activity.tvMarquee.start();
        }
    }
}
