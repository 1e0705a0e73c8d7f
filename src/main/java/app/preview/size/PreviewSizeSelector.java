/*
 * Base class for preview-size choosers: subclasses supply a score and bounds, and
 * choosePreviewSize sorts the candidates by that score, highest first, and returns the top one.
 */
package app.preview.size;

import android.graphics.Rect;
import android.util.Log;

import com.journeyapps.barcodescanner.Size;

import java.util.Collections;
import java.util.List;

abstract public class PreviewSizeSelector {

  public abstract float scoreSize(Size previewSize, Size viewfinderSize);

  public abstract Rect getBounds(Size previewSize, Size viewfinderSize);

  public Size choosePreviewSize(List<Size> supportedSizes, Size viewfinderSize)
  {
    if (viewfinderSize != null)
    {
      // This sorts the caller's list in place; with no viewfinder the list keeps its given order.
      Collections.sort(supportedSizes, new SizeComparator(this, viewfinderSize));
    }
    Log.i("n","Viewfinder size: " + viewfinderSize);
    Log.i("n","Preview in order of preference: " + supportedSizes);

    // An empty list throws IndexOutOfBoundsException here.
    return supportedSizes.get(0);
  }


}
