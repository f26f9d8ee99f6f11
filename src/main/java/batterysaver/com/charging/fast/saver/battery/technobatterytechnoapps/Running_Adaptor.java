/*
 * Binds Splash.runningList to a RecyclerView. Each row shows an item's label and icon, plus a
 * checkbox that mirrors the item's chk flag. The adapter keeps no copy of the list: the count and
 * each row are read from the static list on every call. So the list must be filled before the
 * adapter is attached, or the adapter must be notified after the list changes.
 */
package batterysaver.com.charging.fast.saver.battery.technobatterytechnoapps;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class Running_Adaptor extends RecyclerView.Adapter<Running_Adaptor.MyViewHolder> {

    LayoutInflater mInflator;
    Context context;

    public Running_Adaptor(Context c) {
        context = c;
        mInflator = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        // Inflated with a null parent, so the row root's layout params are not resolved against
        // the RecyclerView.
        view = mInflator.inflate(R.layout.running_item, null);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.title.setText(Splash.runningList.get(position).getLabel());
        holder.icon.setBackgroundDrawable(Splash.runningList.get(position).getIcon());

        // Both branches set the checked state because holders are recycled. Setting it only when
        // true would carry an earlier row's tick over to this row.
        if(Splash.runningList.get(position).isChk())
            holder.chk.setChecked(true);
        else
            holder.chk.setChecked(false);
    }

    @Override
    public int getItemCount() {
        return Splash.runningList.size();
    }


    /**
     * Looks up the row's views once per holder, so binding only assigns values to them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;
        private final ImageView icon;
        private final CheckBox chk;


        public MyViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.textView5);
            icon = (ImageView) itemView.findViewById(R.id.imageView2);
            chk = (CheckBox) itemView.findViewById(R.id.checkBox);

            title.setTypeface(AppClass.typeFaceLight);

        }
    }
}
