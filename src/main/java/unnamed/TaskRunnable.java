/*
 * Runs one of three background jobs chosen by selector, casting the three Object fields
 * differently in each case. Cases 6 and 7 wrap an InterfaceClient call in InterfaceClient.call and
 * pass the result to the ResultFunction in third through deliver. Every other selector collects
 * storage roots, walks them with scan, then posts one runnable to the activity's handler. That
 * runnable writes the file count into the dialog title and adds one clickable row per file, so
 * views are touched only on the handler's thread.
 */
package unnamed;

import android.app.Dialog;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.example.diyvod.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Background work by selector: 6 times a request to an API for its speed test, 7 fetches a
 * subscription's APIs, 10 lists the video files on the device's and USB storage.
 */
public final class TaskRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int selector;

    public TaskRunnable(Object first, Object second, Object third, int selector) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.selector = selector;
    }

    @Override
    public void run() {
        switch (selector) {
            case 6: {
                InterfaceClient client = (InterfaceClient) first;
                client.deliver((ResultFunction) third, InterfaceClient.call(() -> client.timeRequest((String) second)));
                return;
            }
            case 7: {
                InterfaceClient client = (InterfaceClient) first;
                client.deliver((ResultFunction) third, InterfaceClient.call(() -> client.subscription((String) second)));
                return;
            }
            // Any selector other than 6 or 7 takes this branch.
            default: {
                MainActivity activity = (MainActivity) first;
                ApiBrowserBinding binding = (ApiBrowserBinding) third;
                List<File> found = new ArrayList<>();
                List<File> roots = new ArrayList<>();
                // Primary external storage comes first, then every child of the mount folders
                // below. A folder that is missing makes listFiles return null and adds nothing.
                roots.add(Environment.getExternalStorageDirectory());
                for (String dir : new String[] {"/storage", "/mnt/media_rw", "/mnt/usb"}) {
                    File[] children = new File(dir).listFiles();
                    for (int i = 0; children != null && i < children.length; i++) {
                        roots.add(children[i]);
                    }
                }
                for (File root : roots) {
                    scan(root, 0, found);
                }
                // found is complete before the post and is not changed afterwards.
                activity.handler.post(() -> {
                    binding.titleView.setText(found.isEmpty() ? "未找到媒体文件" : "共 " + found.size() + " 个媒体文件");
                    for (File file : found) {
                        TextView row = activity.addRow(binding.container, file.getName());
                        row.setOnClickListener(new ClickHandler(activity, new RowEntry(file.getName(), Uri.fromFile(file)), row));
                    }
                });
            }
        }
    }

    /**
     * Depth-first walk that checks found.size() < 500 on every entry, so nested calls stop adding
     * too once 500 files are found. A root is depth 0, so folders down to four levels below a root
     * are entered.
     */
    static void scan(File dir, int depth, List<File> found) {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length && found.size() < 500; i++) {
            String name = files[i].getName().toLowerCase(Locale.ROOT);
            // Hidden folders, whose names start with a dot, are skipped. A folder deeper than the
            // limit falls to the else branch and is kept only if its own name looks like a video
            // file.
            if (files[i].isDirectory() && depth < 4 && !name.startsWith(".")) {
                scan(files[i], depth + 1, found);
            } else if (name.matches(".+\\.(mp4|mkv|avi|mov|ts|flv|webm|m3u8|wmv|rmvb)") && !found.contains(files[i])) {
                found.add(files[i]);
            }
        }
    }
}
