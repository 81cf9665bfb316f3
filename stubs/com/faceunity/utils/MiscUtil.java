// Stand-in for FaceUnity's misc helpers: photo/video names, rotating, drawing the watermark
// (bottom left) and the official mark (bottom right), and saving a JPEG or a video as a file in the
// given folder that is then entered into the media store, whose uri is returned.
package com.faceunity.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MiscUtil {
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
    }

    public static String getCurrentPhotoName() {
        return "IMG_" + getCurrentDate() + ".jpg";
    }

    public static Bitmap adjustPhotoRotation(Bitmap bitmap, int degrees) {
        Matrix m = new Matrix();
        m.setRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /** A copy of the photo with the mark at its bottom left. */
    public static Bitmap addMark(Bitmap photo, Bitmap mark) {
        return draw(photo, mark, 0, photo.getHeight() - mark.getHeight());
    }

    /** A copy of the photo with the mark at its bottom right, a small margin in. */
    public static Bitmap addOfficialMark(Bitmap photo, Bitmap mark) {
        int margin = photo.getWidth() / 40;
        return draw(photo, mark, photo.getWidth() - mark.getWidth() - margin, photo.getHeight() - mark.getHeight() - margin);
    }

    private static Bitmap draw(Bitmap photo, Bitmap mark, int x, int y) {
        Bitmap out = photo.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(out).drawBitmap(mark, x, y, null);
        return out;
    }

    public static Uri saveBitmap(Context context, Bitmap bitmap, String dir, String name) {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return insert(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, file, "image/jpeg");
    }

    /** Copies the recorded file into the photo folder. */
    public static Uri saveVideo(Context context, File video) throws IOException {
        File file = new File(Constant.PHOTO_FILE_PATH, video.getName());
        file.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(video); OutputStream out = new FileOutputStream(file)) {
            FileUtils.copy(in, out);
        }
        return insert(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, file, "video/mp4");
    }

    private static Uri insert(Context context, Uri table, File file, String mime) {
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        v.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        v.put(MediaStore.MediaColumns.SIZE, file.length());
        v.put(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
        return context.getContentResolver().insert(table, v);
    }
}
