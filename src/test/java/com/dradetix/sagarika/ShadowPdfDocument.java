/*
 * Replaces PdfDocument under Robolectric with plain Java. startPage makes an ARGB bitmap of the
 * page's size and returns a Page whose Canvas draws on it. finishPage keeps that bitmap, and
 * writeTo turns the kept bitmaps into a PDF 1.4 file with one full-page RGB image per page.
 * startPage and finishPage share the current field, so calls must alternate, and pages come out in
 * finish order.
 */
package com.dradetix.sagarika;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test stand-in for Android's PDF engine, which is native and absent under Robolectric: each page
 * is drawn on a bitmap, and writeTo writes a PDF that holds each page as an image.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    private final List<Bitmap> pages = new ArrayList<>();
    /**
     * Set by startPage and read by finishPage, so only one page can be open at a time.
     */
    private Bitmap current;

    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) throws Exception {
        current = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        // Page's constructor is not public, so it is called by reflection with a canvas over the
        // new bitmap.
        Constructor<PdfDocument.Page> page = PdfDocument.Page.class.getDeclaredConstructor(Canvas.class, PdfDocument.PageInfo.class);
        page.setAccessible(true);
        return page.newInstance(new Canvas(current), info);
    }

    @Implementation
    protected void finishPage(PdfDocument.Page page) {
        // The page argument is not read; the bitmap from the last startPage is the one kept.
        pages.add(current);
    }

    @Implementation
    protected void close() {
    }

    @Implementation
    protected void writeTo(OutputStream out) throws IOException {
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            // After catalog 1 and page tree 2, each page takes three object numbers (page, image,
            // contents), so page i is object 3+3i: two pages give "3 0 R 6 0 R ".
            kids.append(3 + 3 * i).append(" 0 R ");
        }
        // add numbers objects by the order of its calls, so the catalog must come first to be 1,
        // the page tree second to be 2, and each page's three adds in the order page, image,
        // contents.
        add(pdf, offsets, "<< /Type /Catalog /Pages 2 0 R >>".getBytes(StandardCharsets.US_ASCII));
        add(pdf, offsets, ("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>").getBytes(StandardCharsets.US_ASCII));
        for (int i = 0; i < pages.size(); i++) {
            Bitmap b = pages.get(i);
            int w = b.getWidth(), h = b.getHeight(), n = 3 + 3 * i;
            int[] argb = new int[w * h];
            b.getPixels(argb, 0, w, 0, 0, w, h);
            ByteArrayOutputStream rgb = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(rgb)) {
                for (int p : argb) {
                    // DeflaterOutputStream.write(int) keeps only the low 8 bits, so these three
                    // writes give red, green and blue, and alpha is dropped.
                    z.write(p >> 16);
                    z.write(p >> 8);
                    z.write(p);
                }
            }
            // Scales the image's unit square to w by h from the origin, so the image fills the
            // MediaBox.
            byte[] draw = ("q " + w + " 0 0 " + h + " 0 0 cm /Im Do Q").getBytes(StandardCharsets.US_ASCII);
            add(pdf, offsets, ("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + w + " " + h + "] /Resources << /XObject << /Im "
                    + (n + 1) + " 0 R >> >> /Contents " + (n + 2) + " 0 R >>").getBytes(StandardCharsets.US_ASCII));
            add(pdf, offsets, stream("/Type /XObject /Subtype /Image /Width " + w + " /Height " + h
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode", rgb.toByteArray()));
            add(pdf, offsets, stream("", draw));
        }
        // Offsets are counted within pdf, which follows the 9-byte header, so each gains 9: the
        // catalog at 0 is listed as 0000000009.
        int xref = pdf.size() + "%PDF-1.4\n".length();
        // Entry 0 is the free-list head, so the count is one more than the objects: one page gives
        // 5 objects and 6 entries.
        StringBuilder tail = new StringBuilder("xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int o : offsets) {
            tail.append(String.format("%010d 00000 n \n", o + "%PDF-1.4\n".length()));
        }
        tail.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        out.write("%PDF-1.4\n".getBytes(StandardCharsets.US_ASCII));
        pdf.writeTo(out);
        out.write(tail.toString().getBytes(StandardCharsets.US_ASCII));
    }

    private static byte[] stream(String dict, byte[] data) throws IOException {
        ByteArrayOutputStream s = new ByteArrayOutputStream();
        s.write(("<< " + dict + " /Length " + data.length + " >>\nstream\n").getBytes(StandardCharsets.US_ASCII));
        s.write(data);
        s.write("\nendstream".getBytes(StandardCharsets.US_ASCII));
        return s.toByteArray();
    }

    private static void add(ByteArrayOutputStream pdf, List<Integer> offsets, byte[] body) throws IOException {
        // The offset is taken before "N 0 obj" is written so that it points at it; N is the new
        // size of offsets, so numbering starts at 1.
        offsets.add(pdf.size());
        pdf.write((offsets.size() + " 0 obj\n").getBytes(StandardCharsets.US_ASCII));
        pdf.write(body);
        pdf.write("\nendobj\n".getBytes(StandardCharsets.US_ASCII));
    }
}
