/*
 * Repaint loop that runs while the path view is playing and redraws the whole frame every 100 ms
 * from the fields PathPlayRunnable updates. Each pass clears to the background and draws the blue
 * recorded path, the start and end markers, the red trail, and the car rotated by heading. When
 * the car nears an edge it also zooms out by lowering scale, which takes effect on the next pass.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PorterDuff;

import com.bralatix.ble.R;

final class RedrawRunnable implements Runnable
{
	private ActionPathView pathView;

	RedrawRunnable(ActionPathView pathView)
	{
		this.pathView = pathView;
	}

	@Override
	public final void run()
	{
		while (this.pathView.playing)
		{
			try
			{
				// The canvas stays locked until the finally block posts it.
				this.pathView.canvas = this.pathView.holder.lockCanvas();
				// The canvas is cleared and then filled with the light background, which erases
				// the previous frame before anything else is drawn.
				this.pathView.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
				this.pathView.canvas.drawRGB(248, 248, 248);
				this.pathView.carBitmap = BitmapFactory.decodeResource(this.pathView.getResources(), R.drawable.mycars_action_recorder_direction);
				this.pathView.startBitmap = BitmapFactory.decodeResource(this.pathView.getResources(), R.drawable.mycars_action_recorder_start_point);
				this.pathView.endBitmap = BitmapFactory.decodeResource(this.pathView.getResources(), R.drawable.mycars_action_recorder_end_point);
				if (this.pathView.pathXs.size() != 0)
				{
					Path pathBlue = new Path();

					pathBlue.moveTo(this.pathView.centerX, this.pathView.centerY);

					this.pathView.lastX = this.pathView.centerX;
					this.pathView.lastY = this.pathView.centerY;
					this.pathView.currentX = this.pathView.centerX;
					this.pathView.currentY = this.pathView.centerY;

					for (int i = 0; i < this.pathView.pathXs.size(); i++)
					{
						this.pathView.currentX = (this.pathView.scale
								* (this.pathView.pathXs.get(i).floatValue() - this.pathView.centerX) + this.pathView.centerX);
						this.pathView.currentY = (this.pathView.scale
								* (this.pathView.pathYs.get(i).floatValue() - this.pathView.centerY) + this.pathView.centerY);

						pathBlue.quadTo(this.pathView.lastX, this.pathView.lastY,
								this.pathView.currentX, this.pathView.currentY);

						this.pathView.lastX = this.pathView.currentX;
						this.pathView.lastY = this.pathView.currentY;
					}

					this.pathView.canvas.drawPath(pathBlue, this.pathView.bluePaint);
					
				}
				Matrix matrix = new Matrix();
				matrix.postTranslate(this.pathView.centerX - this.pathView.startBitmap.getWidth() / 2,
						this.pathView.centerY - this.pathView.startBitmap.getHeight() / 2);

				this.pathView.canvas.drawBitmap(this.pathView.startBitmap, matrix, null);

				matrix.reset();
				// currentX/currentY still hold the last point from the blue-path loop, so the end
				// marker sits at the recorded end; they are reset for the trail next.
				matrix.postTranslate(this.pathView.currentX - this.pathView.startBitmap.getWidth() / 2,
						this.pathView.currentY - this.pathView.startBitmap.getHeight() / 2);
				this.pathView.canvas.drawBitmap(this.pathView.endBitmap, matrix, null);

				matrix.reset();
				// trailPath is rebuilt from all trail points on each pass rather than extended.
				this.pathView.trailPath.reset();
				this.pathView.trailPath.moveTo(this.pathView.centerX, this.pathView.centerY);
				this.pathView.lastX = this.pathView.centerX;
				this.pathView.lastY = this.pathView.centerY;
				this.pathView.currentX = this.pathView.centerX;
				this.pathView.currentY = this.pathView.centerY;

				for (int j = 0; j < this.pathView.trailXs.size(); j++)
				{
					this.pathView.currentX = (this.pathView.scale
							* (this.pathView.trailXs.get(j).floatValue() - this.pathView.centerX) + this.pathView.centerX);
					this.pathView.currentY = (this.pathView.scale
							* (this.pathView.trailYs.get(j).floatValue() - this.pathView.centerY) + this.pathView.centerY);

					this.pathView.trailPath.quadTo(this.pathView.lastX, this.pathView.lastY,
							this.pathView.currentX, this.pathView.currentY);

					this.pathView.lastX = this.pathView.currentX;
					this.pathView.lastY = this.pathView.currentY;
				}

				// zoom out when the car comes close to the edge of the view
				if ((this.pathView.currentX >= this.pathView.width - this.pathView.width / 27)
						|| (this.pathView.currentX <= this.pathView.width / 27)
						|| (this.pathView.currentY >= this.pathView.height
								- this.pathView.width / 27)
						|| (this.pathView.currentY <= this.pathView.width / 27))
				{
					// The margin is width/27 on all four sides, the vertical ones included: width
					// 1080 gives 40 px. The step is width/216 in integer math, 5 for width 1080,
					// so scale 90 becomes 85. If the step would take scale to zero or below, scale
					// is halved instead, which keeps it positive. For widths under 216 the step is
					// 0 and scale stays unchanged.
					if (this.pathView.scale - this.pathView.width / 216 > 0.0F)
					{
						this.pathView.scale -= this.pathView.width / 216;
					}
					else
					{
						this.pathView.scale /= 2.0F;
					}

				}

				this.pathView.canvas.drawPath(this.pathView.trailPath,
						this.pathView.redPaint);
				matrix.reset();
				// The car's rotation uses the heading PathPlayRunnable last wrote: 90° minus that
				// heading in degrees, as in surfaceCreated.
				matrix.postRotate(
						(float) Math.toDegrees(-this.pathView.heading) + 90.0F,
						this.pathView.carBitmap.getWidth() / 2,
						this.pathView.carBitmap.getHeight() / 2);
				matrix.postTranslate(this.pathView.currentX - this.pathView.carBitmap.getWidth()
						/ 2, this.pathView.currentY - this.pathView.carBitmap.getHeight() / 2);
				this.pathView.canvas.drawBitmap(this.pathView.carBitmap, matrix, null);
			}
			catch (Exception e)
			{
			}
			finally
			{
				// Posting in finally releases the lock even when drawing threw. A null canvas
				// means lockCanvas had no surface to lock, so there is nothing to post.
				try
				{
					if (this.pathView.canvas != null)
					{
						this.pathView.holder.unlockCanvasAndPost(this.pathView.canvas);
					}
				}
				catch (Exception e)
				{
				}
			}
			try
			{
				// Sleeps whether or not the frame was drawn, so there are at most about ten frames
				// a second.
				Thread.sleep(100L);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}
}
