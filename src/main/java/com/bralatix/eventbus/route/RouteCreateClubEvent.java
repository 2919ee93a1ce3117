package com.bralatix.eventbus.route;

/**
 * Posted after a club was created from the route screens.
 */
public class RouteCreateClubEvent {
    private int type;

    public RouteCreateClubEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
