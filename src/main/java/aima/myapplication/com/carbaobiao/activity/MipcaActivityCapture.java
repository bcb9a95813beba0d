/*
 * Holds the camera only while the screen is visible: it is opened in onResume and released in
 * onPause. Each preview frame reaches onPreviewFrame, where it is wrapped as luminance data and
 * decoded by a MultiFormatReader. The first frame that decodes plays a beep, sets the result and
 * finishes the activity. The SurfaceView's callback attaches the preview display once its surface
 * exists.
 */
package aima.myapplication.com.carbaobiao.activity;

import aima.myapplication.com.carbaobiao.R;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Scans a QR or bar code with the camera: each preview frame is decoded until one holds a code,
 * which goes back in the "result" extra after a beep.
 */
public class MipcaActivityCapture extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    Camera camera;
    /**
     * One reader serves every frame; the reset in finally clears its state before the next decode.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        findViewById(R.id.title_left).setOnClickListener(new CaptureBackClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = Camera.open();
        // The frame callback is set before the preview starts, so the first frame is not missed.
        camera.setPreviewCallback(this);
        ((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
        camera.startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is cleared before release so that no frame arrives for a camera that is
            // already released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Setting camera to null makes a repeated onPause skip this block.
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        // The preview size is read for every frame. The whole frame is scanned, from 0,0 at full
        // width and height, and false means no horizontal flip.
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        try {
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    data, size.width, size.height, 0, 0, size.width, size.height, false))));
            // create returns null when the sound can't be prepared; the result is still returned,
            // just without a beep.
            MediaPlayer beep = MediaPlayer.create(this, R.raw.beep);
            if (beep != null) {
                beep.setOnCompletionListener(new BeepCompletionListener(this));
                beep.start();
            }
            // The caller reads the decoded text from the "result" extra.
            setResult(RESULT_OK, new Intent().putExtra("result", result.getText()));
            finish();
        } catch (NotFoundException e) {
            // no code in this frame: wait for the next one
        } finally {
            // Runs after a hit and after a miss alike, so the next frame starts with a clean
            // reader.
            reader.reset();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // The display can only be attached once the surface exists. A failure is only printed,
            // and frames may then never arrive.
            camera.setPreviewDisplay(holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nothing is needed here, because the camera is set up in onResume and onPause.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
