/*
 * Extracts the file entries of a zip archive into a directory, and builds a zip from a file or a
 * directory tree. Results come back as booleans, and the I/O errors are swallowed. unZipFile
 * streams each non-directory entry to a path under descDir and skips any entry whose canonical
 * path leaves that directory. Both zipFile overloads wrap the output file in a CRC32
 * CheckedOutputStream and call the recursive zip(), which names entries relative to the source's
 * own name.
 */
package com.galravo.base.util;

import com.galravo.base.listener.IStProgressListener;
import com.galravo.base.log.CLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * ZIP 工具类
 */
public final class StZipUtil {

  private StZipUtil() {

  }


  /**
   * 解压压缩文件
   *
   * @param zipPath      指定的 .zip 文件的完整路径 ＋ 文件名
   * @param descDir      解压后存放的路径
   */
  public static boolean unZipFile(String zipPath, String descDir) {
    InputStream is = null;
    FileOutputStream fos = null;
    ZipFile zipFile2 = null;
    try {
      zipFile2 = new ZipFile(zipPath);
      // A trailing separator is added so that a sibling such as "/data/out2" does not pass the
      // prefix check for "/data/out".
      String destCanonical = new File(descDir).getCanonicalPath() + File.separator;

      for (Enumeration<?> enu = zipFile2.entries(); enu.hasMoreElements(); ) {
        ZipEntry zipElement = (ZipEntry) enu.nextElement();

        // Directory entries are skipped; parent folders are created when their files are written,
        // so empty folders from the archive are not recreated.
        if (zipElement.isDirectory()) continue;

        is = zipFile2.getInputStream(zipElement);

        // With descDir "/data/out", entry "a/b.txt" becomes "/data/out/a/b.txt", while "../x"
        // canonicalizes to "/data/x" and is skipped.
        String csStr = descDir + File.separator + zipElement.getName();
        // ZipFile has already decoded the entry name, so it is used as is.
        File f = new File(csStr);
        // 跳过解压后会落在目标目录之外的条目
        if (!f.getCanonicalPath().startsWith(destCanonical)) {
          // The entry stream is closed before skipping because is is reassigned on the next pass.
          is.close();
          continue;
        }
        // Missing parent folders are created; the mkdirs result is not checked before
        // createNewFile.
        if (!f.exists()) {
          File f1 = f.getParentFile();
          if (!f1.exists()) {
            f1.mkdirs();
          }
          f.createNewFile();
        }
        // An existing file at the path is truncated and overwritten.
        fos = new FileOutputStream(f);
        // A 1 MiB buffer is allocated for each entry.
        int length = 1024 * 1024;
        byte[] b = new byte[length];
        while (true) {
          int i = is.read(b);
          // read returns -1 at the end of the entry, and any non-positive count stops the loop.
          if (i > 0) {
            fos.write(b, 0, i);
          } else {
            break;
          }
        }
        fos.flush();
        fos.close();
        // Set to null so the finally block does not close it a second time.
        fos = null;
        is.close();
        is = null;
      }
    } catch (IOException e) {

      // An IOException stops the remaining entries; files already written stay on disk.
      return false;
    } finally {
      if (fos != null) {
        try {
          fos.close();
        } catch (IOException e) {
        }
      }
      if (is != null) {
        try {
          is.close();
        } catch (IOException e) {
        }
      }
      if (zipFile2 != null) {
        try {
          zipFile2.close();
        } catch (IOException e) {
        }
      }
    }
    // Returns true even when entries were skipped by the path check.
    return true;
  }

  /**
   * A source folder "logs" holding "a.txt" yields the entries "logs/" and "logs/a.txt". The
   * trailing slash marks a directory entry in the zip format.
   */
  private static void zip(ZipOutputStream zipOut, String fileName, File file) throws
          IOException {
    if (file.isDirectory()) {
      String parent = "/";
      CLog.e("需要压缩的地址是目录");
      // Children are written in the order listFiles returns them, which is not sorted.
      File[] files = file.listFiles();// 此地址中的文件
      fileName = fileName + parent;
      zipOut.putNextEntry(new ZipEntry(fileName));
      CLog.e("目录名: " + fileName);
      for (File childFile : files) {// 获取此目录下的文件
        zip(zipOut, fileName + childFile.getName(), childFile);
        CLog.e("目录: " + fileName + childFile.getName());
      }

    } else {
      CLog.e("需要压缩的地址是文件");
      zipOut.putNextEntry(new ZipEntry(fileName));
      CLog.e("文件名: " + fileName);
      // The stream is opened after the entry header and closed in finally even when writing fails.
      FileInputStream fis = new FileInputStream(file);
      CLog.e("文件路径: " + file);

      try {
        byte[] bytes = new byte[1024];
        int length;
        while ((length = fis.read(bytes)) != -1) {
          zipOut.write(bytes, 0, length);
        }
        zipOut.flush();
      } finally {
        fis.close();
      }
    }
  }


  /**
   * 压缩文件
   *
   * @param srcFilePath 压缩源路径（文件/文件夹）
   * @param dstFilePath 输出 zip 文件路径
   */
  public static boolean zipFile(String srcFilePath, String dstFilePath, IStProgressListener listener) {
    CLog.e("压缩中...");
    ZipOutputStream zipOut = null;
    try {
      // The CRC32 wrapper checksums every byte passed on to the output file.
      zipOut = new ZipOutputStream(new CheckedOutputStream(new FileOutputStream(dstFilePath),
              new CRC32()));
      File srcFile = new File(srcFilePath);
      // The source's own name is the root of every entry name, so extracting recreates the top
      // folder itself.
      zip(zipOut, srcFile.getName(), srcFile);
      // finish writes the zip's central directory; close in finally then releases the file.
      zipOut.finish();
      return true;
    } catch (Exception e) {
      return false;
    } finally {
      if (zipOut != null) {
        try {
          zipOut.close();
        } catch (IOException e) {
        }
      }

    }
  }
  
  /**
   * Performs the same steps as the overload that takes a listener.
   */
  public static boolean zipFile(String srcFilePath, String dstFilePath) {
    CLog.e("压缩中...");
    ZipOutputStream zipOut = null;
    try {
      zipOut = new ZipOutputStream(new CheckedOutputStream(new FileOutputStream(dstFilePath),
              new CRC32()));
      File srcFile = new File(srcFilePath);
      zip(zipOut, srcFile.getName(), srcFile);
      zipOut.finish();
      return true;
    } catch (Exception e) {
      return false;
    } finally {
      if (zipOut != null) {
        try {
          zipOut.close();
        } catch (IOException e) {
        }
      }
      
    }
  }
}
