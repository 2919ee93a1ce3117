/*
 * Unpacks wrapped messages for the shared Handler and hands each one to the callback that travels
 * inside it.
 */
package m.framework.app;

import android.os.Handler;
import android.os.Message;

/**
 * @className: HandlerCallback
 * @description: Handler消息的返回处理
 */
final class HandlerCallback implements Handler.Callback {

	/* (non-Javadoc)
	 * @see android.os.Handler.Callback#handleMessage(android.os.Message)
	 */
	@Override
	public boolean handleMessage(Message msg) {
		// msg.obj must be an Object[] with a Message at index 0 and a Handler.Callback at index 1;
		// any other shape throws a cast exception.
		Object[] objects = (Object[]) msg.obj;
		Message idmessage = (Message) objects[0];
		Handler.Callback delegate = (Handler.Callback) objects[1];
		if (delegate != null){
			delegate.handleMessage(idmessage);
		}
		// Returning false lets the Handler go on to its own handleMessage after the delegate runs.
		return false;
	}
	
}
