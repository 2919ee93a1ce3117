/*
 * A drop-down popup with two choices: one opens MyQuitionAndAnswerActivity, and the other clears
 * the tags selected in ByteUtils and opens MyPubslishActivity. The constructor inflates the
 * layout, sizes the window to its content, makes an outside touch close it, and routes both
 * options and the content root to the shared onClick. showBelow anchors the popup under a view,
 * and any click inside it dismisses the popup.
 */
package com.bralatix.module.question_answer;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bralatix.ble.R;
import com.bralatix.module.School.ui.MyPubslishActivity;
import com.bralatix.util.ByteUtils;

/**
 * @描述: ${发布问题和发布资讯的选择框}.
 */
public final class PublishPopupWindow extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener{

    private Context context;
    private LayoutInflater inflater;
    private View contentView;
    private TextView questionText, schoolText;

    public PublishPopupWindow(Context context){
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
        // The layout is inflated with a null parent, so the root's own layout params are ignored
        // and the window's WRAP_CONTENT size applies.
        contentView = inflater.inflate(R.layout.view_popup_window_select_question_and_answer, null);
        questionText = (TextView) contentView.findViewById(R.id.tv_question);
        schoolText = (TextView) contentView.findViewById(R.id.tv_school);
        questionText.setOnClickListener(this);
        schoolText.setOnClickListener(this);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background is needed on older platform versions for an outside touch to
        // dismiss the window.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        setContentView(contentView);

        setOnDismissListener(this);

        contentView.setOnClickListener(this);

    }

    public final void showBelow(View view){

        super.showAsDropDown(view);

    }

    @Override
    public final void onDismiss() {

    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_question:
                Intent intent = new Intent(context, MyQuitionAndAnswerActivity.class);
                context.startActivity(intent);
                break;
            case R.id.tv_school://我发表的资讯
                ByteUtils.clearSelectedTags();
                intent = new Intent(context, MyPubslishActivity.class);
                context.startActivity(intent);
                break;
            default:
                break;
        }
        // This runs for every click, including one on the content root, which falls to default and
        // only closes the popup.
        dismiss();
    }
}
