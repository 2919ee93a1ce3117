/*
 * Wheel adapter for consecutive integers from minValue to maxValue, both included. The count comes
 * from the range, and each index maps to minValue plus the index, shown as decimal text.
 */
package kankan.wheel.widget.adapter;

import android.content.Context;

/**
 * 
 * 指定起始数字的Wheel属性的实现.<br/>
 * 
 */
public class NumericWheelAdapter extends AbstractWheelAdapter {
	
    // 最小值
    private int minValue;
    
    // 最大值
    private int maxValue;
	
	/**
	 * 
	 * 使用指定范围构建新的类.<br/>
	 * 
	 * @param context
	 *            上下文
	 * @param minValue
	 *            最小值
	 * @param maxValue
	 *            最大值
	 */
	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
	}

    /**
     * 
     * @param index 当前位置索引.
     * 
     */
    @Override
	public CharSequence getItemText(int index) {
		if (index >= 0 && index < getItemsCount()) {
			// Index 0 maps to minValue; with a range of 1 to 12, index 11 gives "12".
			int value = minValue + index;
			return Integer.toString(value);
		}
		return null;
	}

    /**
     * 
     * 获取wheel的项目数.
     * 
     */
	@Override
	public final int getItemsCount() {
		// Both ends are counted: 1..12 gives 12 items, and 5..5 gives 1. If maxValue is below
		// minValue, the count is 0 or negative, so no index passes the range check in getItemText.
		return maxValue - minValue + 1;
	}

}
