package com.bralatix.pay;

import android.text.TextUtils;

/**
 * Alipay result string: "resultStatus={9000};result={...};memo={...}".
 */
final class PayResult {
    private String resultStatus;

    PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    String getResultStatus() {
        return resultStatus;
    }
}
