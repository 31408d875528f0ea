/*
 * Pages through the Item objects in items, creating one fragment per position, each receiving its
 * item under "args_item". Item ids are the items' hashCode values, and containsItem finds them
 * through ItemIdPredicate, which compares the same hashCode. This lets the pager keep or drop
 * fragment state as the list changes.
 */
package adapter;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

import com.elbenex.album.internal.entity.Item;
import com.elbenex.album.internal.ui.MobiPreviewItemFragment;
import com.elbenex.album.internal.ui.PreviewItemFragment;

import java.util.ArrayList;
import java.util.List;

import device.CalendarUtils;

public final class PreviewPagerAdapter extends FragmentStateAdapter {

  /**
   * Callers fill this list directly, and the pager only sees a change after a notify call.
   */
  public final ArrayList items;

  public PreviewPagerAdapter(final FragmentActivity fragmentActivity) {
    super(fragmentActivity);
    items = new ArrayList();
  }

  @Override
  public final boolean containsItem(final long itemId) {
    return items.stream().anyMatch(new ItemIdPredicate(itemId));
  }

  @Override
  public final Fragment createFragment(final int position) {
    Log.d("PreviewItemFragment","createFragment position = " + position);
    // The mode is checked on every page creation, so pages built after a mode change use the other
    // fragment type.
    if(CalendarUtils.isMobiMode()) {
      Item item = (Item) items.get(position);
      Fragment mobiPreviewItemFragment = new MobiPreviewItemFragment();
      Bundle bundle = new Bundle();
      bundle.putParcelable("args_item", item);
      mobiPreviewItemFragment.setArguments(bundle);
      return mobiPreviewItemFragment;
    } else {
      Item item = (Item) items.get(position);
      Fragment previewItemFragment = new PreviewItemFragment();
      Bundle bundle = new Bundle();
      bundle.putParcelable("args_item", item);
      previewItemFragment.setArguments(bundle);
      // Only this fragment type is retained across activity re-creation.
      previewItemFragment.setRetainInstance(true);
      return previewItemFragment;
    }
  }

  @Override
  public final int getItemCount() {
    return items.size();
  }

  @Override
  public final long getItemId(final int position) {
    // Two items with equal hashCode get the same id, and containsItem cannot tell them apart.
    return ((Item) items.get(position)).hashCode();
  }

  @Override
  public final void onBindViewHolder(final FragmentViewHolder holder, final int position, final List<Object> payloads) {
    super.onBindViewHolder(holder, position, payloads);
  }

}
