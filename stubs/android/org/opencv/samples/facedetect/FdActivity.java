/*
 * Stand-in for OpenCV's face-detection sample activity (org.opencv.samples.facedetect.FdActivity):
 * the real one needs a camera and OpenCV's native libraries. This one shows a dark preview with a
 * status line (txt), and a second after it comes to the front it "captures": it writes a placeholder
 * photo (a drawn face, JPEG) to its cache folder and hands that file's path on to the hook
 * onFacePathCallback and as the "result" extra with RESULT_OK. With the default check type (1) it
 * then finishes; a subclass with type 2 finishes itself. The layout is made in code.
 */
package org.opencv.samples.facedetect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

public class FdActivity extends Activity {

    protected TextView txt;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mCapture = new Runnable() {
        @Override
        public void run() {
            capture();
        }
    };
    private boolean mCaptured;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.rgb(32, 32, 32));
        txt = new TextView(this);
        txt.setTextColor(Color.WHITE);
        txt.setTextSize(18);
        txt.setGravity(Gravity.CENTER);
        txt.setText("请正对屏幕，正在检测人脸...");
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        txt.setPadding(pad, pad, pad, pad);
        root.addView(txt, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!mCaptured) {
            mHandler.postDelayed(mCapture, 1000);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeCallbacks(mCapture);
    }

    /** 1: capture and return the photo; 2: hand it to onFacePathCallback for a check. */
    public int getCheckFaceType() {
        return 1;
    }

    public void onFacePathCallback(String filePath) {
    }

    private void capture() {
        mCaptured = true;
        File file = new File(getCacheDir(), "face_" + System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(200, 210, 220));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(240, 200, 170));
        canvas.drawOval(120, 140, 360, 460, paint);
        paint.setColor(Color.rgb(60, 40, 30));
        canvas.drawCircle(190, 270, 16, paint);
        canvas.drawCircle(290, 270, 16, paint);
        canvas.drawRect(200, 380, 280, 392, paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            txt.setText("拍照失败");
            return;
        }
        txt.setText("已拍照");
        String path = file.getAbsolutePath();
        setResult(RESULT_OK, new Intent().putExtra("result", path));
        onFacePathCallback(path);
        if (getCheckFaceType() != 2) {
            finish();
        }
    }
}
