package cn.symedor.brivirel.newsolution.ui.scanqrcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.symedor.brivirel.R;

import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * 扫一扫: the scanner that IntentIntegrator opens. The scan result goes back to the caller with
 * the extras it was opened with ("jumpDeviceType", "callbackId"), so the caller knows what the
 * scan was for.
 */
public class CustomCaptureActivity extends Activity {

    private CaptureManager capture;
    private DecoratedBarcodeView barcodeScannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zxing_capture);
        barcodeScannerView = (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
        capture = new ExtrasCaptureManager(this, barcodeScannerView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    /**
     * What a scan of these contents hands back to the caller.
     */
    public static Intent resultIntent(Intent openIntent, Intent scanResult) {
        Bundle extras = openIntent.getExtras();
        if (extras != null) {
            if (extras.containsKey("jumpDeviceType")) {
                scanResult.putExtra("jumpDeviceType", extras.getInt("jumpDeviceType"));
            }
            if (extras.containsKey("callbackId")) {
                scanResult.putExtra("callbackId", extras.getString("callbackId"));
            }
        }
        return scanResult;
    }

    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return barcodeScannerView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    private class ExtrasCaptureManager extends CaptureManager {
        ExtrasCaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
            super(activity, barcodeView);
        }

        @Override
        protected void returnResult(BarcodeResult rawResult) {
            setResult(RESULT_OK, CustomCaptureActivity.resultIntent(getIntent(), CaptureManager.resultIntent(rawResult, null)));
            closeAndFinish();
        }
    }
}
