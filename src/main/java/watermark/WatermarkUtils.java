/*
 * Builds watermark bitmaps, merges them onto captured photos and saves the results; it also
 * queries the media store for images and videos. saveWatermarkedPhoto is the main path: it rotates
 * the photo and picks an overlay from the widget's water id. Id 0 means no overlay, id 9 means a
 * tiled text pattern fitted by centerCrop, and any other id means a scaled snapshot of the widget
 * view. Each result passes through addOfficialMark before MiscUtil.saveBitmap. The three query
 * methods share one image-or-video, non-empty, newest-first selection and map each row to a
 * content URI. Several steps recycle their input bitmaps, so a bitmap passed in must not be
 * reused.
 */
package watermark;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.privevan.mycamera.App;
import com.privevan.mycamera.domain.AppSettings;
import com.privevan.mycamera.photo.MediaModel;
import com.privevan.mycamera.utils.AppUtils;
import com.privevan.mycamera.utils.DensityUtils;
import com.privevan.mycamera.widget.WaterWidget;
import com.apkfuns.logutils.LogUtils;
import com.privevan.mycamera.R;
import com.faceunity.utils.Constant;
import com.faceunity.utils.MiscUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WatermarkUtils {

    // 生成文字水印
    public static Bitmap createTextWatermark(Context context, int width, int height, String text, int color) {
        // The canvas is a square whose side is the larger dimension, so text rotated around the
        // center still covers the image. The font scales 20 sp by the ratio of the smaller side to
        // the screen width: for 3000×4000 on a 1080-wide screen, the side is 4000 and the size is
        // 20·3000/1080 ≈ 55.6 sp.
        int max = width > height ? width : height;
        int min = width < height ? width : height;
        int tempW = max;
        int tempH = max;
        int screenWidth = App.getInstance().getScreenWidth();
        float textSize = 20;
        //文字大小
        textSize = textSize * min / screenWidth;
        Bitmap bitmap = Bitmap.createBitmap(tempW, tempH, Bitmap.Config.ARGB_8888); //背景图片
        Canvas canvasTemp = new Canvas(bitmap);

        canvasTemp.drawBitmap(bitmap, 0, 0, null);      //在画布上画背景图片
        // Rotating around the center turns every row by -30° without shifting the pattern off the
        // square.
        canvasTemp.rotate(-30, tempW / 2.0F, tempH / 2.0F);  //以背景图片的中点为旋转中心，避免出现位移
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(DensityUtils.spToPx(context, textSize));
        paint.setAntiAlias(true);
        float textWidth = paint.measureText(text);
        int offset = 0;
        int row = 0;
        // Rows start at one twentieth of the height and step by one tenth (offset stays 0). For a
        // side of 4000 that gives y = 200, 600, … 3800, which is ten rows.
        for (int positionY = tempH / 20; positionY <= tempH; positionY += tempH / 10 + offset) {
            // Starting a full width to the left lets the rotated rows still reach the left and
            // bottom corners.
            float positionX = -tempW;  //竖向文字从负的位移开始绘制，负的越多，距离左边的距离就越远
            //奇数行错开一个文字宽度
            positionX += row % 2 * textWidth;
            // Each copy is followed by a gap of one text width. Together with the shift of odd
            // rows, this gives a staggered checkerboard of text.
            while (positionX < tempW) {
                canvasTemp.drawText(text, positionX, positionY, paint);
                positionX += 2 * textWidth;
            }
            row++;
        }

        canvasTemp.save();
        canvasTemp.restore();
        return bitmap;
    }

    //合成logo
    public static Bitmap createLogoWatermark(Context context) {
        // Draws the icon with the app label to its right in white 12 sp text. The output is as
        // wide as the icon plus the text, and as tall as the icon.
        String text = AppUtils.getAppLabel(context);
        Bitmap bitmap = AppUtils.drawableToBitmap(ContextCompat.getDrawable(context, R.drawable.ic_gfsy));
        Paint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        double textSize = 12;
        paint.setTextSize(DensityUtils.spToPx(context, (float) textSize));
        paint.setAntiAlias(true);
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        int textWidth = rect.width();
        int textHeight = rect.height();

        LogUtils.e(bitmap.getHeight()+" " +textHeight);
        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth() + textWidth, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        canvas.drawBitmap(createBitmap, 0, 0, null);
        canvas.drawBitmap(bitmap, 0, 0, null);
        //获得字体对齐最佳位置
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // Vertically centers the text on the icon height. For a height of 60, top -40 and bottom
        // 10: (60 − 10 − 40)/2 + 40 = 45, so the glyphs span 5 to 55, centered on 30.
        int baseline = (bitmap.getHeight() - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
        canvas.drawText(text, bitmap.getWidth(), baseline, paint);
        canvas.save();
        canvas.restore();
        return createBitmap;
    }

    /**
     * 查询所有媒体文件
     *
     * @param activity
     * @return
     */
    public static List<MediaModel> queryAllMedia(Context activity) {
        ContentResolver contentResolver = activity.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] columns = null;
        String sortOrder;
        String select;
        String[] selectArgs;
        int file_type = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        int file2_type = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;

        // The selection keeps rows whose media type is image or video and whose size is above
        // zero; the two types are bound through selectArgs.
        select = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                + " OR "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                + ")" + " AND " + MediaStore.MediaColumns.SIZE + ">0";

        selectArgs = new String[]{String.valueOf(file_type)
                , String.valueOf(file2_type)
        };
        sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";

        // From API 16 the width and height columns are also requested; only the id, path and MIME
        // columns are read below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) { // API 16
            columns = new String[]{
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.MIME_TYPE,
                    MediaStore.MediaColumns.WIDTH,
                    MediaStore.MediaColumns.HEIGHT,
                    MediaStore.MediaColumns.SIZE,
                    MediaStore.MediaColumns.DURATION};
        } else {
            columns = new String[]{
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.MIME_TYPE,
                    MediaStore.MediaColumns.SIZE,
                    MediaStore.MediaColumns.DURATION};
        }
        // The query can return null; the method then returns an empty list.
        Cursor cursor = contentResolver.query(uri, columns, select, selectArgs, sortOrder);
        List<MediaModel> photo = new ArrayList<>();
        // moveToFirst is false for an empty cursor, which also yields an empty list.
        if (cursor != null && cursor.moveToFirst()) {
            int idColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
            int dataColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            int mimeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);
            do {
                MediaModel media = new MediaModel();
                String str_id = cursor.getString(idColumn);
                String path = cursor.getString(dataColumn);
                String mime = cursor.getString(mimeColumn);
                Uri contentUri;
                // The MIME type picks the collection. "video/mp4" maps to the video collection;
                // anything else maps to the image collection.
                if (mime.contains("video")) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                media.uri = Uri.withAppendedPath(contentUri, str_id);
                media.path = path;
                photo.add(media);
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        return photo;
    }

    /**
     * 将view转换成bitmap,并按目标宽度与屏幕宽度的比例缩放
     *
     * @param view
     * @param targetWidth
     * @return
     */
    public static Bitmap captureViewScaled(View view, int targetWidth) {
        //启用绘图缓存
        view.setDrawingCacheEnabled(false);
        // Turning the cache off and on again drops any earlier cache, so buildDrawingCache renders
        // the view's current state.
        view.setDrawingCacheEnabled(true);
        //调用此方法，系统会绘制一张缓存图片
        view.buildDrawingCache();
        //将缓存的视图转换成Bitmap对象
        Bitmap cacheBitmap = view.getDrawingCache();
        // Scales relative to the screen width. For a target of 3000 on a 1080 screen the factor is
        // about 2.78, so a full-width view comes out about 3000 pixels wide.
        float scalefactor = targetWidth/ (float)App.getInstance().getScreenWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(scalefactor, scalefactor);
        // Passing true applies bilinear filtering while scaling.
        return Bitmap.createBitmap(cacheBitmap, 0, 0, cacheBitmap.getWidth(), cacheBitmap.getHeight(), matrix, true);
    }
    /**
     * Returns the view's drawing-cache bitmap directly, without scaling or copying.
     */
    public static Bitmap captureView(View view) {
        //启用绘图缓存
        view.setDrawingCacheEnabled(false);
        view.setDrawingCacheEnabled(true);
        //调用此方法，系统会绘制一张缓存图片
        view.buildDrawingCache();
        //将缓存的视图转换成Bitmap对象
        Bitmap cacheBitmap = view.getDrawingCache();
        return cacheBitmap;
    }


    public static List<MediaModel> queryCameraMedia(Context activity) {
        ContentResolver contentResolver = activity.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] columns = null;
        String sortOrder;
        String select;
        String[] selectArgs;
        int file_type = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        int file2_type = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        // Same selection as queryAllMedia, plus a LIKE on the file path.
        select = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                + " OR "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                + ")" + " AND " + MediaStore.MediaColumns.SIZE + ">0"+" AND " +MediaStore.MediaColumns.DATA +" LIKE ?";

        // The pattern matches any path that contains the folder /DCIM/myCamera/ at any depth.
        selectArgs = new String[]{String.valueOf(file_type)
                , String.valueOf(file2_type)
                ,"%/DCIM/myCamera/%"
        };
        sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) { // API 16
            columns = new String[]{
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.MIME_TYPE,
                    MediaStore.MediaColumns.WIDTH,
                    MediaStore.MediaColumns.HEIGHT,
                    MediaStore.MediaColumns.SIZE,
                    MediaStore.MediaColumns.DURATION};
        } else {
            columns = new String[]{
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.MIME_TYPE,
                    MediaStore.MediaColumns.SIZE,
                    MediaStore.MediaColumns.DURATION};
        }
        Cursor cursor = contentResolver.query(uri, columns, select, selectArgs, sortOrder);
        List<MediaModel> photo = new ArrayList<>();
        if (cursor != null && cursor.moveToFirst()) {
            int idColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
            int dataColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            int mimeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);
            do {
                MediaModel media = new MediaModel();
                String str_id = cursor.getString(idColumn);
                String path = cursor.getString(dataColumn);
                String mime = cursor.getString(mimeColumn);
                // Logs each matched path.
                Log.e("haha",path);
                Uri contentUri;
                if (mime.contains("video")) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                media.uri = Uri.withAppendedPath(contentUri, str_id);
                media.path = path;
                photo.add(media);
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        return photo;
    }


    /**
     * 查询拍摄时最新的媒体文件
     * @param activity
     * @return
     */
    public static Uri queryLatestMedia(Context activity) {
        ContentResolver contentResolver = activity.getContentResolver();
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] columns = null;
        String sortOrder;
        String select;
        String[] selectArgs;
        int file_type = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        int file2_type = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        // Only files whose path starts with this directory are considered.
        String dirName = Constant.PHOTO_FILE_PATH;
        select = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                + " OR "
                + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                + ")" + " AND " + MediaStore.MediaColumns.SIZE + ">0"+" AND " +MediaStore.MediaColumns.DATA +" LIKE ?";

        // The trailing "%" turns the directory into a prefix match.
        selectArgs = new String[]{String.valueOf(file_type)
                , String.valueOf(file2_type)
                ,dirName + "%"
        };
        sortOrder = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) { // API 16
            columns = new String[]{
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.MIME_TYPE,
                    MediaStore.MediaColumns.WIDTH,
                    MediaStore.MediaColumns.HEIGHT,
                    MediaStore.MediaColumns.SIZE,
                    MediaStore.MediaColumns.DURATION};
        } else {
            columns = new String[]{
                    MediaStore.Files.FileColumns._ID,
                    MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.DATE_MODIFIED,
                    MediaStore.Files.FileColumns.MIME_TYPE,
                    MediaStore.MediaColumns.SIZE,
                    MediaStore.MediaColumns.DURATION};
        }
        Cursor cursor = contentResolver.query(uri, columns, select, selectArgs, sortOrder);
        // Sorting newest first means the first row is the latest file; only that row is read, and
        // null is returned when nothing matches.
        if (cursor != null && cursor.moveToFirst()) {
            int idColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns._ID);
            int dataColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            int mimeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE);
            String str_id = cursor.getString(idColumn);
            String path = cursor.getString(dataColumn);
            String mime = cursor.getString(mimeColumn);
            Uri contentUri;
            if (mime.contains("video")) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }
            Uri mIocnUri = Uri.withAppendedPath(contentUri, str_id);
            // The cursor is closed here because this path returns before the shared close below.
            cursor.close();
            return mIocnUri;
        }
        if (cursor != null) cursor.close();
        return null;
    }

    public static Bitmap addOfficialMark(Bitmap photoFinal) {
        // When the setting is off, the input is returned unchanged and is not recycled.
        if(AppSettings.isOfficialWaterMark()){
            // 合成厂商水印
            Bitmap bitmap = createLogoWatermark(App.getInstance());
            // The logo was laid out in screen pixels, so it is scaled by the photo-to-screen width
            // ratio. A 3000-wide photo on a 1080 screen gives about 2.78.
            float scalefactor = photoFinal.getWidth()/ (float)App.getInstance().getScreenWidth();
            Matrix matrix = new Matrix();
            matrix.postScale(scalefactor, scalefactor);
            Bitmap officialBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap.recycle();
            // MiscUtil.addOfficialMark returns a new bitmap. The input photo is recycled and
            // replaced, so callers must use only the returned bitmap.
            Bitmap mask = MiscUtil.addOfficialMark(photoFinal, officialBitmap);
            photoFinal.recycle();
            bitmap.recycle();
            photoFinal=mask;
        }

        return photoFinal;
    }


    public static Uri saveWatermarkedPhoto(Context context, Bitmap photoBitmap, int degrees, WaterWidget widget, String title, String directory) {
        LogUtils.e(photoBitmap.getWidth()+" "+photoBitmap.getHeight());
        // The rotation is degrees − 90: an input of 90 leaves the photo unrotated, and 180 turns
        // it by 90.
        Bitmap rotatedBitmap=MiscUtil.adjustPhotoRotation(photoBitmap, degrees-90);
        LogUtils.e(rotatedBitmap.getWidth()+" "+rotatedBitmap.getHeight());
        Bitmap bitmap = null;
        // Water id 0 means no overlay; only the optional official mark is added before saving.
        if(widget.getWaterId()==0){
          return   MiscUtil.saveBitmap(context,addOfficialMark(rotatedBitmap),title,directory);
        }else if(widget.getWaterId()==9){
             // Id 9 draws the widget's text in white on a square the size of the longer side.
             // centerCrop then trims it to the photo's aspect ratio: a 4000×4000 pattern for a
             // 3000×4000 photo keeps columns 500 to 3499.
             bitmap = createTextWatermark(App.getInstance(),rotatedBitmap.getWidth(),rotatedBitmap.getHeight(),widget.getWaterText(),Color.parseColor("#ffffff"));
            //调整水印大小
            bitmap=centerCrop(bitmap,rotatedBitmap.getWidth(),rotatedBitmap.getHeight());
            // In this branch the unrotated input is recycled, and only the rotated copy is used
            // from here on.
            photoBitmap.recycle();
          //保存图片
            return   MiscUtil.saveBitmap(context,addOfficialMark(MiscUtil.addMark(rotatedBitmap,bitmap)),title,directory);
        }else{
            // Any other id snapshots the widget view and scales it to the rotated photo's width
            // before merging.
            bitmap = captureViewScaled(widget,rotatedBitmap.getWidth());
        }
        return   MiscUtil.saveBitmap(context,addOfficialMark(MiscUtil.addMark(rotatedBitmap,bitmap)),title,directory);
    }

    public static void savePicture(Bitmap bitmapSource, String filename) {
        Log.i("xing","savePicture: ------------------------");
        // A null bitmap is only logged; no file is created.
        if (bitmapSource == null) {
            Log.i("xing","savePicture: ------------------图片为空------");
            return;
        }

        // Files go into a "mark" folder under external storage, which is created on first use.
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "mark");
        if (!dir.exists()) {
            dir.mkdirs();
        }

        String fileName = filename;//图片名字
        File file = new File(dir, fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                // PNG is lossless, so the quality argument of 90 has no effect on the output.
                bitmapSource.compress(Bitmap.CompressFormat.PNG, 90, bos);
                bos.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing was saved: no scan and no success toast.
            return;
        }
        //保存图片后发送广播通知更新数据库
        Uri uri = Uri.fromFile(file);
        // The scan broadcast asks the media scanner to index the new file, so it shows up in media
        // queries.
        App.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        Toast.makeText(App.getInstance(), "保存成功!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Cuts the largest centered region with the target's aspect ratio. The result stays at source
     * scale and is not resized to dstWidth×dstHeight, and the source bitmap is recycled.
     */
    public static Bitmap centerCrop(Bitmap bitmap, int dstWidth, int dstHeight) {
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();

        int width = imageWidth;
        int height = imageHeight;
        // True when the source is relatively wider than the target, so width is trimmed; otherwise
        // height is trimmed.
        boolean flag = (double) width / height > (double) dstWidth / dstHeight;
        if (flag) {
            // Example: a 4000×4000 source with a 3000×4000 target gives width = 3000·4000/4000 =
            // 3000 and height 4000.
            width = dstWidth * height / dstHeight;
        } else {
            height = dstHeight * width / dstWidth;
        }
        // The margin is split evenly; in that example retX = (4000 − 3000)/2 = 500 and retY = 0.
        int retX = imageWidth > width ? (imageWidth - width) / 2 : 0;
        int retY = imageHeight > height ? (imageHeight - height) / 2 : 0;
        Bitmap retBitmap = Bitmap.createBitmap(bitmap, retX, retY, width, height, null, true);
        bitmap.recycle();
        return retBitmap;
    }
}
