/*
 * Lists ItemType entries, each with its type text and its icon drawn at the start of the text. A
 * check mark is shown only on the row whose type equals the selected string given at construction.
 * The selection is fixed for the adapter's lifetime, and a tapped item goes to the action through
 * the base class.
 */
package app.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.ViewIds;

import com.d2d.driver.swagger.models.ItemType;
import com.d2done.driver.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ItemTypeListAdapter extends BaseListAdapter<ItemType, ItemType> {
   /**
    * May be null. In that case no row is marked, because areEqual returns false against any
    * non-null type.
    */
   private final String selected;

   public ItemTypeListAdapter(String selected, Function1<? super ItemType, Unit> action) {
      super(R.layout.list_item, action);
      this.selected = selected;
   }

   @Override
   public void bindItem(BaseListAdapter.BaseViewHolder<ItemType> holder, ItemType item) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(item, "item");
      ((TextView)holder.itemView.findViewById(ViewIds.item_text)).setText(item.getType());
      ((TextView)holder.itemView.findViewById(ViewIds.item_text)).setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIconImage(), 0, 0, 0);
      String selectedType = this.selected;
      ImageView checkedView = (ImageView)holder.itemView.findViewById(ViewIds.checked_province);
      Intrinsics.checkNotNullExpressionValue(checkedView, "holder.itemView.checked_province");
      // Every bind sets the check mark's visibility, so a recycled row never keeps a mark from
      // another item.
      checkedView.setVisibility(Intrinsics.areEqual(selectedType, item.getType()) ? View.VISIBLE : View.GONE);
   }
}
