/*
 * Extends ArrayList with chainable operations that edit the list in place (filter, limit) and with
 * conversions that build new lists, arrays or maps. Numeric mapping parses each element's string
 * form, while the primitive-array methods cast and unbox each element.
 */
package dallara.develop.api.work.objects;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

public class Roll<T> extends ArrayList<T> {
  private static final long serialVersionUID = 8809928057333746023L;

  public Roll() {
    super();
  }

  public Roll(Collection<? extends T> collection) {
    super(collection);
  }

  public Roll(int initialCapacity) {
    super(initialCapacity);
  }

  /**
   * Tests a snapshot. k counts the removals so far, so i - k is the element's current index:
   * removing index 1 of [a,b,c] shifts c from 2 to 1.
   */
  public Roll<T> filter(final Predicate<? super T> predicate) {
    T[] array = toArray();
    int k = 0;
    for(int i=0;i<array.length;i++) {
      if(!predicate.test(array[i])) remove(i - k++);
    }
    return this;
  }

  @SuppressWarnings("unchecked")
  public <K,V> Map<K,V> toMap(){
    final Map<K,V> map = new HashMap<>();
    // Only the first element's type is checked. Later duplicate keys overwrite earlier ones.
    if(size() > 0 && get(0) instanceof Map.Entry) {
      this.forEach(entry -> {
        if(entry != null) map.put(((Map.Entry<K,V>)entry).getKey(), ((Map.Entry<K,V>)entry).getValue());
      });
    }
    return map;
  }

  public Roll<T> limit(int limit) {
    final int size = size();
    if(size > limit) {
      // Removing at index limit again and again drops each element after the first limit ones.
      for(int i=limit;i<size;i++) remove(limit);
      return this;
    }else return this;
  }

  public Roll<Integer> mapToInt() {
    final Roll<Integer> roll = new Roll<>();
    for(int i=0,l=size();i<l;i++) roll.add(Integer.parseInt(get(i)+""));
    return roll;
  }

  public Roll<Long> mapToLong() {
    final Roll<Long> roll = new Roll<>();
    for(int i=0,l=size();i<l;i++) roll.add(Long.parseLong(get(i)+""));
    return roll;
  }

  public Roll<Double> mapToDouble() {
    final Roll<Double> roll = new Roll<>();
    for(int i=0,l=size();i<l;i++) roll.add(Double.parseDouble(get(i)+""));
    return roll;
  }

  @Override
  @SuppressWarnings("unchecked")
  public T[] toArray() {
    final int size = size();
    T[] array = (T[]) new Object[size];
    for(int i=0;i<size;i++) array[i] = get(i);
    return array;
  }

  public int[] toIntArray() {
    final int size = size();
    int[] array = new int[size];
    // The cast requires Integer elements. A null element throws.
    for(int i=0;i<size;i++) array[i] = (int) get(i);
    return array;
  }

  public double[] toDoubleArray() {
    final int size = size();
    double[] array = new double[size];
    for(int i=0;i<size;i++) array[i] = (double) get(i);
    return array;
  }

  public long[] toLongArray() {
    final int size = size();
    long[] array = new long[size];
    for(int i=0;i<size;i++) array[i] = (long) get(i);
    return array;
  }
}
