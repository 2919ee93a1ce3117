package com.bralatix.eventbus.route;

public class RouteCreateClubEvent {
}
