package com.bralatix.eventbus.scv;

/**
 * Result of the K5 password check.
 */
public class K5Password {
    private boolean correct;

    public K5Password(boolean correct) {
        this.correct = correct;
    }

    public boolean isCorrect() {
        return correct;
    }
}
