package app.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.ViewIds;

import com.d2done.driver.R;

import nc.a0_2;

import yc.l_2;

import zc.k_2;

/**
 * Single-choice list of plain strings; the row equal to the selected string gets the check mark,
 * and the clicked string itself is passed to the action.
 */
public final class StringListAdapter extends BaseListAdapter<String, String> {
   private final String selected;

   public StringListAdapter(String selected, l_2<? super String, a0_2> action) {
      super(R.layout.list_item, action);
      this.selected = selected;
   }

   @Override
   public void bindItem(BaseListAdapter.BaseViewHolder<String> holder, String item) {
      k_2.f(holder, "holder");
      k_2.f(item, "item");
      TextView textView = (TextView)holder.itemView.findViewById(ViewIds.item_text);
      textView.setText(item);
      String selectedItem = this.selected;
      ImageView checkedView = (ImageView)holder.itemView.findViewById(ViewIds.checked_province);
      k_2.e(checkedView, "holder.itemView.checked_province");
      // Null-safe equality: with a null selection no row is checked; duplicate strings equal to it
      // are all checked.
      checkedView.setVisibility(k_2.b(selectedItem, item) ? View.VISIBLE : View.GONE);
   }
}
