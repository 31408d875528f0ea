/*
 * Word document that the XWPFDocument constructor reads and parses from the given stream; it
 * throws IOException when reading fails.
 */
package docx;

import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.xwpf.usermodel.XWPFDocument;

public final class WordDocument extends XWPFDocument {
    public WordDocument(InputStream inputStream) throws IOException {
        super(inputStream);
    }
}
