package com.bralatix.util;

import com.xckevin.a.o;
import com.xckevin.a.p;

/**
 * 将对象转换为字符串
 */
public final class ToStringConverter implements p {
    @Override
    public String a(o item) {
        return item.a();
    }
}
