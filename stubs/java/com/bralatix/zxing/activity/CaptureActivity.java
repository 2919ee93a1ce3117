// Stand-in for the zxing QR scanner screen (com.bralatix.zxing.activity.CaptureActivity), whose code is not in
// the tree. It has no camera decoder: it ends at once with RESULT_CANCELED, as a scan the user backs out of.
// Its caller (MyInformation/IdentificationActivity) reads the "result" extra only on RESULT_OK.
package com.bralatix.zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
