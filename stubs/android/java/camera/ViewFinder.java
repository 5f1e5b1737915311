// Stand-in for the camera library's scanner overlay (a device part that no registry serves under this
// name): a plain view that marks where codes are read. There is no camera under Robolectric.
package camera;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/** The overlay drawn over the camera preview; subclasses draw the frame and say where it lies. */
public class ViewFinder extends View {

    public ViewFinder(Context context) {
        super(context);
    }

    /** The part of the preview that is read for codes: the whole view unless a subclass says otherwise. */
    public Rect getFramingRect() {
        return new Rect(0, 0, getWidth(), getHeight());
    }
}
