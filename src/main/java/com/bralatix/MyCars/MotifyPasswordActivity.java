/*
 * Changes the BLE device's six-digit password, or resets it to all zeros, and mirrors the result
 * in local preferences keyed by the car name. findViewById wires the controls and fetches the BLE
 * manager, the preferences and the car data. onClick then runs each exchange synchronously: it
 * reserves a response slot, sends a packet with awaitReply, acts on the reply and releases the
 * slot. The change path first reads the device's current password to check the old one typed in,
 * then writes the new one with the same packet and slot.
 */
package com.bralatix.MyCars;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.ble.R;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.BlePacket;
import com.bralatix.util.AppConstants;
import com.bralatix.util.CommonActivity;
import com.bralatix.util.GameDataPreferences;
import com.bralatix.util.MyApplicationLike;

//修改密码
public class MotifyPasswordActivity extends CommonActivity implements View.OnClickListener {

	private TextView	addBtn;
	private EditText	oldPasswordEditText, newPasswordEditText, confirmPasswordEditText;
	private Button		confirmButton;
	private ImageButton	backBtn;
	private CarData		carData;

	// 缓存
	private GameDataPreferences	gameDataPreferences;
	
	private BleManager bleManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycar_status_motify_password_activity);
		findViewById();
	}

	/**
	 * Must run after setContentView, since it looks up views in that layout; it also gathers the
	 * shared objects that onClick relies on.
	 */
	private void findViewById() {
		oldPasswordEditText = (EditText) this.findViewById(R.id.oldPasswordEditText);
		newPasswordEditText = (EditText) this.findViewById(R.id.newPasswordEditText);
		confirmPasswordEditText = (EditText) this.findViewById(R.id.confirmPasswordEditText);
		confirmButton = (Button) this.findViewById(R.id.confirmButton);
		backBtn = (ImageButton) this.findViewById(R.id.backBtn);
		addBtn = (TextView) this.findViewById(R.id.addBtn);
		
		confirmButton.setOnClickListener(this);
		addBtn.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		
		bleManager = BleManager.getInstance();
		gameDataPreferences = new GameDataPreferences(this, AppConstants.userName);
		// The car name from this data is the key under which the password is stored locally.
		carData = MyApplicationLike.getInstance().getCarData();
	}

	@Override
	public void onClick(View v) {
		if (v == backBtn) {
			finish();
		} else if (v == addBtn) {
			if (bleManager.isConnected()) {
				int requestId = bleManager.addResponseSlot();

				// 将密码重置为 000000
				BlePacket pkt = new BlePacket();
				// Type, mode and command are the same for reading and writing the password; only
				// state tells the device which one is meant.
				pkt.type = 8;
				pkt.mode = (byte) 0x5;
				pkt.command = 0x0F550306;
				pkt.state = AppConstants.CommandType.WRITE;
				// Password digits travel as ASCII characters in header bytes 0..5, followed by two
				// zero bytes.
				for (int i = 0; i < 6; i++) {
					pkt.header[i] = '0';
				}
				pkt.header[6] = 0;
				pkt.header[7] = 0;
				// 最多尝试发送5次
				boolean ok = false;
				// Up to five tries, each waiting up to 1000 ms. A null reply means a timeout and
				// retries; any non-null reply ends the loop, whether it reports success or
				// failure.
				for (int i = 0; i < 5; i++) {
					BlePacket response = bleManager.awaitReply(requestId, pkt, 1000);
					if (response == null) {
						continue;
					}
					// The device signals acceptance with 1 in the first header byte; only then is
					// the locally stored password set to 0.
					if (response.header[0] == 1) {
						// 应答成功
						gameDataPreferences.setPassword(carData.getCarName(), 0);
						Toast.makeText(this, R.string.mycar_motifyPassword_success, Toast.LENGTH_SHORT).show();
						finish();

					} else {
						// 应答失败
						Toast.makeText(this, R.string.mycar_motifyPassword_fail, Toast.LENGTH_SHORT).show();
					}
					ok = true;
					break;
				}
				// 提示接收失败
				if (!ok) {
					Toast.makeText(this, R.string.bluetooth_receive_data_fail, Toast.LENGTH_SHORT).show();
				}
				bleManager.removeResponseSlot(requestId);
			} else {
				Toast.makeText(this, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
			}

		} else if (v == confirmButton) {
			// 如果没有连接
			if (!bleManager.isConnected()) {
				// Checks run in order and stop at the first failure: the connection, then each
				// field being empty after trimming, then the new and confirmation texts matching.
				Toast.makeText(this, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
				// 如果旧密码为空
			} else if ("".equals(oldPasswordEditText.getText().toString().trim())) {
				Toast.makeText(this, R.string.mycar_motifyPassword_old_null, Toast.LENGTH_SHORT).show();
				// 如果新密码为空
			} else if ("".equals(newPasswordEditText.getText().toString().trim())) {
				Toast.makeText(this, R.string.mycar_motifyPassword_new_null, Toast.LENGTH_SHORT).show();
				// 如果确认新密码为空
			} else if ("".equals(confirmPasswordEditText.getText().toString().trim())) {
				Toast.makeText(this, R.string.mycar_motifyPassword_new_confirm_null, Toast.LENGTH_SHORT).show();
				// 如果新密码与确认新密码不一致
			} else if (!newPasswordEditText.getText().toString().trim().equals(confirmPasswordEditText.getText().toString().trim())) {
				Toast.makeText(this, R.string.mycar_motifyPassword_new_inconformity, Toast.LENGTH_SHORT).show();
			} else {

				// 获取旧密码
				int oldPassword = Integer.valueOf(oldPasswordEditText.getText().toString().trim());
				// 获取新密码
				int newPassword = Integer.valueOf(newPasswordEditText.getText().toString().trim());
				// 读取设备密码，用于验证旧密码
				int requestId = bleManager.addResponseSlot();

				// The typed passwords are parsed as decimal integers, so leading zeros vanish:
				// "001234" becomes 1234, which still matches a device value of 001234 because both
				// sides are compared as numbers.
				BlePacket pkt = new BlePacket();
				pkt.type = 8;
				pkt.mode = (byte) 0x5;
				pkt.command = 0x0F550306;
				pkt.state = AppConstants.CommandType.READ;

				// 接收回复的报文
				BlePacket response = bleManager.awaitReply(requestId, pkt, 1000);
				if (response != null) {
					int oldPassword2 = 0;
					for (int i = 0; i < 6; i++) {
						// Decodes six ASCII digits into an integer; the header bytes
						// '0','1','2','3','4','5' give 12345.
						oldPassword2 = oldPassword2 * 10 + (response.header[i] - '0');
					}
					// 验证旧密码
					if (oldPassword2 != oldPassword) {
						Toast.makeText(this, R.string.mycar_motifyPassword_fail_error, Toast.LENGTH_SHORT).show();
					} else {
						// 如果旧密码验证成功了
						pkt.state = AppConstants.CommandType.WRITE;
						// 把新密码放进报文里
						int i = newPassword % 10;
						// Fills header bytes 5 down to 0 with the last six decimal digits,
						// zero-padded. For 1234 the first pass has i=4 and j=123, and the bytes
						// end as '0','0','1','2','3','4'; digits above the sixth are dropped.
						int j = newPassword / 10;
						for (int k = 5; k >= 0; k--) {
							// 以 ASCII 数字写入
							pkt.header[k] = (byte) ('0' + i);
							// 取下一位数字
							i = j % 10;
							// 去掉已取的位
							j = j / 10;
						}
						pkt.header[6] = 0;
						pkt.header[7] = 0;

						// Same slot and packet, now with state WRITE and the new digits, so the
						// reply is matched to this request id.
						BlePacket response2 = bleManager.awaitReply(requestId, pkt, 1000);
						if (response2 != null) {
							// 1 in the first header byte means the device took the new password;
							// only then is it saved locally and the screen closed.
							if (response2.header[0] == 1) {
								// 存入新密码
								gameDataPreferences.setPassword(carData.getCarName(), newPassword);
								Toast.makeText(this, R.string.mycar_motifyPassword_success, Toast.LENGTH_SHORT).show();
								finish();
							} else {
								// 应答失败
								Toast.makeText(this, R.string.mycar_motifyPassword_fail, Toast.LENGTH_SHORT).show();
							}
						} else {
							// 应答失败
							Toast.makeText(this, R.string.bluetooth_receive_data_fail, Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					// 应答失败
					Toast.makeText(this, R.string.bluetooth_receive_data_fail, Toast.LENGTH_SHORT).show();
				}
				// Any exception from releasing the slot is swallowed, so the click handler returns
				// normally.
				try {
					bleManager.removeResponseSlot(requestId);
				} catch (Exception e) {
				}
			}
		}
	}
}
