/*
 * Orders positions so larger y comes first and, on equal y, smaller x comes first; equal positions
 * compare as 0.
 */
package com.game.level;

import com.fennetec.component.Position;

import java.util.Comparator;

final class DepthComparator
  implements Comparator
{
  /**
   * The system argument is not kept.
   */
  DepthComparator(DepthSortSystem sortSystem)
  {
  }

  public final int compare(Object first, Object second)
  {
    int result = 1;
    Position pos1 = (Position)first;
    Position pos2 = (Position)second;
    // A null on either side makes the first argument sort earlier.
    if(pos1 == null || pos2 == null)
      result = -1;
    else if(pos1.getY() < pos2.getY())
      result = 1;
    else if(pos1.getY() > pos2.getY())
      result = -1;
    else if(pos1.getY() == pos2.getY())
    {
      if(pos1.getX() > pos2.getX())
        result = 1;
      else if(pos1.getX() < pos2.getX())
        result = -1;
      else
        result = 0;
    } else
    result = 0;
    return result;
  }
}
