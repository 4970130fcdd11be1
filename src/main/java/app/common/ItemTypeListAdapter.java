package app.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.ViewIds;

import com.d2d.driver.swagger.models.ItemType;
import com.d2done.driver.R;

import nc.a0_2;

import yc.l_2;

import zc.k_2;

/**
 * Single-choice list of item types; selection is matched by the type's name, not by object
 * identity.
 */
public final class ItemTypeListAdapter extends BaseListAdapter<ItemType, ItemType> {
   private final String selected;

   public ItemTypeListAdapter(String selected, l_2<? super ItemType, a0_2> action) {
      super(R.layout.list_item, action);
      this.selected = selected;
   }

   @Override
   public void bindItem(BaseListAdapter.BaseViewHolder<ItemType> holder, ItemType item) {
      k_2.f(holder, "holder");
      k_2.f(item, "item");
      ((TextView)holder.itemView.findViewById(ViewIds.item_text)).setText(item.getType());
      ((TextView)holder.itemView.findViewById(ViewIds.item_text)).setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIconImage(), 0, 0, 0);
      String selectedType = this.selected;
      ImageView checkedView = (ImageView)holder.itemView.findViewById(ViewIds.checked_province);
      k_2.e(checkedView, "holder.itemView.checked_province");
      // Compares the stored name with getType(), so two types sharing a name are both checked.
      checkedView.setVisibility(k_2.b(selectedType, item.getType()) ? View.VISIBLE : View.GONE);
   }
}
