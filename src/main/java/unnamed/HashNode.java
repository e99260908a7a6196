/*
 * A linked entry holding a key, its cached hash, a value and the next node.
 */
package unnamed;

final class HashNode {
  public final Object key;
  public final int hash;
  public Object value;
  public HashNode next;

  public HashNode(int hash, Object key, Object value) {
    this.hash = hash;
    this.key = key;
    this.value = value;
  }
}
