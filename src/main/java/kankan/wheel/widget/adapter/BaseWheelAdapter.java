/*
 * Contract for wheel adapters: subclasses give the item count and an item view for each index.
 * They may also give an empty-item view, which defaults to null. Data-set observers are kept in a
 * list that is created on the first registration.
 */
package kankan.wheel.widget.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * 
 * Wheel Adapter的基类，当图表滚动时为一个数据Set提供底层实现一系列基类方法.<br/>
 * 
 */
public abstract class BaseWheelAdapter {
	
    /**
     * 
     * 获取Wheel的总项目数.<br/>
     * 
     */
    public abstract int getItemsCount();
    
    /**
     * 
     * 获取指定索引的项目的view.<br/>
     * 
     */
    public abstract View getItem(int index, View cachedView, ViewGroup parent);
    
    /**
     * 
     * 为Wheel提供空项目view.<br/>
     * 
     */
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        // Default gives no filler view; subclasses override this to supply one.
        return null;
    }

    /**
     * 
     * 注册wheel内容更改时的监听.<br/>
     * 
     */
    public final void registerDataSetObserver(DataSetObserver listener) {
    	// The list is created lazily, so adapters that never get an observer never allocate it.
    	if (observers == null) {
    		observers = new LinkedList<DataSetObserver>();
    	}
        // Duplicates are allowed; registering one listener twice adds it twice, and each
        // unregister call removes only one entry.
        observers.add(listener);
    }

    /**
     * 
     * 取消wheel内容更改时的监听.<br/>
     * 
     */
    public final void unregisterDataSetObserver(DataSetObserver observer) {
    	// Unregistering before any registration is a no-op instead of a NullPointerException.
    	if (observers != null) {
    		observers.remove(observer);
    	}
    }
    
    private List<DataSetObserver> observers;
}
