/*
 * Steers the car along the recorded points on its own thread. Each pass computes the bearing from
 * the view's current pose to the target point and turns the heading error into an angular speed
 * clamped between the controller's offset and limit. It sends that with the controller's speed,
 * sleeps 100 ms, and advances once the target is near. The loop never changes the pose itself; it
 * only advances when carX and carY, which moveCar updates, come close to the target.
 */
package com.bralatix.MyCars.Paint;

final class PathReplayTask implements Runnable {
	private ActionRecorderView view;
	PathReplayTask(ActionRecorderView view){
		this.view=view;
	}
	@Override
	public void run() {
		view.controller.sendStart();
		
		// Starts at 1 because point 0 is the start, where startReplay placed the car.
		int index=1;
		float angle=0;
		float direction=0;
		short angleSpeed=0;
		while(view.replaying){
			if(index>=view.pointXs.size()){
				break;
			}
			new StringBuilder().append(view.pointXs.get(index)).append(" ").append(view.pointYs.get(index)).append(" ").append(index);
			new StringBuilder().append(view.carAngle).append(" ").append(view.carX).append(" ").append(view.carY).append(" ");
			// Bearing from car to target, measured like carAngle with screen y flipped so that
			// straight up is π/2. Example: car (100,200) and target (200,100) give atan(100/100) =
			// π/4.
			if(view.carY==view.pointYs.get(index)&&view.carX<view.pointXs.get(index)){
				angle=0;
			}else if(view.carY==view.pointYs.get(index)&&view.carX>view.pointXs.get(index)){
				angle=(float) Math.PI;
			}else if(view.carX==view.pointXs.get(index)&&view.carY>view.pointYs.get(index)){
				angle=(float) (Math.PI/2);
			}else if(view.carX==view.pointXs.get(index)&&view.carY<view.pointYs.get(index)){
				angle=(float) (1.5*Math.PI);
			}else if(view.carX<view.pointXs.get(index)&&view.carY>view.pointYs.get(index)){
				angle=(float) Math.atan(Math.abs(view.pointYs.get(index)-view.carY)/Math.abs(view.pointXs.get(index)-view.carX));
			}else if(view.carX>view.pointXs.get(index)&&view.carY>view.pointYs.get(index)){
				angle=(float) (Math.PI-Math.atan(Math.abs(view.pointYs.get(index)-view.carY)/Math.abs(view.pointXs.get(index)-view.carX)));
			}else if(view.carX>view.pointXs.get(index)&&view.carY<view.pointYs.get(index)){
				angle=(float) (Math.PI+Math.atan(Math.abs(view.pointYs.get(index)-view.carY)/Math.abs(view.pointXs.get(index)-view.carX)));
			}else if(view.carX<view.pointXs.get(index)&&view.carY<view.pointYs.get(index)){
				angle=(float) (2*Math.PI-Math.atan(Math.abs(view.pointYs.get(index)-view.carY)/Math.abs(view.pointXs.get(index)-view.carX)));
			}else{
				angle=0;
			}
			
			// Java % keeps the dividend's sign, so direction lies in (−2π, 2π) and each branch
			// scales its half-turn by offset or limit. Example: bearing π/4 with carAngle π/2
			// gives −π/4, which is a quarter of getLimit().
			direction=(float) ((angle-view.carAngle)%(2*Math.PI));
			
			if(direction>=0&&direction<=Math.PI){
				angleSpeed=(short) (view.controller.getOffset()*direction/Math.PI);
				
			}else if(direction>=Math.PI&&direction<=2*Math.PI){
				angleSpeed=(short)((float)(2*Math.PI-direction)*view.controller.getLimit()/Math.PI);
			}else if(direction>=-Math.PI&&direction<=0){
				angleSpeed=(short)(view.controller.getLimit()*Math.abs(direction)/Math.PI);
			}else if(direction>=-2*Math.PI&&direction<=-Math.PI){
				angleSpeed=(short) ((float)(direction+2*Math.PI)*view.controller.getOffset()/Math.PI);
			}
			
			// The offset check runs last, so it wins if offset exceeds limit.
			if(angleSpeed>=view.controller.getLimit()){
				angleSpeed=view.controller.getLimit();
			}
			if(angleSpeed<=view.controller.getOffset()){
				angleSpeed=view.controller.getOffset();
			}
			view.controller.sendSpeedCommand(view.controller.getSpeed(), angleSpeed);

			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			//控制到达目的地
			if(Math.abs(view.carX-view.pointXs.get(index))<=view.width/20&&Math.abs(view.carY-view.pointYs.get(index))<=view.width/20){
				index++;
			}
		}

		// Whether the loop ends at the last point or through stopReplay, it sends zero speed,
		// waits 100 ms, sends stop and posts message 0 to the callback handler.
		view.controller.sendSpeedCommand(0,(short) 0);

		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		view.controller.sendStop();
		view.callbackHandler.sendEmptyMessage(0);
	}

}
