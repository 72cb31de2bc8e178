// Stand-in for PdfiumAndroid's PdfDocument: only the nested types PDFView hands out.
package com.shockwave.pdfium;

import java.util.ArrayList;
import java.util.List;

public class PdfDocument {

    // Document information; nothing of it is read by the app.
    public static class Meta {
    }

    // An outline entry with its child entries.
    public static class Bookmark {
        private final List<Bookmark> children = new ArrayList<>();

        public boolean hasChildren() {
            return !children.isEmpty();
        }

        public List<Bookmark> getChildren() {
            return children;
        }
    }
}
