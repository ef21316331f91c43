package scanner;

import android.content.Intent;

import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.BarcodeCameraScanActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.fenledex.jj.R;

/**
 * Scans one barcode/QR code and returns its text as the "result" extra (RESULT_OK), which is how
 * the screens that start it for a result read it.
 */
public class CaptureActivity extends BarcodeCameraScanActivity {

    @Override
    public Analyzer<Result> createAnalyzer() {
        return new MultiFormatAnalyzer(new DecodeConfig());
    }

    @Override
    public void onScanResultCallback(AnalyzeResult<Result> result) {
        getCameraScan().setAnalyzeImage(false);
        Intent data = new Intent();
        data.putExtra("result", result.getResult().getText());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture;
    }
}
