package m.framework.ui.widget.asyncview;

import java.util.TimerTask;

/**
 * @className: CleanupTask
 * @description: 文件缓存定时任务
 */
final class CleanupTask extends TimerTask {

	/* (non-Javadoc)
	 * @see java.util.TimerTask#run()
	 */
	@Override
	public void run() {
	}
	
}
