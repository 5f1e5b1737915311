// Stand-in for the camera library's barcode scanner view (a device that no registry serves under this
// name). There is no camera under Robolectric: the view shows its view finder, keeps the formats, the
// handler and the torch setting it is given, and hands a result to the handler only when the code does.
package barcode;

import android.content.Context;
import android.widget.FrameLayout;
import camera.ViewFinder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import java.util.ArrayList;
import java.util.List;

public class BaseScannerView extends FrameLayout {

    /** Receives what the camera decoded. */
    public interface ResultHandler {
        void onScanResult(Result result);
    }

    /** The running camera preview. */
    public interface Controller {
        void stop();
    }

    private final List<BarcodeFormat> formats = new ArrayList<>();
    private ResultHandler resultHandler;
    private ViewFinder viewFinder;
    private boolean flash;

    public BaseScannerView(Context context) {
        super(context);
    }

    /** The overlay shown over the preview. */
    protected ViewFinder createViewFinder(Context context) {
        return new ViewFinder(context);
    }

    public void setFormats(List<BarcodeFormat> formats) {
        this.formats.clear();
        this.formats.addAll(formats);
    }

    public ResultHandler getResultHandler() {
        return resultHandler;
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    /** No camera runs, so there is no preview to stop. */
    public Controller getController() {
        return null;
    }

    public boolean getFlash() {
        return flash;
    }

    public void setFlash(boolean flash) {
        this.flash = flash;
    }

    /** Shows the view finder; the camera itself is the device's. */
    public void startCamera() {
        if (viewFinder == null) {
            viewFinder = createViewFinder(getContext());
            addView(viewFinder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void stopCamera() {
        flash = false;
    }
}
