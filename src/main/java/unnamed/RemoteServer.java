/*
 * Holds the shared state of the settings server: two listening sockets, a cached pool of daemon
 * threads, the access token, and the two callbacks that ServerTask calls. stop closes both
 * sockets, which makes each blocked accept throw so its loop returns, then stops the pool.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The remote-settings web server on the TV (ports 8787 and 8788, see ServerTask). The caller binds
 * the sockets and queues the tasks; download applies posted settings, error shows a status text.
 */
public final class RemoteServer {
    public final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "remote-settings");
        // Daemon threads do not keep the process alive once its other threads end.
        t.setDaemon(true);
        return t;
    });
    public final AtomicBoolean started = new AtomicBoolean();
    /**
     * Both sockets are volatile, so a socket assigned by the caller is seen by the accept threads.
     */
    public volatile ServerSocket socket;
    public volatile ServerSocket secondarySocket;
    final Context context;
    final String token;
    final ResultFunction download;
    final ResultFunction error;

    public RemoteServer(Context context, String token, DownloadCallback download, ErrorCallback error) {
        this.context = context;
        this.token = token;
        this.download = download;
        this.error = error;
    }

    public void stop() {
        for (ServerSocket s : new ServerSocket[] {socket, secondarySocket}) {
            try {
                if (s != null) s.close();
            } catch (IOException e) {
                // Already closed.
            }
        }
        // shutdownNow interrupts running work and rejects later tasks, so any ServerTask still
        // running then serves on its own thread.
        executor.shutdownNow();
    }
}
