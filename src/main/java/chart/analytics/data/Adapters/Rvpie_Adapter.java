/*
 * Shows pie-chart entries as rows of subject text and value, with alternating background colors. A
 * long press opens a popup menu. Its update item passes the row's current position to
 * activity.getpie_valued, and its remove item deletes that index from the static
 * Get_piedata.piedataList and animates the row out.
 */
package chart.analytics.data.Adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import chart.analytics.data.Get_piedata;
import chart.analytics.data.Model_piedata;
import chart.analytics.data.R;

import java.util.List;

public class Rvpie_Adapter extends RecyclerView.Adapter<Rvpie_Adapter.ViewHolder> {
    Get_piedata activity;
    /**
     * The row source read by binding and getItemCount; notifyItemRemoved after a removal expects
     * this list's size to have dropped by one.
     */
    List<Model_piedata> list;
    public Rvpie_Adapter(Get_piedata activity, List<Model_piedata> list) {
         this.list=list;
         this.activity=activity;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view= LayoutInflater.from(activity)
                .inflate(R.layout.listpie_item,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        // c1 and c2 follow the row's position, so they alternate down the list however rows are
        // bound.
        if (position % 2 == 0){
            viewHolder.layout.setBackgroundColor(activity.getResources().getColor(R.color.c1));
        }else {
            viewHolder.layout.setBackgroundColor(activity.getResources().getColor(R.color.c2));
        }
        viewHolder.isubject.setText(list.get(position).getSubject());
        // getData() is turned into text by string concatenation.
        viewHolder.idata.setText(list.get(position).getData()+"");
        viewHolder.layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A new PopupMenu is built for every long press and anchored to the row's layout.
                PopupMenu popupMenu=new PopupMenu(activity,viewHolder.layout);
                popupMenu.getMenuInflater().inflate(R.menu.option_menu,popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The position is read when the menu item is chosen, because rows may have
                        // moved since binding. NO_POSITION means the row is gone, and the choice
                        // is dropped.
                        int current = viewHolder.getAdapterPosition();
                        if (current == RecyclerView.NO_POSITION) {
                            return false;
                        }
                        switch (item.getItemId()) {
                            case R.id.oupdate:
                                  activity.getpie_valued(current);
                                break;
                            case R.id.oremove:

                                   Get_piedata.piedataList.remove(current);
                                   notifyItemRemoved(current);
                                   break;
                        }
                        return false;
                    }
                });
                popupMenu.show();
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        private final TextView isubject,idata;
        private final LinearLayout layout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            isubject=itemView.findViewById(R.id.isubject);
            idata=itemView.findViewById(R.id.idata);
            layout=itemView.findViewById(R.id.layout);
        }
    }
}
