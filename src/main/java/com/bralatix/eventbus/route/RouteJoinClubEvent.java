package com.bralatix.eventbus.route;

/**
 * 功    能：加入俱乐部的回调通知
 */

public class RouteJoinClubEvent {
}
