// Stand-in for the xckevin downloader's com.xckevin.download.DownloadManager: keeps the tasks of this process and
// downloads them for real over HttpURLConnection on worker threads into the configured folder (resuming a paused
// task with a Range request); the listeners get the events on the main thread. Tasks are not persisted.
package com.xckevin.download;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager {
    private static DownloadManager instance;

    private DownloadConfig config = DownloadConfig.getDefault();
    private final List<DownloadTask> tasks = new CopyOnWriteArrayList<DownloadTask>();
    private final Map<DownloadTask, List<DownloadListener>> listeners = new ConcurrentHashMap<DownloadTask, List<DownloadListener>>();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void init(DownloadConfig config) {
        this.config = config;
    }

    public List<DownloadTask> getAllTasks() {
        return new ArrayList<DownloadTask>(tasks);
    }

    public DownloadTask findTask(String id) {
        for (DownloadTask task : tasks) {
            if (id != null && id.equals(task.getId())) {
                return task;
            }
        }
        return null;
    }

    public void updateTask(DownloadTask task) {
        if (!tasks.contains(task)) {
            tasks.add(task);
        }
    }

    public void addListener(DownloadTask task, DownloadListener listener) {
        if (task == null || listener == null) {
            return;
        }
        List<DownloadListener> list = listeners.get(task);
        if (list == null) {
            list = new CopyOnWriteArrayList<DownloadListener>();
            listeners.put(task, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void addTask(DownloadTask task, DownloadListener listener) {
        if (task.getId() == null) {
            task.setId(config.getDownloadTaskIDCreator().createId(task));
        }
        if (task.getSavePath() == null) {
            String name = Uri.parse(task.getUrl()).getLastPathSegment();
            task.setSavePath(new File(config.getDownloadPath(), name == null ? task.getId() : name).getPath());
        }
        task.setFinishedSize(0);
        updateTask(task);
        addListener(task, listener);
        start(task, false);
    }

    public void resume(DownloadTask task, DownloadListener listener) {
        addListener(task, listener);
        if (task.getStatus() == DownloadTask.STATUS_PAUSED) {
            start(task, true);
        }
    }

    public void pause(DownloadTask task) {
        if (task.getStatus() == DownloadTask.STATUS_RUNNING || task.getStatus() == DownloadTask.STATUS_PENDING) {
            task.setStatus(DownloadTask.STATUS_PAUSED);
        }
    }

    public void delete(DownloadTask task) {
        if (task == null) {
            return;
        }
        boolean active = task.getStatus() == DownloadTask.STATUS_RUNNING || task.getStatus() == DownloadTask.STATUS_PENDING;
        task.setStatus(DownloadTask.STATUS_CANCELED);
        tasks.remove(task);
        if (!active) {
            notify(task, Event.CANCELED);
            listeners.remove(task);
        }
    }

    private void start(final DownloadTask task, final boolean resume) {
        task.setStatus(DownloadTask.STATUS_PENDING);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(task, resume);
            }
        });
    }

    private void download(DownloadTask task, boolean resume) {
        if (task.getStatus() != DownloadTask.STATUS_PENDING) {
            return;
        }
        task.setStatus(DownloadTask.STATUS_RUNNING);
        HttpURLConnection connection = null;
        try {
            File file = new File(task.getSavePath());
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            long offset = resume ? task.getFinishedSize() : 0;
            connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                throw new java.io.IOException("HTTP " + code);
            }
            if (code != HttpURLConnection.HTTP_PARTIAL) {
                offset = 0;
            }
            long length = connection.getContentLength();
            task.setTotalSize(length < 0 ? -1 : offset + length);
            task.setFinishedSize(offset);
            notify(task, resume ? Event.RESUMED : Event.START); // the listeners hear of the start with the size known
            InputStream in = connection.getInputStream();
            RandomAccessFile out = new RandomAccessFile(file, "rw");
            try {
                out.setLength(offset);
                out.seek(offset);
                byte[] buffer = new byte[8192];
                long lastNotify = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (task.getStatus() != DownloadTask.STATUS_RUNNING) {
                        break;
                    }
                    out.write(buffer, 0, read);
                    task.setFinishedSize(task.getFinishedSize() + read);
                    long now = System.currentTimeMillis();
                    if (now - lastNotify > 200) {
                        lastNotify = now;
                        notify(task, Event.UPDATED);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (task.getStatus() == DownloadTask.STATUS_PAUSED) {
                notify(task, Event.PAUSED);
            } else if (task.getStatus() == DownloadTask.STATUS_CANCELED) {
                file.delete();
                notify(task, Event.CANCELED);
                listeners.remove(task);
            } else {
                if (task.getTotalSize() < 0) {
                    task.setTotalSize(task.getFinishedSize());
                }
                task.setStatus(DownloadTask.STATUS_FINISHED);
                notify(task, Event.UPDATED);
                notify(task, Event.SUCCESSED);
            }
        } catch (Exception e) {
            if (task.getStatus() == DownloadTask.STATUS_CANCELED) {
                notify(task, Event.CANCELED);
                listeners.remove(task);
            } else {
                task.setStatus(DownloadTask.STATUS_ERROR);
                notify(task, Event.FAILED);
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private enum Event { START, UPDATED, PAUSED, RESUMED, SUCCESSED, CANCELED, FAILED }

    private void notify(final DownloadTask task, final Event event) {
        final List<DownloadListener> list = listeners.get(task);
        if (list == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : list) {
                    switch (event) {
                        case START:
                            l.onDownloadStart();
                            break;
                        case UPDATED:
                            l.onDownloadUpdated(task);
                            break;
                        case PAUSED:
                            l.onDownloadPaused();
                            break;
                        case RESUMED:
                            l.onDownloadResumed();
                            break;
                        case SUCCESSED:
                            l.onDownloadSuccessed(task);
                            break;
                        case CANCELED:
                            l.onDownloadCanceled();
                            break;
                        default:
                            l.onDownloadFailed();
                            break;
                    }
                }
            }
        });
    }
}
