/*
 * Renders a text string as a QR code bitmap off the main thread and shows it in an ImageView.
 * doInBackground sizes the code to three quarters of the screen's shorter real dimension and
 * encodes it through QrCodeEncoder. onPostExecute then places the result on the UI thread. The
 * constructor's context must be an Activity, because it is cast to one to reach the window
 * manager.
 */
package com.qualerex.alaytamstations.threading;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.qualerex.alaytamstations.qrCoding.QrCodeEncoder;

/**
 * The lint warning is suppressed because the task keeps the context and view for its whole run.
 */
@SuppressLint("StaticFieldLeak")
public class GenerateQrCode extends AsyncTask<String, String, Bitmap> {

    private final Context mContext;
    private final String text;
    private final ImageView imageView;

    public GenerateQrCode(Context mContext, String text, ImageView imageView) {
        this.mContext = mContext;
        this.text = text;
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(String... params) {

        WindowManager manager = (WindowManager) ((Activity)mContext).getSystemService(Context.WINDOW_SERVICE);
        Display display = null;
        if(manager != null) {
            display = manager.getDefaultDisplay();
        }

        Point point = new Point();
        display.getRealSize(point);

        // Find screen dimensions
        int width = point.x;
        int height = point.y;

        int smallerDimension = width < height ? width : height;
        // Multiplying before dividing keeps integer precision: a 1080 x 1920 screen gives 1080 * 3
        // = 3240, then 3240 / 4 = 810 pixels.
        smallerDimension = smallerDimension * 3/4;

        // Encode with a QR Code image
        Bitmap bitmap = null;
        // A null text, or a WriterException below, leaves the bitmap null, which onPostExecute
        // skips.
        if (text != null) {
            QrCodeEncoder qrCodeEncoder = new QrCodeEncoder(text,
                    null,
                    "TEXT_TYPE",
                    BarcodeFormat.QR_CODE.toString(),
                    smallerDimension);
            try {
                bitmap = qrCodeEncoder.encodeAsBitmap();
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (bitmap != null) {
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
