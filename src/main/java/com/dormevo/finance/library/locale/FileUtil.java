package com.dormevo.finance.library.locale;

import android.content.res.Resources;

import com.crashlytics.android.Crashlytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * File helpers for backups and exports. Backup names start with a timestamp, so sorting the names
 * sorts the backups from oldest to newest.
 */
public class FileUtil {

    /**
     * Copies a raw resource to a file. A failure is logged and leaves what was written.
     */
    public static void copyRawFile(Resources resources, int resId, String path) {
        InputStream in = resources.openRawResource(resId);
        try {
            copy(in, path);
        } catch (IOException e) {
            Crashes.trackError(e);
            Crashlytics.logException(e);
            e.printStackTrace();
        }
    }

    /**
     * Copies a file, replacing the target.
     */
    public static void copyFile(String from, String to) throws IOException {
        copy(new FileInputStream(from), to);
    }

    /**
     * Now as text that sorts in time order, e.g. "20240309_140530".
     */
    public static String timestamp() {
        return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }

    public static String getBackupFilePrefix() {
        return timestamp();
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /**
     * Replaces the characters a file name may not hold, e.g. "A/B: 1" gives "A_B_ 1".
     */
    public static String toFileName(String name) {
        return name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    /**
     * Writes a UTF-8 CSV file: the header line, then one line per row. Every field is quoted,
     * inner quotes are doubled, and a null field is written empty.
     */
    public static void writeCsv(String path, String[] header, List<String[]> rows) throws IOException {
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path), "UTF-8"));
        try {
            writeCsvLine(writer, header);
            for (String[] row : rows) {
                writeCsvLine(writer, row);
            }
        } finally {
            writer.close();
        }
    }

    /**
     * Deletes the oldest files in dir so that at most keep remain.
     */
    public static void pruneFolder(String dir, int keep) {
        String[] names = listFileNames(dir);
        for (int i = 0; i < names.length - keep; i++) {
            deleteFile(dir + "/" + names[i]);
        }
    }

    /**
     * Names of the files in dir (folders left out), sorted by name, so oldest backup first. An
     * empty array when dir does not exist.
     */
    public static String[] listFileNames(String dir) {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return new String[0];
        }
        String[] names = new String[files.length];
        int count = 0;
        for (File file : files) {
            if (file.isFile()) {
                names[count++] = file.getName();
            }
        }
        names = Arrays.copyOf(names, count);
        Arrays.sort(names);
        return names;
    }

    private static void writeCsvLine(BufferedWriter writer, String[] fields) throws IOException {
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                writer.write(",");
            }
            writer.write("\"" + StringUtils.orEmpty(fields[i]).replace("\"", "\"\"") + "\"");
        }
        writer.write("\r\n");
    }

    /**
     * Writes the stream to the file at path and closes both.
     */
    private static void copy(InputStream in, String path) throws IOException {
        try {
            OutputStream out = new FileOutputStream(path);
            try {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
