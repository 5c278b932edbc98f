/*
 * Prepares and uploads a profile photo. createPickIntent asks for an image; saveScaledPhoto
 * decodes the chosen Uri, halves large images and writes a JPEG to one fixed file under
 * filesDir/temp; uploadPhoto then sends that file through a PhotoUploadRequest whose callbacks
 * continue the chain. saveScaledPhoto must have written the file before uploadPhoto runs, or the
 * upload does nothing.
 */
package com.rendalio.spring.android.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.rendalio.spring.android.BaseDataActivity;
import com.rendalio.spring.android.DataCallbackHolder;
import com.rendalio.spring.android.api.requests.PhotoUploadRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ProfilePhotoUtils {

    static final String TAG = ProfilePhotoUtils.class.getSimpleName();

    /** key for the user update that follows a photo upload */
    static String getUpdateUserKey(int id) {
        return "update_user_" + id;
    }

    /** get the directory where profile photo is stored */
    private static File getTempDir(Context c) {
        File filesDir = c.getFilesDir();
        return new File(filesDir, "temp");
    }

    /** get the file location of profile photo to use for resize */
    public static File getUploadFile(Context c) {
        // The file name is fixed, so each save overwrites the last and each upload sends the
        // latest saved photo.
        return new File(getTempDir(c), "uplcl.jpg");
    }

    /** intent to allow user to choose an image from storage */
    public static Intent createPickIntent() {
        Intent picker = new Intent(Intent.ACTION_PICK);
        picker.setType("image/*");
        return picker;
    }

    public static Bitmap saveScaledPhoto(Context context, Uri imageUri) throws Exception {
        Bitmap save = null;
        OutputStream out = null;
        InputStream in = null;

        File tempDir = getTempDir(context);

        // Fails with an exception when the temp folder is missing and can't be created; the result
        // of createNewFile is not checked.
        if (!tempDir.exists() && !tempDir.mkdirs())
            throw new Exception("Couldn't make storage folder for profile photo: " + tempDir.getAbsolutePath());

        File uploadFile = getUploadFile(context);
        if (!uploadFile.exists()) uploadFile.createNewFile();

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions; the stream is then reopened because that
            // pass has used it up.
            options.inJustDecodeBounds = true;

            in = context.getContentResolver().openInputStream(imageUri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inJustDecodeBounds = false;

            //scale down by half if at least 1 dimension is greater than 800
            if (options.outWidth > 800 || options.outHeight > 800) options.inSampleSize = 2;

            in = context.getContentResolver().openInputStream(imageUri);
            // A sample size of 2 halves each side: 1200x600 decodes at 600x300, while 800x800
            // stays full size because neither side is above 800.
            save = BitmapFactory.decodeStream(in, null, options);
            if (save == null) throw new Exception("Couldn't decode image: " + imageUri);

            out = new FileOutputStream(uploadFile);
            // Writes JPEG at quality 90; the returned bitmap is the decoded, possibly halved
            // image, not one read back from the file.
            save.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            // Errors while closing are ignored, while decode and compress errors still propagate
            // after both streams are closed.
            if (out != null) try { out.close(); } catch (Exception e) {}
            if (in != null) try { in.close(); }  catch (Exception e) {}
        }

        return save;
    }

    public static void uploadPhoto(DataCallbackHolder callbackHost, BaseDataActivity activity) {
        // Returns silently when either argument is null.
        if (callbackHost == null || activity == null) return;

        File photo = getUploadFile(activity);

        if (photo.exists() && photo.isFile()) {
            String photoPath = getUploadFile(activity).getAbsolutePath();
            PhotoUploadRequest request = new PhotoUploadRequest(photoPath);
            // The key is "upload_photo_" plus the fixed path, so a second call while an upload is
            // pending sends nothing.
            String key = request.h_3 = getUploadPhotoKey(photoPath);

            if (!com.requests.core.EventBus.getInstance().isPending(key))
                activity.dataFragment.executeRequest(callbackHost, request, new PhotoUploadCallback(
                        activity, callbackHost));
        }
    }

    public static String getUploadPhotoKey(String photoPath) {
        return "upload_photo_" + photoPath;
    }


}
