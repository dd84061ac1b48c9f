// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BitmapDescriptor: the image of a marker or location dot.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

public class BitmapDescriptor {
    /** The bitmap given, or null when the image comes from a view. */
    final Bitmap bitmap;
    /** The view the image was taken from, or null. The stand-in map never renders it. */
    final View view;

    BitmapDescriptor(Bitmap bitmap, View view) {
        this.bitmap = bitmap;
        this.view = view;
    }
}
