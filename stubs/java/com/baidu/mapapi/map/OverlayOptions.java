// Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.OverlayOptions): description of an overlay to add.
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class OverlayOptions {
    Bundle extraInfo;
    int zIndex;

    abstract Overlay createOverlay();

    Overlay fill(Overlay o) {
        o.extraInfo = extraInfo;
        o.zIndex = zIndex;
        return o;
    }
}
