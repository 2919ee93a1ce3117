/*
 * Runs the steering loop: about ten times a second, while the view is running, it sends one drive
 * command if control is enabled.
 */
package com.bralatix.MyCars;

// 指令调度
final class ControlUpdater implements Runnable {
    private MyCarControlView owner;

    ControlUpdater(MyCarControlView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        while (owner.running) {
            if (owner.controlEnabled) {
                owner.dispatchCommand();
            }

            try {
                Thread.sleep(100L);
            } catch (Exception ignored) {
            }

        }
    }
}
