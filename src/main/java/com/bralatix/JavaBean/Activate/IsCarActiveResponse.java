package com.bralatix.JavaBean.Activate;

import com.bralatix.JavaBean.ResponseBean;

/**
 * IsCarActiveResponse: server reply, code and message plus its data.
 */
public class IsCarActiveResponse extends ResponseBean {
}
