/*
 * Static helpers for image files: downsampled decoding, JPEG re-encoding to Base64 or to a file,
 * writing a bitmap under a timestamped name, and finding the storage and album folders.
 * getSmallBitmap first reads only the image bounds, then takes a sample factor from
 * calculateInSampleSize against 800 by 600 and decodes. bitmapToString and bitmapToFile build on
 * it and return null when decoding fails.
 */
package cn.symedor.brivirel.newsolution.ui.workgroupprofile;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PictureUtil {

    /**
     * Shared formatter that names output files by the current time down to the millisecond.
     */
    public static SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINESE);

    public static String bitmapToString(String filePath) {

        Bitmap bm = getSmallBitmap(filePath);
        if (bm == null) {
            return null;
        }


        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Quality 55 trades detail for size; Base64.DEFAULT breaks the encoded text into lines.
        bm.compress(Bitmap.CompressFormat.JPEG, 55, baos);

        byte[] b = baos.toByteArray();

        return Base64.encodeToString(b, Base64.DEFAULT);

    }

    public static String outputPicturePath(Bitmap bmp, String outPutPath) {
        FileOutputStream fos = null;
        File folder = new File(outPutPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        Date date = new Date();
        // outPutPath is joined to the timestamp directly, so it must already end with a separator.
        String filePath = outPutPath + mDateFormat.format(date) + ".jpg";
        try {
            fos = new FileOutputStream(filePath);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } catch (final FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (null != fos) {
                try {
                    fos.flush();
                    fos.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return filePath;
    }

    public static Uri outputPictureUri(Bitmap bmp, String outPutPath) {
        // Adds the file scheme to the plain path so that it parses as a file Uri.
        return Uri.parse("file://" + outputPicturePath(bmp, outPutPath));
    }

    public static File bitmapToFile(String filePath) {

        Bitmap bm = getSmallBitmap(filePath);
        if (bm == null) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Re-encodes at quality 50 into a folder under the external storage path and keeps the
        // source file's name, so a later call with the same name overwrites the earlier copy.
        bm.compress(Bitmap.CompressFormat.JPEG, 50, baos);

        byte[] b = baos.toByteArray();

        String destDirectory = getSDPath() + File.separator + "yibang";
        File folder = new File(destDirectory);
        if (!folder.exists()) {
            folder.mkdir();
        }

        filePath = filePath.trim();
        // Takes the text after the last slash; a path with no slash gives index -1, so the whole
        // string is used.
        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);

        File destFile = new File(destDirectory + File.separator + fileName);
        try {
            if (!destFile.exists())
                destFile.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(destFile);
            outputStream.write(b);
            outputStream.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return destFile;

    }

    public static String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir.toString();

    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Example: a 3200 by 2400 image with reqWidth 800 and reqHeight 600 gives ratios 4 and 4,
        // so 4. A 1000 by 1800 image gives heightRatio 3 and widthRatio round(1.25) = 1, and the
        // smaller value, 1, is kept.
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            if (heightRatio < widthRatio) {
                inSampleSize = heightRatio;
            } else {
                inSampleSize = widthRatio;
            }
        }
        return inSampleSize;
    }

    public static Bitmap getBitmapFromUri(Uri uri, ContentResolver resolver) {
        try {
            return MediaStore.Images.Media.getBitmap(resolver, uri);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("PictureUtil", e.getMessage());
        }
        return null;
    }

    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without loading pixels, so
        // calculateInSampleSize can read the source size; the flag must be reset before the real
        // decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        options.inSampleSize = calculateInSampleSize(options, 800, 600);

        options.inJustDecodeBounds = false;
        // This returns null if the file is missing or cannot be decoded, and the callers then
        // return null as well.
        return BitmapFactory.decodeFile(filePath, options);
    }

    public static void deleteTempFile(String outPath) {
        // A missing file is skipped, and the result of delete is not checked.
        File tempFile = new File(outPath);
        if (tempFile.exists()) {
            tempFile.delete();
        }
    }

    public static void galleryAddPic(Context context, String path) {
        // Asks the media scanner to index the file so that it shows up in gallery apps.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(path);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    public static File getAlbumDir() {
        // The album folder sits under the public Pictures directory and is created, with any
        // parent folders, on first use.
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getAlbumName());
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        return storageDir;
    }

    public static String getAlbumName() {
        final String albumName = "sheguantong";
        return albumName;
    }
}
