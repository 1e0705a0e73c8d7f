/*
 * Orders preview sizes by descending score from the given selector, scoring both sizes again on
 * every comparison.
 */
package app.preview.size;

import com.journeyapps.barcodescanner.Size;

import java.util.Comparator;

/**
 * Internal helper class to sort preview size candidates by preference.
 */
public class SizeComparator implements Comparator
{
  public final Size viewfinderSize;
  public final PreviewSizeSelector selector;

  public SizeComparator(PreviewSizeSelector selector, Size viewfinderSize)
  {
    this.selector = selector;
    this.viewfinderSize = viewfinderSize;
  }

  public int compare(Object obj1, Object obj2)
  {
    // Elements that are not Size throw ClassCastException here.
    float score1 = selector.scoreSize((Size) obj1, viewfinderSize);
    float score2 = selector.scoreSize((Size) obj2, viewfinderSize);
    // The arguments are swapped so that higher scores sort first.
    return Float.compare(score2, score1);
  }
}
