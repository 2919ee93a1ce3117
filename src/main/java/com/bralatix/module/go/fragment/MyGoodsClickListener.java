/*
 * Opens a dialog for the tapped item in the personal goods list, choosing the kind by material id.
 * Ids 11 to 17 get a bottom-anchored message dialog whose use button is wired to
 * GoodsUseClickListener. Id 18 gets a UseMaterialDialog whose confirm goes through
 * GoodsUseCallback. All other ids get a plain message dialog from SkillMessageDialogs. The
 * listener is tied to one adapter position, fixed at construction.
 */
package com.bralatix.module.go.fragment;

import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatix.JavaBean.game.GameMaterialData;
import com.bralatix.ble.R;
import com.bralatix.module.go.GamerActivity;
import com.bralatix.module.go.helper.MaterialUtil;
import com.bralatix.module.go.helper.ViewHelper;
import com.bralatix.module.go.view.SkillMessageDialogs;
import com.bralatix.module.go.view.UseMaterialDialog;
import com.bralatix.util.DisplayUtil;

final class MyGoodsClickListener implements View.OnClickListener {
  /**
   * Package-visible so GoodsUseCallback can reach the fragment and its activity through it.
   */
  final PersonalFragment.MyGoodsRecycleAdapter adapter;

  /**
   * Index into the fragment's materialList, fixed when the listener is created and read on each
   * click.
   */
  private int position;

  MyGoodsClickListener(PersonalFragment.MyGoodsRecycleAdapter _adapter, int _position) {
    super();
    adapter = _adapter;
    position = _position;
  }

  @Override public final void onClick(View view) {
    // The list entry supplies only an id; the full data, such as name, description and quantities,
    // comes from MaterialUtil.getMaterialById.
    GameMaterialData material = MaterialUtil.getMaterialById(adapter.fragment.materialList.get(position).getMaterialId());
    if (material.getMaterialId() >= 11 && material.getMaterialId() <= 17) {
      PersonalFragment _fragment = adapter.fragment;
      int materialId = material.getMaterialId();
      String materialName = material.getMaterialName();
      String content = material.getDescription();
      final AlertDialog dialog = new AlertDialog.Builder(_fragment.getActivity()).create();
      View dialogView = View.inflate(_fragment.getActivity(), R.layout.dialog_game_message, null);
      RelativeLayout rl_dialog_game_msg = (RelativeLayout) dialogView.findViewById(R.id.rl_dialog_game_msg);
      final TextView tv_dialog_game_content = (TextView) dialogView.findViewById(R.id.tv_dialog_game_content);
      TextView tv_dialog_game_title = (TextView) dialogView.findViewById(R.id.tv_dialog_game_title);
      Button useButton = (Button) dialogView.findViewById(R.id.bt_dialog_game_use);
      // Total stock is quantity plus quantityInc plus quantitySyn; for example 2, 1 and 0 give 3,
      // so the button is not greyed unless the material is active.
      int baseQuantity = material.getQuantity() + material.getQuantityInc();
      final int total = baseQuantity + material.getQuantitySyn();
      GamerActivity activity = (GamerActivity) _fragment.getActivity();
      boolean using = activity.mapFragment.hasActiveMaterial(material.getMaterialId());
      // Empty stock takes precedence over the in-use label; when neither holds, the button keeps
      // its layout text and colour.
      if (total <= 0) {
        useButton.setTextColor(_fragment.getResources().getColor(R.color.text_color));
        useButton.setText(_fragment.getString(R.string.count_no_enough));
      } else if (using) {
        useButton.setTextColor(_fragment.getResources().getColor(R.color.text_color));
        useButton.setText(_fragment.getString(R.string.is_using));
      }
      ViewHelper.applyPressDim(useButton);
      // Stock and in-use state are passed as they are now, so the use handler acts on the values
      // from when the dialog opened.
      useButton.setOnClickListener(new GoodsUseClickListener(_fragment, total, using, activity, material, materialId, dialog));
      useButton.setVisibility(View.VISIBLE);
      tv_dialog_game_title.setText(materialName);
      tv_dialog_game_content.setText("  " + content);
      dialog.setView(dialogView);  //设置布局
      dialog.setCancelable(true);  //设置是否允许关闭
      Window window = dialog.getWindow();
      window.setWindowAnimations(R.style.dialogWindowAnim);  //设置窗口弹出动画
      WindowManager.LayoutParams windowParams = dialog.getWindow().getAttributes();
      dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);  //设置窗口背景透明
      // With BOTTOM gravity, y is measured from the bottom edge, so this negative value moves the
      // dialog downward by the result of pxToDp(20).
      windowParams.y = -(DisplayUtil.pxToDp(20F));
      windowParams.gravity = Gravity.BOTTOM;
      dialog.getWindow().setAttributes(windowParams);
      rl_dialog_game_msg.setOnClickListener(new DismissDialogClickListener(dialog));
      dialog.show();
    } else if (material.getMaterialId() == 18) {
      UseMaterialDialog dialog = new UseMaterialDialog(adapter.fragment.getActivity(), material);
      dialog.setCallback(new GoodsUseCallback(this, dialog));
      dialog.show();
    } else {
      SkillMessageDialogs.showGameMessageDialog(adapter.fragment.getActivity(), material.getMaterialName(), material.getDescription());
    }
  }
}
