package ir.tapsell.plus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the video cache library's local proxy server (not served by a registry). It listens
 * on a free loopback port; a request for "/" + the URL-encoded origin URL is answered from the
 * cached file when it is complete, otherwise fetched from the origin and streamed to the player
 * while it is stored, the file becoming the cached copy once the whole body has arrived.
 */
public final class xc {
    public static final Af h = new Af("HttpProxyCacheServer");

    public final int e;
    public final V5 f;
    private final ServerSocket serverSocket;
    private final ExecutorService clients = Executors.newCachedThreadPool();
    private final Set<String> downloading = new HashSet<>();

    public xc(V5 config) {
        this.f = config;
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("Error starting local proxy server", e);
        }
        this.e = serverSocket.getLocalPort();
        Thread acceptor = new Thread(this::acceptLoop, "video-proxy");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Whether the server answers its own ping. */
    public boolean c() {
        try (Socket socket = new Socket("127.0.0.1", e)) {
            socket.setSoTimeout(2000);
            socket.getOutputStream().write("GET /ping HTTP/1.1\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            byte[] body = readAll(socket.getInputStream());
            return new String(body, StandardCharsets.US_ASCII).endsWith("ping ok");
        } catch (IOException e) {
            h.b("Error pinging server", e);
            return false;
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                clients.submit(() -> serve(socket));
            } catch (IOException e) {
                h.b("Error accepting a connection", e);
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = reader.readLine();
            long offset = 0;
            for (String line = reader.readLine(); line != null && !line.isEmpty(); line = reader.readLine()) {
                String lower = line.toLowerCase();
                if (lower.startsWith("range:") && lower.contains("bytes=")) {
                    String from = lower.substring(lower.indexOf("bytes=") + 6).split("-")[0].trim();
                    offset = from.isEmpty() ? 0 : Long.parseLong(from);
                }
            }
            if (requestLine == null) {
                return;
            }
            String path = requestLine.split(" ")[1].substring(1);
            OutputStream out = s.getOutputStream();
            if (path.equals("ping")) {
                out.write("HTTP/1.1 200 OK\r\nContent-Length: 7\r\n\r\nping ok".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            String url = URLDecoder.decode(path, "utf-8");
            File cached = f.cacheFile(url);
            if (cached.exists()) {
                serveFile(cached, f.d.mime(url), offset, out);
                f.c.a.submit(f.c.new a(cached));
            } else {
                fetch(url, cached, offset, out);
            }
        } catch (IOException | RuntimeException e) {
            h.b("Error processing request", e);
        }
    }

    private static void serveFile(File file, String mime, long offset, OutputStream out) throws IOException {
        long length = file.length();
        String head = (offset > 0 ? "HTTP/1.1 206 PARTIAL CONTENT\r\n" : "HTTP/1.1 200 OK\r\n")
                + "Accept-Ranges: bytes\r\nContent-Length: " + (length - offset) + "\r\n"
                + (offset > 0 ? "Content-Range: bytes " + offset + "-" + (length - 1) + "/" + length + "\r\n" : "")
                + (mime != null ? "Content-Type: " + mime + "\r\n" : "") + "\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        try (InputStream in = new FileInputStream(file)) {
            in.skip(offset);
            copy(in, out, null);
        }
    }

    /** Streams the origin to the player; a request from the start is also stored in the cache. */
    private void fetch(String url, File cached, long offset, OutputStream out) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        for (Map.Entry<String, String> header : f.e.a(url).entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (offset > 0) {
            connection.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        int code = connection.getResponseCode();
        long length = connection.getContentLengthLong();
        String mime = connection.getContentType();
        String head = "HTTP/1.1 " + code + " " + (code < 300 ? "OK" : "ERROR") + "\r\nAccept-Ranges: bytes\r\n"
                + (length >= 0 ? "Content-Length: " + length + "\r\n" : "")
                + (connection.getHeaderField("Content-Range") != null ? "Content-Range: " + connection.getHeaderField("Content-Range") + "\r\n" : "")
                + (mime != null ? "Content-Type: " + mime + "\r\n" : "") + "\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        boolean store = code == 200 && offset == 0 && claim(url);
        try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            if (!store) {
                copy(in, out, null);
                return;
            }
            cached.getParentFile().mkdirs();
            File partial = new File(cached.getPath() + ".download");
            long copied;
            try (OutputStream file = new FileOutputStream(partial)) {
                copied = copy(in, out, file);
            }
            if ((length < 0 || copied == length) && partial.renameTo(cached)) {
                f.d.put(url, copied, mime);
                f.c.a.submit(f.c.new a(cached));
            } else {
                partial.delete();
            }
        } finally {
            if (store) {
                synchronized (downloading) {
                    downloading.remove(url);
                }
            }
            connection.disconnect();
        }
    }

    private boolean claim(String url) {
        synchronized (downloading) {
            return downloading.add(url);
        }
    }

    /** Copies to the player (and the file); a player that hangs up stops only its own copy. */
    private static long copy(InputStream in, OutputStream out, OutputStream file) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        boolean playerGone = false;
        for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
            if (file != null) {
                file.write(buffer, 0, n);
            }
            if (!playerGone) {
                try {
                    out.write(buffer, 0, n);
                } catch (IOException e) {
                    if (file == null) {
                        throw e;
                    }
                    playerGone = true;
                }
            }
            total += n;
        }
        if (!playerGone) {
            out.flush();
        }
        return total;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        copy(in, bytes, null);
        return bytes.toByteArray();
    }
}
