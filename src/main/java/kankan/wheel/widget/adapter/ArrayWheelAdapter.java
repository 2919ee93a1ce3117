/*
 * Wheel adapter backed by an array of any element type. getItemText turns each element into
 * display text, and getItemsCount is the array length. The base class uses both to build item
 * views.
 */
package kankan.wheel.widget.adapter;

import android.content.Context;

/**
 * 
 * Wheel的静态标签实现类.<br/>
 * 
 */
public final class ArrayWheelAdapter<T> extends AbstractWheelAdapter {
	
	// 字符串数组
	private T items[];
	
	/**
	 * 
	 * 使用数组构造新的类.<br/>
	 * 
	 * @param context
	 *            上下文
	 * @param items
	 *            文本数据
	 */
    public ArrayWheelAdapter(Context context, T items[]) {
    	super(context);
    	this.items = items;
    }
    
    /**
     * 
     * 获取指定位置的文本.<br/>
     *
     */
    @Override
    public final CharSequence getItemText(int index) {
        if (index >= 0 && index < items.length) {
        	T item = items[index];
            // CharSequence elements are returned unchanged, keeping any styling; other elements
            // use toString(), for example the Integer 7 gives "7".
            return item instanceof CharSequence ? (CharSequence)item : item.toString();
            
        }
        return null;
    }
    
    /**
     * 
     * 获取数据长度.<br/>
     *
     */
    @Override
    public final int getItemsCount() {
        // The count follows the array's current length, so changes to the array's contents show up
        // on the next bind.
        return items.length;
    }
	
}
