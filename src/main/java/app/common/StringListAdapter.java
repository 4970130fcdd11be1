/*
 * Shows plain strings in list_item rows, with a check mark visible only on the row equal to the
 * selected string passed at construction. A null selection marks no row. Taps deliver the string
 * to the action through the base class.
 */
package app.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.ViewIds;

import com.d2done.driver.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class StringListAdapter extends BaseListAdapter<String, String> {
   private final String selected;

   public StringListAdapter(String selected, Function1<? super String, Unit> action) {
      super(R.layout.list_item, action);
      this.selected = selected;
   }

   @Override
   public void bindItem(BaseListAdapter.BaseViewHolder<String> holder, String item) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      Intrinsics.checkNotNullParameter(item, "item");
      TextView textView = (TextView)holder.itemView.findViewById(ViewIds.item_text);
      textView.setText(item);
      String selectedItem = this.selected;
      ImageView checkedView = (ImageView)holder.itemView.findViewById(ViewIds.checked_province);
      Intrinsics.checkNotNullExpressionValue(checkedView, "holder.itemView.checked_province");
      // The visibility is set on every bind so recycled rows show the correct mark.
      checkedView.setVisibility(Intrinsics.areEqual(selectedItem, item) ? View.VISIBLE : View.GONE);
   }
}
