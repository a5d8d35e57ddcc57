package com.jalvaren;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;

/**
 * The app's media store (app.getMediaManager()). Pictures, videos and audio are the files under
 * external storage with their extensions; pictures are grouped by folder. Each call works through
 * ModelTask and hands its Event to the receiver; the result is kept here for the getters.
 */
public class MediaManager {

    /**
     * Lowercase and with the dot, because hasType matches them against the end of the lowercased
     * file name.
     */
    static final String[] IMAGE_TYPES = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};
    static final String[] VIDEO_TYPES = {".mp4", ".3gp", ".mkv", ".avi", ".mov", ".webm", ".flv", ".wmv"};
    static final String[] AUDIO_TYPES = {".mp3", ".wav", ".m4a", ".aac", ".ogg", ".flac", ".amr", ".wma"};

    private final Context context;
    /**
     * Each result is replaced by a new list when its task ends, never changed in place. Volatile
     * makes the new reference visible to the main thread that calls the getters.
     */
    private volatile ArrayList<PictureFolder> folders = new ArrayList<>();
    private volatile ArrayList<MediaEntry> pictures = new ArrayList<>();
    private volatile ArrayList<VideoFile> videoFiles = new ArrayList<>();
    private volatile ArrayList<AudioFile> audioFiles = new ArrayList<>();
    private volatile HashSet<String> deletedPaths = new HashSet<>();
    private volatile StorageUsageResult storageUsageResult;
    private volatile MemoryUsageResult memoryUsageResult;

    public MediaManager(Context context) {
        this.context = context;
    }

    /** Folders holding pictures, by path, each with its count and first picture: FoldersLoadedEvent. */
    public void loadFolders(ModelResultReceiver receiver) {
        ModelTask.run(receiver, () -> {
            // A TreeMap keeps the folders sorted by path, so the list comes out in path order.
            TreeMap<String, PictureFolder> byFolder = new TreeMap<>();
            for (File file : findFiles(Environment.getExternalStorageDirectory(), IMAGE_TYPES, true)) {
                File dir = file.getParentFile();
                PictureFolder item = byFolder.get(dir.getPath());
                if (item == null) {
                    // The folder's first picture in path order becomes its picture; later ones
                    // only raise the count.
                    item = new PictureFolder(dir.getPath(), dir.getName(), file.getPath());
                    byFolder.put(dir.getPath(), item);
                }
                item.addPicture();
            }
            folders = new ArrayList<>(byFolder.values());
            // Status 0 is success; ModelTask sends status 1 with the error when the work throws.
            return new FoldersLoadedEvent(0);
        }, null);
    }

    public ArrayList<PictureFolder> getFolders() {
        return folders;
    }

    /** The pictures directly in one folder: PicturesLoadedEvent. */
    public void loadPictures(ModelResultReceiver receiver, String dirPath) {
        ModelTask.run(receiver, () -> {
            ArrayList<MediaEntry> list = new ArrayList<>();
            for (File file : findFiles(new File(dirPath), IMAGE_TYPES, false)) {
                list.add(new MediaEntry(file.getPath()));
            }
            pictures = list;
            return new PicturesLoadedEvent(0);
        }, null);
    }

    public ArrayList<MediaEntry> getPictures() {
        return pictures;
    }

    public void scanVideos(ModelResultReceiver receiver) {
        ModelTask.run(receiver, () -> {
            ArrayList<VideoFile> list = new ArrayList<>();
            for (File file : findFiles(Environment.getExternalStorageDirectory(), VIDEO_TYPES, true)) {
                list.add(new VideoFile(file.getPath()));
            }
            videoFiles = list;
            return new VideoLoadedEvent(0);
        }, null);
    }

    public ArrayList<VideoFile> getVideoFiles() {
        return videoFiles;
    }

    /**
     * Audio files with their title and artist tags; like the media store, a file without tags
     * gets its name as title and "<unknown>" as artist.
     */
    public void scanAudio(ModelResultReceiver receiver) {
        ModelTask.run(receiver, () -> {
            ArrayList<AudioFile> list = new ArrayList<>();
            // One retriever serves every file and is released after the loop.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            for (File file : findFiles(Environment.getExternalStorageDirectory(), AUDIO_TYPES, true)) {
                String title = null;
                String artist = null;
                try {
                    retriever.setDataSource(file.getPath());
                    title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                    artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
                } catch (RuntimeException unreadable) {
                    // An unreadable file is still listed, under its name.
                }
                String name = file.getName();
                // hasType guarantees a dot in the name, so this cuts the extension: "song.mp3"
                // gives the title "song".
                list.add(new AudioFile(file.getPath(), title != null ? title : name.substring(0, name.lastIndexOf('.')),
                        artist != null ? artist : "<unknown>", file.length()));
            }
            retriever.release();
            audioFiles = list;
            return new AudioLoadedEvent(0);
        }, null);
    }

    public ArrayList<AudioFile> getAudioFiles() {
        return audioFiles;
    }

    /** Deletes the files; the paths are kept for getDeletedPaths: FilesDeletedEvent. */
    public void delete(ModelResultReceiver receiver, Set<String> paths) {
        // Copied before the task starts, so later changes to the caller's set don't reach the
        // background deletion.
        final HashSet<String> chosen = new HashSet<>(paths);
        ModelTask.run(receiver, () -> {
            for (String path : chosen) {
                FileDeleter.delete(context, new File(path));
            }
            // Set after every delete was attempted; it holds the chosen paths, not a check of
            // which files are gone.
            deletedPaths = chosen;
            return new FilesDeletedEvent(0);
        }, null);
    }

    public HashSet<String> getDeletedPaths() {
        return deletedPaths;
    }

    /** Storage use of the external storage: StorageUsageEvent. */
    public void scanStorageUsage(ModelResultReceiver receiver) {
        ModelTask.run(receiver, () -> {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            storageUsageResult = new StorageUsageResult(stat.getTotalBytes(), stat.getAvailableBytes());
            return new StorageUsageEvent(0);
        }, null);
    }

    public StorageUsageResult getStorageUsageResult() {
        return storageUsageResult;
    }

    /** Memory use of the device: MemoryUsageEvent. */
    public void scanMemoryUsage(ModelResultReceiver receiver) {
        ModelTask.run(receiver, () -> {
            memoryUsageResult = new MemoryUsageResult(SdkCore.getInstance().getDataModule().getMemoryPercent());
            return new MemoryUsageEvent(0);
        }, null);
    }

    public MemoryUsageResult getMemoryUsageResult() {
        return memoryUsageResult;
    }

    /** Files of dir (and its subfolders when deep) whose names end in one of types, in path order. */
    static List<File> findFiles(File dir, String[] types, boolean deep) {
        List<File> found = new ArrayList<>();
        // listFiles gives null for an unreadable folder or a non-directory, which gives an empty
        // result instead of an error.
        File[] files = dir.listFiles();
        if (files == null) {
            return found;
        }
        // File compares by path, so sorting each level gives the same path order on every run.
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                if (deep) {
                    found.addAll(findFiles(file, types, true));
                }
            } else if (hasType(file.getName(), types)) {
                found.add(file);
            }
        }
        return found;
    }

    private static boolean hasType(String name, String[] types) {
        // Locale.US keeps lowercasing independent of the device locale; "IMG.JPG" matches ".jpg".
        String lower = name.toLowerCase(Locale.US);
        for (String type : types) {
            if (lower.endsWith(type)) {
                return true;
            }
        }
        return false;
    }

    // The junk cleaner's scanner (app.getMediaManager().getJunkScanner()).
    private JunkScanner junkScanner;

    /**
     * Synchronized so that concurrent first calls create only one scanner.
     */
    public synchronized JunkScanner getJunkScanner() {
        if (junkScanner == null) {
            junkScanner = new JunkScanner(context);
        }
        return junkScanner;
    }
}
