/*
 * Shows one card per entry of sdata, each with a title from Get_subjectdata.subject_title and up
 * to ten subject values side by side. The number of value slots used, their labels and their
 * background colors come from Get_Subject's static subject_count, subject_list and selcolor_list,
 * so these must be filled before any row is created or bound. The update control passes the row's
 * current position to activity.getvalue_dialog with a first argument of 1. The remove control
 * deletes that index from Get_subjectdata's static title and data lists and animates the row away.
 */
package chart.analytics.data.Adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import chart.analytics.data.Get_Subject;
import chart.analytics.data.Get_subjectdata;
import chart.analytics.data.Model_subdata;
import chart.analytics.data.R;

import java.util.List;

public class Rv_Adapter extends RecyclerView.Adapter<Rv_Adapter.ViewHolder> {
    Get_subjectdata activity;
    /**
     * One inner list per row; inner list i holds the model whose value is shown in slot i+1.
     */
    List<List<Model_subdata>> sdata;
    public Rv_Adapter(Get_subjectdata activity, List<List<Model_subdata>> sdata) {
         this.activity=activity;
         this.sdata=sdata;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view= LayoutInflater.from(activity).inflate(R.layout.list_item,viewGroup,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        viewHolder.update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                   // The position is read at click time, not taken from the bind parameter,
                   // because removing a row shifts later rows without rebinding them. NO_POSITION
                   // means the row is no longer in the adapter, so the click is ignored.
                   int current = viewHolder.getAdapterPosition();
                   if (current == RecyclerView.NO_POSITION) {
                       return;
                   }
                   activity.getvalue_dialog(1,current);
            }
        });
        viewHolder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = viewHolder.getAdapterPosition();
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                // Titles and data are removed at the same index so the two static lists stay
                // aligned. notifyItemRemoved then expects getItemCount, which reads sdata, to have
                // dropped by one.
                Get_subjectdata.subjectlist_data.remove(current);
                Get_subjectdata.subject_title.remove(current);
                notifyItemRemoved(current);
                // Shows how many titles remain, e.g. "sc=3" after removing one of four.
                Toast.makeText(activity,"sc="+Get_subjectdata.subject_title.size(),Toast.LENGTH_SHORT).show();
            }
        });

        // The title is indexed by row position, so subject_title needs an entry for every row of
        // sdata.
        viewHolder.ltitle.setText(Get_subjectdata.subject_title.get(position));
        // Slot i+1 reads model i of the row and that model's getter of the matching number. With
        // subject_count 3, the loop fills lsub1 to lsub3 from get(0).getS1(), get(1).getS2() and
        // get(2).getS3(). Each row needs at least min(subject_count, 10) models, or get throws
        // IndexOutOfBoundsException, and counts above ten fill no further slots. The (int) cast
        // drops any fraction, so 7.9 shows as 7.
        for (int i = 0; i < Get_Subject.subject_count; i++) {
            if (i==0){
                 viewHolder.lsub1.setText((int) sdata.get(position).get(i).getS1()+"");
                 viewHolder.lt1.setText(Get_Subject.subject_list.get(i));
            }else if (i==1){
                viewHolder.lsub2.setText((int) sdata.get(position).get(i).getS2()+"");
                viewHolder.lt2.setText(Get_Subject.subject_list.get(i));
            }else if (i==2){
                viewHolder.lsub3.setText((int) sdata.get(position).get(i).getS3()+"");
                viewHolder.lt3.setText(Get_Subject.subject_list.get(i));
            }else if (i==3){
                viewHolder.lsub4.setText((int) sdata.get(position).get(i).getS4()+"");
                viewHolder.lt4.setText(Get_Subject.subject_list.get(i));
            }else if (i==4){
                viewHolder.lsub5.setText((int) sdata.get(position).get(i).getS5()+"");
                viewHolder.lt5.setText(Get_Subject.subject_list.get(i));
            }else if (i==5){
                viewHolder.lsub6.setText((int) sdata.get(position).get(i).getS6()+"");
                viewHolder.lt6.setText(Get_Subject.subject_list.get(i));
            }else if (i==6){
                viewHolder.lsub7.setText((int) sdata.get(position).get(i).getS7()+"");
                viewHolder.lt7.setText(Get_Subject.subject_list.get(i));
            }else if (i==7){
                viewHolder.lsub8.setText((int) sdata.get(position).get(i).getS8()+"");
                viewHolder.lt8.setText(Get_Subject.subject_list.get(i));
            }else if (i==8){
                viewHolder.lsub9.setText((int) sdata.get(position).get(i).getS9()+"");
                viewHolder.lt9.setText(Get_Subject.subject_list.get(i));
            }else if (i==9){
                viewHolder.lsub10.setText((int) sdata.get(position).get(i).getS10()+"");
                viewHolder.lt10.setText(Get_Subject.subject_list.get(i));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows sdata, not the static subject_title list that binding also reads.
        return sdata.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView lsub1,lsub2,lsub3,lsub4,lsub5,lsub6,lsub7,lsub8,lsub9,lsub10;
        private final TextView lt1,lt2,lt3,lt4,lt5,lt6,lt7,lt8,lt9,lt10;
        private TextView ltitle;
        private final LinearLayout ll1,ll2,ll3,ll4,ll5,ll6,ll7,ll8,ll9,ll10;
        private final  ImageView update,remove;
        /**
         * Slot containers are made visible and colored once, when the holder is built, from
         * subject_count at that moment. A holder never hides a slot again, so its slots reflect
         * the count at creation, not the count at bind time. selcolor_list needs at least
         * min(subject_count, 10) colors.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            lsub1=itemView.findViewById(R.id.lsub1);
            lsub2=itemView.findViewById(R.id.lsub2);
            lsub3=itemView.findViewById(R.id.lsub3);
            lsub4=itemView.findViewById(R.id.lsub4);
            lsub5=itemView.findViewById(R.id.lsub5);
            lsub6=itemView.findViewById(R.id.lsub6);
            lsub7=itemView.findViewById(R.id.lsub7);
            lsub8=itemView.findViewById(R.id.lsub8);
            lsub9=itemView.findViewById(R.id.lsub9);
            lsub10=itemView.findViewById(R.id.lsub10);
            lt1=itemView.findViewById(R.id.lt1);
            lt2=itemView.findViewById(R.id.lt2);
            lt3=itemView.findViewById(R.id.lt3);
            lt4=itemView.findViewById(R.id.lt4);
            lt5=itemView.findViewById(R.id.lt5);
            lt6=itemView.findViewById(R.id.lt6);
            lt7=itemView.findViewById(R.id.lt7);
            lt8=itemView.findViewById(R.id.lt8);
            lt9=itemView.findViewById(R.id.lt9);
            lt10=itemView.findViewById(R.id.lt10);
            ll1=itemView.findViewById(R.id.ll1);
            ll2=itemView.findViewById(R.id.ll2);
            ll3=itemView.findViewById(R.id.ll3);
            ll4=itemView.findViewById(R.id.ll4);
            ll5=itemView.findViewById(R.id.ll5);
            ll6=itemView.findViewById(R.id.ll6);
            ll7=itemView.findViewById(R.id.ll7);
            ll8=itemView.findViewById(R.id.ll8);
            ll9=itemView.findViewById(R.id.ll9);
            ll10=itemView.findViewById(R.id.ll10);
            ltitle=itemView.findViewById(R.id.ltitle);
            update=itemView.findViewById(R.id.update);
            remove=itemView.findViewById(R.id.remove);
            // The ten checks mirror the bind loop: container ll(k+1) is shown when subject_count >
            // k and takes color k.
            if (Get_Subject.subject_count>0){
                ll1.setVisibility(View.VISIBLE);
                ll1.setBackgroundColor(Get_Subject.selcolor_list.get(0));
            }
            if (Get_Subject.subject_count>1){
                ll2.setVisibility(View.VISIBLE);
                ll2.setBackgroundColor(Get_Subject.selcolor_list.get(1));
            }
            if (Get_Subject.subject_count>2){
                ll3.setVisibility(View.VISIBLE);
                ll3.setBackgroundColor(Get_Subject.selcolor_list.get(2));
            }
            if (Get_Subject.subject_count>3){
                ll4.setVisibility(View.VISIBLE);
                ll4.setBackgroundColor(Get_Subject.selcolor_list.get(3));
            }
            if (Get_Subject.subject_count>4){
                ll5.setVisibility(View.VISIBLE);
                ll5.setBackgroundColor(Get_Subject.selcolor_list.get(4));
            }
            if (Get_Subject.subject_count>5){
                ll6.setVisibility(View.VISIBLE);
                ll6.setBackgroundColor(Get_Subject.selcolor_list.get(5));
            }
            if (Get_Subject.subject_count>6){
                ll7.setVisibility(View.VISIBLE);
                ll7.setBackgroundColor(Get_Subject.selcolor_list.get(6));
            }
            if (Get_Subject.subject_count>7){
                ll8.setVisibility(View.VISIBLE);
                ll8.setBackgroundColor(Get_Subject.selcolor_list.get(7));
            }
            if (Get_Subject.subject_count>8){
                ll9.setVisibility(View.VISIBLE);
                ll9.setBackgroundColor(Get_Subject.selcolor_list.get(8));
            }
            if (Get_Subject.subject_count>9){
                ll10.setVisibility(View.VISIBLE);
                ll10.setBackgroundColor(Get_Subject.selcolor_list.get(9));
            }

        }
    }
}
