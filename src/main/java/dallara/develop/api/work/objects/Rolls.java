/*
 * Builds Roll lists from arrays, maps or integer ranges.
 */
package dallara.develop.api.work.objects;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Map;

public class Rolls {
  public static <T> Roll<T> of(T[] array) {
    // The ArrayList copy means later changes to the array are not reflected.
    return new Roll<T>(Arrays.asList(array));
  }

  public static Roll<Integer> generate(final int end) {
    return generate(0,end,0);
  }

  public static <K,V> Roll<Map.Entry<K,V>> fromMap(Map<K,V> map){
    final Roll<Map.Entry<K,V>> roll = new Roll<>();
    map.forEach((key,value) -> {
      // Each entry is a snapshot pair, in the map's iteration order.
      roll.add(new AbstractMap.SimpleEntry<>(key, value));
    });
    return roll;
  }

  public static Roll<Integer> generate(final int end,final int mode) {
    return generate(0,end,mode);
  }

  /**
   * Both bounds are inclusive. Mode 0 counts up and mode 1 counts down, so generate(3) gives
   * 0,1,2,3. Any other mode gives an empty list.
   */
  public static Roll<Integer> generate(final int start,final int end,final int mode) {
    final Roll<Integer> roll = new Roll<>();
    switch(mode) {
      case 0:
        for(int i=start;i<=end;i++) roll.add(i);
        break;
      case 1:
        for(int i=end;i>=start;i--) roll.add(i);
        break;
    }
    return roll;
  }
}
