// Stand-in for the app's backend: the media files that posts name (a small PDF and a small video),
// made here and served like uploads, at url() + "uploads/<name>".
package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class MediaHandlers {

    private MediaHandlers() {
    }

    static void register(Backend b) {
        servePdf(b, "sample.pdf", 3);
        synchronized (b) {
            b.uploads.put("sample.webm", webm());
            b.uploadTypes.put("sample.webm", "video/webm");
        }
    }

    /** Serves a PDF of the given number of pages under the name (a test may add one later). */
    public static void servePdf(Backend b, String name, int pages) {
        synchronized (b) {
            b.uploads.put(name, pdf(pages));
            b.uploadTypes.put(name, "application/pdf");
        }
    }

    /** A PDF of the given number of pages, each showing its number. */
    static byte[] pdf(int pages) {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) {
            kids.append(4 + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < pages; i++) {
            String text = "BT /F1 48 Tf 60 100 Td (" + (i + 1) + ") Tj ET";
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A WebM (Matroska) file of one 64x64 VP8 video track with ten one-frame clusters, 1 s long. */
    static byte[] webm() {
        byte[] ebml = element(0x1A45DFA3, concat(
                element(0x4282, "webm".getBytes(StandardCharsets.US_ASCII)),
                element(0x4287, uint(2)),
                element(0x4285, uint(2))));
        byte[] info = element(0x1549A966, concat(
                element(0x2AD7B1, uint(1000000)),
                element(0x4489, new byte[]{0x44, 0x7A, 0x00, 0x00})));
        byte[] video = element(0xE0, concat(element(0xB0, uint(64)), element(0xBA, uint(64))));
        byte[] tracks = element(0x1654AE6B, element(0xAE, concat(
                element(0xD7, uint(1)),
                element(0x73C5, uint(1)),
                element(0x83, uint(1)),
                element(0x86, "V_VP8".getBytes(StandardCharsets.US_ASCII)),
                video)));
        ByteArrayOutputStream clusters = new ByteArrayOutputStream();
        for (int i = 0; i < 10; i++) {
            // a SimpleBlock of track 1 at time 0 of its cluster, a key frame, with a VP8 key frame header
            byte[] frame = {(byte) 0x81, 0x00, 0x00, (byte) 0x80,
                    0x10, 0x02, 0x00, (byte) 0x9d, 0x01, 0x2a, 0x40, 0x00, 0x40, 0x00, 0, 0, 0, 0};
            byte[] cluster = element(0x1F43B675, concat(element(0xE7, uint(i * 100)), element(0xA3, frame)));
            clusters.write(cluster, 0, cluster.length);
        }
        byte[] segment = element(0x18538067, concat(info, tracks, clusters.toByteArray()));
        return concat(ebml, segment);
    }

    private static byte[] element(int id, byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int idLength = id > 0xFFFFFF ? 4 : id > 0xFFFF ? 3 : id > 0xFF ? 2 : 1;
        for (int i = idLength - 1; i >= 0; i--) {
            out.write(id >>> (8 * i));
        }
        long size = data.length | 0x0100000000000000L;
        for (int i = 7; i >= 0; i--) {
            out.write((int) (size >>> (8 * i)));
        }
        out.write(data, 0, data.length);
        return out.toByteArray();
    }

    private static byte[] uint(long value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
