/*
 * Scores a preview size against the viewfinder by aspect ratio and by size, and maps every preview
 * onto the whole viewfinder.
 */
package app.preview.size;

import android.graphics.Rect;

import com.journeyapps.barcodescanner.Size;

public class AspectRatioSelector extends PreviewSizeSelector {
  /**
   * For positive input this returns a factor of at least 1, so 0.5 and 2 both become 2.
   */
  public static float inverseIfBelowOne(float value) {
    return value < 1 ? 1 / value : value;
  }

  @Override
  public Rect getBounds(Size previewSize, Size viewfinderSize) {
    return new Rect(0, 0, viewfinderSize.width, viewfinderSize.height);
  }

  @Override
  public float scoreSize(Size previewSize, Size viewfinderSize) {
    if (previewSize.width <= 0 || previewSize.height <= 0) return 0.0f;
    float screenRatio    = viewfinderSize.width / (float) viewfinderSize.height;
    float previewRatio   = previewSize.width / (float) previewSize.height;
    float xFit           = inverseIfBelowOne(previewSize.width / (float) viewfinderSize.width);
    float yFit           = inverseIfBelowOne(previewSize.height / (float) viewfinderSize.height);
    float distortion     = inverseIfBelowOne(previewRatio / screenRatio);
    // Distortion counts cubed, and the score is at most 1, which only an exact match reaches.
    // Viewfinder 1000x500 with preview 1000x1000 gives distortion 2 and yFit 2, so 1/8 × 1/2 =
    // 0.0625.
    return 1 / distortion / distortion / distortion * (1 / xFit / yFit);
  }
}
