package edu.pelnevex.pulltorefreshswipemenulistview.library.pulltorefresh.callback;

/**
 * 
 * 上拉、下拉刷新、自动加载功能的点击回调事件. <br/>
 * 
 */
public interface RefreshCallback {

	/**
	 * 
	 * 上拉刷新数据回调请求方法.<br/>
	 * 
	 */
	public abstract void onLoadMore();
}
