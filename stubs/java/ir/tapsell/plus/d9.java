package ir.tapsell.plus;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the downloader library's download request (not served by a registry). c() starts it
 * on a thread of its own and gives its id; the body goes to "name.temp" in the folder and is
 * renamed to the name when complete. Listeners are called on the main thread: progress at most
 * every 100 ms, and the start, pause, error or completion. pause and cancel stop the transfer;
 * cancel also deletes the partial file.
 */
public final class d9 {
    private static final Map<Integer, d9> REQUESTS = new HashMap<>();
    private static int lastId;

    public final String a;
    public final String b;
    public final String c;
    public final sj d;
    public Xh l;
    public ai n;
    public Wh o;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile pm status = pm.QUEUED;
    private int id;

    d9(String url, String dir, String name, sj priority) {
        this.a = url;
        this.b = dir;
        this.c = name;
        this.d = priority;
    }

    public int c(Rh listener) {
        synchronized (REQUESTS) {
            id = ++lastId;
            REQUESTS.put(id, this);
        }
        status = pm.RUNNING;
        Thread thread = new Thread(() -> run(listener), "download-" + id);
        thread.setPriority(d == sj.HIGH ? Thread.MAX_PRIORITY : d == sj.LOW ? Thread.MIN_PRIORITY : Thread.NORM_PRIORITY);
        thread.start();
        return id;
    }

    static pm status(int id) {
        synchronized (REQUESTS) {
            d9 request = REQUESTS.get(id);
            return request == null ? pm.UNKNOWN : request.status;
        }
    }

    static void pause(int id) {
        d9 request = find(id);
        if (request != null && request.status == pm.RUNNING) {
            request.status = pm.PAUSED;
        }
    }

    static void cancel(int id) {
        d9 request;
        synchronized (REQUESTS) {
            request = REQUESTS.remove(id);
        }
        if (request != null && request.status != pm.COMPLETED) {
            request.status = pm.CANCELLED;
            request.temp().delete();
        }
    }

    private static d9 find(int id) {
        synchronized (REQUESTS) {
            return REQUESTS.get(id);
        }
    }

    private File temp() {
        return new File(b, c + ".temp");
    }

    private void run(Rh listener) {
        if (n != null) {
            main.post(n::a);
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(a).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            int code = connection.getResponseCode();
            if (code >= 400) {
                S9 error = new S9();
                error.a = true;
                error.c = "HTTP " + code + " " + connection.getResponseMessage();
                fail(listener, error);
                return;
            }
            long total = connection.getContentLengthLong();
            new File(b).mkdirs();
            File temp = temp();
            long current = 0;
            long lastReport = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    if (status != pm.RUNNING) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    current += n;
                    long now = System.currentTimeMillis();
                    if (l != null && now - lastReport >= 100) {
                        lastReport = now;
                        Aj progress = new Aj(current, total);
                        main.post(() -> l.a(progress));
                    }
                }
            }
            if (status == pm.PAUSED) {
                if (o != null) {
                    main.post(o::onPause);
                }
                return;
            }
            if (status != pm.RUNNING) {
                temp.delete();
                return;
            }
            File target = new File(b, c);
            target.delete();
            if (!temp.renameTo(target)) {
                throw new IOException("Cannot rename " + temp + " to " + target);
            }
            if (l != null) {
                Aj progress = new Aj(current, total < 0 ? current : total);
                main.post(() -> l.a(progress));
            }
            status = pm.COMPLETED;
            main.post(listener::b);
        } catch (IOException e) {
            S9 error = new S9();
            error.b = true;
            error.e = e;
            fail(listener, error);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fail(Rh listener, S9 error) {
        status = pm.FAILED;
        synchronized (REQUESTS) {
            REQUESTS.remove(id);
        }
        main.post(() -> listener.a(error));
    }
}
