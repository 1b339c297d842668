/*
 * Compression helpers, mainly for unpacking the speech model archive. gzip compresses a byte array
 * in memory. extract hashes the archive and compares it with the hash saved under mobvoi/ in the
 * target dir. Only when they differ does it delete the old mobvoi folder, unpack every entry after
 * checking that its path stays inside the target, and save the new hash.
 */
package com.galreza.asr;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {
    private final static int BUFFER_SIZE = 4096;

    private static final String TAG = "ZipUtils";

    public static byte[] gzip(byte[] input) {
        GZIPOutputStream gos = null;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            gos = new GZIPOutputStream(baos);
            gos.write(input);
            gos.flush();
            // Closing before toByteArray writes the gzip trailer; nulling gos keeps finally from
            // closing it a second time.
            gos.close();
            gos = null;
            return baos.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException("Gzip Exception!");
        } finally {
            if (gos != null) {
                try {
                    gos.close();
                } catch (IOException ie) {
                    Log.i(TAG, ie.getMessage(), ie);
                }
            }
        }
    }

    /**
     * Extracts the zip into toDir unless its md5 matches the one saved from the last extraction.
     */
    public static boolean extract(File zipFile, String toDir) throws IOException {
        // A trailing separator is added so the "mobvoi/..." paths below join correctly, e.g.
        // "/data/m" becomes "/data/m/".
        if (!toDir.endsWith(System.getProperty("file.separator"))) {
            toDir += System.getProperty("file.separator");
        }
        final String md5fn = toDir + "mobvoi/md5sum.txt";
        FileInputStream md5in = new FileInputStream(zipFile);
        final String old_md5 = loadConfigMd5Sum(md5fn);
        final String new_md5 = MD5Checksum.getMD5Checksum(md5in);
        Log.i("ZipUtils",old_md5+" "+new_md5);
        // On the first run no md5 file exists, old_md5 is null, and extraction proceeds.
        if (new_md5.equals(old_md5)) {
            return false;
        }

        // Deleting the folder also removes the saved md5, which is written again only after every
        // entry is unpacked, so a failed run is redone next time. The archive is expected to
        // create a mobvoi folder, since the md5 file is written inside it.
        deleteDir(toDir + "mobvoi");

        File fTo = new File(toDir);
        // A regular file at the target path is replaced by a directory.
        if (fTo.isFile()) {
            fTo.delete();
            fTo.mkdirs();
        }
        FileInputStream fin = new FileInputStream(zipFile);
        ZipInputStream zin = new ZipInputStream(fin);
        ZipEntry ze;
        try {
        while ((ze = zin.getNextEntry()) != null) {
            String fn = ze.getName();
            // Every entry is checked before anything is written for it; a name like "../x" throws,
            // ends extraction and leaves no md5 saved.
            ensureInsideDir(fTo, fn);
            if (ze.isDirectory()) {
                mkdirs(fTo, fn);
            } else {
                // Parent folders are created first; dirpart splits on the platform separator.
                String dir = dirpart(fn);
                if (dir != null) {
                    mkdirs(fTo, dir);
                }
                extractFile(zin, fTo, fn);
            }
        }
        } finally {
            zin.close();
        }
        saveConfigMd5sum(md5fn, new_md5);
        return true;
    }

    private static void deleteDir(final String path) {
        deleteDirWithFile(new File(path));
    }

    /**
     * Works depth-first: files are removed, subfolders recursed into, then the folder itself; a
     * missing path or a regular file is ignored.
     */
    public static void deleteDirWithFile(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;
        for (File file : dir.listFiles()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                deleteDirWithFile(file);
            }
        }
        dir.delete();
    }


    private static void ensureInsideDir(File baseDir, String name) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = new File(baseDir, name).getCanonicalPath();
        // Adding the separator stops a sibling such as "/data/modelx" from passing for base
        // "/data/model".
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Zip entry is outside of the target dir: " + name);
        }
    }

    private static String dirpart(String name) {
        // Example: "mobvoi/am/x.bin" gives "mobvoi/am"; "a.txt" gives null.
        int idx = name.lastIndexOf(File.separatorChar);
        return idx == -1 ? null : name.substring(0, idx);
    }

    private static void mkdirs(File out, String path) {
        File d = new File(out, path);
        if (!d.exists()) {
            d.mkdirs();
        }
    }

    private static void extractFile(ZipInputStream in, File outdir, String name) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(new File(outdir, name)));
        int count = -1;
        try {
            // Copies the current entry until read returns -1 at its end, overwriting any existing
            // file; the zip stream stays open for the next entry.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            out.close();
        }
    }

    private static String loadConfigMd5Sum(String path) {
        // Returns the first line of the file, or null when it is missing or unreadable.
        String ret = null;
        if (new File(path).exists()) {
            FileInputStream input = null;
            BufferedReader reader = null;
            try {
                input = new FileInputStream(new File(path)
                        .getAbsolutePath());
                reader = new BufferedReader(new InputStreamReader(input));
                ret = reader.readLine();
            } catch (IOException e) {
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                    }
                }
            }
        }
        return ret;
    }

    private static void saveConfigMd5sum(String path, String md5sum) {
        BufferedWriter out = null;
        try {
            // append is false, so the previous hash is overwritten; write errors are ignored.
            FileOutputStream output = new FileOutputStream(new File(path)
                    .getAbsolutePath(), false);
            out = new BufferedWriter(new OutputStreamWriter(output));
            out.write(md5sum);
        } catch (IOException e) {
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private static String trimStringByString(String text, String trimString) {
        // Steps back from the end by trimString's length until the prefix ends with it, then
        // returns the rest. Example: "a/b/c" with "/" checks "a/b/c", then "a/b/", and returns
        // "c"; "abc" with "/" reaches 0 and returns "abc".
        if (0 == trimString.length()) {
            return text;
        }
        int endPos = text.length();
        while (!text.substring(0, endPos).endsWith(trimString) && endPos > 0) {
            endPos -= trimString.length();
        }
        return text.substring(endPos);
    }

}
