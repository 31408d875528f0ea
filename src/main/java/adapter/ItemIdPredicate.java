/*
 * Matches an Item whose hashCode equals the given id, the same value PreviewPagerAdapter.getItemId
 * returns, so the two must stay in step.
 */
package adapter;

import com.elbenex.album.internal.entity.Item;

import java.util.function.Predicate;

public final class ItemIdPredicate implements Predicate {

  public final long itemId;

  public ItemIdPredicate(final long itemId) {
    this.itemId = itemId;
  }

  @Override
  public final boolean test(final Object item) {
    return ((Item) item).hashCode() == itemId;
  }
}
