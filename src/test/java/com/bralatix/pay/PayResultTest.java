package com.bralatix.pay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Job 23: the Alipay result string is read for its status; anything but 9000 stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayResultTest {
    @Test
    public void readsTheResultStatus() {
        assertEquals("6001", new PayResult("resultStatus={6001};memo={cancelled};result={}").getResultStatus());
        assertEquals("9000", new PayResult("resultStatus={9000};memo={};result={ok}").getResultStatus());
    }
}
