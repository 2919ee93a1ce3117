/*
 * Confirms a dialog by writing the EditText's text into the answer bean's createTime, using "0"
 * when the field is empty. It then posts the bean on the default EventBus and dismisses the
 * dialog.
 */
package com.bralatix.module.question_answer.adapter;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.bralatix.JavaBean.QuestionAndAnswer.QaAnswerInfoBean;

import org.greenrobot.eventbus.EventBus;

class TimeConfirmClickListener implements View.OnClickListener {
    private EditText editText;
    private QaAnswerInfoBean bean;
    private AlertDialog dialog;

    TimeConfirmClickListener(EditText editText, QaAnswerInfoBean bean, AlertDialog dialog) {
        this.editText = editText;
        this.bean = bean;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (editText.getText().toString().equals("")) {
            // The bean is changed in place, so any other holder of this same instance also sees
            // the new createTime.
            bean.setCreateTime("0");
        } else {
            bean.setCreateTime(editText.getText().toString());
        }
        EventBus.getDefault().post(bean);
        dialog.dismiss();
    }
}
