/*
 * Steers the car along the recorded points on its own thread. For each target point it works out
 * the bearing from the car's current pose and turns the heading error into a steering value. Every
 * 100 ms it sends that value with the controller's speed, and it moves on once the car is close
 * enough. The pose it reads is written by the broadcast receivers. When playing turns false or the
 * last point is reached, it sends a zero command, then a stop command, then message 0 to the
 * view's handler.
 */
package com.bralatix.MyCars.Paint;

final class PlaybackRunnable implements Runnable{
    private PaintPlayView view;
    PlaybackRunnable(PaintPlayView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.controller.sendStartCommand();

        // Point 0 is the start, so steering begins with the second point.
        int nextPoint = 1;
        float targetAngle = 0;
        short targetSpeed = 0;
        while (view.playing && nextPoint < view.xs.size()) {
            new StringBuilder().append(view.xs.get(nextPoint)).append(" ")
                    .append(view.ys.get(nextPoint)).append(" ")
                    .append(nextPoint);
            new StringBuilder().append(view.carAngle).append(" ")
                    .append(view.carX)
                    .append(" ").append(view.carY).append(" ");

            // Bearing from car to target in 0 to 2π, counterclockwise from +x with screen y
            // growing downward. A target at (10, -10) from the car gives atan(10/10) = π/4. A
            // target at the car's own position falls through to 0.
            if (view.carY == view.ys.get(nextPoint)
                    && view.carX < view.xs.get(nextPoint)) {
                targetAngle = 0;
            } else if (view.carY == view.ys.get(nextPoint)
                    && view.carX > view.xs.get(nextPoint)) {
                targetAngle = (float) Math.PI;
            } else if (view.carX == view.xs.get(nextPoint)
                    && view.carY > view.ys.get(nextPoint)) {
                targetAngle = (float) (Math.PI / 2);
            } else if (view.carX == view.xs.get(nextPoint)
                    && view.carY < view.ys.get(nextPoint)) {
                targetAngle = (float) (1.5 * Math.PI);
            } else if (view.carX < view.xs.get(nextPoint)
                    && view.carY > view.ys.get(nextPoint)) {
                targetAngle = (float) Math.atan(Math.abs(view.ys.get(nextPoint)
                        - view.carY)
                        / Math.abs(view.xs.get(nextPoint) - view.carX));
            } else if (view.carX > view.xs.get(nextPoint)
                    && view.carY > view.ys.get(nextPoint)) {
                targetAngle = (float) (Math.PI - Math.atan(Math.abs(view.ys
                        .get(nextPoint) - view.carY)
                        / Math.abs(view.xs.get(nextPoint) - view.carX)));
            } else if (view.carX > view.xs.get(nextPoint)
                    && view.carY < view.ys.get(nextPoint)) {
                targetAngle = (float) (Math.atan(Math.abs(view.ys
                        .get(nextPoint) - view.carY)
                        / Math.abs(view.xs.get(nextPoint) - view.carX)) + Math.PI);
            } else if (view.carX < view.xs.get(nextPoint)
                    && view.carY < view.ys.get(nextPoint)) {
                targetAngle = (float) (2 * Math.PI - Math.atan(Math.abs(view.ys
                        .get(nextPoint) - view.carY)
                        / Math.abs(view.xs.get(nextPoint) - view.carX)));
            } else {
                targetAngle = 0;
            }

            // Java's % keeps the dividend's sign, so the error lies in (-2π, 2π), and each branch
            // maps it to a fraction of the reverse or forward value. Example: carAngle π/2 and
            // target π/4 give -π/4, so targetSpeed is the forward value times 0.25.
            float angleDistance = (float) ((targetAngle - view.carAngle) % (2 * Math.PI));
            if (angleDistance >= 0 && angleDistance <= Math.PI) {
                targetSpeed = (short) (view.controller.getReverseValue()
                        * angleDistance / Math.PI);
            } else if (angleDistance >= Math.PI
                    && angleDistance <= 2 * Math.PI) {
                targetSpeed = (short) (view.controller.getForwardValue()
                        * (float) (2 * Math.PI - (angleDistance)) / Math.PI);
            } else if (angleDistance >= -Math.PI && angleDistance <= 0) {
                targetSpeed = (short) (view.controller.getForwardValue()
                        * Math.abs(angleDistance) / Math.PI);
            } else if (angleDistance >= -2 * Math.PI
                    && angleDistance <= -Math.PI) {
                targetSpeed = (short) (view.controller.getReverseValue()
                        * (float) (2 * Math.PI + angleDistance) / Math.PI);
            }

            // The result is clamped to the controller's forward and reverse values, with the
            // reverse check applied last.
            if (targetSpeed >= view.controller.getForwardValue()) {
                targetSpeed = view.controller.getForwardValue();
            }
            if (targetSpeed <= view.controller.getReverseValue()) {
                targetSpeed = view.controller.getReverseValue();
            }

            view.controller.sendScaleCommand(view.controller.getSpeedValue(),
                    targetSpeed);

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // A point counts as reached when both axes are within scale / 20, an integer division:
            // scale 100 allows 5 pixels.
            if ((Math.abs(view.carX - view.xs.get(nextPoint)) <= view.scale / 20 && Math
                    .abs(view.carY - view.ys.get(nextPoint)) <= view.scale / 20)) {
                nextPoint++;
            }
        }

        // The zero command goes out and is given 100 ms before the stop command, so the car is
        // halted first.
        view.controller.sendScaleCommand(0, (short) 0);
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        view.controller.sendStopCommand();
        view.handler.sendEmptyMessage(0);
    }
}
