/*
 * Full-width popup that shows a grid of text choices, five per row, and reports which one the user
 * taps. The constructor inflates the layout, binds its views and attaches an adapter. The
 * adapter's selection events go through PopupSelectListener to the public itemSelectListener, and
 * the popup then closes. Callers set the items and the highlighted index, then show it through the
 * PopupWindow API.
 */
package com.bralatix.Widget.SelectPopupWindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralatix.ble.R;

public class SelectPopupWindow extends PopupWindow {

    private Context context;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SelectPopupWindowAdapter adapter;

    public SelectPopupWindow(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.popupwindow_select, null);
        this.setContentView(root);
        // Binding is what assigns recyclerView, so this must run before the lines below use it.
        ButterKnife.bind(this, root);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        BitmapDrawable drawable = new BitmapDrawable();
        this.setBackgroundDrawable(drawable);

        adapter = new SelectPopupWindowAdapter(this.context);
        adapter.itemSelectListener = new PopupSelectListener(this);
        // The second argument is the column count: ten items give two rows of five.
        recyclerView.setLayoutManager(new GridLayoutManager(this.context, 5));
        recyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.view)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Replacing the items redraws every cell. A null array gives an empty grid, because
     * getItemCount returns 0.
     */
    public final void setItems(String[] items) {
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    public final void setSelectedIndex(int index) {
        adapter.setSelectedIndex(index);
        adapter.notifyDataSetChanged();
    }

    /**
     * Called with the chosen index just before the popup dismisses itself. It may stay null.
     */
    public ItemSelectListener itemSelectListener;

    public interface ItemSelectListener {
        void onItemSelected(int selectedIndex);
    }
}
