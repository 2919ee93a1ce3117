package com.bralatix.Play;

/**
 * One person who joined a task, as listed on the task detail page.
 */
final class Participant {
    String userId;
    String userName;
    String avatar;

    Participant(String userId, String userName, String avatar) {
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
    }
}
