/*
 * Offers three independent bitmap helpers: saving a bitmap as a PNG file on external storage,
 * turning a bitmap into a square rounded image, and scaling a bitmap to a given size. None of them
 * share state, and each returns a new result instead of changing its input.
 */
package com.zenrotor.mall.old.MyUtils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * function: bitmap转化为缩略图,还有
 * 圆角bitmap
 */
public class ImageUtils {


    /**
     * 保存方法
     */
    public static String savePhoto(Bitmap bitmap, String path, String bitName) {
        // This stays null unless storage is mounted and compression succeeds, so a null return
        // covers every failure path.
        String fileName = null;
        File file;
        FileOutputStream out = null;
        // 1. 判断外部存储是否已挂载
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File filePic = new File(path);
            // 2. 判断文件夹是否存在,不存在则创建文件夹
            if (!filePic.exists()) {
                // The result of mkdirs is not checked. If the folder cannot be made, opening the
                // stream throws FileNotFoundException, which is handled below and leads to a null
                // return.
                filePic.mkdirs();
            }
            // 3. 设置文件名并 添加到 路径之后
            file = new File(path, bitName + ".png");
            try {
                // 4. 文件输出流, 文件不存在则创建
                out = new FileOutputStream(file);
                // 5. 压缩输出, 图片作压缩
                if (bitmap != null) {
                    // PNG is lossless, so the quality value of 100 is ignored. A false return
                    // skips the flush and leaves fileName null.
                    if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                        fileName = file.getPath();
                        out.flush();
                    }
                }
            } catch (FileNotFoundException e) {
                // Deletes the file so that a partly written file is not left behind after a
                // failure.
                file.delete(); // 文件回收
                e.printStackTrace();
            } catch (IOException e) {
                file.delete();
                e.printStackTrace();
            } finally {   // 6. 关闭输出流
                // The stream is closed in finally, so it is released on success and on each caught
                // exception alike.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return fileName;
    }





    /**
     * 得到圆角图片
     *
     * @param bitmap 要转化的图片
     * @return 返回一个圆角图片
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        Bitmap tempBitmap = bitmap;
        int width = tempBitmap.getWidth();
        int height = tempBitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        // For a portrait or square image, the crop is the top square. For example, 200x300 gives
        // src (0,0,200,200) and a 200x200 output.
        if (width <= height) {
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            // For a landscape image, the crop is centered horizontally. For example, 300x200 gives
            // clip 50, src (50,0,250,200), a 200x200 output and radius 100, so the corners merge
            // into a full circle.
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        // Clears the new bitmap to fully transparent, so pixels outside the rounded shape stay
        // transparent.
        canvas.drawARGB(0, 0, 0, 0);

        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // With SRC_IN, the bitmap is kept only where the rounded rectangle already drew opaque
        // pixels. The mask's own color is not kept; only its coverage matters.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }


    /**
     * Scales by separate factors along each axis, so the aspect ratio is not preserved. For
     * example, 400x200 scaled to 200x200 uses factors 0.5 and 1.0. The last argument of
     * createBitmap enables filtering.
     */
    public static Bitmap zoomImage(Bitmap bgImage, double newWidth, double newHeight) {
        // 获取这个图片的宽和高
        float width = bgImage.getWidth();
        float height = bgImage.getHeight();
        // 创建操作图片用的 matrix 对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmap = Bitmap.createBitmap(bgImage, 0, 0, (int) width,
                (int) height, matrix, true);
        return bitmap;
    }

}
