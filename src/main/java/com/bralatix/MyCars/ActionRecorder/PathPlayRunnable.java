/*
 * Playback loop that consumes one path token every 100 ms while the view is playing. Each token
 * advances the shared carX/carY/heading with the same arc step as parsePathPoints, appends the new
 * point to the trail that RedrawRunnable draws, and sends a speed and turn command to the car.
 * When the tokens run out, it clears playing and sends a zero command and then stop.
 */
package com.bralatix.MyCars.ActionRecorder;

import java.util.StringTokenizer;

final class PathPlayRunnable implements Runnable
{
	private ActionPathView pathView;

	PathPlayRunnable(ActionPathView pathView)
	{
		this.pathView = pathView;
	}

	@Override
	public final void run()
	{
		while (this.pathView.playing)
		{
			if (this.pathView.playbackTokens.hasMoreTokens())
			{
				String pair = this.pathView.playbackTokens.nextToken();

				StringTokenizer point = new StringTokenizer(pair, ",");

				float deltaX = 0;
				float leftV = Float.parseFloat(point.nextToken());
				float rightV = Float.parseFloat(point.nextToken());

				float angle = (float) ((rightV - leftV) / 0.354D);

				new StringBuilder()
						.append(Math.toDegrees(angle))
						.append(" ")
						.append(angle)
						.append(" ")
						.append(leftV)
						.append(" ")
						.append(rightV);

				float deltaY;

				if (leftV == rightV)
				{
					deltaY = leftV;
				}
				else
				{
					float radius = (float) ((leftV + rightV) / (rightV - leftV)
							* 0.354D / 2.0D);
					deltaY = radius * (float) Math.sin(angle);
					deltaX = 0 - (float) (1.0D - Math.cos(angle)) * radius;

				}

				float sinHeading = (float) Math.sin(this.pathView.heading);
				float cosHeading = (float) Math.cos(this.pathView.heading);

				this.pathView.carX += deltaX * sinHeading + deltaY * cosHeading;
				this.pathView.carY += deltaX * cosHeading - deltaY
						* sinHeading;

				this.pathView.trailXs.add(Float.valueOf(this.pathView.carX));
				this.pathView.trailYs.add(Float.valueOf(this.pathView.carY));

				this.pathView.heading += angle;

				new StringBuilder()
						.append(Math.toDegrees(this.pathView.heading));

				// convert the wheel pair into the speed and turn values sent to the car
				float leftDistance = (float) (leftV * 10.0F
						* this.pathView.distanceScale * 3.6D);
				float rightDistance = (float) (rightV * 10.0F
						* this.pathView.distanceScale * 3.6D);

				// With distanceScale 3812 and the token 0.1,0.1, each distance is 13723.2, so
				// speed = 27446.4/2.2 → 12475 and turn = 0. With scale 1000 and 0.1,0.2 the
				// distances are 3600 and 7200, so speed is 4909 and turn = -3600/3.88 → -927; the
				// casts truncate toward zero.
				int speed = (int) ((leftDistance + rightDistance) / 2.2D);
				// Casting to short keeps only the low 16 bits, so a turn beyond ±32767 wraps.
				short turn = (short) (int) ((leftDistance - rightDistance) / 3.88D);

				this.pathView.commandSender.sendPosition(speed, turn);

			}
			else
			{
				// Clearing playing also ends RedrawRunnable; this loop sleeps once more and then
				// exits.
				this.pathView.playing = false;

				this.pathView.commandSender.sendPosition(0, (short) 0);
				this.pathView.commandSender.sendStop();
			}

			try
			{
				Thread.sleep(100L);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}
}
