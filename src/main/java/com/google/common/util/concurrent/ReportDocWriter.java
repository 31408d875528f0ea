/*
 * Turns a template and a value map into a saved Word file: writeDoc gathers the body paragraphs
 * and those inside each table cell into one list, rewrites each paragraph holding "${" as a single
 * run with values substituted, adds the JPEG where ${IMAGE} stood, then writes to outPath and
 * closes the document.
 */
package com.google.common.util.concurrent;

import org.apache.poi.util.Units;
import org.apache.poi.xwpf.usermodel.Document;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import docx.WordDocument;

/**
 * Fills a Word report template: every "${KEY}" in its paragraphs and table cells becomes the value
 * of KEY, and the paragraph holding "${IMAGE}" gets the photo, drawn at width x height pixels.
 */
public class ReportDocWriter {
    /**
     * Its placeholder is stripped from the text whether or not params has an IMAGE entry.
     */
    public static final String IMAGE_KEY = "IMAGE";

    public static void writeDoc(InputStream template, String imagePath, String outPath, Map<String, String> params,
                                int width, int height) throws Exception {
        WordDocument document = new WordDocument(template);
        try {
        // Copied so the cell paragraphs can be appended without changing the document's own list.
        List<XWPFParagraph> paragraphs = new ArrayList<>(document.getParagraphs());
        for (XWPFTable table : document.getTables()) {
            for (XWPFTableRow row : table.getRows()) {
                for (XWPFTableCell cell : row.getTableCells()) {
                    paragraphs.addAll(cell.getParagraphs());
                }
            }
        }
        for (XWPFParagraph paragraph : paragraphs) {
            String text = paragraph.getText();
            if (text == null || !text.contains("${")) {
                continue;
            }
            // Tested before substitution, so an IMAGE entry in params does not stop the picture
            // being added.
            boolean withImage = text.contains("${" + IMAGE_KEY + "}");
            for (Map.Entry<String, String> entry : params.entrySet()) {
                text = text.replace("${" + entry.getKey() + "}", entry.getValue() == null ? "" : entry.getValue());
            }
            text = text.replace("${" + IMAGE_KEY + "}", "");
            // A placeholder may be split over several runs: the first run takes the whole text.
            List<XWPFRun> runs = paragraph.getRuns();
            // Removed from the end so lower indices stay valid; the first run's formatting then
            // covers the whole paragraph.
            for (int i = runs.size() - 1; i > 0; i--) {
                paragraph.removeRun(i);
            }
            XWPFRun run = runs.isEmpty() ? paragraph.createRun() : paragraph.getRuns().get(0);
            run.setText(text, 0);
            if (withImage) {
                try (InputStream picture = new FileInputStream(imagePath)) {
                    // Units.pixelToEMU uses 9525 EMU per pixel, so a width of 200 becomes
                    // 1,905,000.
                    run.addPicture(picture, Document.PICTURE_TYPE_JPEG, "image.jpg",
                            Units.pixelToEMU(width), Units.pixelToEMU(height));
                }
            }
        }
        // Opened only after every paragraph is done, so an earlier failure leaves outPath
        // unwritten; the finally block still closes the document.
        try (OutputStream out = new FileOutputStream(outPath)) {
            document.write(out);
        }
        } finally {
            document.close();
        }
    }
}
