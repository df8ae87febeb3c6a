/*
 * Copies a stream or a file to a destination and writes text as UTF-8, creating missing parent
 * directories first. Both copy methods read through an 8 KB buffer and close their streams in
 * finally through closeQuietly. They differ on errors: the stream copy returns false and deletes
 * the partial file, while the file copy and write let IOException reach the caller.
 */
package cn.fenritor.android.commonly.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 文件复制与写入
 */
public class FileUtils {

    /**
     * 把输入流的全部内容写到目标路径（上级目录不存在时创建），写完关闭输入流。
     * 流为空或写入失败返回 false，失败时删除写了一半的文件。
     */
    public static boolean copyFile(InputStream in, String destPath) {
        // Returns before the try, so a non-null stream passed with a null path is left open for
        // the caller.
        if (in == null || destPath == null) {
            return false;
        }
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            LogUtils.e("FileUtils", "copy to " + destPath + " failed: " + e);
            // Removes partial output, so a failed copy leaves no truncated file behind.
            dest.delete();
            return false;
        } finally {
            closeQuietly(out);
            // The input stream is closed on success too, so the caller must not reuse it.
            closeQuietly(in);
        }
    }

    /**
     * 复制文件；源文件不存在时返回 false，读写出错时抛出 IOException
     */
    public static boolean copyFile(File src, File dest) throws IOException {
        // A missing source, or one that is a directory, returns false without touching dest.
        if (src == null || dest == null || !src.isFile()) {
            return false;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Opened before the try, so if this throws there is nothing to close; once it is open,
        // finally closes it even when the output stream cannot be created.
        InputStream in = new FileInputStream(src);
        OutputStream out = null;
        try {
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } finally {
            closeQuietly(out);
            closeQuietly(in);
        }
    }

    /**
     * 以 UTF-8 写入文本（覆盖原内容），上级目录不存在时创建；写入出错时抛出 IOException
     */
    public static void write(File file, String content) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
        try {
            // Null content writes an empty file, truncating any earlier content.
            writer.write(content == null ? "" : content);
            writer.flush();
        } finally {
            closeQuietly(writer);
        }
    }

    /**
     * Swallows close errors, so a finally block cannot replace the method's return value or an
     * exception already on its way out.
     */
    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
