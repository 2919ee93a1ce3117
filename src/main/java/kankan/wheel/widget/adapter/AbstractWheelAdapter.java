/*
 * Base for wheel adapters whose items are text. getItem asks the subclass for each item's text
 * through getItemText and puts it in a view. It reuses cachedView when one is given and otherwise
 * builds a view with createItem. Default items are plain TextViews styled from the color, size and
 * label-suffix fields. Setters for these fields only affect items bound after the call.
 */
package kankan.wheel.widget.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 
 * wheel的抽象基展示类，数字的Wheel类.<br/>
 * 
 */
public abstract class AbstractWheelAdapter extends BaseWheelAdapter {
	
	/**
	 * 项目默认字体颜色.
	 */
	public static final int DEF_TEXT_COLOR = 0xFF333333;
	
	/**
	 * 项目默认字体大小.
	 */
	public static final int DEF_TEXT_SIZE = 20;
	
	// Text settings
	private int textColor = DEF_TEXT_COLOR;
	/**
	 * Passed to TextView.setTextSize(float), which reads it in scaled pixels (sp).
	 */
	private int textSize = DEF_TEXT_SIZE;
	
	// 布局 layout
	private int itemResourceId;
	
	// Layout inflater
	private LayoutInflater inflater;
    
    /**
     * 设置默认文本项目的Wheel Adapter.<br/>
     * 
     */
    protected AbstractWheelAdapter(Context context) {
    	// The context must be stored before any getItem call, because createItem builds default
    	// TextViews with it.
    	this.context = context;
    	// Starts with the default TextView template, so configureTextView styles every item.
    	this.itemResourceId = TEXT_VIEW_ITEM_RESOURCE;
    	this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
	
	/**
	 * 
	 * 设置Text View的颜色.<br/>
	 * 
	 * @param textColor
	 *            Text View的颜色
	 */
	public final void setTextColor(int textColor) {
		this.textColor = textColor;
	}
	
	/**
	 * 
	 * 设置Text View的字体大小.<br/>
	 * 
	 * @param textSize
	 *            Text View的字体大小
	 */
	public final void setTextSize(int textSize) {
		this.textSize = textSize;
	}
	
	/**
	 * 默认Item View的模板id.
	 */
	public static final int TEXT_VIEW_ITEM_RESOURCE = -1;

	/**
	 * 空 Item View的模板id.
	 */
	public static final int EMPTY_ITEM_RESOURCE = 0;
	
	// 后缀Wheel 项目
	private String labelSuffix = "";
	
	// Context
	private Context context;
	
	/**
	 * 
	 * 获取指定位置的View.<br/>
	 *
	 */
    @Override
    public final View getItem(int index, View cachedView, ViewGroup parent) {
        // Indexes outside 0 to getItemsCount()-1 return null and no view is built; for 12 items,
        // index 12 returns null.
        if (index >= 0 && index < getItemsCount()) {
        	if (cachedView == null) {
        		cachedView = createItem(itemResourceId, parent);
        	}
        	TextView textView = asTextView(cachedView);
        	textView.setPadding(0,6, 0, 6);
        	if (textView != null) {
        		CharSequence text = getItemText(index);
        		if (text == null) {
        			// A null from getItemText becomes an empty string, so the view shows blank
        			// instead of stale text from reuse.
        			text = "";
        		}
        		textView.setText(text);
        		
        		// Only the built-in TextView template is restyled; views from a custom layout keep
        		// their own XML styling.
        		if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
        			configureTextView(textView);
        		}
        	}
        	return cachedView;
        }
        return null;
    }
    
    /**
     * 
     * 获取空View.<br/>
     *
     */
    @Override
    public final View getEmptyItem(View cachedView, ViewGroup parent) {
    	// createItem(EMPTY_ITEM_RESOURCE) returns null, so with no cached view this method returns
    	// null.
    	if (cachedView == null) {
    		cachedView = createItem(EMPTY_ITEM_RESOURCE, parent);
    	}
        return cachedView;
    }
    
    /**
     * 
     * 获取指定位置的文本.
     * 
     * @param index
     *            项目位置 [0-ItemsCount]
     * @return 文本，或者为空
     */
    protected abstract CharSequence getItemText(int index);
    
    /**
     * 
     * 为TextView项目最配置控件属性.<br/>
     * 
     * @param view
     *            TextView
     */
    protected void configureTextView(TextView view) {
    	view.setTextColor(textColor);
    	view.setGravity(Gravity.CENTER);
    	// Styling runs after setText in getItem, so the suffix added here is added to fresh text
    	// on each bind.
    	view.setTextSize(textSize);
    	view.setLines(1);
    	// Appends the suffix to the text already set, for example "12" with suffix " days" becomes
    	// "12 days"; the default suffix is empty, so the text stays as it was.
    	view.setText(view.getText() + labelSuffix);
    	view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }
    
    /**
     * 
     * 将指定的view转为TextView.<br/>
     * 
     * @param view
     *            要转的View
     * @return the text view, 或者为空，如果指向不是TextView
     */
    private static TextView asTextView(View view) {
        TextView text = null;
        try {
        	// Views that are not TextViews give null, and getItem then skips setting any text.
        	if (view instanceof TextView) {
        		text = (TextView) view;
        	}
        }
        catch (ClassCastException e) {
            throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }
        return text;
    }

    /**
     * 
     * 创建项目视图.<br/>
     * 
     * @param itemResourceId
     *            view资源id或0
     * @param parent
     *            转Wheel view父控件
     * @return 已经构造好的项目View
     */
    private View createItem(int itemResourceId, ViewGroup parent) {
    	View view = null;
		// -1 builds a bare TextView, 0 builds nothing (null), and any other value is inflated as a
		// layout id. Inflating with attachToRoot false uses the parent only for layout params and
		// does not add the view to it.
		switch (itemResourceId) {
		case TEXT_VIEW_ITEM_RESOURCE:
			view = new TextView(context);
			break;
		case EMPTY_ITEM_RESOURCE:
			break;
		default:
			view = inflater.inflate(itemResourceId, parent, false);
		}
        return view;
    }

	/**
	 * 
	 * 设置类似 "years", "days", etc 等的标签后缀字符串.<br/>
	 * 
	 * @param labelSuffix
	 *            标签后缀
	 */
	public final void setLabelSuffix(String labelSuffix) {
		this.labelSuffix = labelSuffix;
	}
	
}
