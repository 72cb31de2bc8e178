// Stand-in for AndroidPdfViewer's scroll handle: accepted by the configurator, draws nothing.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {
    public DefaultScrollHandle(Context context) {
    }
}
