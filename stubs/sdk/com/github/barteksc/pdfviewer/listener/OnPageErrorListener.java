// Stand-in for AndroidPdfViewer's page error listener (pages are not rendered here, so never called).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
